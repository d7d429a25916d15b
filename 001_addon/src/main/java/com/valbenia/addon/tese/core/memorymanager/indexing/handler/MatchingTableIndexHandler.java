/*
 * Keeps an in-memory index of a matching table's records: a map of record indexes keyed by
 * formatted primary key, and a partitioned index built per predicate name that shares that map.
 * The partitioned index is held through a soft reference and built lazily under a lock, so it is
 * rebuilt after the garbage collector drops it or after loadIndex clears it. Construction and
 * reload split the definition's foreign key queries into one-hop and multi-hop ones, and build and
 * register the FK and multi-hop caches of middle and target tables. getIndex loads partitions for
 * new predicate names and rebuilds the partitioned index when a dependent cache holds newer data
 * than this one. Record changes pass through modifyCache, addToCache and removeFromCache, which
 * remove a record's old entry from both structures before adding the new one.
 */
package com.valbenia.addon.tese.core.memorymanager.indexing.handler;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.tese.TableDescriptor;
import com.valbenia.addon.tese.core.MapSetBuilder;
import com.valbenia.addon.tese.core.TeseQuery;
import com.valbenia.addon.tese.core.common.TeseForeignKey;
import com.valbenia.addon.tese.core.common.TeseLogger;
import com.valbenia.addon.tese.core.memorymanager.TeseSearchUtil;
import com.valbenia.addon.tese.core.memorymanager.ValueAccessor;
import com.valbenia.addon.tese.core.memorymanager.cachedefinition.FKTableIndexDefinition;
import com.valbenia.addon.tese.core.memorymanager.cachedefinition.InMemoryTableIndexDefinition;
import com.valbenia.addon.tese.core.memorymanager.cachedefinition.MatchingTableIndexDefinition;
import com.valbenia.addon.tese.core.memorymanager.cachedefinition.MultiHopTableIndexDefinition;
import com.valbenia.addon.tese.core.memorymanager.indexing.cache.HashTypeCache;
import com.valbenia.addon.tese.core.memorymanager.indexing.cache.InMemoryHashCache;
import com.valbenia.addon.tese.core.memorymanager.indexing.cache.RecordIndex;
import com.valbenia.addon.tese.core.memorymanager.indexing.index.PartitionTableIndex;
import com.valbenia.addon.tese.core.memorymanager.indexing.index.TableIndex;
import com.valbenia.addon.tese.core.memorymanager.indexing.index.tokencaching.SimilaritiesManagers;
import com.valbenia.addon.tese.core.memorymanager.indexing.operationcontext.AddContext;
import com.valbenia.addon.tese.core.memorymanager.indexing.operationcontext.RemoveContext;
import com.valbenia.addon.tese.core.memorymanager.searching.Filter;
import com.valbenia.addon.tese.core.memorymanager.searching.PredicateName;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.index.AddonTableIndex;
import com.valbenia.schema.index.AddonTableIndexDefinition;
import com.valbenia.schema.info.SchemaFacetTableRef;
import com.valbenia.schema.trigger.ValueChange;
import com.valbenia.schema.trigger.ValueChanges;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * 
 * Index handler for matching tables. Handle create/update/delete of records, and
 * fetch data.
 * 
 */
@SuppressWarnings("rawtypes")
public final class MatchingTableIndexHandler extends TableIndexHandler {

	// DaqaMetaData
	private static final Path _DaqaMetaData = Path.parse("./DaqaMetaData");
	/**
	 * Paths of the two metadata fields whose changes, unlike changes to other fields under
	 * DaqaMetaData, make modifyCache reindex a record.
	 */
	private static final Path _DaqaMetaData_ClusterId = _DaqaMetaData.add(Path.parse("ClusterId"));
	private static final Path _DaqaMetaData_State = _DaqaMetaData.add(Path.parse("State"));

	/**
	 * Object used as synchronized lock.
	 */
	@SuppressWarnings("java:S127")
	private final Object LOCK_OBJECT = new Object();

	/**
	 * Similarities manager.
	 */
	private final SimilaritiesManagers similaritiesManagers;

	/**
	 * Index.
	 */
	private SoftReference<PartitionTableIndex> tableIndex;

	// Set the name of all predicates.
	private final Set<PredicateName> existPredicatedName = new HashSet<>();

