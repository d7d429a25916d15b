package com.valbenia.addon.dex.common.filter;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationFilter;
import com.onwbp.adaptation.PrimaryKey;

import java.util.HashSet;
import java.util.Set;

/**
 * The Class DataExchangeTableFilter.
 *
 */
public final class DataExchangeTableFilter implements AdaptationFilter {

	/** The primary keys (caching). */
	private final Set<PrimaryKey> primaryKeys;

	/**
	 * Instantiates a new data exchange table filter.
	 *
	 * @param pkeys the pkeys
	 */
	public DataExchangeTableFilter(final Set<PrimaryKey> pkeys) {
		// A null or empty set becomes an empty set, so accept rejects every record. A non-empty
		// set is kept as given, so later changes by the caller affect this filter.
		if ((pkeys == null) || pkeys.isEmpty()) {
			this.primaryKeys = new HashSet<>();
		} else {
			this.primaryKeys = pkeys;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean accept(final Adaptation record) {
		return this.primaryKeys.contains(record.getOccurrencePrimaryKey());
	}

}
