/*
 * Builds and maintains an in-memory tokenized index over the records of one table. The constructor
 * creates a record cache, a similar-terms lookup and a TokenizedTableIndex that is handed that
 * same cache object, then registers the foreign-key column queries. loadIndex streams every record
 * of the table through buildRecordIndex into both the index and the cache, then stamps the
 * configuration and data update times. getIndex(definition) compares those times against
 * foreign-key tables and rebuilds everything when one is outdated. addToCache, removeFromCache and
 * updateFKData keep the cache and index in step one record at a time.
 */
package com.valbenia.addon.tese.core.memorymanager.indexing.handler;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.tese.core.TeseQuery;
import com.valbenia.addon.tese.core.common.TeseLogger;
import com.valbenia.addon.tese.core.memorymanager.TeseSearchUtil;
import com.valbenia.addon.tese.core.memorymanager.cachedefinition.InMemoryTableIndexDefinition;
import com.valbenia.addon.tese.core.memorymanager.indexing.cache.HashTypeCache;
import com.valbenia.addon.tese.core.memorymanager.indexing.cache.InMemoryHashCache;
import com.valbenia.addon.tese.core.memorymanager.indexing.cache.RecordIndex;
import com.valbenia.addon.tese.core.memorymanager.indexing.index.TableIndex;
import com.valbenia.addon.tese.core.memorymanager.indexing.index.TokenizedTableIndex;
import com.valbenia.addon.tese.core.memorymanager.indexing.index.tokencaching.SimilaritiesManagers;
import com.valbenia.addon.tese.core.memorymanager.indexing.operationcontext.AddContext;
import com.valbenia.addon.tese.core.memorymanager.indexing.operationcontext.RemoveContext;
import com.valbenia.schema.index.AddonTableIndexDefinition;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * This implementation of the {@link TableIndexHandler} supports Tokenized search in memory indexation.
 */
public final class TeseTableIndexHandler extends TableIndexHandler {

	/**
	 * Replaced by reload and by a rebuild in getIndex; each instance is built over whatever cache
	 * object data held when createIndex ran.
	 */
	private TokenizedTableIndex index;

	/**
	 * Built once from the constructor definition's narrow-search flag and passed to every index
	 * this handler creates, including those built by reload after the definition changes.
	 */
	private final SimilaritiesManagers similaritiesManagers;

	// Caches
	private HashTypeCache data;

	/**
	 * Order matters: data and the in-memory definition must be set before createIndex, because
	 * createIndex reads both fields.
	 */
	public TeseTableIndexHandler(final AdaptationTable currentTable,
			final AddonTableIndexDefinition definition,
			final InMemoryTableIndexDefinition localDefinition) {

		super(currentTable, definition);

		// Index data
		this.data = new InMemoryHashCache();

		// The in memory definition
		setInMemoryTableIndexDefinition(localDefinition);

		// Lookup table of similar terms
		this.similaritiesManagers = new SimilaritiesManagers(localDefinition.isNarrowSearch());

		// Create the index instance
		this.index = this.createIndex(this.getInMemoryTableIndexDefinition(), currentTable);

		// Collects every foreign-key column query, including programmatic-label ones, which reload
		// leaves out.
		final List<TeseQuery> fkQueries = new ArrayList<>();
		for (final TeseQuery query : localDefinition.getRawQueries().values()) {

			if (query.isFKColumn()) {
				fkQueries.add(query);
			}
		}
		this.handleListFKQueries(fkQueries, false);
	}

