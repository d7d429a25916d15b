/*
 * Groups the primary keys of a table's records by the integer at ./DaqaMetaData/ClusterId and then
 * by the string at ./DaqaMetaData/State. Records whose state is null or empty are held in a
 * separate per-cluster set. getPKByCluster returns all keys of a cluster, while
 * getActivePKByCluster leaves out the Deleted and Merged states. loadIndex fills the maps by
 * passing every record to handleCreate. handleModify acts only when the cluster or the state
 * changed: it removes the key from where the old values placed it, then hands the record to
 * handleCreate again. reload returns false, and getIndex and the record lookups return null.
 */
package com.valbenia.addon.tese.core.memorymanager.indexing.handler;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.tese.core.MapSetBuilder;
import com.valbenia.addon.tese.core.memorymanager.ValueAccessorOnValues;
import com.valbenia.addon.tese.core.memorymanager.cachedefinition.InMemoryTableIndexDefinition;
import com.valbenia.addon.tese.core.memorymanager.indexing.cache.RecordIndex;
import com.valbenia.addon.tese.core.memorymanager.indexing.index.TableIndex;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.index.AddonTableIndexDefinition;
import com.valbenia.schema.trigger.ValueChange;
import com.valbenia.schema.trigger.ValueChanges;

import java.util.Map;
import java.util.Set;

public final class RawTableIndexHandler extends TableIndexHandler {

    /**记录索引路径*/
    private static final Path _DaqaMetaData_ClusterId = Path.parse("./DaqaMetaData/ClusterId");
    private static final Path _DaqaMetaData_State = Path.parse("./DaqaMetaData/State");

    /**
     * Cluster id -> state -> primary keys, for records with a non-empty state only.
     */
    private final Map<Integer, Map<String, Set<PrimaryKey>>> clusterData;
    private final static String DELETE = "Deleted";
    private final static String MERGED = "Merged";
    /**
     * Cluster id -> primary keys of records whose state is null or empty; such records are kept
     * out of clusterData.
     */
    private final Map<Integer, Set<PrimaryKey>> clusterForNullState;

    /**
     * Time in milliseconds of the last add or remove.
     */
    private long lastDataUpdate;

    /**
     * Merges every state's set and the null-state set of the cluster into a new set; when
     * clusterData has no entry for the cluster, the empty result is returned without looking at
     * clusterForNullState.
     */
    public Set<PrimaryKey> getPKByCluster(Integer clusterId) {
        Set<PrimaryKey> result = MapSetBuilder.get().getSet();
        if (clusterData.get(clusterId) == null) {
            return result;
        }
        for (Set<PrimaryKey> entry : clusterData.get(clusterId).values()) {
            result.addAll(entry);
        }
        if (clusterForNullState.containsKey(clusterId)) {
            result.addAll(clusterForNullState.get(clusterId));
        }
        return result;
    }

    /**
     * Same merge as getPKByCluster but skipping Deleted and Merged; here the null-state keys are
     * added even when the cluster has no stated records, e.g. Active {1}, Deleted {2} and
     * null-state {3} give {1, 3}.
     */
    public Set<PrimaryKey> getActivePKByCluster(Integer clusterId) {
        Set<PrimaryKey> result = MapSetBuilder.get().getSet();
        if (clusterData.get(clusterId) != null) {
            for (Map.Entry<String, Set<PrimaryKey>> entry : clusterData.get(clusterId).entrySet()) {
                if (DELETE.equals(entry.getKey()) || MERGED.equals(entry.getKey())) {
                    continue;
                }
                result.addAll(entry.getValue());
            }
        }
        if (clusterForNullState.get(clusterId) != null) {
            result.addAll(clusterForNullState.get(clusterId));
        }
        return result;
    }

    /**
     * Both maps start empty; inner maps and sets are created on first use by addToCache.
     */
    public RawTableIndexHandler(AdaptationTable table, AddonTableIndexDefinition indexDefinition) {
        super(table, indexDefinition);

        this.clusterData = MapSetBuilder.get().getMapValuesAsSetInMap();
        clusterForNullState = MapSetBuilder.get().getMapValuesAsSet();
    }


    @Override
    public boolean reload(InMemoryTableIndexDefinition definition)  {
        // The maps are not rebuilt here, and false is returned.
        return false;
    }

    @Override
    public TableIndex getIndex(InMemoryTableIndexDefinition inMemoryTableIndexDefinition) {
        return null;
    }


