/*
 * Keeps a table's records in a HashTypeCache keyed by primary-key string, with no tokenizing. add
 * and update both put the record under getPrimaryKeyAsString, remove(RemoveContext, RecordIndex)
 * passes the removal to the cache, and getMemoryIndex looks records up by the formatted primary
 * key. The same cache object is also handed to the AbstractTableIndex constructor.
 */
package com.valbenia.addon.tese.core.memorymanager.indexing.index;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.tese.core.TeseScore;
import com.valbenia.addon.tese.core.memorymanager.cachedefinition.InMemoryTableIndexDefinition;
import com.valbenia.addon.tese.core.memorymanager.indexing.cache.HashTypeCache;
import com.valbenia.addon.tese.core.memorymanager.indexing.cache.RecordIndex;
import com.valbenia.addon.tese.core.memorymanager.indexing.operationcontext.AddContext;
import com.valbenia.addon.tese.core.memorymanager.indexing.operationcontext.RemoveContext;
import com.valbenia.addon.tese.core.memorymanager.indexing.operationcontext.UpdateContext;
import com.valbenia.addon.tese.core.memorymanager.searching.IndexSearchContext;

import java.util.Map;

public final class UnTokenizedTableIndex extends AbstractTableIndex {


    /**
     * This is the same HashTypeCache instance passed to super, so changes made here are seen
     * through the parent's reference too.
     */
    private HashTypeCache data;

    public UnTokenizedTableIndex(InMemoryTableIndexDefinition definition, HashTypeCache tableIndex, AdaptationTable currentTable) {
        super(definition, tableIndex, currentTable);
        this.data = tableIndex;
    }

    @Override
    public Map<PrimaryKey, TeseScore> search(IndexSearchContext context) {
        // not necessary here
        return null;
    }


    @Override
    public void remove(RemoveContext context, RecordIndex recordIndex) {
        data.remove(context, recordIndex);
    }


    @Override
    public void update(UpdateContext context, RecordIndex recordIndex, boolean checkExisting) {
        // checkExisting is not consulted; the put replaces whatever was stored under the same
        // primary-key string.
        data.put(recordIndex.getPrimaryKeyAsString(), recordIndex);
    }


    @Override
    public void add(AddContext context, RecordIndex recordIndex, boolean checkExisting) {
        // A null record is ignored rather than stored.
        if (recordIndex == null) {
            return;
        }
        this.data.put(recordIndex.getPrimaryKeyAsString(), recordIndex);
    }


    @Override
    public void remove(RecordIndex record) {
    }


    @Override
    public RecordIndex getMemoryIndex(PrimaryKey primaryKey) {
        // A record is found only if format() yields the same string that add or update stored it
        // under; otherwise this returns whatever the cache gives for a missing key.
        return data.get(primaryKey.format());
    }


    @Override
    public void clean() {
    }


}
