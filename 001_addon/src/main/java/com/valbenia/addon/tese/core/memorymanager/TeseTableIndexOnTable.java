package com.valbenia.addon.tese.core.memorymanager;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.tese.SearchComparatorBridge;
import com.valbenia.addon.tese.core.TeseQuery;
import com.valbenia.addon.tese.core.algorithm.SearchAlgorithm;
import com.valbenia.addon.tese.org.apache.lucene.index.memory.MemoryIndex;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.SchemaNode;

/*
 * A table Index that builds the MemoryIndex of the column from the table records on the fly.
 * 
 */
public class TeseTableIndexOnTable implements TeseTableIndex {

    private final AdaptationTable table;
    private final SearchAlgorithm algorithm;
    private final SchemaNode schemaNode;
    private final String predicate;

    /**
     * Create a new index
     */
    public TeseTableIndexOnTable(AdaptationTable table, SearchAlgorithm algorithm, SchemaNode schemaNode, String predicate) {
        // Nothing is cached. Each MemoryIndex is recomputed from the current record, which
        // reflects live data but re-analyzes the value on every access.
        this.table = table;
        this.algorithm = algorithm;
        this.schemaNode = schemaNode;
        // A null predicate covers the whole table; see isFiltered.
        this.predicate = predicate;
    }

    protected AdaptationTable getTable() {
        return table;
    }

    @Override
    public MemoryIndexIterator getIndexIterator() {
        return new MemoryIndexIteratorOnTable(this, predicate);
    }

    @Override
    public MemoryIndex getMemoryIndex(PrimaryKey pk) {
        // Generate the MemoryIndex on the fly
        Adaptation record = table.lookupAdaptationByPrimaryKey(pk);
        // Built from the record's current value on each call.
        return createMemoryIndex(record);
    }

    /*
     * Returns true if this index does not cover all the records of the table.
     */
    @Override
    public boolean isFiltered() {
        return predicate != null;
    }

    /*
     * Create the MemoryIndex using the Adaptation for the column.
     */
    protected MemoryIndex createMemoryIndex(Adaptation record) {

        MemoryIndex index = new MemoryIndex();
        String value = SearchComparatorBridge.normalizeValueForIndexing(algorithm, schemaNode.formatToXsString(record.get(schemaNode)));

        // Returns null rather than an empty index, so callers must check the result.
        if (AddonStringUtils.isEmpty(value)) {
            return null;
        }
        // Field name, normalization and analyzer match TeseTableIndexInMemory, so both index kinds
        // build the same MemoryIndex for a record.
        index.addField(TeseQuery.normalizeColumnName(schemaNode), value, algorithm.getAnalyzer());
        return index;
    }
}
