/*
 * Sorts datasets by label or name using a locale-aware Collator, so accents and case are ordered
 * as the locale expects rather than by character code.
 */
package com.valbenia.addon.adix.dataexchange.common;

import com.onwbp.adaptation.Adaptation;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Orders datasets by their label (or name) in the given locale.
 */
public final class DataSetComparator implements Comparator<Adaptation> {

	private final Locale locale;

	private final Collator collator;

	public DataSetComparator(final Locale locale) {
		this.locale = locale;
		// The collator is built once for the given locale and reused for every comparison.
		this.collator = Collator.getInstance(locale);
	}

	@Override
	public int compare(final Adaptation dataset1, final Adaptation dataset2) {
		return this.collator.compare(dataset1.getLabelOrName(this.locale), dataset2.getLabelOrName(this.locale));
	}
}
