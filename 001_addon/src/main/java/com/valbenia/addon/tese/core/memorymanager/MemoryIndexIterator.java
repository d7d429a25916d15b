/*
 * Cursor over per-record MemoryIndex entries. hasNext tells whether there is a current entry,
 * moveToNext advances, and the getters read that entry. Callers must call close when they are
 * done, because an implementation may keep a query result open.
 */
package com.valbenia.addon.tese.core.memorymanager;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.tese.org.apache.lucene.index.memory.MemoryIndex;

public interface MemoryIndexIterator {

    public boolean hasNext();

    public void moveToNext();

    public PrimaryKey getPrimaryKey();

    public MemoryIndex getMemoryIndex();

    public Adaptation getRecord(AdaptationTable currentTable);

    /*
     * Dispose the iterator. Need to be called.
     */
    public void close();

}
