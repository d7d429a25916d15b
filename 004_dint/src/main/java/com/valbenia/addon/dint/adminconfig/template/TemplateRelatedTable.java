/*
 * Describes a template's root table and the tables linked to it on both sides: entries it
 * references and entries that reference it. Each side is a flat collection of
 * TemplateExportedRelatedTable rows whose level and relatedByTablePathUuid encode a tree.
 * TemplateRelatedTableTreeMaker rebuilds that tree and also collects every uuid involved.
 */
package com.valbenia.addon.dint.adminconfig.template;

import com.valbenia.addon.common.persistence.annotations.PersistedField;
import com.valbenia.addon.common.persistence.annotations.PersistedForeignKey;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.path.Path;

import java.util.Collection;

public final class TemplateRelatedTable {

    @PersistedField(path = "./tablePathFormat")
    private String tablePathFormat;

    /**
     * The tree maker copies this uuid into the level-0 root node and adds it to the set of related
     * table uuids.
     */
    @PersistedField(path = "./tablePathUuid")
    @PersistedForeignKey(tablePath = "/DataIntegration/Path/Path")
    private String tablePathUuid;

    /**
     * Not annotated for persistence; copied as-is into the root node's exported table.
     */
    private Path tablePath;

    /**
     * Flat list of the entries on the referenced side. Parent links are held in each entry's
     * relatedByTablePathUuid rather than by nesting.
     */
    @PersistedField(path = "./referencedTables")
    private Collection<TemplateExportedRelatedTable> referencedTables;

    /**
     * Same flat layout as referencedTables, but for tables that point to the root.
     * makeReferencingTree turns it into a tree.
     */
    @PersistedField(path = "./referencingTables")
    private Collection<TemplateExportedRelatedTable> referencingTables;

    /**
     * Unannotated flag. None of the shown tree-building or uuid-collecting code reads it.
     */
    private boolean includeSnapshotReferencingTable;

    public String getTablePathFormat() {
        return tablePathFormat;
    }

    public void setTablePathFormat(final String tablePathFormat) {
        this.tablePathFormat = tablePathFormat;
    }

    public String getTablePathUuid() {
        return tablePathUuid;
    }

    public void setTablePathUuid(final String tablePathUuid) {
        this.tablePathUuid = tablePathUuid;
    }

    public Path getTablePath() {
        return tablePath;
    }

    public void setTablePath(final Path tablePath) {
        this.tablePath = tablePath;
    }

    /**
     * Returns the stored reference, which may be null. The tree maker treats null the same as an
     * empty collection.
     */
    public Collection<TemplateExportedRelatedTable> getReferencedTables() {
        return referencedTables;
    }

    public void setReferencedTables(final Collection<TemplateExportedRelatedTable> referencedTables) {
        this.referencedTables = referencedTables;
    }

    public Collection<TemplateExportedRelatedTable> getReferencingTables() {
        return referencingTables;
    }

    public void setReferencingTables(Collection<TemplateExportedRelatedTable> referencingTables) {
        this.referencingTables = referencingTables;
    }

    public boolean isIncludeSnapshotReferencingTable() {
        return includeSnapshotReferencingTable;
    }

    public void setIncludeSnapshotReferencingTable(boolean includeSnapshotReferencingTable) {
        this.includeSnapshotReferencingTable = includeSnapshotReferencingTable;
    }
}
