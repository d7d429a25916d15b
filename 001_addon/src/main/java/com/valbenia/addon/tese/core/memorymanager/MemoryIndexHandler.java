/*
 * The base type for in-memory indexes that score a Lucene query against stored values.
 */
package com.valbenia.addon.tese.core.memorymanager;

import com.valbenia.addon.tese.org.apache.lucene.search.Query;

public abstract class MemoryIndexHandler {

    public abstract float search(Query query);
    
}
