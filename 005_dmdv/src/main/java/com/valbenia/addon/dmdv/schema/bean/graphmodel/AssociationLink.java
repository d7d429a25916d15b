/*
 * Holds three strings, one for each kind of association: by foreign key, over a link and by XPath
 * filter. The no-argument constructor fills them with fixed defaults, and each field can still be
 * replaced through its setter.
 */
package com.valbenia.addon.dmdv.schema.bean.graphmodel;

public final class AssociationLink {

	private String _byForeignKey;
	private String _byOverALink;
	private String _byXpathFilter;

	public AssociationLink(String by_fk_value, String by_link_value, String by_xpath_filter_value) {
		_byForeignKey = by_fk_value;
		_byOverALink = by_link_value;
		_byXpathFilter = by_xpath_filter_value;
	}

	public AssociationLink() {
		// Delegates to the three-argument constructor, so the defaults go in the same order:
		// foreign key, link, XPath filter.
		this("#CC3E04","#148F2D","#69A7E3");
	}

	public String getByForeignKey() {
		return _byForeignKey;
	}

	public void setByForeignKey(String byForeignKey) {
		this._byForeignKey = byForeignKey;
	}

	public String getByOverALink() {
		return _byOverALink;
	}

	public void setByOverALink(String byOverALink) {
		this._byOverALink = byOverALink;
	}

	public String getByXpathFilter() {
		return _byXpathFilter;
	}

	public void setByXpathFilter(String byXpathFilter) {
		this._byXpathFilter = byXpathFilter;
	}
	
}
