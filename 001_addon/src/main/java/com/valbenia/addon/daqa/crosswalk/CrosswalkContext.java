package com.valbenia.addon.daqa.crosswalk;

import com.onwbp.adaptation.AdaptationFilter;

import java.util.List;

/**
 * The Class CrosswalkContext.
 */
public final class CrosswalkContext {
	
	/** The source records. */
	private final String sourceRecords;
	
	/** The source filter. */
	private final AdaptationFilter  sourceFilter;
	
	/** The target dataspaces. */
	private final List<String> targetDataspaces;
	
	/** The target datasets. */
	private final  List<String> targetDatasets;

	/**
	 * Instantiates a new crosswalk context.
	 *
	 * @param sourceRecords the source records
	 * @param sourceFilter the source filter
	 * @param targetDataspaces the target dataspaces
	 * @param targetDatasets the target datasets
	 */
	public CrosswalkContext(String sourceRecords, final AdaptationFilter  sourceFilter, final List<String> targetDataspaces,
			final List<String> targetDatasets) {
		// The lists are kept as given, not copied, so changes the caller makes later are visible
		// through the getters. No argument is checked for null.
		super();
		this.sourceRecords = sourceRecords;
		this.sourceFilter = sourceFilter;
		this.targetDataspaces = targetDataspaces;
		this.targetDatasets = targetDatasets;
	}

	/**
	 * Gets the source records.
	 *
	 * @return the source records
	 */
	public String getSourceRecords() {
		return sourceRecords;
	}

	/**
	 * Gets the source filter.
	 *
	 * @return the source filter
	 */
	public AdaptationFilter getSourceFilter() {
		return sourceFilter;
	}

	/**
	 * Gets the target dataspaces.
	 *
	 * @return the target dataspaces
	 */
	public List<String> getTargetDataspaces() {
		return targetDataspaces;
	}

	/**
	 * Gets the target datasets.
	 *
	 * @return the target datasets
	 */
	public List<String> getTargetDatasets() {
		return targetDatasets;
	}

}
