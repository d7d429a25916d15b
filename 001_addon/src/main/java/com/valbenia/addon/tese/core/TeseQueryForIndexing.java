package com.valbenia.addon.tese.core;

/**
 * A matching criteria for indexing. The algorithm, value and primary key are left
 * <code>null</code> and the weights are zero; only the best word option is kept.
 */
public final class TeseQueryForIndexing extends TeseQuery {
	
	/**
	 * Only the best word option is taken from the other query.
	 */
	public TeseQueryForIndexing(TeseQuery otherQuery) {
		this(otherQuery.isBestWord());
	}
	
	public TeseQueryForIndexing(boolean bestWord) {
		super(null, null, null, 0.0d, 0.0d, bestWord, null, null);
	}
	
}
