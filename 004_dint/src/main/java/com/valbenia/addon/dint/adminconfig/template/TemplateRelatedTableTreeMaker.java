/*
 * Turns a template's flat related-table rows into a node tree, and gathers every table uuid the
 * template mentions. makeReferencingTree and makeReferencedTree each build a level-0 root from the
 * TemplateRelatedTable, then hang under it the level-1 nodes rebuilt from one side's collection.
 * Parent links come from matching each row's relatedByTablePathUuid to another row's
 * tablePathUuid.
 */
package com.valbenia.addon.dint.adminconfig.template;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dint.schema.config.DintConfigurationPaths;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

public final class TemplateRelatedTableTreeMaker {

    public static TreeTemplateExportedRelatedTable makeReferencingTree(final TemplateRelatedTable relatedTable) {
        TreeTemplateExportedRelatedTable table = turnToExportedTable(relatedTable);
        table.setRelatedTables(makeTreeFromLevel1(relatedTable.getReferencingTables()));
        return table;
    }

    /**
     * The root is given level 0 and a null parent uuid, so it sits above the level-1 rows. The
     * root is not itself part of the row collection.
     */
    private static TreeTemplateExportedRelatedTable turnToExportedTable(TemplateRelatedTable rootTable) {
        TemplateExportedRelatedTable table = new TemplateExportedRelatedTable();
        table.setTablePath(rootTable.getTablePath());
        table.setTablePathFormat(rootTable.getTablePathFormat());
        table.setTablePathUuid(rootTable.getTablePathUuid());
        table.setLevel(0);
        table.setRelatedByTablePathUuid(null);
        return new TreeTemplateExportedRelatedTable(table);
    }

    public static TreeTemplateExportedRelatedTable makeReferencedTree(final TemplateRelatedTable relatedTable) {
        TreeTemplateExportedRelatedTable table = turnToExportedTable(relatedTable);
        table.setRelatedTables(makeTreeFromLevel1(relatedTable.getReferencedTables()));
        return table;
    }

    /**
     * First wraps every row in a node, then links each node to its children by uuid, and finally
     * returns the level-1 nodes. Deeper nodes stay reachable only through their parents.
     */
    private static List<TreeTemplateExportedRelatedTable> makeTreeFromLevel1(Collection<TemplateExportedRelatedTable> relatedTables) {
        if (Objects.isNull(relatedTables) || relatedTables.isEmpty()) {
            return Collections.emptyList();
        }

        List<TreeTemplateExportedRelatedTable> treeTables = relatedTables.stream()
                .map(TreeTemplateExportedRelatedTable::new)
                .collect(Collectors.toList());
        // Collectors.toMap throws IllegalStateException if two rows share a tablePathUuid, so
        // uuids must be unique within one side.
        Map<String, TreeTemplateExportedRelatedTable> tableById = treeTables.stream()
                .collect(Collectors.toMap(table -> table.getExportedTable().getTablePathUuid(), Function.identity()));

        // Groups the uuids of the tables under the uuid of the table they are related by
        Map<String, List<String>> relatedIdsById = new HashMap<>();
        for (TemplateExportedRelatedTable table : relatedTables) {
            // Level-1 rows usually point at the root uuid, which has no node here, so that group
            // is built but never read.
            relatedIdsById.computeIfAbsent(table.getRelatedByTablePathUuid(), k -> new ArrayList<>())
                    .add(table.getTablePathUuid());
        }


        for (TreeTemplateExportedRelatedTable table : treeTables) {
            // A node with no children is skipped and keeps a null list. getTree reports that as an
            // empty list.
            List<String> relatedIds = relatedIdsById.get(table.getExportedTable().getTablePathUuid());
            if (Objects.isNull(relatedIds)) {
                continue;
            }
            // Every id in these lists came from the same rows used to build tableById, so each
            // lookup finds a node.
            List<TreeTemplateExportedRelatedTable> treeRelatedTables = relatedIds.stream()
                    .map(tableById::get)
                    .collect(Collectors.toList());
            table.setRelatedTables(treeRelatedTables);
        }

        // Example: rows A(level 1, by R), C(level 1, by R) and B(level 2, by A) give groups
        // R->[A,C] and A->[B]. A gets child B, and the result is [A, C].
        return treeTables.stream().filter(table -> table.getExportedTable().getLevel() == 1).collect(Collectors.toList());

    }

    /**
     * Only static methods are offered, so no instances are made.
     */
    private TemplateRelatedTableTreeMaker() {
    }

    /**
     * Returns the uuids of the root, of every row on both sides, and of each row's parent. Returns
     * an empty list when the template holds no related-table value.
     */
    public static Collection<String> getRelatedTableServicePaths(Adaptation template) {
        // The value at this path must be a TemplateRelatedTable, or the cast throws
        // ClassCastException.
        TemplateRelatedTable relatedTable = (TemplateRelatedTable) template.get(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._RelatedTable);

        if (Objects.isNull(relatedTable)) {
            return Collections.emptyList();
        }

        // A set keeps each uuid once, because a parent uuid usually also appears as another row's
        // own uuid. Order is not kept.
        Set<String> relatedTablePaths = new HashSet<>();
        relatedTablePaths.add(relatedTable.getTablePathUuid());

        Collection<TemplateExportedRelatedTable> referencedTables = relatedTable.getReferencedTables();
        if (Objects.nonNull(referencedTables)) {
            referencedTables.forEach(item -> {
                relatedTablePaths.add(item.getTablePathUuid());
                relatedTablePaths.add(item.getRelatedByTablePathUuid());
            });
        }

        Collection<TemplateExportedRelatedTable> referencingTables = relatedTable.getReferencingTables();
        if (Objects.nonNull(referencingTables)) {
            referencingTables.forEach(item -> {
                relatedTablePaths.add(item.getTablePathUuid());
                relatedTablePaths.add(item.getRelatedByTablePathUuid());
            });
        }

        return relatedTablePaths;
    }
}
