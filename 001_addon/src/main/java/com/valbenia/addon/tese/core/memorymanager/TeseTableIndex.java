package com.valbenia.addon.tese.core.memorymanager;

import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.tese.org.apache.lucene.index.memory.MemoryIndex;

/*
 * Index on a column for TESE.
 * 
 */

public interface TeseTableIndex {

    /**
     * Return the iterator on the MemoryIndexes. You should call the method iterator.close().
     */
    public MemoryIndexIterator getIndexIterator();

    /**
     * Return the MemoryIndex for a specific PK
     */
    public MemoryIndex getMemoryIndex(PrimaryKey pk);

    /*
     * Returns true if this index does not cover all the records of the table.
     */
    public boolean isFiltered();

}
