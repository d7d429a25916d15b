/*
 * Node for a table that refers back to the current one. Its reverse relationships are kept in two
 * maps keyed by related table, one for intra-dataset links and one for inter-dataset links.
 */
package com.valbenia.addon.dint.dataconnector.spec;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.schema.relationships.ReverseRelationshipInterDataset;
import com.valbenia.schema.relationships.ReverseRelationshipIntraDataset;

import java.util.List;
import java.util.Map;

public final class ReferencingRelationshipTable extends RelatedRelationshipTable<ReferencingRelationshipTable> {
    /**
     * The two maps are stored as given and are never merged, so callers must read both to see
     * every reverse relationship for a table.
     */
    private final Map<AdaptationTable, List<ReverseRelationshipIntraDataset>> relationshipIntraByRelatedTable;
    private final Map<AdaptationTable, List<ReverseRelationshipInterDataset>> relationshipInterByRelatedTable;
    private final List<ReferencingRelationshipTable> referencingRelationships;

    public ReferencingRelationshipTable(final AdaptationTable relatedTable, final int hopLevel,
            final Map<AdaptationTable, List<ReverseRelationshipIntraDataset>> relationshipIntraByRelatedTable,
            final Map<AdaptationTable, List<ReverseRelationshipInterDataset>> relationshipInterByRelatedTable,
            final List<ReferencingRelationshipTable> tables) {
        // The base class copies the children into its own list for getExportedRelatedTables and
        // the tree.
        super(relatedTable, hopLevel, tables);
        this.relationshipIntraByRelatedTable = relationshipIntraByRelatedTable;
        this.relationshipInterByRelatedTable = relationshipInterByRelatedTable;
        // This list is the caller's original, returned typed by getRelatedTables. It is not
        // updated by setTree, so after setTree the typed and untyped child lists can differ.
        this.referencingRelationships = tables;
    }

    public Map<AdaptationTable, List<ReverseRelationshipIntraDataset>> getRelationshipIntraByRelatedTable() {
        return this.relationshipIntraByRelatedTable;
    }

    public Map<AdaptationTable, List<ReverseRelationshipInterDataset>> getRelationshipInterByRelatedTable() {
        return this.relationshipInterByRelatedTable;
    }

    @Override
    public List<ReferencingRelationshipTable> getRelatedTables() {
        return this.referencingRelationships;
    }
}