    @Override
    public long getLastConfigUpdate(InMemoryTableIndexDefinition definition) {
        return 0;
    }
    
    
    @Override
    public void handleModify(ValueChanges values, Adaptation record) {
        final ValueChange clusterChange = values
            .getChange(_DaqaMetaData_ClusterId);
        final ValueChange stateChange = values.getChange(_DaqaMetaData_State);
        // If neither tracked path changed, the record keeps its place in the index, so nothing is
        // done.
        if (clusterChange == null && stateChange == null) {
            return;
        }
        if (clusterChange != null) {
            // The old cluster is taken from the change; when it is null, no key is removed before
            // handleCreate.
            if (clusterChange.getValueBefore() != null) {
                if (stateChange == null) {
                    // The state did not change, so the record's current state is also its old
                    // state and decides which structure held the key.
                    Object state = record.get(_DaqaMetaData_State);
                    if(state == null || AddonStringUtils.isEmpty(state.toString())){
                        if(clusterChange.getValueBefore() != null){
                            Set<PrimaryKey> nullStates = clusterForNullState.get(
                                clusterChange.getValueBefore());
                            if(nullStates != null){
                                nullStates.remove(record.getOccurrencePrimaryKey());
                            }
                        }
                    } else {
                        // The old cluster plus the current state locate the set that held the key.
                        clusterData.get(clusterChange.getValueBefore())
                            .get(state)
                            .remove(record.getOccurrencePrimaryKey());
                        //原始状态有可能是Null 因此空状态集合也尝试移除一遍
                        if(clusterForNullState.get(clusterChange.getValueBefore()) != null){
                            clusterForNullState.get(clusterChange.getValueBefore())
                                .remove(record.getOccurrencePrimaryKey());
                        }
                    }
                } else {
                    //先获取集群下所有state 判断数据是否存在
                    Map<String, Set<PrimaryKey>> clusterData = this.clusterData.get(clusterChange.getValueBefore());
                    // Both changed: the old cluster and old state together locate the key, with
                    // each level null-checked since either may be absent.
                    if (clusterData != null && clusterData.get(stateChange.getValueBefore()) != null) {
                        clusterData.get(stateChange.getValueBefore()).remove(record.getOccurrencePrimaryKey());
                    }
                    // The key is also removed from the old cluster's null-state set, which covers
                    // an old state that was null or empty.
                    if (clusterForNullState.containsKey(clusterChange.getValueBefore())) {
                        clusterForNullState.get(clusterChange.getValueBefore()).remove(record.getOccurrencePrimaryKey());
                    }
                }
            }

        }else {
            // Only the state changed, so the current cluster id is also the old one; an old state
            // that is null or empty means the key sits in the null-state set.
            if(stateChange.getValueBefore() == null
                || AddonStringUtils.isEmpty(stateChange.getValueBefore().toString())) {
                if(clusterForNullState.get(record.get(_DaqaMetaData_ClusterId)) != null) {
                    clusterForNullState.get(record.get(_DaqaMetaData_ClusterId)).remove(record.getOccurrencePrimaryKey());
                } 
            } else {
                // Otherwise the key is removed from the old state's set in the current cluster.
                if(this.clusterData.get(record.get(_DaqaMetaData_ClusterId)) != null) {
                    this.clusterData.get(record.get(_DaqaMetaData_ClusterId)).get(
                        stateChange.getValueBefore()).remove(record.getOccurrencePrimaryKey());
                }
            }
        }
        // With the old position cleared, the record is indexed again from its current values.
        handleCreate(record);
    }


    @Override
    public void loadIndex() {
        // Scans every record through handleCreate and closes the result in the finally block, even
        // on failure.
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
        // Empty-state records go to clusterForNullState and the others go to clusterData under
        // cluster, then state, with missing maps and sets created here, e.g. cluster 5 with state
        // Active adds the key to the set at clusterData[5][Active].
        Integer clusterId = record.get_int(_DaqaMetaData_ClusterId);
        String state = record.getString(_DaqaMetaData_State);
        if(AddonStringUtils.isEmpty(state)) {
            //如果获取为null 或者空字符串 则加到空状态的set里
            Set<PrimaryKey> cluster = clusterForNullState.get(clusterId);
            if(cluster == null) {
                cluster = MapSetBuilder.get().getSet();
                clusterForNullState.put(clusterId, cluster);
            }
            cluster.add(record.getOccurrencePrimaryKey());
        } else {
            Map<String, Set<PrimaryKey>> cluster = clusterData.get(clusterId);
            if(cluster == null){
                cluster = MapSetBuilder.get().getMapValuesAsSet();
                clusterData.put(clusterId, cluster);
            }
            Set<PrimaryKey> primaryKeys = cluster.get(state);
            if(primaryKeys == null){
                primaryKeys = MapSetBuilder.get().getSet();
                cluster.put(state, primaryKeys);
            }
            primaryKeys.add(record.getOccurrencePrimaryKey());
        }
        this.lastDataUpdate = System.currentTimeMillis();
    }

    @Override
    protected void removeFromCache(Adaptation record) {
        // Removal uses the record's current cluster and state, so it finds the key only when these
        // match the values the key was added under.
        Integer clusterId = record.get_int(_DaqaMetaData_ClusterId);
        String state = record.getString(_DaqaMetaData_State);
        if(state == null || AddonStringUtils.isEmpty(state)) {
            clusterForNullState.get(clusterId).remove(record.getOccurrencePrimaryKey());
        } else {
            clusterData.get(clusterId)
                .get(state)
                .remove(record.getOccurrencePrimaryKey());
        }
        this.lastDataUpdate = System.currentTimeMillis();
    }


    @Override
    protected boolean needToUpdateDescendantDatasetsIndex() {
        // No descendant dataset index is updated from this handler.
        return false;
    }

    @Override
    public long getLastDataUpdate() {
        return this.lastDataUpdate;
    }
}
