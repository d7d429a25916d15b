/*
 * Models a tree of tables reached from an exported table, where each node holds an EBX table, a
 * level and its child nodes, and the child list doubles as the tree used by TreeObject. The static
 * factories build the package-private implementation, and copy builds a new node that keeps the
 * source's own child list object rather than a new list.
 */
package com.valbenia.addon.dint.dataconnector.spec;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.common.TreeObject;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public interface ExportedRelatedTable extends TreeObject<ExportedRelatedTable> {
    static ExportedRelatedTable copy(ExportedRelatedTable source) {
        return ExportedRelatedTable.getInstance(source.getTable(), source.getLevel(), source.getExportedRelatedTables());
    }

    static ExportedRelatedTable getInstance(AdaptationTable table, int level, List<ExportedRelatedTable> relatedTables) {
        return new ExportedRelatedTableImpl(table, level, relatedTables);
    }

    static ExportedRelatedTable getInstance(AdaptationTable table, int level) {
        return new ExportedRelatedTableImpl(table, level);
    }

    /**
     * Treats tables as a path from the root, where the first entry must equal the root's table and
     * each later entry must equal a child of the previous match. For example, with tables [A, B]
     * and a root A that has child B: A matches, B matches, index reaches 2 and the method returns
     * true. At each level it follows only the first match. A path longer than the tree ends the
     * loop with false. An empty tables list throws on get(0).
     */
    static boolean containsAdaptationTables(final ExportedRelatedTable exportedTable, final List<AdaptationTable> tables) {
        Collection<ExportedRelatedTable> currentTables = Arrays.asList(exportedTable);
        int index = 0;
        while (!currentTables.isEmpty()) {
            final AdaptationTable tempTable = tables.get(index++);
            boolean found = false;
            for (final ExportedRelatedTable currentTable : currentTables) {
                if (currentTable.getTable().equals(tempTable)) {
                    currentTables = currentTable.getExportedRelatedTables();
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            } else if (index >= tables.size()) {
                return true;
            }
        }
        return false;
    }

    int getLevel();

    AdaptationTable getTable();

    List<ExportedRelatedTable> getExportedRelatedTables();

    /**
     * Both defaults look up the identifier again on every call; RelatedRelationshipTable overrides
     * them with values cached at construction.
     */
    default String getTablePath() {
        return EBXContainerReader.getIdentifier(getTable()).getTablePath();
    }

    default String getDataModel() {
        return EBXContainerReader.getIdentifier(getTable()).getDatamodel();
    }

    @Override
    default List<ExportedRelatedTable> getTree() {
        return getExportedRelatedTables();
    }
}