	@Override
	public void loadIndex() {

		// Make sure the same table of the parent dataset is indexed
		final Adaptation currentDatset = this.getTable().getContainerAdaptation();
		// Only the side effect of getTableIndex is used; its result is discarded, and a dataset
		// with no parent skips this step.
		final Adaptation parentDataset = currentDatset.getParent();
		if (parentDataset != null) {
			final AdaptationTable parentTable = parentDataset.getTable(this.getTable()
					.getTablePath());
			this.getDefinition().getTableIndex(parentTable);
		}

		int numberRecord = 0;
		// Snapshot for the rough memory figure logged at the end; a garbage collection during the
		// load can make that difference small or negative.
		final long freeMem = Runtime.getRuntime().freeMemory();

		// Execute request
		final RequestResult requestResult = this.getTable().createRequest().execute();

		try {
			int i = 0;
			long start = System.currentTimeMillis();
			Adaptation record;
			// Reads records one at a time until nextAdaptation returns null.
			while ((record = requestResult.nextAdaptation()) != null) {
				// Build index for record
				final RecordIndex recordIndex = this.buildRecordIndex(record,
						this.getInMemoryTableIndexDefinition());

				// Each record gets its own context, with the filter built from that record and the
				// loading flag set, which addToCache does not set.
				final AddContext context = new AddContext(this.getInMemoryTableIndexDefinition()
						.buildFilter(record), this.getInMemoryTableIndexDefinition().getRawQueries());
				context.setLoading(true);

				// Bulk load passes false for checkExisting, while single-record adds through
				// addToCache pass true.
				this.index.add(context,
						recordIndex,
						false);

				// The same context and RecordIndex go into the cache, so index and cache hold the
				// same object for each key.
				this.data.add(context,
						recordIndex);

				// The counter only advances with debug on. At i = 20000 the message reports 19999
				// indexed, because numberRecord is incremented after the check.
				if (TeseLogger.getLoggingCategory().isDebug()) {
					i++;
					if ((i % 10000) == 0) {
						TeseLogger.getLoggingCategory().debug(
								"10k records prepared for caching in "
										+ (System.currentTimeMillis() - start) + " ms. Total indexed : "
										+ numberRecord);
					}
					start = System.currentTimeMillis();
				}

				numberRecord++;
			}
		} catch (final Exception e) {
			// A failure ends the load at that record and is passed on to the caller, so the
			// partial index is not marked as loaded or up to date.
			if (TeseLogger.getLoggingCategory().isDebug()) {
				e.printStackTrace();
			}
			// Wrapping in an unchecked exception lets loadIndex keep its signature without a
			// throws clause.
			throw new IllegalStateException(e);
		} finally {
			// The request result is closed on success and on failure alike.
			requestResult.close();
		}

		// Runs once, after every record has been added and before statistics are printed.
		this.index.loadingEnded();

		this.index.printStatistics();

		if (TeseLogger.getLoggingCategory().isDebug()) {
			TeseLogger.getLoggingCategory().debug(
					"Total records prepared for caching: " + numberRecord);
		}

		// Keep the update timestamp
		this.setLastConfigurationUpdate(GregorianCalendar.getInstance()
				.getTimeInMillis());

		if (TeseLogger.getLoggingCategory().isDebug()) {
			TeseLogger.getLoggingCategory().debug(
					"Index takes around " + (freeMem - Runtime.getRuntime().freeMemory())
							+ " in memory.");
		}
		// Together with the configuration timestamp, this is what getIndex passes to
		// isFKTableOutdate.
		this.setLastDataUpdate(System.currentTimeMillis());
	}

	/**
	 * Passes this.data, so the index shares whichever cache object the field holds at call time.
	 */
	private TokenizedTableIndex createIndex(
			final InMemoryTableIndexDefinition inMemoryTableIndexDefinition,
			final AdaptationTable currentTable) {
		return new TokenizedTableIndex(inMemoryTableIndexDefinition, this.data,
				currentTable, this.similaritiesManagers);
	}

	/**
	 * Get the index built by this handler.
	 *
	 * @param lastUpdate not used
	 * @return TableIndex the index
	 */
	public TableIndex getIndex(final long lastUpdate) {
		return this.index;
	}