	/**
	 * Data in memory.
	 */
	private HashTypeCache data;

	/**
	 * Store Predicates corresponding to table Portions used when indexing data.
	 */
	private List<PredicateName> predicateNames;

	/**
	 * Middle tables in case of multi-hop FK.
	 */
	private Map<TableDescriptor, List<SchemaNode>> middleTables;

	/**
	 * FK Cache for multi-hop FK.
	 */
	private Map<TableDescriptor, FKTableIndexDefinition> fkCacheForMultiHop = new HashMap<>();

	/**
	 * Constructor.
	 *
	 * @param table
	 *            the table
	 * @param addonTableIndexDefinition
	 *            the add on table index definition
	 * @param localDefinition
	 *            the local definition
	 */
    public MatchingTableIndexHandler(AdaptationTable table, AddonTableIndexDefinition addonTableIndexDefinition,
                                InMemoryTableIndexDefinition localDefinition) {
		super(table, addonTableIndexDefinition);
		// The local definition is stored before handleFKQueries runs, because the multi-hop
		// handling reads inMemoryTableIndexDefinition to build its derived definitions.
		this.inMemoryTableIndexDefinition = localDefinition;
		this.predicateNames = localDefinition.getPredicateNames();
		// Record indexes keyed by formatted primary key; each partitioned index built later shares
		// this same map.
		this.data = new InMemoryHashCache();
		this.middleTables = MapSetBuilder.get().getMapValuesAsList();
		this.similaritiesManagers = new SimilaritiesManagers(localDefinition.isNarrowSearch());

		handleFKQueries(localDefinition);
	}

	/**
	 * Splits the FK queries of the definition into one-hop and multi-hop queries and handles them.
	 *
	 * @param definition
	 *            the definition holding the raw queries
	 */
	private void handleFKQueries(InMemoryTableIndexDefinition definition) {
		// One-hop FK queries whose label is not programmatic; programmatic one-hop queries go into
		// neither list and get no cache here.
		List<TeseQuery> fkQueries = new ArrayList<>();
		List<TeseQuery> hopQueries = new ArrayList<>();

		// The multi-hop test comes first, so a query that is both multi-hop and an FK column is
		// handled only as multi-hop.
		for (TeseQuery query : definition.getRawQueries().values()) {
			if (query.isFKWithMultiHop()) {
				hopQueries.add(query);
			} else if (query.isFKColumn() && !query.isProgrammaticLabel()) {

				fkQueries.add(query);
			}
		}

		// One-Hop FK
		handleListFKQueries(fkQueries, false);

		// multiHop FK
		handleListMultiHopQueries(hopQueries);
	}

