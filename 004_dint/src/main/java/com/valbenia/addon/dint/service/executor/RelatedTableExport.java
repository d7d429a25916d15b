/*
 * Adds table mappings for the tables related to an export's main table. addMappingForRelatedTable
 * reads the referenced and referencing relationship trees allowed by the option, collects their
 * tables, sorts each list by label, and hands each distinct table to a caller-supplied mapping
 * creator, then adds one more mapping built from a static spec describing the main table and both
 * lists. ElementRelatedTable carries the option, one related table and both root relationships to
 * that creator. The class holds no state and cannot be instantiated.
 */
package com.valbenia.addon.dint.service.executor;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.function.DintBiFunction;
import com.valbenia.addon.dint.common.function.DintFunction;
import com.valbenia.addon.dint.dataconnector.spec.ExportedRelatedTable;
import com.valbenia.addon.dint.dataconnector.spec.ReferencedRelationshipTable;
import com.valbenia.addon.dint.dataconnector.spec.ReferencingRelationshipTable;
import com.valbenia.addon.dint.dataconnector.spec.RelatedRelationshipTable;
import com.valbenia.addon.dint.mapping.MappingSpec;
import com.valbenia.addon.dint.mapping.TableMapping;
import com.valbenia.addon.dint.service.dataconnector.StaticRelatedSourceTableSpec;
import com.valbenia.addon.dint.service.ebx.relatedtable.RelatedTableSchemaReader;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.function.BiPredicate;

public class RelatedTableExport {
    
    /**
     * Value passed to the per-table mapping creator; a relationship field is null when that
     * direction is not exported.
     */
    static class ElementRelatedTable<E extends RelatedTableExportOption> {
        private final E option;
        private final AdaptationTable table;
        private final ReferencedRelationshipTable mainReferencedRelationship;
        private final ReferencingRelationshipTable mainReferencingRelationship;


        private ElementRelatedTable(
                final E option,
                final AdaptationTable table,
                final ReferencedRelationshipTable mainReferencedRelationship,
                final ReferencingRelationshipTable mainReferencingRelationship) {
            this.option = option;
            this.table = table;
            this.mainReferencedRelationship = mainReferencedRelationship;
            this.mainReferencingRelationship = mainReferencingRelationship;
        }

        final E getOption() {
            return option;
        }

        final AdaptationTable getTable() {
            return table;
        }

        final ReferencedRelationshipTable getMainReferencedRelationship() {
            return mainReferencedRelationship;
        }

        final ReferencingRelationshipTable getMainReferencingRelationship() {
            return mainReferencingRelationship;
        }
    }

