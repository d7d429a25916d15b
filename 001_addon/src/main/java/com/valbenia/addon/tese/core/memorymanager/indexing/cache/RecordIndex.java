/*
 * Carries everything indexed for one record: a shared handler with per-field overrides and
 * distance handlers for a first pass and a second pass, handlers and normalized values for
 * surrogate fields keyed by algorithm code, the raw values, and the record's table. Equality, hash
 * code and ordering all use the formatted primary key computed once in the constructor, so they
 * agree with one another. Scoring is handed to the ScoringPolicy of the search context's
 * configuration.
 */
package com.valbenia.addon.tese.core.memorymanager.indexing.cache;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.tese.core.TeseScore;
import com.valbenia.addon.tese.core.memorymanager.MemoryIndexHandler;
import com.valbenia.addon.tese.core.memorymanager.SearchDistanceHandler;
import com.valbenia.addon.tese.core.memorymanager.ValueAccessorOnValues;
import com.valbenia.addon.tese.core.memorymanager.indexing.handler.TableIndexHandler;
import com.valbenia.addon.tese.core.memorymanager.searching.IndexSearchContext;
import com.valbenia.addon.tese.core.memorymanager.searching.ScoringPolicy;
import com.valbenia.schema.SchemaNode;

import java.util.Map;

/**
 * Index data of a single record, identified and compared by its formatted primary key.
 */
public final class RecordIndex implements Comparable<RecordIndex> {

	/**
	 * Computed once from the primary key and used for equals, hashCode, compareTo and the keys of
	 * InMemoryHashCache.
	 */
	private final String primaryKeyAsString;

	/**
	 * Cached hash of the formatted key, so it stays consistent with equals.
	 */
	private final int hashCode;

	private final PrimaryKey primaryKey;

	private final MemoryIndexHandler indexes;
	/**
	 * Per-field handlers for the first pass, checked before the shared indexes handler.
	 */
	private final Map<SchemaNode, MemoryIndexHandler> indexForList;
	
	private final Map<SchemaNode, SearchDistanceHandler> distances;

	private final MemoryIndexHandler secondIndexes;
	/**
	 * May be null, in which case second-pass lookups fall back to secondIndexes.
	 */
	private final Map<SchemaNode, MemoryIndexHandler> secondIndexForList;
	
	private final Map<SchemaNode, SearchDistanceHandler> secondDistances;

	/**
	 * Maps a surrogate field to algorithm code to handler. distanceForSurrogate has the same shape
	 * but holds normalized values.
	 */
	private final Map<SchemaNode, Map<String, MemoryIndexHandler>> indexForSurrogate;

	private final Map<SchemaNode, Map<String, Object>> distanceForSurrogate;

	private final ValueAccessorOnValues rawValues;
	
	private final AdaptationTable table;

	public RecordIndex(final PrimaryKey primaryKey,
			final MemoryIndexHandler indexes,
			final Map<SchemaNode, MemoryIndexHandler> indexForList,
			final Map<SchemaNode, SearchDistanceHandler> distances,
			final MemoryIndexHandler secondIndexes,
			final Map<SchemaNode, MemoryIndexHandler> secondIndexForList,
			final Map<SchemaNode, SearchDistanceHandler> secondDistances,
			final Map<SchemaNode, Map<String, MemoryIndexHandler>> indexForSurrogate,
			final Map<SchemaNode, Map<String, Object>> distanceForSurrogate,
			final ValueAccessorOnValues rawValues, 
			final TableIndexHandler indexHandler) {

		this.primaryKey = primaryKey;
		// primaryKey and indexHandler must be non-null, because format and getTable are called on
		// them here.
		this.primaryKeyAsString = primaryKey.format();
		this.hashCode = primaryKeyAsString.hashCode();
		
		this.indexes = indexes;
		this.indexForList = indexForList;
		this.distances = distances;
		
		this.secondDistances = secondDistances;
		this.secondIndexes = secondIndexes;
		this.secondIndexForList = secondIndexForList;
		// Only the table is kept from the handler; the handler itself is not stored.
		this.table = indexHandler.getTable();
		
		this.indexForSurrogate = indexForSurrogate;
		this.distanceForSurrogate = distanceForSurrogate;
		this.rawValues = rawValues;
	}
	
