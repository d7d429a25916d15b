package com.valbenia.addon.daqa.crosswalk;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationFilter;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.Set;

/**
 * The Class CrosswalkResultAdaptationFilter.
 */
public final class CrosswalkResultAdaptationFilter implements AdaptationFilter {
	
	/** The primary keys. */
	private final Set<String> primaryKeys;

	/** The crosswalk result predicate. */
	private final String crosswalkResultPredicate;

	/**
	 * Instantiates a new crosswalk result adaptation filter.
	 *
	 * @param primaryKeys the primary keys
	 * @param crosswalkResultPredicate the crosswalk result predicate
	 */
	public CrosswalkResultAdaptationFilter(final Set<String> primaryKeys, final String crosswalkResultPredicate) {
		super();
		this.primaryKeys = primaryKeys;
		this.crosswalkResultPredicate = crosswalkResultPredicate;
	}
	
	/**
	 * Gets the pks.
	 *
	 * @return the pks
	 */
	public Set<String> getPks() {
		return this.primaryKeys;
	}

	/* (non-Javadoc)
	 * @see com.onwbp.adaptation.AdaptationFilter#accept(com.onwbp.adaptation.Adaptation)
	 */
	@Override
	public boolean accept(final Adaptation record) {
		// A result record without a source record is rejected before the predicate is evaluated.
		String fkSourceRecord = record.getString(CrosswalkResultPaths._Crosswalk._SourceRecord);
		if(AddonStringUtils.isEmpty(fkSourceRecord)) {
			return false;
		}
		
		// An empty predicate rejects every record rather than matching all of them.
		if(AddonStringUtils.isEmpty(this.crosswalkResultPredicate)) {
			return false;
		}
		
		// An empty key set puts no limit on source records. Keys are compared as
		// PrimaryKey.format() strings.
		if(!this.primaryKeys.isEmpty() && !this.primaryKeys.contains(fkSourceRecord)) {
			return false;
		}
		
		return record.matches(this.crosswalkResultPredicate);
	}

}