	/**
	 * Installs the new definition, builds and loads a fresh index, then re-registers foreign-key
	 * queries that are not programmatic labels. Returns true in every case.
	 */
	@Override
	public boolean reload(final InMemoryTableIndexDefinition inMemoryTableIndexDefinition) {

		this.setInMemoryTableIndexDefinition(inMemoryTableIndexDefinition);

		this.index = this.createIndex(inMemoryTableIndexDefinition, this.getTable());

		this.loadIndex();

		//reload FK queries
		final List<TeseQuery> fkQueries = new ArrayList<>();
		for (final TeseQuery q : inMemoryTableIndexDefinition.getRawQueries().values()) {
			if (!q.isProgrammaticLabel()
					&& q.isFKColumn()) {
				fkQueries.add(q);
			}
		}
		this.handleListFKQueries(fkQueries, false);

		return true;
	}

	/**
	 * The argument is not read; the current definition is scanned instead. The first single-hop
	 * foreign-key query whose table is reported outdated triggers a full rebuild, then the loop
	 * stops. Otherwise the existing index is returned unchanged.
	 */
	@Override
	public TableIndex
			getIndex(final InMemoryTableIndexDefinition inMemoryTableIndexDefinition) {

		for (final TeseQuery query : this.getInMemoryTableIndexDefinition().getRawQueries()
				.values()) {
			if (!query.isFKWithMultiHop() && query.isFKColumn()
					&& TeseSearchUtil.getInstance().isFKTableOutdate(this
							.getInMemoryTableIndexDefinition().getPolicyCode(),
							this.getTable(), query, this.getLastDataUpdate(),
							this.getLastConfigurationUpdate(),
							this.getInMemoryTableIndexDefinition().isNarrowSearch())) {
				// The fresh cache must be assigned before createIndex, because createIndex picks
				// up this.data.
				this.data = new InMemoryHashCache();
				this.index = this.createIndex(this.getInMemoryTableIndexDefinition(), this.getTable());
				this.loadIndex();
				break;
			}
		}

		return this.index;
	}

	@Override
	public long getLastConfigUpdate(
			final InMemoryTableIndexDefinition inMemoryTableIndexDefinition) {
		return this.getLastConfigurationUpdate();
	}

	private HashTypeCache getCacheData() {
		return this.data;
	}

	/**
	 * Looks up by the primary key string, so pk must use the same format as getPrimaryKeyAsString.
	 */
	@Override
	public RecordIndex getRecordIndex(final String pk) {
		return this.getCacheData().get(pk);
	}

	@Override
	protected void addToCache(final Adaptation record) {
		// Stored in the cache under its own key string before the index add, which checks for an
		// existing entry.
		final RecordIndex index = this.buildRecordIndex(record, this
				.getInMemoryTableIndexDefinition());

		this.data.put(index.getPrimaryKeyAsString(), index);
		this.index.add(
				new AddContext(this
						.getInMemoryTableIndexDefinition().buildFilter(record),
						this.getInMemoryTableIndexDefinition().getRawQueries()),
				index,
				true);
	}

	@Override
	protected void removeFromCache(final Adaptation record) {
		// Unknown records are ignored. The remove context uses the raw values stored when the
		// record was indexed, not the record's current values, so the index entries created from
		// those values are found.
		final RecordIndex index = this.data.get(record.getOccurrencePrimaryKey()
				.format());
		if (index == null) {
			return;
		}
		final RemoveContext removeContext = new RemoveContext(index.getRawValue()
				.getValues(), this.getInMemoryTableIndexDefinition().buildFilter(
				record));
		// The index is cleared before the cache entry is dropped.
		this.index.remove(removeContext, index);
		this.data.remove(removeContext, index);
	}

	@Override
	public void updateFKData(final Adaptation record) {

		// Only the index is told about the new foreign-key data; the cache entry is passed along,
		// not replaced.
		final RecordIndex index = this.data.get(record.getOccurrencePrimaryKey().format());
		this.index.updateFKData(record, index);
	}

}
