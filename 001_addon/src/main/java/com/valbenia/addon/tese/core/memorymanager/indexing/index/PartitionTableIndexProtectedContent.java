/*
 * Keeps a map from partition name to TokenizedTableIndex, plus the single HashTypeCache passed to
 * every index it creates. Indexes are created lazily in getOrCreateTableIndex, and clear empties
 * both the map and the shared cache.
 */
package com.valbenia.addon.tese.core.memorymanager.indexing.index;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.tese.core.memorymanager.cachedefinition.InMemoryTableIndexDefinition;
import com.valbenia.addon.tese.core.memorymanager.indexing.cache.HashTypeCache;
import com.valbenia.addon.tese.core.memorymanager.indexing.cache.RecordIndex;
import com.valbenia.addon.tese.core.memorymanager.indexing.index.tokencaching.SimilaritiesManagers;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Holds one tokenized index per partition name, all sharing the same record cache.
 * Be careful : this is not thread safe !
 */
public final class PartitionTableIndexProtectedContent {

	private final Map<String, TokenizedTableIndex> indexesByName;

	private final HashTypeCache tableIndex;

	{
		this.indexesByName = new HashMap<>();
	}

	public PartitionTableIndexProtectedContent(final HashTypeCache tableIndex) {
		this.tableIndex = tableIndex;
	}

	public Set<Map.Entry<String, RecordIndex>> getTableIndexEntrySet() {
		return this.tableIndex.entrySet();
	}

	/**
	 * For a new name, the definition, table and similarities passed in are used to build the
	 * index. Later calls for the same name get that index back, and their arguments are ignored.
	 */
	public TokenizedTableIndex getOrCreateTableIndex(final String partitionName, final InMemoryTableIndexDefinition inMemoryTableIndexDefinition,
			final AdaptationTable currentTable, final SimilaritiesManagers similaritiesManagers) {

		TokenizedTableIndex tableIndex = this.indexesByName.get(partitionName);

		if (tableIndex == null) {
			tableIndex = this.createTableIndex(inMemoryTableIndexDefinition, currentTable, similaritiesManagers);
			this.indexesByName.put(partitionName, tableIndex);
		}

		return tableIndex;
	}

	/**
	 * Returns null for a name that has no index yet.
	 */
	public TokenizedTableIndex getTableIndex(final String partitionName) {
		final TokenizedTableIndex tableIndex = this.indexesByName.get(partitionName);
		if (tableIndex == null) {
			return null;
		}
		return (tableIndex);
	}

	private TokenizedTableIndex createTableIndex(final InMemoryTableIndexDefinition inMemoryTableIndexDefinition, final AdaptationTable currentTable,
			final SimilaritiesManagers similaritiesManagers) {

		return new TokenizedTableIndex(inMemoryTableIndexDefinition, this.tableIndex, currentTable, similaritiesManagers);
	}

	/**
	 * A live view of the map's values in HashMap order. Creating a partition while iterating it
	 * can throw ConcurrentModificationException.
	 */
	public Collection<TokenizedTableIndex> getTablesIndexes() {
		return this.indexesByName.values();
	}

	/**
	 * Clearing the shared cache here also empties it for every other object holding it.
	 */
	public void clear() {
		this.indexesByName.clear();
		this.tableIndex.clear();
	}
}