	public ValueAccessorOnValues getRawValue() {
		return rawValues;
	}

	public MemoryIndexHandler getIndexHandler(final SchemaNode field, final int pass) {
		// Pass 0 selects the first-pass handlers and any other value selects the second. A
		// per-field entry overrides the shared handler: for example, pass 1 with a field missing
		// from secondIndexForList returns secondIndexes. The first-pass map is not null-checked,
		// so it must be non-null.
		if(0 == pass) {
			if (this.indexForList.containsKey(field)) {
				return this.indexForList.get(field);
			}
			return this.indexes;
		} else {
			if (null != this.secondIndexForList && this.secondIndexForList.containsKey(field)) {
				return this.secondIndexForList.get(field);
			}
			return this.secondIndexes;
		}
	}

	public PrimaryKey getPrimaryKey() {
		return this.primaryKey;
	}

	@Override
	public int hashCode() {
		return hashCode;
	}

	@Override
	public boolean equals(Object obj) {
		if (null == obj) {
			return false;
		}
		if (obj == this) {
			return true;
		}
		// An exact class check. Because the class is final, this only rejects objects of other
		// types.
		if (!RecordIndex.class.equals(obj.getClass())) {
			return false;
		}
		// Records with the same formatted key are equal even when their indexed data differs, so a
		// rebuilt record can stand in for the stored one when removing.
		return primaryKeyAsString.equals(((RecordIndex) obj).primaryKeyAsString);
	}

	public TeseScore score(final String matchingPolicyCode, final IndexSearchContext context) {
		final ScoringPolicy policy = context.getConfiguration().getScoringPolicy();
		// The policy receives this record and the context and computes the score from them.
		return policy.search(matchingPolicyCode, this, context);
	}

	public Object getNormalizedValueDistanceForSurrogate(
			final String algorithmCode, final SchemaNode surrogateField) {
		// The field must be a key of the outer map, otherwise the chained get throws
		// NullPointerException. A missing algorithm code only yields null.
		return this.distanceForSurrogate.get(surrogateField).get(algorithmCode);
	}

	public MemoryIndexHandler getMemoryIndexHandlerForSurrogate(
			final String algorithmCode, final SchemaNode surrogateField) {
		// Follows the same lookup rules as getNormalizedValueDistanceForSurrogate.
		return this.indexForSurrogate.get(surrogateField).get(algorithmCode);
	}

	public String getPrimaryKeyAsString() {
		return primaryKeyAsString;
	}

	public Map<SchemaNode, SearchDistanceHandler> getSearchDistanceHandlers() {
		return this.distances;
	}

	public MemoryIndexHandler getSecondIndexes(final SchemaNode column) {
		// Makes the same choice as getIndexHandler with a non-zero pass.
		if(null != secondIndexForList && secondIndexForList.containsKey(column)) {
			return secondIndexForList.get(column);
		}
		return this.secondIndexes;
	}

	public Map<SchemaNode, SearchDistanceHandler> getSecondSearchDistanceHandlers() {
		return this.secondDistances;
	}

	public Map<SchemaNode, Map<String, MemoryIndexHandler>> getIndexForSurrogate() {
		return this.indexForSurrogate;
	}

	public Map<SchemaNode, Map<String, Object>> getNormalizedValueForSurrogate() {
		return this.distanceForSurrogate;
	}

	public AdaptationTable getTable() {
		return this.table;
	}

	@Override
	public int compareTo(RecordIndex o) {
		// Lexicographic order of the formatted keys, so compareTo returns 0 exactly when equals is
		// true.
		return primaryKeyAsString.compareTo(o.getPrimaryKeyAsString());
	}

}
