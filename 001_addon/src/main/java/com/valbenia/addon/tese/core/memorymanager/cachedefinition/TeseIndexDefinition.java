/*
 * Holds the queries and last data-update time of an index definition and, at construction, copies
 * each query into its own InMemoryTableIndexDefinition, which the getters then expose. setQueries
 * only swaps the query list. The in-memory definition keeps the queries given to the constructor,
 * while TeseTableIndexDefinition reads getQueries again for each table it indexes.
 */
package com.valbenia.addon.tese.core.memorymanager.cachedefinition;

import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.tese.core.TeseQuery;

import java.util.Collections;
import java.util.List;

public final class TeseIndexDefinition extends IndexDefinition {
	
	private static final String TESE_INDEX_DEFINITION_CODE = "";
	
	private List<TeseQuery> queries;
	private long lastUpdate;
	private InMemoryTableIndexDefinition inMemoryTableIndexDefinition;
	
	public TeseIndexDefinition(List<TeseQuery> queries) {
		// Without a timestamp, the last data update defaults to 0.
		this(queries, 0);
	}
	
	public TeseIndexDefinition(List<TeseQuery> queries, long lastUpdate) {
		this.queries = queries;
		this.lastUpdate = lastUpdate;
		this.inMemoryTableIndexDefinition = new InMemoryTableIndexDefinition(TESE_INDEX_DEFINITION_CODE, lastUpdate);
		// A null query list is stored as is and leaves the in-memory definition with no queries
		// rather than raising an error.
		if(queries != null) {
			for(TeseQuery query : queries) {
				inMemoryTableIndexDefinition.add(query);
			}
		}
	}

	@Override
	public List<TeseQuery> getQueries() {
		return this.queries;
	}

	@Override
	public long getLastDataUpdate() {
		return lastUpdate;
	}

	@Override
	public InMemoryTableIndexDefinition getInMemoryTableIndexDefinition() {
		return this.inMemoryTableIndexDefinition;
	}

	@Override
	public List<PrimaryKey> getFilterPK() {
		// Collections.EMPTY_LIST is immutable, so callers cannot add primary keys to the returned
		// list.
		return Collections.EMPTY_LIST;
	}

	@Override
	public void setQueries(List<TeseQuery> queries) {
		this.queries = queries;
	}
	
}
