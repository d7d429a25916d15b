/*
 * Wraps one exported related-table row as a node of a generic tree. Children are filled in by
 * TemplateRelatedTableTreeMaker through the package-private setter, or by callers through setTree.
 */
package com.valbenia.addon.dint.adminconfig.template;

import com.valbenia.addon.dint.common.TreeObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class TreeTemplateExportedRelatedTable implements TreeObject<TreeTemplateExportedRelatedTable> {

    private final TemplateExportedRelatedTable exportedTable;
    /**
     * Stays null until a setter runs. Leaf nodes built by the tree maker keep it null.
     */
    private List<TreeTemplateExportedRelatedTable> relatedTables;

    TreeTemplateExportedRelatedTable(TemplateExportedRelatedTable exportedTable) {
        this.exportedTable = exportedTable;
    }

    public final TemplateExportedRelatedTable getExportedTable() {
        return exportedTable;
    }

    final void setRelatedTables(List<TreeTemplateExportedRelatedTable> relatedTables) {
        this.relatedTables = relatedTables;
    }

    @Override
    public List<TreeTemplateExportedRelatedTable> getTree() {
        // Null and empty child lists both read as Collections.emptyList(), which callers cannot
        // modify.
        boolean empty = CollectionUtils.isEmpty(relatedTables);
        return empty ? Collections.emptyList() : relatedTables;
    }

    @Override
    public <U extends TreeTemplateExportedRelatedTable> void setTree(final List<U> elements) {
        // Copies into a new ArrayList, so later changes to the caller's list do not reach this
        // node. The copy also widens List<U> to this node type.
        setRelatedTables(new ArrayList<>(elements));
    }
}
