/*
 * Sorts dataspaces by label or name using a locale-aware Collator, so accents and case are ordered
 * as the locale expects rather than by character code.
 */
package com.valbenia.addon.adix.dataexchange.common;

import com.onwbp.adaptation.AdaptationHome;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Orders dataspaces by their label (or name) in the given locale.
 */
public final class DataSpaceComparator implements Comparator<AdaptationHome> {

	private final Locale locale;

	private final Collator collator;

	public DataSpaceComparator(final Locale locale) {
		this.locale = locale;
		// The collator is built once for the given locale and reused for every comparison made by
		// this comparator.
		this.collator = Collator.getInstance(locale);
	}

	@Override
	public int compare(final AdaptationHome dataspace1, final AdaptationHome dataspace2) {
		return this.collator.compare(dataspace1.getLabelOrName(this.locale), dataspace2.getLabelOrName(this.locale));
	}
}
