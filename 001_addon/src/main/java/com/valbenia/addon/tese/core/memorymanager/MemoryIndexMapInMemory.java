package com.valbenia.addon.tese.core.memorymanager;

import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.tese.org.apache.lucene.index.memory.MemoryIndex;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Map of the MemoryIndex of each record, by primary key.
 * 
 */
public final class MemoryIndexMapInMemory {

    /**
     * We need to keep the key of the row to be able remove it from the index
     */
    // PrimaryKey:MemoryIndex
    private final Map<PrimaryKey, MemoryIndex> store = new HashMap<PrimaryKey, MemoryIndex>();

    /**
     * Clear the map
     */
    public void clear() {
        store.clear();
    }

    /**
     * Return true if the map is empty
     */
    public boolean isEmpty() {
        return store.isEmpty();
    }

    /**
     * Put the value of the field.
     * 
     */
    public void put(PrimaryKey key, MemoryIndex value) {
        // An existing entry for the key is replaced, so each record has at most one entry.
        store.put(key, value);
    }

    /**
     * Remove field data by key.
     * 
     */
    public void removeByKey(PrimaryKey key) {
        // Removing a key that has no entry does nothing.
        store.remove(key);
    }

    /**
     * The size of the store
     * 
     */
    protected int size() {
        return store.size();
    }

    /**
     * Return the iterator on the MemoryIndexes
     */
    public MemoryIndexIterator iterator() {
        // Each call returns a new iterator over the live map. The map must not change while that
        // iterator is in use.
        return new MemoryIndexIteratorInMemory(this);
    }

    /**
     * Return the MemoryIndex for a specific PK
     */
    public MemoryIndex getMemoryIndex(PrimaryKey pk) {
        // Null when the key has no entry.
        return store.get(pk);
    }

    public Iterator<PrimaryKey> getPrimaryKeyIterator() {
        return store.keySet().iterator();
    }

}
