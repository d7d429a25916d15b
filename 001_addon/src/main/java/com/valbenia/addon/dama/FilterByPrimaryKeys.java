/*
 * Accepts only records whose primary key is in the given set.
 */
package com.valbenia.addon.dama;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationFilter;
import com.onwbp.adaptation.PrimaryKey;

import java.util.Set;

public final class FilterByPrimaryKeys implements AdaptationFilter {
	private final Set<PrimaryKey> acceptPKs;

	public FilterByPrimaryKeys(Set<PrimaryKey> acceptPKs) {
		super();
		// The set is held as passed, so later changes to it change what the filter accepts.
		this.acceptPKs = acceptPKs;
	}

	@Override
	public boolean accept(Adaptation aRecord) {
		return acceptPKs.contains(aRecord.getOccurrencePrimaryKey());
	}
}