    /**
     * Does nothing when neither direction is enabled; otherwise adds one mapping per distinct
     * related table and then the static mapping, in that order.
     */
    static <T extends RelatedTableExportOption> void addMappingForRelatedTable(
            final T option,
            final MappingSpec mappingSpec,
            final DintFunction<ElementRelatedTable<T>, TableMapping> mappingCreatorForElementTable,
            final DintBiFunction<StaticRelatedSourceTableSpec, T, TableMapping> mappingCreatorForStaticTable)
            throws DataIntegrationException {
        final boolean exportReferenced = option.isExportReferencedTables();
        final boolean exportReferencing = option.isExportReferencingTables();
        if (!exportReferenced && !exportReferencing) {
            return;
        }

        final AdaptationTable mainTable = option.getTable();
        final Session session = option.getSession();
        // Tables are ordered by their label for the session; String.compareTo is case-sensitive,
        // so upper-case labels sort before lower-case ones.
        final Comparator<AdaptationTable> comparator = (v1, v2) -> {
            String label1 = v1.getTableNode().getLabel(session);
            String label2 = v2.getTableNode().getLabel(session);
            return label1.compareTo(label2);
        };
        ReferencedRelationshipTable mainReferencedRelationship = null;
        // Empty lists are used when a direction is off, so the set union and the static spec below
        // still receive non-null lists.
        List<AdaptationTable> allReferencedTablesOrderByLevel = Collections.emptyList();
        if (exportReferenced) {
            mainReferencedRelationship = createReferencedRelationshipTable(
                    option.getSession(),
                    mainTable,
                    option.getExportReferencedTablesLevel(),
                    option.getReferencedTable());
            // Copied into an ArrayList so Collections.sort can reorder it; after the sort the list
            // is in label order, not in the order the reader returned.
            allReferencedTablesOrderByLevel = new ArrayList<>(
                    RelatedTableSchemaReader.getAllRelatedTablesOrderByLevel(
                            (RelatedRelationshipTable) mainReferencedRelationship));
            Collections.sort(allReferencedTablesOrderByLevel, comparator);
        }
        ReferencingRelationshipTable mainReferencingRelationship = null;
        List<AdaptationTable> allReferencingTablesOrderByLevel = Collections.emptyList();
        if (exportReferencing) {
            mainReferencingRelationship = createReferencingRelationshipTable(
                    option.getSession(),
                    mainTable,
                    option.getExportReferencingTablesLevel(),
                    option.getReferencingTable());
            allReferencingTablesOrderByLevel = new ArrayList<>(
                    RelatedTableSchemaReader.getAllRelatedTablesOrderByLevel(
                            (RelatedRelationshipTable) mainReferencingRelationship));
            Collections.sort(allReferencingTablesOrderByLevel, comparator);
        }

        // LinkedHashSet drops tables found in both directions while keeping referenced tables
        // first, then any new referencing ones, each in label order. For referenced [A, B] and
        // referencing [B, C], mappings are created for A, B, C.
        LinkedHashSet<AdaptationTable> relatedTables = new LinkedHashSet<>();
        relatedTables.addAll(allReferencedTablesOrderByLevel);
        relatedTables.addAll(allReferencingTablesOrderByLevel);
        for (AdaptationTable table : relatedTables) {
            mappingSpec.addTableMapping(
                    mappingCreatorForElementTable
                            .apply(
                                    new ElementRelatedTable<>(
                                            option,
                                            table,
                                            mainReferencedRelationship,
                                            mainReferencingRelationship)));
        }

        // The static spec gets both full lists, so a table found in both directions appears in
        // each list here even though it got only one element mapping.
        final StaticRelatedSourceTableSpec staticRelatedTableSpec = new StaticRelatedSourceTableSpec(
                mainTable,
                allReferencedTablesOrderByLevel,
                allReferencingTablesOrderByLevel);
        staticRelatedTableSpec.setMainReferencedRelationship(mainReferencedRelationship);
        staticRelatedTableSpec.setMainReferencingRelationship(mainReferencingRelationship);
        mappingSpec.addTableMapping(mappingCreatorForStaticTable.apply(staticRelatedTableSpec, option));
    }

    /**
     * Walks referenced relations from the main table up to level, skipping hidden relations and
     * keeping only chains that ExportedRelatedTable.containsAdaptationTables accepts for the
     * option's saved selection.
     */
    private static ReferencedRelationshipTable createReferencedRelationshipTable(
            final Session session,
            final AdaptationTable mainTable,
            final int level,
            final ExportedRelatedTable referencedTable) {
        BiPredicate<ReferencedRelationshipTable, List<AdaptationTable>> filter = (
                relation,
                tables) -> {
            if (relation.isHidden()) {
                return false;
            }
            return ExportedRelatedTable.containsAdaptationTables(referencedTable, tables);
        };

        return RelatedTableSchemaReader.getReferencedRelationshipTable(session, mainTable, 0, level,
                Arrays.asList(mainTable), filter);
    }

    /**
     * Same filtering for the referencing direction, using the option's referencing selection.
     */
    private static ReferencingRelationshipTable createReferencingRelationshipTable(
            final Session session,
            final AdaptationTable mainTable,
            final int level,
            final ExportedRelatedTable referencingTable) {
        BiPredicate<ReferencingRelationshipTable, List<AdaptationTable>> filter = (
                relation,
                tables) -> {
            if (relation.isHidden()) {
                return false;
            }
            return ExportedRelatedTable.containsAdaptationTables(referencingTable, tables);
        };

        return RelatedTableSchemaReader.getReferencingRelationshipTable(session, mainTable, 0, level,
                Arrays.asList(mainTable), filter);
    }

    /**
     * Only static helpers exist here; the private constructor blocks instantiation.
     */
    private RelatedTableExport() {
        // EMPTY
    }

}
