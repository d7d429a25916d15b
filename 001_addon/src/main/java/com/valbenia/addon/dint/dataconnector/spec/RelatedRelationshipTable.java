/*
 * Base node for relationship trees. The self-referencing type T lets each subclass return its
 * children with its own type. The constructor reads the dataspace key, dataset name, data model,
 * table path and snapshot flag once and caches them, so the interface defaults that look up the
 * identifier on each call are overridden. The hidden and sameDataset flags start false and can
 * only change through their setters after construction. Children live in a private copy that
 * getExportedRelatedTables, getTree and setTree share.
 */
package com.valbenia.addon.dint.dataconnector.spec;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.schema.SchemaNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class RelatedRelationshipTable<T extends RelatedRelationshipTable<T>>
        implements ExportedRelatedTable {
    private final String dataspaceKey;
    private final String datasetName;
    private final String tablePath;
    private final String dataModel;
    private final AdaptationTable table;
    private final int level;
    private boolean hidden;
    private boolean sameDataset;
    private final boolean snapshot;

    private List<ExportedRelatedTable> relatedTables;

    protected RelatedRelationshipTable(final AdaptationTable relatedTable, final int hopLevel, final List<T> currentRelatedTables) {
        this.relatedTables = Collections.emptyList();
        final AdaptationTableIdentifier tableIdentifier = EBXContainerReader.getIdentifier(relatedTable);
        final SchemaNode tableNode = relatedTable.getTableNode();
        this.dataspaceKey = tableIdentifier.getDataspaceKey();
        this.datasetName = tableIdentifier.getDatasetName();
        // Taken from the table node's path in the dataset, not from the identifier as the
        // interface default would.
        this.tablePath = tableNode.getPathInAdaptation().format();
        this.dataModel = tableIdentifier.getDatamodel();
        this.table = relatedTable;
        this.level = hopLevel;
        // True when the table's dataset belongs to a version home rather than a branch.
        this.snapshot = relatedTable.getContainerAdaptation().getHome().isVersion();
        // Copies the list, so later changes to the caller's list do not reach this node.
        this.relatedTables = new ArrayList<>(currentRelatedTables);
    }

    public abstract List<T> getRelatedTables();

    @Override
    public List<ExportedRelatedTable> getExportedRelatedTables() {
        return this.relatedTables;
    }

    @Override
    public <U extends ExportedRelatedTable> void setTree(final List<U> elements) {
        this.relatedTables = new ArrayList<>(elements);
    }

    /**
     * Returns the same list as getExportedRelatedTables, so setTree changes what both return.
     */
    @Override
    public List<ExportedRelatedTable> getTree() {
        return this.relatedTables;
    }

    @Override
    public final AdaptationTable getTable() {
        return this.table;
    }

    @Override
    public final int getLevel() {
        return this.level;
    }

    public final boolean isHidden() {
        return this.hidden;
    }

    public final boolean isSameDataset() {
        return this.sameDataset;
    }

    public final void setHidden(final boolean hidden) {
        this.hidden = hidden;
    }

    public final void setSameDataset(final boolean sameDataset) {
        this.sameDataset = sameDataset;
    }

    public final String getDataspaceKey() {
        return this.dataspaceKey;
    }

    public final String getDatasetName() {
        return this.datasetName;
    }

    @Override
    public final String getTablePath() {
        return this.tablePath;
    }

    @Override
    public final String getDataModel() {
        return this.dataModel;
    }

    public boolean isSnapshot() {
        return this.snapshot;
    }
}
