/*
 * Keeps one MemoryIndex per record of a table for the field named by its TeseTableIndexDefinition,
 * stored in a MemoryIndexMapInMemory keyed by primary key. loadIndex fills the map from every
 * record, and the create, modify and delete handlers keep it in step with changes. A record whose
 * field is null, formats to an empty string or normalizes to empty gets no entry, so a lookup of
 * its key returns null and iteration skips it.
 */
package com.valbenia.addon.tese.core.memorymanager;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.tese.SearchComparatorBridge;
import com.valbenia.addon.tese.core.TeseQuery;
import com.valbenia.addon.tese.org.apache.lucene.analysis.Analyzer;
import com.valbenia.addon.tese.org.apache.lucene.index.memory.MemoryIndex;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.index.AddonTableIndex;
import com.valbenia.schema.index.AddonTableIndexDefinition;
import com.valbenia.schema.trigger.ValueChange;
import com.valbenia.schema.trigger.ValueChanges;
import com.valbenia.service.LoggingCategory;

import java.util.Iterator;

/**
 * A table Index in memory. You could find all MemoryIndex for the values of the column.
 * 
 * 
 */
public final class TeseTableIndexInMemory extends AddonTableIndex implements TeseTableIndex {

    // PrimaryKey:MemoryIndex
    private final MemoryIndexMapInMemory teseTableIndex = new MemoryIndexMapInMemory();

    /**
     * Create a new index
     */
    public TeseTableIndexInMemory(AdaptationTable table, AddonTableIndexDefinition aDefinition) {
        // The definition must be a TeseTableIndexDefinition, because addInIndex casts it on every
        // call.
        super(table, aDefinition);
    }

    @Override
    public MemoryIndexIterator getIndexIterator() {
        return teseTableIndex.iterator();
    }

    @Override
    public void handleCreate(Adaptation record) {
        addInIndex(record);
    }

    @Override
    public boolean isFiltered() {
        // False because loadIndex and the handlers cover every record of the table, with no
        // predicate.
        return false;
    }

    // Add a record in memory index
    // record contains the field and the text.
    private void addInIndex(Adaptation record) {
        TeseTableIndexDefinition definition = (TeseTableIndexDefinition) getDefinition();
        SchemaNode schemaNode = definition.getSchemaNode();

        // The field name must match the name queries search under; here it is derived from the
        // schema node by TeseQuery.normalizeColumnName.
        String fieldName = TeseQuery.normalizeColumnName(schemaNode);

        Object object = record.get(schemaNode.getPathInAdaptation());
        if (object == null) {
            return;
        }
        // formatToXsString turns the typed value into its XML Schema string form, so numbers and
        // dates are indexed as text.
        String value = schemaNode.formatToXsString(object);

        if (AddonStringUtils.isEmpty(value)) {
            return;
        }

        MemoryIndex index = new MemoryIndex();

        Analyzer analyzer = definition.getAlgorithm().getAnalyzer();

        // Normalization can empty a value that was non-empty before, so the result is checked
        // again before anything is stored.
        String normalizeValue = SearchComparatorBridge.normalizeValueForIndexing(definition.getAlgorithm(), value);
        if (AddonStringUtils.isEmpty(normalizeValue)) {
            return;
        }
        // Each MemoryIndex holds just this one field, analyzed with the algorithm's own analyzer.
        index.addField(fieldName, normalizeValue, analyzer);
        // Add MemoryIndex for a record.
        teseTableIndex.put(record.getOccurrencePrimaryKey(), index);
    }

    @Override
    public void handleDelete(Adaptation record) {
        // Removing a key that has no entry changes nothing, so deleting a record that was never
        // indexed is harmless.
        teseTableIndex.removeByKey(record.getOccurrencePrimaryKey());
    }

    @Override
    public void handleModify(ValueChanges changes, Adaptation record) {
        TeseTableIndexDefinition definition = (TeseTableIndexDefinition) getDefinition();
        Iterator ite = changes.getChangesIterator();
        while (ite.hasNext()) {
            ValueChange recordChange = (ValueChange) ite.next();
            // Only a change to the indexed field rebuilds the entry. Delete comes before create,
            // so if the new value is empty the old entry is removed rather than left stale.
            if (definition.getSchemaNode().equals(recordChange.getModifiedNode())) {
                handleDelete(record);
                handleCreate(record);
                // One rebuild reads the record's current value, so it also covers any further
                // changes in the same set.
                return;
            }
        }

    }

    /*
     * Loads the index from all the records of the table
     */
    @Override
    public void loadIndex() {

        LoggingCategory.getKernel().info("Loading index for table:" + getTable().toPublicReference());
        Request request = getTable().createRequest();

        RequestResult requestResult = request.execute();
        try {
            Adaptation ada;
            // Add all Adaptations in the index
            while ((ada = requestResult.nextAdaptation()) != null) {
                addInIndex(ada);
            }
        } finally {
            // The result is closed in finally, so it is released even when addInIndex throws
            // partway through.
            requestResult.close();
        }
        LoggingCategory.getKernel().info("End loading index for table:" + getTable().toPublicReference());

    }

    @Override
    public MemoryIndex getMemoryIndex(PrimaryKey pk) {
        // Returns null for keys whose value was null or empty, as well as for keys not in the
        // table.
        return teseTableIndex.getMemoryIndex(pk);
    }

}
