/*
 * Walks the primary keys of a MemoryIndexMapInMemory and looks up each key's MemoryIndex in that
 * map only when asked. The constructor already positions the cursor on the first key, so hasNext
 * means "there is a current key", and a null current key marks the end.
 */
package com.valbenia.addon.tese.core.memorymanager;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.tese.org.apache.lucene.index.memory.MemoryIndex;

import java.util.Iterator;

public final class MemoryIndexIteratorInMemory implements MemoryIndexIterator {

    // Primary keys iterator for iterating on MemoryIndexes
    private final Iterator<PrimaryKey> pkIterator;
    private PrimaryKey currentPrimaryKey;

    private final MemoryIndexMapInMemory store;

    protected MemoryIndexIteratorInMemory(MemoryIndexMapInMemory store) {
        this.store = store;
        // Init iterator to the first position
        this.pkIterator = store.getPrimaryKeyIterator();
        // Priming the cursor here lets callers read the first entry before any moveToNext call;
        // for an empty map, hasNext is false from the start.
        moveToNext();
    }

    @Override
    public boolean hasNext() {
        return currentPrimaryKey != null;
    }

    @Override
    public void moveToNext() {
        // The key iterator comes from a HashMap key set, so changing the map during iteration
        // makes next throw ConcurrentModificationException.
        if (pkIterator.hasNext()) {
            currentPrimaryKey = pkIterator.next();
        } else {
            currentPrimaryKey = null;
        }

    }

    @Override
    public com.onwbp.adaptation.PrimaryKey getPrimaryKey() {
        return currentPrimaryKey;
    }

    @Override
    public Adaptation getRecord(AdaptationTable currentTable) {
        if (currentPrimaryKey == null) {
            return null;
        }
        return currentTable.lookupAdaptationByPrimaryKey(currentPrimaryKey);
    }

    @Override
    public MemoryIndex getMemoryIndex() {
        // After the end, currentPrimaryKey is null, and a HashMap lookup of null returns null
        // here.
        return store.getMemoryIndex(currentPrimaryKey);
    }

    /**
     * Nothing to release: the map's key iterator holds no outside resource.
     */
    @Override
    public void close() {

    }
}
