/*
 * Iterates over the records of a table query and builds each record's MemoryIndex on request
 * through the owning TeseTableIndexOnTable. With a predicate, only matching records are visited;
 * without one, every record is. The RequestResult stays open for the whole walk and is released
 * only by close.
 */
package com.valbenia.addon.tese.core.memorymanager;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.tese.org.apache.lucene.index.memory.MemoryIndex;

/**
 * Iterates on the records of the table and builds each MemoryIndex on the fly.
 */
public final class MemoryIndexIteratorOnTable implements MemoryIndexIterator {

    private final TeseTableIndexOnTable tableIndexOnTable;
    private final RequestResult rr;
    private Adaptation currentAdaptation;

    protected MemoryIndexIteratorOnTable(TeseTableIndexOnTable tableIndexOnTable, String predicate) {
        this.tableIndexOnTable = tableIndexOnTable;

        // A null predicate means an unfiltered query, which matches the owner's isFiltered
        // returning false.
        if (predicate != null) {
            rr = this.tableIndexOnTable.getTable().createRequestResult(predicate);
        } else {
            rr = this.tableIndexOnTable.getTable().createRequest().execute();

        }
        // The first record is read eagerly so that hasNext is correct before any moveToNext call;
        // an empty result gives null and hasNext is false.
        currentAdaptation = rr.nextAdaptation();
    }

    @Override
    public boolean hasNext() {
        return currentAdaptation != null;
    }

    @Override
    public void moveToNext() {
        currentAdaptation = rr.nextAdaptation();
    }

    @Override
    public PrimaryKey getPrimaryKey() {
        return currentAdaptation != null ? currentAdaptation.getOccurrencePrimaryKey() : null;
    }

    @Override
    public Adaptation getRecord(AdaptationTable currentTable) {
        // The table argument is ignored; the record already read from the query is returned as is.
        return currentAdaptation;
    }

    @Override
    public MemoryIndex getMemoryIndex() {
        // Each call builds a new MemoryIndex, so calling twice on the same record repeats the
        // work. createMemoryIndex returns null when the normalized value is empty.
        return currentAdaptation != null ? tableIndexOnTable.createMemoryIndex(currentAdaptation) : null;
    }

    @Override
    public void close() {
        rr.close();
    }

}
