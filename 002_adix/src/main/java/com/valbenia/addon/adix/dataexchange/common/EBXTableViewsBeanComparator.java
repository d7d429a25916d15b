/*
 * Orders table view beans by the label each one renders for the stored locale and schema locales;
 * when two labels are equal, it orders them by bean id.
 */
package com.valbenia.addon.adix.dataexchange.common;

import com.valbenia.addon.adix.core.customviews.EBXTableViewsBean;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The Class EBXTableViewsBeanComparator.
 */
public final class EBXTableViewsBeanComparator implements Comparator<EBXTableViewsBean> {

	private final Locale locale;

	private final List<Locale> schemaLocales;

	/**
	 * Instantiates a new EBX table views bean comparator.
	 *
	 * @param locale the locale
	 * @param schemaLocales the schema locales
	 */
	public EBXTableViewsBeanComparator(final Locale locale, final List<Locale> schemaLocales) {
		this.locale = locale;
		this.schemaLocales = schemaLocales;
	}

	@Override
	public int compare(final EBXTableViewsBean tableViewsBean1, final EBXTableViewsBean tableViewsBean2) {
		// Nulls sort first: two nulls compare equal, and a null comes before any bean.
		if (tableViewsBean1 == null) {
			return tableViewsBean2 == null ? 0 : -1;
		} else if (tableViewsBean2 == null) {
			return 1;
		} else {
			final String viewLabel1 = tableViewsBean1.getFormatMessage(this.locale, this.schemaLocales);
			final String viewLabel2 = tableViewsBean2.getFormatMessage(this.locale, this.schemaLocales);
			// String.compareTo compares char codes, not locale-aware collation, so the order is
			// case-sensitive; e.g. "Zeta" sorts before "alpha".
			final int result = viewLabel1.compareTo(viewLabel2);
			if (result != 0) {
				return result;
			}
			return tableViewsBean1.getId().compareTo(tableViewsBean2.getId());
		}
	}

}
