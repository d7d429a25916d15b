/*
 * Builds the in-memory search indexes for the rows of one table and keeps them current when
 * records in referenced tables change. buildRecordIndex turns one record into a RecordIndex: it
 * holds per-column text indexes, distance handlers, optional second-match and surrogate handlers,
 * and the raw values used for filtering. handleListFKQueries sets up caches on the tables that
 * foreign-key columns point to and fills fkColumns; updateByFKTable later reads fkColumns to
 * re-index the affected rows. inMemoryTableIndexDefinition must be set before either builder runs,
 * because both read it. Subclasses supply record lookup, the index, reloading and configuration
 * timestamps.
 */
package com.valbenia.addon.tese.core.memorymanager.indexing.handler;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.AddonSchemaUtils;
import com.valbenia.addon.common.util.CommonTableIndex;
import com.valbenia.addon.tese.SearchComparatorBridge;
import com.valbenia.addon.tese.SearchTextNormalizer;
import com.valbenia.addon.tese.TableDescriptor;
import com.valbenia.addon.tese.core.MapSetBuilder;
import com.valbenia.addon.tese.core.TeseInMemoryCacheConfig;
import com.valbenia.addon.tese.core.TeseQuery;
import com.valbenia.addon.tese.core.TeseQueryForIndexing;
import com.valbenia.addon.tese.core.algorithm.SearchAlgorithm;
import com.valbenia.addon.tese.core.memorymanager.DistanceHandler;
import com.valbenia.addon.tese.core.memorymanager.DistanceHandlerFactory;
import com.valbenia.addon.tese.core.memorymanager.DistanceObjectHandler;
import com.valbenia.addon.tese.core.memorymanager.MemoryIndexHandler;
import com.valbenia.addon.tese.core.memorymanager.MemoryIndexHandlerFactory;
import com.valbenia.addon.tese.core.memorymanager.SearchDistanceHandler;
import com.valbenia.addon.tese.core.memorymanager.TeseSearchUtil;
import com.valbenia.addon.tese.core.memorymanager.ValueAccessorOnValues;
import com.valbenia.addon.tese.core.memorymanager.cachedefinition.FKTableIndexDefinition;
import com.valbenia.addon.tese.core.memorymanager.cachedefinition.InMemoryTableIndexDefinition;
import com.valbenia.addon.tese.core.memorymanager.indexing.cache.RecordIndex;
import com.valbenia.addon.tese.core.memorymanager.indexing.index.TableIndex;
import com.valbenia.addon.tese.core.memorymanager.indexing.operationcontext.UpdateContext;
import com.valbenia.addon.tese.core.memorymanager.searching.Filter;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.XPathExpressionHelper;
import com.valbenia.schema.index.AddonTableIndexDefinition;
import com.valbenia.schema.info.SchemaFacetTableRef;
import com.valbenia.schema.trigger.ValueChange;
import com.valbenia.schema.trigger.ValueChanges;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public abstract class TableIndexHandler extends CommonTableIndex {
	/**
	 * Maps each referenced table to the columns of this table that point at it.
	 * handleListFKQueries fills it, except when extending a multi-hop chain, and updateByFKTable
	 * reads it to find which columns to query.
	 */
	protected Map<TableDescriptor, Set<SchemaNode>> fkColumns = new HashMap<TableDescriptor, Set<SchemaNode>>();
	protected InMemoryTableIndexDefinition inMemoryTableIndexDefinition;
	private long lastConfigurationUpdate;
	/**
	 * Time of the last FK-driven refresh. updateByFKTable ignores any change stamped earlier than
	 * this value.
	 */
	private long lastDataUpdate;
	
	public TableIndexHandler(AdaptationTable queryTable, AddonTableIndexDefinition tableIndexDefinition) {
		super(queryTable, tableIndexDefinition);
	}

	
	/**
	 * For each foreign-key query, finds the target table, clones the query onto every labeling
	 * column of that target, and builds an FK index definition and cache from the clones. The new
	 * definition copies the policy code, configuration time and narrow-search flag from this
	 * handler's definition. The result is keyed by target table, so a later query on the same
	 * target replaces an earlier entry.
	 */
	protected Map<TableDescriptor, FKTableIndexDefinition> handleListFKQueries(List<TeseQuery> fkQueries, boolean isExtendingMultiHop) {
		if(fkQueries.isEmpty()) return new HashMap<TableDescriptor, FKTableIndexDefinition>();
		Map<AdaptationTable, List<TeseQuery>> fkTables = new HashMap<AdaptationTable, List<TeseQuery>>();
		Map<TableDescriptor, FKTableIndexDefinition> fkCaches = MapSetBuilder.get().getMap();
		Adaptation fkRecord = null;
		for(TeseQuery fkQuery: fkQueries) {
			SchemaNode column = fkQuery.getColumn();
			SchemaFacetTableRef tableRef = column.getFacetOnTableReference();
			Path pathTblRef = tableRef.getTableNode().getPathInAdaptation();
			// A mediate table, when one is set, is the starting point for resolving the reference
			// instead of this handler's own table.
			AdaptationTable targetTable = TeseSearchUtil.getInstance().getForeignTable((fkQuery.getMediateTable()==null)? getTable(): fkQuery.getMediateTable(), tableRef, pathTblRef);
			TableDescriptor targetDescriptor = new TableDescriptor(targetTable);
			if(!isExtendingMultiHop) {
				if(!fkColumns.containsKey(targetDescriptor)) {
					fkColumns.put(targetDescriptor, new HashSet<SchemaNode>());
				}
				fkColumns.get(targetDescriptor).add(column);
			}
			// Only the first record of the target table is read. Its labeling values seed the
			// cloned queries. When the target is empty, fkRecord is null and the queries are
			// cloned without a value.
			RequestResult recordCursor = targetTable.createRequest().execute();
			try{
				fkRecord = recordCursor.nextAdaptation();
			}finally {
				recordCursor.close();
			}
			Locale locale = fkQuery.getLocale();
			InMemoryTableIndexDefinition  indexDefinition = new InMemoryTableIndexDefinition(inMemoryTableIndexDefinition.getPolicyCode(), inMemoryTableIndexDefinition.getLastConfigurationUpdate());
			indexDefinition.setSourceColumnForFK(column);
			indexDefinition.setLastConfigurationUpdate(inMemoryTableIndexDefinition.getLastConfigurationUpdate());
			indexDefinition.setNarrowSearch(inMemoryTableIndexDefinition.isNarrowSearch());
			List<Path> refPaths = AddonSchemaUtils.getPathsUsedForLabeling(tableRef, locale);
			List<TeseQuery> queries = fkTables.get(targetTable);
			if(queries ==null){
				queries = new ArrayList<TeseQuery>();
				fkTables.put(targetTable, queries);
			}
			// Without labeling paths nothing is added here, so the check below may skip building a
			// cache for this column.
			if(refPaths != null && !refPaths.isEmpty()){
				for(Path refPath: refPaths) {
					SchemaNode refNode = targetTable.getTableNode().getNode(refPath);
					TeseQuery queryForRefColumn;
					if(fkRecord==null){
						queryForRefColumn = TeseSearchUtil.getInstance().cloneQueryToOtherNode(fkQuery, refNode);
					}else{
						queryForRefColumn = TeseSearchUtil.getInstance().cloneQueryToOtherNode(fkQuery, refNode, fkRecord.get(refNode));
					}
					indexDefinition.add(queryForRefColumn);
				}
			}
			if(!indexDefinition.getRawQueries().isEmpty()){
				FKTableIndexDefinition fkDefinition = new FKTableIndexDefinition(indexDefinition);
				// The cast assumes the FK definition always produces an FKTableIndexHandler; any
				// other handler type would throw ClassCastException here.
				FKTableIndexHandler cache = (FKTableIndexHandler)fkDefinition.getTableIndex(targetTable);
				cache.reload(indexDefinition);
				fkCaches.put(new TableDescriptor(targetTable), fkDefinition);
				if(!isExtendingMultiHop){
					SchemaFacetTableRef tblRef = indexDefinition.getSourceColumnForFK().getFacetOnTableReference();
					// A reference that declares both a container reference and a container home is
					// still cached and returned. It is only left unregistered with this table.
					if(tblRef.getContainerReference() != null && tblRef.getContainerHome()!=null)
						continue;
					cache.register(getDefinition(), getTable());
				}
			}
		}
		return fkCaches;
	}
	
	
	/**
	 * Builds one record's index by walking every column and query of the definition in turn.
	 * Single-valued text for non-best-word queries is merged into one shared first-match index and
	 * one shared second-match index. List values and best-word queries get their own index per
	 * column. Distance handlers are kept per column. Surrogate fields get handlers keyed by field
	 * and algorithm code.
	 */
	protected RecordIndex buildRecordIndex(Adaptation record, InMemoryTableIndexDefinition tableIndexDefinition) {
		MemoryIndexHandler firstSearchIndex = null;
		Map<SchemaNode, MemoryIndexHandler> firstSearchIndexForList = MapSetBuilder.get().getMap();
		Map<SchemaNode, SearchDistanceHandler> firstSearchDistance = MapSetBuilder.get().getMap();
		
		MemoryIndexHandler secondSearchIndex = null;
		// The second-match and surrogate maps stay null until a query needs them, so RecordIndex
		// may receive null for them.
		Map<SchemaNode, MemoryIndexHandler> secondIndexForList = null; 
		Map<SchemaNode, SearchDistanceHandler> secondDistances = null;
		
		Map<SchemaNode, Map<String, MemoryIndexHandler>> indexesForSurrogate = null;
		Map<SchemaNode, Map<String, Object>> distancesForSurrogate = null;
		ValueAccessorOnValues rawValues = new ValueAccessorOnValues();
		MemoryIndexHandler memoryIndexHandler = null;
		for(Map.Entry<SchemaNode, TeseQuery> entry: tableIndexDefinition.entrySet()){
			SchemaNode node = entry.getKey();
			TeseQuery query = entry.getValue();
			if(query.getAlgorithm().hasSecondMatching() && secondIndexForList==null) {
				secondIndexForList = MapSetBuilder.get().getMap(); 
				secondDistances = MapSetBuilder.get().getMap();
			}
			if(query.hasSurrogate() && indexesForSurrogate==null){
				indexesForSurrogate = MapSetBuilder.get().getMap();
				distancesForSurrogate = MapSetBuilder.get().getMap();
			}
			Object value = record.get(node);
			//Normalize String on Query
			if(query.hasValueFilter() && query.isRealScore() && value !=null){
				SearchTextNormalizer valueFilter = query.getValueFilter();
				if(String.class.isInstance(value)){
					value = valueFilter.normalize(value.toString());
				}else if(List.class.isInstance(value)){
					List<Object> temps = new ArrayList<Object>();
					@SuppressWarnings("unchecked")
					List<Object> values = (List<Object>)value;
					for(Object temp: values){
						if(String.class.isInstance(temp)){
							temps.add(valueFilter.normalize(temp.toString()));
						}else{
							temps.add(temp);
						}
					}
					value = temps;
				}
			}
			
			SchemaFacetTableRef tblRef = node.getFacetOnTableReference();
			if(node.getFacetOnTableReference()!=null){
				List<Path> refPaths = AddonSchemaUtils.getPathsUsedForLabeling(tblRef, query.getLocale());
				// When the reference has no labeling paths, the key is replaced by its display
				// text in the query locale. A multi-occurrence column becomes a list of display
				// strings.
				if(refPaths.isEmpty()){
					/** If multiple, return String list*/
					if(node.getMaxOccurs() > 1){
						// The occurrences are read through the query column's path, not through
						// node.
						List<Object> ocurrences = record.getList(query.getColumn().getPathInAdaptation());
						List<String> displayOcurrences = new ArrayList<String>();
						for(Object obj : ocurrences){
							displayOcurrences.add(query.getColumn().displayOccurrence(obj, true, record.createValueContext(), query.getLocale()));							
						}
						value = displayOcurrences;
					}else{
						value = node.displayOccurrence(value, true,
								record.createValueContext(),  query.getLocale());
					}
				} else if(getInMemoryTableIndexDefinition().getSourceColumnForFK() !=null){
					value = node.displayOccurrence(value, true,record.createValueContext(),  query.getLocale());			
				}
			}
			// A null value is stored as TeseInMemoryCacheConfig.NULL_VALUE, so the column still
			// has an entry in rawValues.
			if(value == null){
				rawValues.addValue(node, TeseInMemoryCacheConfig.NULL_VALUE);
			} else {
				rawValues.addValue(node, value);
			}
			
			// Slot 0 holds the first-match comparator. Exactly one branch runs, depending on
			// whether that comparator is a text algorithm, a distance or an object distance.
			if(query.getAlgorithm().isAlgorithm(0)){
				SearchAlgorithm algorithm= query.getAlgorithm().getAlgorithm(0);
				if(!List.class.isInstance(value) && !query.isBestWord())
				{
					
					if(firstSearchIndex == null){
						// The first eligible column creates the shared index, and each later
						// column is merged into it through createOrUpdateMemoryIndexHandler.
						firstSearchIndex = MemoryIndexHandlerFactory.createMemoryIndexHandler(algorithm, value, query);
					} else {
						firstSearchIndex = MemoryIndexHandlerFactory.createOrUpdateMemoryIndexHandler(algorithm, value, query, firstSearchIndex);
					}
				}else{
					// A TeseQueryForIndexing carries only the best-word flag. A null handler is
					// not stored.
					memoryIndexHandler = MemoryIndexHandlerFactory.createMemoryIndexHandler(algorithm, value, new TeseQueryForIndexing(query.isBestWord()));
					if(memoryIndexHandler !=null) firstSearchIndexForList.put(node, memoryIndexHandler);
				}
				
			}else if(query.getAlgorithm().isDistance(0)){
				DistanceHandler handler = DistanceHandlerFactory.createDistanceHandler(query.getAlgorithm().getDistance(0), query, value);
				if(handler != null) firstSearchDistance.put(node, handler);
			}else if(query.getAlgorithm().isObjectDistance(0)){
				DistanceObjectHandler handler = DistanceHandlerFactory.createDistanceObjectHandler(query.getAlgorithm().getObjectDistance(0), query, value);
				if(handler != null) firstSearchDistance.put(node, handler);
			}
			// Slot 1 is handled the same way, and the maps created above are already allocated at
			// this point.
			if(query.getAlgorithm().hasSecondMatching()){
				//SECOND MATCH
				if(query.getAlgorithm().isAlgorithm(1)){
					SearchAlgorithm algorithm= query.getAlgorithm().getAlgorithm(1);
					if(!List.class.isInstance(value) && !query.isBestWord())
					{
						if(secondSearchIndex == null){
							secondSearchIndex = MemoryIndexHandlerFactory.createMemoryIndexHandler(algorithm, value, query);
						} else {
							secondSearchIndex = MemoryIndexHandlerFactory.createOrUpdateMemoryIndexHandler(algorithm, value, query, secondSearchIndex);
						}
					}else{
						memoryIndexHandler = MemoryIndexHandlerFactory.createMemoryIndexHandler(algorithm, value, new TeseQueryForIndexing(query.isBestWord()));
						if(memoryIndexHandler !=null) secondIndexForList.put(node, memoryIndexHandler);
					}
					
				}else if(query.getAlgorithm().isDistance(1)){
					DistanceHandler handler = DistanceHandlerFactory.createDistanceHandler(query.getAlgorithm().getDistance(1), query, value);
					if(handler != null) secondDistances.put(node, handler);
				}else if(query.getAlgorithm().isObjectDistance(1)){
					DistanceObjectHandler handler = DistanceHandlerFactory.createDistanceObjectHandler(query.getAlgorithm().getObjectDistance(1), query, value);
					if(handler != null) secondDistances.put(node, handler);
				}
			}
			if(query.hasSurrogate()){
				for(SchemaNode surrogateField : query.getSurrogateField().getSurrogateFileds()){
					Object surrogateValue = record.get(surrogateField);
					//Normalize String on Query
					if(String.class.isInstance(surrogateValue) && query.isRealScore() && query.getValueFilter() !=null){
						surrogateValue = query.getValueFilter().normalize(surrogateValue.toString());
					}
					// The code of the first-match comparator keys the per-field map. An entry
					// already present for the same field and code is kept, so the first query that
					// indexes a surrogate field wins for that code.
					String algorithmCode = TeseSearchUtil.getInstance().getAlgorithmIdentify(query.getAlgorithm().getSearchComparator(0));
					if(query.getAlgorithm().isAlgorithm(0)){
						SearchAlgorithm algorithm= query.getAlgorithm().getAlgorithm(0);
						if(indexesForSurrogate.get(surrogateField) ==null){
							indexesForSurrogate.put(surrogateField, new HashMap<String, MemoryIndexHandler>());
						}
						MemoryIndexHandler memoryIndex = indexesForSurrogate.get(surrogateField).get(algorithmCode);
						if(memoryIndex == null){
							memoryIndex = MemoryIndexHandlerFactory.createMemoryIndexHandler(algorithm, surrogateValue, new TeseQueryForIndexing(false));
						}
						if(memoryIndex !=null){
							indexesForSurrogate.get(surrogateField).put(algorithmCode, memoryIndex);
						}
					}else if(query.getAlgorithm().isDistance(0)){
						Object handler = null;
						if(distancesForSurrogate.get(surrogateField)==null){
							Map<String, Object> tempMap = MapSetBuilder.get().getMap();
							distancesForSurrogate.put(surrogateField, tempMap);
						}
						handler = distancesForSurrogate.get(surrogateField).get(algorithmCode);
						if(handler == null){
							// Distance surrogates store the normalized string form of the value
							// from SearchComparatorBridge, not a handler object.
							handler = SearchComparatorBridge.normalizeValue(query.getAlgorithm().getDistance(0), query, surrogateValue == null? null: surrogateValue.toString());
						}
						if(handler != null)
							distancesForSurrogate.get(surrogateField).put(algorithmCode, handler);
					}
					else 
						if(query.getAlgorithm().isObjectDistance(0)){
						Object handler = null;
						if(distancesForSurrogate.get(surrogateField)==null){
							distancesForSurrogate.put(surrogateField, new HashMap<String, Object>());
						}
						handler = distancesForSurrogate.get(surrogateField).get(algorithmCode);
						if(handler == null){
							// For object distance, the raw surrogate value itself is stored, even
							// when it is null.
							handler = surrogateValue;
						}
						distancesForSurrogate.get(surrogateField).put(algorithmCode, handler);
					}
				}
			}
		}
		// Filter columns are added only for filtered definitions, and raw columns are always
		// added. Columns already set by a query keep their normalized or display value.
		if(!tableIndexDefinition.isUnfiltered()) storeRawValue(record, tableIndexDefinition.getFilterNodes(), rawValues);
		storeRawValue(record, tableIndexDefinition.getRawNodes(), rawValues);
		return new RecordIndex(record.getOccurrencePrimaryKey(), firstSearchIndex, firstSearchIndexForList,firstSearchDistance, secondSearchIndex, secondIndexForList, secondDistances, indexesForSurrogate, distancesForSurrogate, rawValues, this);
	}
	
	/**
	 * Copies record values for the given columns into rawValues, skipping columns already present.
	 * Nulls become Filter.NULL_VALUE, and a null column list does nothing.
	 */
	private void storeRawValue(Adaptation record, List<SchemaNode> columns, ValueAccessorOnValues rawValues){
		if(columns ==null){
			return;
		}
		for(SchemaNode node: columns){
			if(rawValues.getValues().containsKey(node)) continue;
			Object value = record.get(node);
			if (value == null){
				rawValues.addValue(node, Filter.NULL_VALUE);
			}else{
				rawValues.addValue(node, value);
			}
		}
	}
	
	
	/**
	 * Bundles the new raw values, the old values of changed columns, a filter built from the
	 * changes and record, and a filter built from the record alone.
	 */
	protected final UpdateContext buildUpdateContext(InMemoryTableIndexDefinition tableIndexDefinition,
			ValueChanges changes,
			Adaptation record,
			Map<SchemaNode, Object> rawValues){
		return new UpdateContext(rawValues,
				getOldValues(tableIndexDefinition, changes),
				tableIndexDefinition.buildFilter(changes, record),
				tableIndexDefinition.buildFilter(record));
	}
	
	/**
	 * Only changes to filter or query columns are kept. Each old value is formatted as an XS
	 * string, and a null old value is stored as an empty string.
	 */
	protected final Map<SchemaNode, Object> getOldValues(InMemoryTableIndexDefinition tableIndexDefinition, ValueChanges changes){
		Map<SchemaNode, Object> oldValues = new HashMap<SchemaNode, Object>();		
		Iterator<ValueChange> valueChangeIterator = changes.getChangesIterator();
		while(valueChangeIterator.hasNext()){
			ValueChange valueChanged = valueChangeIterator.next();
			Object valueBefore = valueChanged.getValueBefore();
			SchemaNode node = valueChanged.getModifiedNode();
			if(tableIndexDefinition.isFilterNode(node) || tableIndexDefinition.isQueryNode(node)){
				String  value ;
				if(valueBefore == null){
					value = "";
				}else{
					value = node.formatToXsString(valueBefore);
				}
				oldValues.put(node, value);
			}
		}
		return oldValues;	
	}
	
	/**
	 * Final and empty, so clearing through this handler never drops any indexed data, and
	 * subclasses cannot override that.
	 */
	@Override
	protected final void clear(){
		
	}
	public abstract RecordIndex getRecordIndex(String row);
	public abstract TableIndex  getIndex(InMemoryTableIndexDefinition tableIndexDefinition);
	public abstract boolean reload(InMemoryTableIndexDefinition definition);
	public abstract long getLastConfigUpdate(InMemoryTableIndexDefinition definition);
	
	/**
	 * Re-indexes the rows of this table whose FK columns hold the changed record's primary key.
	 * Nothing happens when this table has no FK columns on that table, or when the change is older
	 * than the last refresh. The timestamp is set afterwards to the current time, not to
	 * updateTime.
	 */
	public void updateByFKTable(AdaptationTable  table, Adaptation record, long updateTime){
		Set<SchemaNode> impactedColumns = getFkColumns(table);
		if (impactedColumns == null || getLastDataUpdate() > updateTime) return;
		List<Adaptation> impactedRecords = getImpactedRecords(record, impactedColumns);
		for(Adaptation impactedRecord: impactedRecords){
			updateFKData(impactedRecord);
		}
		setLastDataUpdate(System.currentTimeMillis());
	}
	private List<Adaptation> getImpactedRecords(Adaptation fkRecord, Set<SchemaNode> impactedColumns){
		String fk = fkRecord.getOccurrencePrimaryKey().format();
		List<Adaptation> result = new ArrayList<Adaptation>();
		StringBuilder sb = new StringBuilder();
		for(SchemaNode column: impactedColumns){
			// Builds one equality test per FK column against the encoded key, each followed by "
			// or ". For example, columns a and b give two tests joined by one " or ".
			sb.append(Path.SELF.format()).append(column.getPathInAdaptation().format()).append(" = ").append(XPathExpressionHelper.encodeLiteralStringWithDelimiters(fk)).append(" or ");
			
		}
		// Removes the trailing four-character " or ". This needs at least one column; sets created
		// by handleListFKQueries always receive a column when they are created.
		sb.delete(sb.length() - 4, sb.length());
		RequestResult recordIterator =  getTable().createRequestResult(sb.toString());
		try{
			Adaptation record;
			while((record=recordIterator.nextAdaptation())!=null){
				result.add(record);
			}
		}finally {
			recordIterator.close();
		}
		return result;
	}
	
	/**
	 * Looks up the columns with a new TableDescriptor, so a hit depends on its equality matching
	 * the descriptor stored by handleListFKQueries. Returns null when this table has no FK columns
	 * on that table.
	 */
	public Set<SchemaNode> getFkColumns (AdaptationTable table){
		return fkColumns.get(new TableDescriptor(table));
	}

	/**
	 * @param lastDataUpdate the lastDataUpdate to set
	 */
	public void setLastDataUpdate(long lastDataUpdate) {
		this.lastDataUpdate = lastDataUpdate;
	}

	/**
	 * @return the lastDataUpdate
	 */
	public long getLastDataUpdate() {
		return lastDataUpdate;
	}

	/**
	 * Hook called for each affected row by updateByFKTable. It does nothing here, so
	 * updateByFKTable only advances the timestamp unless a subclass overrides it.
	 */
	public void updateFKData(Adaptation record) {
		
	}
	
	/**
	 * @return the fkColumns
	 */
	public Map<TableDescriptor, Set<SchemaNode>> getFkColumns() {
		return fkColumns;
	}

	/**
	 * @param fkColumns the fkColumns to set
	 */
	public void setFkColumns(Map<TableDescriptor, Set<SchemaNode>> fkColumns) {
		// Replaces the whole map that updateByFKTable consults.
		this.fkColumns = fkColumns;
	}

	/**
	 * @return the inMemoryTableIndexDefinition
	 */
	public InMemoryTableIndexDefinition getInMemoryTableIndexDefinition() {
		return inMemoryTableIndexDefinition;
	}

	/**
	 * @param inMemoryTableIndexDefinition the inMemoryTableIndexDefinition to set
	 */
	public void setInMemoryTableIndexDefinition(
			InMemoryTableIndexDefinition inMemoryTableIndexDefinition) {
		this.inMemoryTableIndexDefinition = inMemoryTableIndexDefinition;
	}

	/**
	 * @return the lastConfigurationUpdate
	 */
	public long getLastConfigurationUpdate() {
		return lastConfigurationUpdate;
	}

	/**
	 * @param lastConfigurationUpdate the lastConfigurationUpdate to set
	 */
	public void setLastConfigurationUpdate(long lastConfigurationUpdate) {
		this.lastConfigurationUpdate = lastConfigurationUpdate;
	}
}
