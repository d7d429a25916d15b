/*
 * Node for a table reached through explicit relationships, holding those relationships grouped by
 * related table. The constructor hands the children to the base class, which copies them for
 * getExportedRelatedTables.
 */
package com.valbenia.addon.dint.dataconnector.spec;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.schema.relationships.ExplicitRelationship;

import java.util.List;
import java.util.Map;

public final class ReferencedRelationshipTable extends RelatedRelationshipTable<ReferencedRelationshipTable> {
    private final Map<AdaptationTable, List<ExplicitRelationship>> relationshipByRelatedTable;
    private final List<ReferencedRelationshipTable> referencedRelationships;

    public ReferencedRelationshipTable(final AdaptationTable relatedTable, final int hopLevel,
            final Map<AdaptationTable, List<ExplicitRelationship>> relationshipByRelatedTable, final List<ReferencedRelationshipTable> tables) {
        super(relatedTable, hopLevel, tables);
        this.relationshipByRelatedTable = relationshipByRelatedTable;
        // This keeps the original list for the typed getRelatedTables. As a result, setTree
        // replaces only the base copy and leaves this list unchanged.
        this.referencedRelationships = tables;
    }

    public Map<AdaptationTable, List<ExplicitRelationship>> getRelationshipByRelatedTable() {
        return this.relationshipByRelatedTable;
    }

    @Override
    public List<ReferencedRelationshipTable> getRelatedTables() {
        return this.referencedRelationships;
    }
}
