/*
 * Compares add-ons by short product name with String.compareTo, so the order is case-sensitive and
 * follows character codes.
 */
package com.valbenia.addon.adix.dataexchange.common;

import com.valbenia.addon.AddonDefinition;

import java.util.Comparator;

/**
 * Orders add-ons by their short product name, so that their services are listed in the same
 * order every time.
 */
public final class AddonServicesComparator implements Comparator<AddonDefinition> {

	@Override
	public int compare(final AddonDefinition addon1, final AddonDefinition addon2) {
		// A null name counts as the empty string, so such add-ons sort first instead of causing a
		// NullPointerException.
		final String name1 = addon1.getAddonShortProductName() == null ? "" : addon1.getAddonShortProductName();
		final String name2 = addon2.getAddonShortProductName() == null ? "" : addon2.getAddonShortProductName();
		return name1.compareTo(name2);
	}
}
