/*
 * Routes indexing work to one TokenizedTableIndex per partition name, all created over the record
 * cache given at construction. Records enter only through the add overload that takes a partition
 * name. The generic add, update and remove(RecordIndex) throw. search either scores every cached
 * record or merges the results of the named partitions. remove, loadingEnded, printStatistics and
 * updateFKData are sent to every existing partition.
 */
package com.valbenia.addon.tese.core.memorymanager.indexing.index;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.base.misc.ShouldNotBeCalledException;
import com.valbenia.addon.tese.core.MapSetBuilder;
import com.valbenia.addon.tese.core.TeseScore;
import com.valbenia.addon.tese.core.memorymanager.cachedefinition.InMemoryTableIndexDefinition;
import com.valbenia.addon.tese.core.memorymanager.indexing.cache.HashTypeCache;
import com.valbenia.addon.tese.core.memorymanager.indexing.cache.RecordIndex;
import com.valbenia.addon.tese.core.memorymanager.indexing.index.tokencaching.SimilaritiesManagers;
import com.valbenia.addon.tese.core.memorymanager.indexing.operationcontext.AddContext;
import com.valbenia.addon.tese.core.memorymanager.indexing.operationcontext.RemoveContext;
import com.valbenia.addon.tese.core.memorymanager.indexing.operationcontext.UpdateContext;
import com.valbenia.addon.tese.core.memorymanager.searching.IndexSearchContext;
import com.valbenia.addon.tese.core.memorymanager.searching.PredicateName;
import com.valbenia.addon.tese.core.memorymanager.searching.PredicatesIndexSearchContext;

import java.util.Map;

/**
 * Index that dispatches operations to one tokenized index per partition name.
 * Be careful : this is not thread safe !
 */
public final class PartitionTableIndex extends AbstractTableIndex {

	// Tokenized indexes per partition, all sharing the same record cache.
	private final PartitionTableIndexProtectedContent content;

	/**
	 * Passed to each partition index when it is first created.
	 */
	private final SimilaritiesManagers similaritiesManagers;

	public PartitionTableIndex(final InMemoryTableIndexDefinition definition,
			final HashTypeCache tableIndex,
			final AdaptationTable currentTable,
			final SimilaritiesManagers similaritiesManagers) {
		super(definition, tableIndex, currentTable);
		this.content = new PartitionTableIndexProtectedContent(tableIndex);
		this.similaritiesManagers = similaritiesManagers;
	}

	@Override
	public Map<PrimaryKey, TeseScore> search(final IndexSearchContext context) {

		// Any other search context type makes this cast throw ClassCastException.
		final PredicatesIndexSearchContext matchingContext = (PredicatesIndexSearchContext) context;

		final Map<PrimaryKey, TeseScore> results = MapSetBuilder.<PrimaryKey, TeseScore> get()
				.getMap();

		// With no partition names, every record in the shared cache is scored, whatever partition
		// it was added to. Each string key is parsed back into a PrimaryKey.
		if ((matchingContext.getIndexesNames() == null)
				|| matchingContext.getIndexesNames().isEmpty()) {

			for (final Map.Entry<String, RecordIndex> entry : this.content.getTableIndexEntrySet()) {

				results.put(PrimaryKey.parseString(entry.getKey()), entry.getValue()
						.score(this.getDefinition().getPolicyCode(), context));
			}

		} else {

			// Unknown partition names are skipped. With names [A, B] both returning key k, putAll
			// keeps B's score, because later partitions overwrite earlier ones.
			for (final PredicateName partitionName : matchingContext.getIndexesNames()) {

				final TokenizedTableIndex tableIndex = this.content.getTableIndex(partitionName
						.getName());
				if (tableIndex == null) {
					continue;
				}

				results.putAll(tableIndex.search(context));
			}
		}

		return results;
	}

	@Override
	public void update(final UpdateContext context, final RecordIndex record, final boolean checkExisting) {
		throw new ShouldNotBeCalledException("Don't call me");
	}

	/**
	 * Creates the partition on first use, taking its table from the first record added under that
	 * name.
	 */
	public void add(final String partitionName,
			final AddContext context,
			final RecordIndex record,
			final boolean checkExisting) {

		final TokenizedTableIndex abstractCustomTableIndex = this.content.getOrCreateTableIndex(
				partitionName, this.getDefinition(), record.getTable(), this.similaritiesManagers);
		abstractCustomTableIndex.add(context, record, checkExisting);
	}

	public void loadingEnded() {
		for (final TokenizedTableIndex tableIndex : this.content.getTablesIndexes()) {
			tableIndex.loadingEnded();
		}
	}

	public void printStatistics() {
		for (final TokenizedTableIndex tableIndex : this.content.getTablesIndexes()) {
			tableIndex.printStatistics();
		}
	}

	/**
	 * The partition of a record is not tracked, so the removal is sent to every partition.
	 */
	@Override
	public void remove(final RemoveContext context, final RecordIndex recordIndex) {
		for (final TokenizedTableIndex tableIndex : this.content.getTablesIndexes()) {
			tableIndex.remove(context, recordIndex);
		}
	}

	@Override
	public void add(final AddContext context, final RecordIndex record, final boolean checkExisting) {
		throw new ShouldNotBeCalledException("Don't call me");
	}

	@Override
	public void remove(final RecordIndex record) {
		throw new ShouldNotBeCalledException("Don't call me");
	}

	/**
	 * Drops every partition and also clears the shared record cache, which any other holder of
	 * that cache object will see.
	 */
	@Override
	public void clean() {
		this.content.clear();
	}

	/**
	 * True only once add has created the partition.
	 */
	public boolean checkPredicateName(final String predicateName) {
		return this.content.getTableIndex(predicateName) != null;
	}

	/**
	 * A name with no partition is a no-op.
	 */
	public void loadingEnded(final String name) {
		if (this.content.getTableIndex(name) != null) {
			this.content.getTableIndex(name).loadingEnded();
		}
	}

	public void updateFKData(final Adaptation record, final RecordIndex recordIndex) {
		for (final TokenizedTableIndex cache : this.content.getTablesIndexes()) {
			cache.updateFKData(record, recordIndex);
		}
	}

}