	/**
	 * Builds and registers the caches of the middle tables and target tables of multi-hop FK queries.
	 *
	 * @param multiHopQueries
	 *            the multi-hop FK queries
	 */
	private void handleListMultiHopQueries(List<TeseQuery> multiHopQueries) {
		if (multiHopQueries.isEmpty()) {
			return;
		}

		// fkQueries collects cloned target-column queries whose label is not programmatic;
		// programmaticQueries is rebound to the list of the current target table.
		List<TeseQuery> fkQueries = new ArrayList<>();
		List<TeseQuery> programmaticQueries = new ArrayList<>();

		// Programmatic cloned queries grouped by the target table their chain ends at.
		Map<AdaptationTable, List<TeseQuery>> programticQueryMap = new HashMap<>();

		// Starts with the column of every hop query; after the chain loop below it holds the
		// columns of the last middle table visited.
		List<SchemaNode> previousColumns = new ArrayList<>();
		for (TeseQuery hopQuery : multiHopQueries) {
			previousColumns.add(hopQuery.getColumn());

			// Middle tables reached by this query only, merged into the handler's middleTables at
			// the end of the iteration.
			Map<AdaptationTable, List<SchemaNode>> tempMiddleTables = MapSetBuilder.get().getMapValuesAsList();

			ValueAccessor valueAccessor = TeseSearchUtil.getInstance().buildValueAccessor(hopQuery.getPrimaryKey(),
					hopQuery.getValue(), hopQuery.getColumn(), getTable());

			List<Adaptation> targetRecords = new ArrayList<>();

			// Follows the FK chain from this table starting at depth 1, filling targetRecords with
			// the records reached and tempMiddleTables with the tables traversed; a null result
			// means no target table, so the query is skipped.
			AdaptationTable queryTable = TeseSearchUtil.getInstance().feedMedialRecords(getTable(), targetRecords,
					valueAccessor, hopQuery.getColumn(), hopQuery.getForeignKey(), 1, tempMiddleTables);

			if (queryTable == null) {
				continue;
			}

			programmaticQueries = programticQueryMap.computeIfAbsent(queryTable, k -> new ArrayList<>());

			// The last foreign key of the chain names the field on the target table that the query
			// finally compares.
			TeseForeignKey lastOne = (TeseForeignKey) hopQuery.getForeignKey().get(hopQuery.getForeignKey().size() - 1);

			SchemaNode queryNode = queryTable.getContainerAdaptation().getSchemaNode().getNode(lastOne.getField());

			// One cloned query per reached record, with that record's value in the target field;
			// for example, three target records yield three queries on the same node.
			for (Adaptation targetRecord : targetRecords) {
				TeseQuery queryForTargetColumn = TeseSearchUtil.getInstance().cloneQueryToOtherNode(hopQuery, queryNode,
						targetRecord.get(queryNode));

				queryForTargetColumn.setMedialTable(queryTable);

				if (!queryForTargetColumn.isProgrammaticLabel()) {
					fkQueries.add(queryForTargetColumn);
				} else {
					programmaticQueries.add(queryForTargetColumn);
				}
			}

			programticQueryMap.put(queryTable, programmaticQueries);

			// Merges the columns of each traversed table into middleTables under its
			// TableDescriptor, so a table used by several queries collects columns from all of
			// them.
			for (Entry<AdaptationTable, List<SchemaNode>> middleTable : tempMiddleTables.entrySet()) {
				if (!middleTables.containsKey(new TableDescriptor(middleTable.getKey()))) {
					middleTables.put(new TableDescriptor(middleTable.getKey()), new ArrayList<>());
				}
				middleTables.get(new TableDescriptor(middleTable.getKey())).addAll(middleTable.getValue());
			}
		}

		AdaptationTable previousTable = getTable();
		AddonTableIndexDefinition previousCache = getDefinition();

		// Once set to false it stays false for every later middle table, and no further multi-hop
		// registration happens.
		boolean isSameDataSpace = true;

		// Chained FKQueries
		for (Entry<TableDescriptor, List<SchemaNode>> middleTable : middleTables.entrySet()) {
			// Each middle table gets a multi-hop definition over its collected columns;
			// getTableIndex yields its handler.
			MultiHopTableIndexDefinition defination = new MultiHopTableIndexDefinition(inMemoryTableIndexDefinition,
					middleTable.getValue());

			AddonTableIndex multiHopCache = defination.getTableIndex(middleTable.getKey().getTable(getRepository()));

			// The test reads the first column of previousColumns; a table reference with both a
			// container reference and a container home marks the chain as leaving this dataset.
			if (isSameDataSpace) {
				if (!previousColumns.isEmpty()) {
					SchemaFacetTableRef tblRef = previousColumns.get(0).getFacetOnTableReference();
					if (tblRef.getContainerReference() != null && tblRef.getContainerHome() != null) {
						isSameDataSpace = false;
					}
				}
			}

			// Registers the previous link, first this handler's own definition and table, with the
			// multi-hop cache, so each middle table is chained to the one before it in map
			// iteration order.
			if (isSameDataSpace) {
				((MultiHopTableIndexHandler) multiHopCache).register(previousCache, previousTable);
			}

			// Advances the chain: the current middle table becomes the previous link for the next
			// one.
			previousCache = defination;
			previousTable = middleTable.getKey().getTable(getRepository());
			previousColumns = middleTable.getValue();
		}

		// Target-column queries are cached as FK indexes; the returned map replaces
		// fkCacheForMultiHop and is read by getIndex to detect newer dependent data.
		fkCacheForMultiHop = handleListFKQueries(fkQueries, true);

		// previousColumns now belongs to the last middle table, or still holds the hop query
		// columns if no middle table was recorded.
		SchemaFacetTableRef tblRef = previousColumns.get(0).getFacetOnTableReference();

		if (tblRef == null) {
			return;
		}

		// Only when the reference lacks a container reference or home is each target FK cache
		// registered with the last link of the chain.
		if (tblRef.getContainerReference() == null || tblRef.getContainerHome() == null) {
			// Normal table - same or different dataspace
			for (Entry<TableDescriptor, FKTableIndexDefinition> cache : fkCacheForMultiHop.entrySet()) {
				// Handling clear cache if one of the source tables in the chain gets an update.
				FKTableIndexHandler cacheHandler = (FKTableIndexHandler) cache.getValue()
						.getTableIndex(cache.getKey().getTable(getRepository()));
				cacheHandler.register(previousCache, previousTable);
			}
		}

		for (Entry<AdaptationTable, List<TeseQuery>> entry : programticQueryMap.entrySet()) {
			// Handling programmatic FKQueries: each target table gets its own matching index, with
			// its own definition, of a single NO_META partition. Its empty predicate loads the
			// whole table.
			InMemoryTableIndexDefinition definition = new InMemoryTableIndexDefinition(
					inMemoryTableIndexDefinition.getPolicyCode(), getLastConfigurationUpdate());

			// The same NO_META name with an empty predicate is given to both the inner definition
			// and the matching definition.
			definition.setPredicateNames(Arrays.asList(PredicateName.build("NO_META", "")));
			definition.setNarrowSearch(inMemoryTableIndexDefinition.isNarrowSearch());
			definition.setRawQueries(entry.getValue());

			MatchingTableIndexDefinition matchingTableIndexDefinition = new MatchingTableIndexDefinition(definition,
					Arrays.asList(PredicateName.build("NO_META", "")));

			// Called for its effect of obtaining the target table's index; the returned value is
			// not used.
			matchingTableIndexDefinition.getTableIndex(entry.getKey());
		}
	}

