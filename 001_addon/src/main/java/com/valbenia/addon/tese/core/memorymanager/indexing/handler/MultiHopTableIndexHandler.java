/*
 * Keeps an in-memory, two-way index for each listed column of one table. One direction maps a
 * record's formatted primary key to the values held in that column, and the other maps each such
 * value back to the keys that hold it. Column values are flattened by getListByRecursive and
 * stored by their toString form. loadIndex scans the table through handleCreate, handleModify
 * re-indexes a record only when a listed column changed, and removals and modifications are passed
 * to every index added through register by way of updateByFKTable. getIndex, getRecordIndex and
 * getRawRecord return null.
 */
package com.valbenia.addon.tese.core.memorymanager.indexing.handler;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.tese.TableDescriptor;
import com.valbenia.addon.tese.core.MapSetBuilder;
import com.valbenia.addon.tese.core.memorymanager.TeseSearchUtil;
import com.valbenia.addon.tese.core.memorymanager.ValueAccessorOnValues;
import com.valbenia.addon.tese.core.memorymanager.cachedefinition.InMemoryTableIndexDefinition;
import com.valbenia.addon.tese.core.memorymanager.indexing.cache.RecordIndex;
import com.valbenia.addon.tese.core.memorymanager.indexing.index.TableIndex;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.index.AddonTableIndexDefinition;
import com.valbenia.schema.trigger.ValueChanges;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MultiHopTableIndexHandler extends TableIndexHandler {
    
    /**每列中主键对应的外键列表*/
    private final Map<SchemaNode, Map<String, List<String>>> pkToFkData;
    /**
     * Reverse of pkToFkData: for each column, a value's string form maps to the formatted primary
     * keys of the records holding it, with one entry per occurrence, so a value listed twice in
     * one record adds that key twice.
     */
    private final Map<SchemaNode, Map<String, List<String>>> fkToPkData;
    /**相关列*/
    private final List<SchemaNode> columns;
    
    /**
     * Time in milliseconds of the last cache change, passed on to registered indexes in
     * updatePreviousCache.
     */
    private long lastDataUpdate;

    /**
     * Indexes to notify when a record of this table changes, keyed by the descriptor of their
     * table; register replaces an entry with an equal descriptor.
     */
    private Map<TableDescriptor, AddonTableIndexDefinition> previousCaches;

    public MultiHopTableIndexHandler(AdaptationTable table, AddonTableIndexDefinition indexDefinition, List<SchemaNode> columns) {
        super(table, indexDefinition);

        this.previousCaches = new HashMap<>();
        this.pkToFkData = MapSetBuilder.get().getMapValuesAsListInMap();
        this.fkToPkData = MapSetBuilder.get().getMapValuesAsListInMap();
        this.columns = columns;
        // Every column gets its empty inner maps here, so addToCache and removeFromCache can call
        // get(column) without a null check.
        for (SchemaNode column : columns) {
            Map<String, List<String>> tempMap1 = MapSetBuilder.get().getMapValuesAsList();
            pkToFkData.put(column, tempMap1);
            Map<String, List<String>> tempMap2 = MapSetBuilder.get().getMapValuesAsList();
            fkToPkData.put(column, tempMap2);
        }
    }
    
    @Override
    public boolean reload(InMemoryTableIndexDefinition inMemoryTableIndexDefinition) {
        // Clearing before loadIndex stops a full reload from adding every key and value a second
        // time, since addToCache appends to existing lists.
        for (SchemaNode column : columns) {
            pkToFkData.get(column).clear();
            fkToPkData.get(column).clear();
        }
        loadIndex();  
        return true;
    }
    

    @Override
    public TableIndex getIndex(InMemoryTableIndexDefinition inMemoryTableIndexDefinition) {
        return null;
    }


    @Override
    public long getLastConfigUpdate(InMemoryTableIndexDefinition inMemoryTableIndexDefinition) {
        // The value is the time of the call, not a stored timestamp.
        return System.currentTimeMillis();
    }

    @Override
    public void loadIndex() {
        // Reads every record of the table and hands each to handleCreate; the finally block closes
        // the request result even if a record fails.
        RequestResult requestResult = getTable().createRequest().execute();
        try {
            Adaptation record;
            while ((record = requestResult.nextAdaptation()) != null) {
                this.handleCreate(record);
            }
        } finally {
            requestResult.close();
        }
    }


    @Override
    public RecordIndex getRecordIndex(String recordId) {
        return null;
    }

    public ValueAccessorOnValues getRawRecord(String pk) {
        return null;
    }

    public void addRawRecord(PrimaryKey pk, ValueAccessorOnValues acos) {
    }

    @Override
    protected void addToCache(Adaptation record) {
        //构建缓存
        
       for (SchemaNode column : columns) {
            String primaryKey = record.getOccurrencePrimaryKey().format();

            // A record with no values in this column still gets an empty list, so removeFromCache
            // finds it.
            if (!pkToFkData.get(column).containsKey(primaryKey)) {
                pkToFkData.get(column).put(primaryKey, new ArrayList<>());
            }

            // The column value is flattened to a list and each element is kept as a string, e.g.
            // values A and B in record "7" give 7 -> [A, B] forward and A -> [7], B -> [7] in
            // reverse.
            List<Object> rawFks = TeseSearchUtil.getInstance().getListByRecursive(record.get(column));
            for (Object fk : rawFks) {
                pkToFkData.get(column).get(primaryKey).add(fk.toString());
                if (!fkToPkData.get(column).containsKey(fk.toString())) {
                    fkToPkData.get(column).put(fk.toString(), new ArrayList<>());
                }
                fkToPkData.get(column).get(fk.toString()).add(primaryKey);   
            }
       }
       this.lastDataUpdate = System.currentTimeMillis();
    }

    @Override
    protected void removeFromCache(Adaptation record) {
        String primaryKey = record.getOccurrencePrimaryKey().format();
       
        for (SchemaNode column : columns ) {
            // The removed forward list names the reverse lists to clean; a key never indexed gives
            // null and is skipped, and List.remove drops one occurrence of the key per listed
            // value, leaving emptied reverse lists in the map.
            List<String> fks = pkToFkData.get(column).remove(primaryKey);
            if (fks == null || fks.isEmpty()) {
                continue;
            }
            for (String fk : fks) {
                fkToPkData.get(column).get(fk).remove(primaryKey);
            }
        }
        this.lastDataUpdate = System.currentTimeMillis();
        
        // Registered indexes are told about the record after it leaves this cache.
        updatePreviousCache(record);
    }

    @Override
    protected boolean needToUpdateDescendantDatasetsIndex() {
        return false;
    }

    @Override
    public long getLastDataUpdate() {
        return this.lastDataUpdate;
    }
    
    
    
    @Override
    public void handleModify(ValueChanges changes, Adaptation record) {
        
        // Only a change under one of the listed columns' paths triggers re-indexing; with no
        // listed columns, every modification does.
        boolean shouldUpdate = false;
        for (SchemaNode column : columns) {
            if ((changes.getChange(column.getPathInAdaptation()) != null)) {
                shouldUpdate = true;
                break;
            }
        }
        if (shouldUpdate || columns.isEmpty()) {
            //更新缓存
            removeFromCache(record);
            // Removing before re-adding drops the old values' reverse entries, since addToCache
            // only appends.
            addToCache(record);
            
            this.lastDataUpdate = System.currentTimeMillis();
            updatePreviousCache(record);
        }
    }
    
    private void updatePreviousCache(Adaptation record) {
        
        // Each registered definition resolves its index for the table its descriptor names in this
        // repository, cast to TableIndexHandler.
        for (Map.Entry<TableDescriptor, AddonTableIndexDefinition> cache : this.previousCaches.entrySet()) {
            ((TableIndexHandler) cache.getValue().getTableIndex(cache.getKey().getTable(this.getRepository())))
                .updateByFKTable(this.getTable(), record, this.lastDataUpdate);
        }
    }
    
    @Override
    public Set<SchemaNode> getFkColumns (AdaptationTable table) {
        // A new set on each call, so a caller changing it leaves columns untouched.
        return new HashSet<>(columns);
    }
    
    public void register(AddonTableIndexDefinition previousCache, AdaptationTable previousTable) {
        this.previousCaches.put(new TableDescriptor(previousTable), previousCache);
    }


    
    @Override
    public void updateFKData(Adaptation record) {
       // Only passes the record on to registered indexes; this cache is left unchanged.
       updatePreviousCache(record);
    }
}
