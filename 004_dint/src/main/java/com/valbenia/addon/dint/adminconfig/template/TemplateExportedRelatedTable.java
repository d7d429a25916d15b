/*
 * Holds one related-table entry of a template: its table path uuid and format, the uuid of the
 * entry it is related through, and its depth level. Those four fields carry persistence
 * annotations, and the resolved Path object is kept beside them without one.
 * TemplateRelatedTableTreeMaker wraps these entries into tree nodes, making each entry a child of
 * the entry whose tablePathUuid equals its relatedByTablePathUuid.
 */
package com.valbenia.addon.dint.adminconfig.template;

import com.valbenia.addon.common.persistence.annotations.PersistedField;
import com.valbenia.addon.common.persistence.annotations.PersistedForeignKey;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.path.Path;

public final class TemplateExportedRelatedTable {

    @PersistedField(path = "./tablePathUuid")
    @PersistedForeignKey(tablePath = "/DataIntegration/Path/Path")
    private String tablePathUuid;

    @PersistedField(path = "./tablePathFormat")
    private String tablePathFormat;

    /**
     * Uuid of the parent entry. The tree maker groups entries under this value and sets it to null
     * for the root it builds.
     */
    @PersistedField(path = "./relatedByTablePathUuid")
    @PersistedForeignKey(tablePath = "/DataIntegration/Path/Path")
    private String relatedByTablePathUuid;

    /**
     * Depth in the tree. The tree maker gives its root 0 and returns only level-1 entries as the
     * root's direct children, so deeper entries are reached only through a parent.
     */
    @PersistedField(path = "./level")
    private int level;

    /**
     * Has no persistence annotation, unlike the fields above. The tree maker copies it from
     * TemplateRelatedTable only for the root node.
     */
    private Path tablePath;

    public final String getRelatedByTablePathUuid() {
        return relatedByTablePathUuid;
    }

    public final void setRelatedByTablePathUuid(final String relatedByTablePathUuid) {
        this.relatedByTablePathUuid = relatedByTablePathUuid;
    }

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

    public final Path getTablePath() {
        return tablePath;
    }

    public final void setTablePath(final Path tablePath) {
        this.tablePath = tablePath;
    }

    public final int getLevel() {
        return level;
    }

    public final void setLevel(final int level) {
        this.level = level;
    }

}