	@Override
	public boolean reload(InMemoryTableIndexDefinition inMemoryTableIndexDefinition) {
		// Replaces definition and predicate names, clears derived state, rebuilds FK caches and
		// then the partition index; handleFKQueries must run after resetCache, or its new caches
		// would be wiped. Returns true in every case.
		this.inMemoryTableIndexDefinition = inMemoryTableIndexDefinition;
		this.predicateNames = inMemoryTableIndexDefinition.getPredicateNames();
		this.data = new InMemoryHashCache();
		resetCache();
		handleFKQueries(inMemoryTableIndexDefinition);
		// Drops the soft reference, so the partition index is built again with the new definition.
		loadIndex();

		return true;
	}

	private void resetCache() {
		// Clears the multi-hop FK caches, the inherited fkColumns map, the middle tables and the
		// record map before they are built again.
		this.fkCacheForMultiHop = new HashMap<>();
		this.fkColumns = new HashMap<>();
		this.middleTables = MapSetBuilder.get().getMapValuesAsList();
		this.data = new InMemoryHashCache();
	}

	@Override
	public TableIndex getIndex(InMemoryTableIndexDefinition inMemoryTableIndexDefinition) {
		// Predicate names the caller asks for but the partition cache lacks are loaded on demand
		// and appended to this handler's own definition, so later rebuilds include them.
		for (PredicateName predicateName : inMemoryTableIndexDefinition.getPredicateNames()) {
			if (!getPartitionCache().checkPredicateName(predicateName.getName())) {
				loadIndex(predicateName, getPartitionCache());
				// Case dynamic predictedName
				if (!getInMemoryTableIndexDefinition().getPredicateNames().contains(predicateName)) {
					getInMemoryTableIndexDefinition().getPredicateNames().add(predicateName);
				}
			}
		}

		// If any target FK cache of the multi-hop chain holds data newer than this index, the
		// partition index is rebuilt once and the scan stops.
		for (Entry<TableDescriptor, FKTableIndexDefinition> definition : fkCacheForMultiHop.entrySet()) {
			FKTableIndexHandler cacheHandler = (FKTableIndexHandler) definition.getValue()
					.getTableIndex(definition.getKey().getTable(getRepository()));
			if (cacheHandler.getLastDataUpdate() > getLastDataUpdate()) {
				// reload the index dues to the change of dependent cache
				loadIndex();
				break;
			}
		}

		// Only the first outdated query triggers a reload: multi-hop queries check the middle
		// tables, plain FK column queries ask TeseSearchUtil whether the referenced table's cache
		// is newer.
		for (TeseQuery query : getInMemoryTableIndexDefinition().getRawQueries().values()) {
			if (query.isFKWithMultiHop()) {
				if (isMultiHopOutdate(middleTables, getLastDataUpdate())) {
					// reload the index dues to the change of dependent cache
					loadIndex();
					break;
				}
			} else if (query.isFKColumn()) {
				if (TeseSearchUtil.getInstance().isFKTableOutdate(getInMemoryTableIndexDefinition().getPolicyCode(),
						getTable(), query, getLastDataUpdate(), getLastConfigurationUpdate(),
						getInMemoryTableIndexDefinition().isNarrowSearch())) {
					// reload the index dues to the change of dependent cache
					loadIndex();
					break;
				}
			}

		}

		// Returns the partition cache, building it again if its soft reference was cleared.
		return getPartitionCache();
	}

	/**
	 * Returns true as soon as any middle table's handler has data updated after lastDataUpdate;
	 * the loop reads the handler's middleTables field.
	 */
	private boolean isMultiHopOutdate(Map<TableDescriptor, List<SchemaNode>> middleTables, long lastDataUpdate) {
		for (Entry<TableDescriptor, List<SchemaNode>> middleTable : this.middleTables.entrySet()) {
			MultiHopTableIndexDefinition defination = new MultiHopTableIndexDefinition(inMemoryTableIndexDefinition,
					middleTable.getValue());
			MultiHopTableIndexHandler multiHopHandler = (MultiHopTableIndexHandler) defination
					.getTableIndex(middleTable.getKey().getTable(getRepository()));
			if (lastDataUpdate < multiHopHandler.getLastDataUpdate()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public long getLastConfigUpdate(InMemoryTableIndexDefinition inMemoryTableIndexDefinition) {
		// The argument is not used; the value is the handler's own configuration time, set when
		// the partition index was last built.
		return getLastConfigurationUpdate();
	}

    private void addInPartitionIndex(PartitionTableIndex partitionTableIndex, Adaptation record,
                                    RecordIndex index, String name, boolean loading) {
		// The filter is built from the record's current values, and the context carries every raw
		// query of the definition.
		AddContext context = new AddContext(getInMemoryTableIndexDefinition().buildFilter(record),
				getInMemoryTableIndexDefinition().getRawQueries());
		context.setLoading(loading);
		partitionTableIndex.add(name, context, index, true);
	}

	/**
	 * A record is reindexed only if a change touches a field outside DaqaMetaData or the ClusterId
	 * or State field; a change touching only another DaqaMetaData field returns without touching
	 * the index.
	 */
	@Override
	public void modifyCache(ValueChanges changes, Adaptation record) {
		Iterator<ValueChange> iteratorValueChange = changes.getChangesIterator();
		boolean shouldUpdateCache = false;

		while (iteratorValueChange.hasNext()) {
			SchemaNode nodeChange = iteratorValueChange.next().getModifiedNode();
			Path pathInAdaptation = nodeChange.getPathInAdaptation();

			if (!pathInAdaptation.getFirstStep().equals(_DaqaMetaData.getStep(1))) {
				shouldUpdateCache = true;
				break;
			}

			if (pathInAdaptation.getLastStep().equals(_DaqaMetaData_ClusterId.getLastStep())
					|| pathInAdaptation.getLastStep().equals(_DaqaMetaData_State.getLastStep())) {
				shouldUpdateCache = true;
				break;
			}
		}

		if (!shouldUpdateCache) {
			return;
		}

		// An indexed record is first removed with a filter built from its values before the
		// change, so it is found in the partitions it was placed in.
		RecordIndex index = data.get(record.getOccurrencePrimaryKey().format());

		if (index != null) {
			Filter valueFilter = null;

			// For each filter node, a changed node uses its value before the change, with null
			// mapped to Filter.NULL_VALUE, and an unchanged node uses the stored raw value.
			int size = getInMemoryTableIndexDefinition().getFilterNodes().size();

			if (size > 0) {
				Map<SchemaNode, String> valuesForFilter = new HashMap<>(size);

				for (SchemaNode node : getInMemoryTableIndexDefinition().getFilterNodes()) {
					if (changes.getChange(node.getPathInAdaptation()) != null) {
						Object valueBefore = changes.getChange(node.getPathInAdaptation()).getValueBefore();
						valuesForFilter.put(node, valueBefore == null ? Filter.NULL_VALUE : valueBefore.toString());
					} else {
						// toString is called on the stored raw value, so unchanged filter nodes
						// need a non-null stored value here.
						valuesForFilter.put(node, index.getRawValue().get(node).toString());
					}

				}

				valueFilter = getInMemoryTableIndexDefinition().buildFilter(valuesForFilter);
			}

			// With no filter nodes, valueFilter stays null.
			RemoveContext removeContext = new RemoveContext(index.getRawValue().getValues(), valueFilter);

			getPartitionCache().remove(removeContext, index);
			data.remove(removeContext, index);
		}

		// Add
		handleCreate(record);
	}

	/**
	 * Initials partition table index.
	 *
	 * @return the partition table index
	 */
	private PartitionTableIndex initPartitionTableIndex() {
		// Free memory before the build, used only for the debug estimate, which the garbage
		// collector running meanwhile can distort.
		long freeMem = Runtime.getRuntime().freeMemory();

		// The new index shares the data map, so records already in data are reused by fetchRecord
		// instead of rebuilt.
		PartitionTableIndex index = new PartitionTableIndex(inMemoryTableIndexDefinition, data, getTable(),
				similaritiesManagers);

		int numberRecord = 0;
		// Each configured predicate name fills one partition; the count adds per partition, so a
		// record in two partitions counts twice.
		for (PredicateName entry : predicateNames) {
			numberRecord += loadIndex(entry, index);
		}

		// The configuration time is set once every partition is loaded, and the data time last;
		// getIndex compares this data time against dependent caches.
		setLastConfigurationUpdate(GregorianCalendar.getInstance().getTimeInMillis());

		if (TeseLogger.getLoggingCategory().isDebug()) {
			TeseLogger.getLoggingCategory().debug("Index " + numberRecord + " records takes around "
					+ (freeMem - Runtime.getRuntime().freeMemory()) + " in memory.");
		}

		setLastDataUpdate(System.currentTimeMillis());
		return index;
	}

	/**
	 * Fetches record and adds it in predicate list.
	 *
	 * @param partitionTableIndex
	 *            the partition table index
	 * @param recordCursor
	 *            the record cursor
	 * @param partitionName
	 *            the partition name
	 * @return the int
	 */
	private int fetchRecord(PartitionTableIndex partitionTableIndex, RequestResult recordCursor,
			String partitionName) {
		// i counts only while debug logging is on, logging progress and timing every 10000
		// records.
		int numberRecord = 0;
		int i = 0;
		Adaptation record;
		long start = System.currentTimeMillis();
		while ((record = recordCursor.nextAdaptation()) != null) {
			// A record already in data, for example from an earlier partition, keeps its
			// RecordIndex; only new records are built and stored.
			RecordIndex recordIndex = data.get(record.getOccurrencePrimaryKey().format());
			if (recordIndex == null) {
				recordIndex = buildRecordIndex(record, inMemoryTableIndexDefinition);
				data.put(recordIndex.getPrimaryKeyAsString(), recordIndex);
			}

			addInPartitionIndex(partitionTableIndex, record, recordIndex, partitionName, true);
			numberRecord++;

			if (TeseLogger.getLoggingCategory().isDebug()) {
				i++;
				if (i % 10000 == 0) {
					TeseLogger.getLoggingCategory()
							.debug("10k records prepared for caching in " + (System.currentTimeMillis() - start)
									+ " ms. Total indexed : " + numberRecord);
					start = System.currentTimeMillis();
				}
			}
		}

		return numberRecord;
	}

	/**
	 * get captured Matching Policy.
	 * 
	 * @param matchingPolicyCode
	 *            the matching policy code
	 */
	public HashTypeCache getMatchingTableIndex(String matchingPolicyCode) {
		// Returns the shared record map whatever the policy code.
		return data;
	}

	/**
	 * @param pk
	 *            the formatted primary key
	 * @return the record index of the record, or null if it is not indexed
	 */
	@Override
	public RecordIndex getRecordIndex(String pk) {
		return data.get(pk);
	}

	@Override
	public void loadIndex() {
		// Clearing the reference makes getPartitionCache build a new index at once.
		tableIndex = null;
		getPartitionCache();
	}

	/**
	 * Double-checked lazy build: the reference is tested again inside LOCK_OBJECT so concurrent
	 * callers build the index only once, and the soft reference lets the garbage collector drop it
	 * under memory pressure, after which the next call rebuilds it.
	 */
	private PartitionTableIndex getPartitionCache() {
		if (tableIndex == null || tableIndex.get() == null) {
			synchronized (LOCK_OBJECT) {
				if (tableIndex == null || tableIndex.get() == null) {
					if (TeseLogger.getLoggingCategory().isDebug()) {
						TeseLogger.getLoggingCategory()
								.debug("reload index for table " + getTable() + " because soft ref remove!");
					}
					tableIndex = new SoftReference<>(initPartitionTableIndex());
				}
			}
		}
		return tableIndex.get();
	}

	/**
	 * Loads or reloads caches.
	 *
	 * @param partitionName
	 *            the partition name
	 * @param index
	 *            cache
	 * @return the int
	 */
    public int loadIndex(PredicateName partitionName, PartitionTableIndex index) {
		int numberRecord = 0;
		// The name is recorded in existPredicatedName before loading.
		existPredicatedName.add(partitionName);
		// An empty predicate reads the whole table, any other reads only matching records; either
		// cursor is closed in finally even if indexing fails.
		if (AddonStringUtils.isEmpty(partitionName.getPredicate())) {
			RequestResult recordCursor = getTable().createRequest().execute();
			try {
				numberRecord += fetchRecord(index, recordCursor, partitionName.getName());
			} finally {
				recordCursor.close();
			}
		} else {
			if (TeseLogger.getLoggingCategory().isDebug()) {
				TeseLogger.getLoggingCategory().debug("Loading index for predicate " + partitionName.getPredicate());
			}
			RequestResult recordCursor = getTable().createRequestResult(partitionName.getPredicate());
			try {
				numberRecord += fetchRecord(index, recordCursor, partitionName.getName());
			} finally {
				recordCursor.close();
			}
		}
		// Marks loading of this partition as ended once its records are in.
		index.loadingEnded(partitionName.getName());
		return numberRecord;
	}

	@Override
	protected void addToCache(Adaptation record) {
		// Builds a fresh RecordIndex that replaces any entry with the same key, then adds the
		// record to every partition with an empty predicate and to each partition whose predicate
		// it matches.
		RecordIndex recordIndex = buildRecordIndex(record, getInMemoryTableIndexDefinition());
		data.put(recordIndex.getPrimaryKeyAsString(), recordIndex);

		for (PredicateName entry : predicateNames) {
			String predicate = entry.getPredicate();

			if (!AddonStringUtils.isEmpty(predicate)) {
				if (record.matches(predicate)) {
					addInPartitionIndex(getPartitionCache(), record, recordIndex, entry.getName(), true);
				}

			} else {
				addInPartitionIndex(getPartitionCache(), record, recordIndex, entry.getName(), true);
			}
		}
	}

	@Override
	protected void removeFromCache(Adaptation record) {
		// A record not in data is ignored; otherwise it is removed with a filter built from its
		// current values.
		RecordIndex recordIndex = data.get(record.getOccurrencePrimaryKey().format());
		if (recordIndex == null) {
			return;
		}
		RemoveContext removeContext = new RemoveContext(recordIndex.getRawValue().getValues(),
				getInMemoryTableIndexDefinition().buildFilter(record));

		getPartitionCache().remove(removeContext, recordIndex);
		data.remove(removeContext, recordIndex);
	}

	@Override
	protected boolean needToUpdateDescendantDatasetsIndex() {
		// Descendant dataset indexes are not updated from this handler.
		return false;
	}

	@Override
	public void updateFKData(Adaptation record) {
		// Passes the record's stored index, which is null when the record is not in data.
		getPartitionCache().updateFKData(record, data.get(record.getOccurrencePrimaryKey().format()));
	}
}
