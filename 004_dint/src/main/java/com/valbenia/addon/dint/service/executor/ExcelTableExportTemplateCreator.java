/*
 * Converts between a stored user template and the Excel export option in both directions.
 * loadOption copies the template's ExcelOption flags into an ExportExcelOption and, when
 * referenced or referencing tables are requested, asks RelatedTableSchemaReader for relationship
 * trees, filtered against the template's saved related-table tree when one exists.
 * addOptionsToTemplate goes the other way: it turns the option back into an ExcelOption and
 * flattens the merged related-table trees into TemplateExportedRelatedTable entries linked by
 * parent path UUIDs. The wrapped table, kept in a field as well as passed to the superclass, is
 * the root of every relationship walk and of the main template path.
 */
package com.valbenia.addon.dint.service.executor;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.valbenia.addon.dint.adminconfig.template.TemplateExportedRelatedTable;
import com.valbenia.addon.dint.adminconfig.template.TemplateRelatedTable;
import com.valbenia.addon.dint.adminconfig.template.TemplateRelatedTableTreeMaker;
import com.valbenia.addon.dint.adminconfig.template.TreeTemplateExportedRelatedTable;
import com.valbenia.addon.dint.common.TreeObject;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.ExcelOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.path.Path;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.path.PathType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.BuiltinApplicationType;
import com.valbenia.addon.dint.dataconnector.spec.AdaptationTableIdentifier;
import com.valbenia.addon.dint.dataconnector.spec.EBXContainerReader;
import com.valbenia.addon.dint.dataconnector.spec.ExportedRelatedTable;
import com.valbenia.addon.dint.dataconnector.spec.ReferencedRelationshipTable;
import com.valbenia.addon.dint.dataconnector.spec.ReferencingRelationshipTable;
import com.valbenia.addon.dint.service.ServiceInform;
import com.valbenia.addon.dint.service.ebx.relatedtable.RelatedTableSchemaReader;
import com.valbenia.addon.dint.service.usertemplate.KeyGeneratorService;
import com.valbenia.addon.dint.service.usertemplate.TableTemplateCreator;
import com.valbenia.addon.dint.userservice.exportservice.table.excel.ExportExcelOption;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.function.BiPredicate;

public final class ExcelTableExportTemplateCreator
        extends TableTemplateCreator<ExportExcelOption> {

    /**
     * Each call returns a new creator bound to the given table; nothing is cached between calls.
     */
    public static ExcelTableExportTemplateCreator getInstance(final AdaptationTable adaptationTable) {
        return new ExcelTableExportTemplateCreator(adaptationTable);
    }

    /**
     * Root table for every relationship walk and for the main template path; the same table is
     * also handed to the superclass constructor.
     */
    private final AdaptationTable adaptationTable;

    private ExcelTableExportTemplateCreator(final AdaptationTable adaptationTable) {
        super(adaptationTable);
        this.adaptationTable = adaptationTable;
    }

    // Follows the table chain down the template tree; false as soon as a table has no matching node
    private boolean check(
            final TreeTemplateExportedRelatedTable relatedTree,
            List<AdaptationTable> tables) {
        // The candidate list starts as just the root node, so the first table in the chain must
        // match the tree root; each match then narrows the candidates to that node's children. For
        // a chain [main, A, B], main must match the root, A one of its children, and B one of A's
        // children; an empty chain returns true.
        List<TreeTemplateExportedRelatedTable> tempRelatedTrees = new ArrayList<>();
        tempRelatedTrees.add(relatedTree);
        for (AdaptationTable table : tables) {
            TreeTemplateExportedRelatedTable matchTree = null;
            for (TreeTemplateExportedRelatedTable tree : tempRelatedTrees) {
                // Matching compares only data model and table path, so the same table in another
                // dataspace or dataset still matches.
                AdaptationTableIdentifier identifier = EBXContainerReader.getIdentifier(table);
                Path path = tree.getExportedTable().getTablePath();
                boolean equalDataModel=  Objects.equals(identifier.getDatamodel(), path.getDataModel());
                boolean equalPath = Objects.equals(identifier.getTablePath(), path.getPath());
                if (equalDataModel && equalPath) {
                    matchTree = tree;
                    // Replacing the candidate list before the break means the next table in the
                    // chain is searched only among this node's children.
                    tempRelatedTrees = matchTree.getTree();
                    break;
                }
            }

            if (Objects.isNull(matchTree)) {
                return false;
            }
        }
        return true;
    }

    private ReferencingRelationshipTable createReferencingExportedRelatedTables(
            int level,
            TemplateRelatedTable configRelatedTable,
            Session session) {
        // Tree built from the template's saved referencing selection; the filter below prunes the
        // schema walk to relations whose table chain exists in this tree.
        TreeTemplateExportedRelatedTable referencingTree = TemplateRelatedTableTreeMaker
                .makeReferencingTree(configRelatedTable);
        BiPredicate<ReferencingRelationshipTable, List<AdaptationTable>> filter = (relation,
                tables) -> {
            // Hidden relations are rejected before the tree check, whatever the template holds.
            if (relation.isHidden()) {
                return false;
            }
            return check(referencingTree, tables);
        };

        // The walk starts at depth 0 from the main table, with the chain seeded with that table so
        // check can match it against the tree root, and stops at the configured level.
        return RelatedTableSchemaReader.getReferencingRelationshipTable(session, adaptationTable, 0,
                level, Arrays.asList(adaptationTable), filter);
    }

    private ReferencedRelationshipTable createReferencedExportedRelatedTables(
            int level,
            TemplateRelatedTable configRelatedTable,
            Session session) {
        // Same approach as the referencing variant, but using the template's referenced tree and
        // the referenced-relationship walk.
        TreeTemplateExportedRelatedTable referencedTree = TemplateRelatedTableTreeMaker
                .makeReferencedTree(configRelatedTable);
        BiPredicate<ReferencedRelationshipTable, List<AdaptationTable>> filter = (
                relation,
                tables) -> {
            if (relation.isHidden()) {
                return false;
            }
            return check(referencedTree, tables);
        };

        return RelatedTableSchemaReader.getReferencedRelationshipTable(session, adaptationTable, 0,
                level, Arrays.asList(adaptationTable), filter);
    }

    /**
     * Turns a saved template into an export option for the given request; plain flags are copied
     * one to one, and relationship trees are built only when at least one related-table export is
     * enabled.
     */
    public ExportExcelOption loadOption(
            final UserTemplate template,
            final Request request,
            final Session session) {
        ExcelOption excelOption = template.getExcelOption();

        ExportExcelOption option = new ExportExcelOption();
        option.setExportEnumKeyLabel(excelOption.isExportEnumerationField());
        option.setExportForeignKeyLabel(excelOption.isExportForeignKeyLabel());
        option.setExportPrimaryKeyLabel(excelOption.isExportPrimaryKeyLabel());
        option.setExportStaticEnum(excelOption.isExportStaticEnumeration());
        boolean exportReferenced = excelOption.isExportReferencedTables();
        option.setExportReferencedTables(exportReferenced);
        int referencedLevel = excelOption.getExportReferencedTableLevel();
        option.setExportReferencedTablesLevel(referencedLevel);
        boolean exportReferencing = excelOption.isExportReferencingTables();
        option.setExportTablesReferenceSelectedRecord(exportReferencing);
        int referencingLevel = excelOption.getExportReferencingTableLevel();
        option.setExportTablesReferenceSelectedRecordLevel(referencingLevel);
        option.setFileName(excelOption.getFileName());
        option.setIncludeColumnHeader(excelOption.isFirstRowContainHeader());
        // Only the first character of the stored separator string is kept; createOption writes it
        // back as a one-character string.
        option.setListSeparator(excelOption.getListSeparator().charAt(0));
        // Set for every template-driven export, together with the template UUID that follows.
        option.setLoadUserTemplateVisualMapping(true);
        option.setUserTemplateUuid(template.getUuid());
        option.setRequest(request);

        // With both related exports off, no relationship is read and the referenced and
        // referencing tables stay unset.
        if (!(exportReferenced || exportReferencing)) {
            return option;
        }

        TemplateRelatedTable templateRelatedTable = template.getRelatedTable();
        // With no saved related-table tree, both relationships are read unfiltered up to their
        // levels and the snapshot is always included; both walks run even when only one kind of
        // export is enabled.
        boolean templateOld = Objects.isNull(templateRelatedTable);
        if (templateOld) {
            ReferencedRelationshipTable referencedRelationshipTable = RelatedTableSchemaReader
                    .getReferencedRelationshipTable(session, adaptationTable, 0,
                            referencedLevel);
            option.setReferencedTable(referencedRelationshipTable);
            ReferencingRelationshipTable referencingRelationshipTable = RelatedTableSchemaReader
                    .getReferencingRelationshipTable(session, adaptationTable, 0,
                            referencingLevel);
            option.setReferencingTable(referencingRelationshipTable);
            option.setIncludeSnapshot(true);
            return option;
        }

        // With a saved tree, each walk is filtered to the template's selection and the snapshot
        // flag comes from the template; as above, both directions are read whichever flag is on.
        ReferencedRelationshipTable referencedRelationshipTable = createReferencedExportedRelatedTables(
                referencedLevel, templateRelatedTable, session);
        option.setReferencedTable(referencedRelationshipTable);

        ReferencingRelationshipTable referencingExportedRelatedTables = createReferencingExportedRelatedTables(
                referencingLevel, templateRelatedTable, session);
        option.setReferencingTable(referencingExportedRelatedTables);
        option.setIncludeSnapshot(templateRelatedTable.isIncludeSnapshotReferencingTable());
        return option;
    }

    @Override
    protected ServiceInform getServiceInform() {
        // Ties this creator to the Excel table export service information.
        return ExcelTableExportInform.getInstance();
    }

    @Override
    protected void addOptionsToTemplate(
            final UserTemplate template,
            final ExportExcelOption option) {
        // The Excel settings are written first, so the template receives them even when no related
        // tables are chosen.
        template.setExcelOption(createOption(option));
        ExportedRelatedTable referencedTable = option.getReferencedTable();
        ExportedRelatedTable referencingTable = option.getReferencingTable();
        boolean includeSnapshotReferencingTable = option.isIncludeSnapshot();

        // When neither relationship is set on the option, the template's related-table section is
        // not touched.
        if (Objects.isNull(referencedTable) && Objects.isNull(referencingTable)) {
            return;
        }

        template.setRelatedTable(
                createTemplateRelatedTable(adaptationTable, referencedTable, referencingTable,
                        includeSnapshotReferencingTable));
    }

    /**
     * Inverse of the flag copying in loadOption: each ExportExcelOption setting is mapped back to
     * its ExcelOption field, and the separator char becomes a one-character string.
     */
    private ExcelOption createOption(final ExportExcelOption option) {
        ExcelOption excelOption = new ExcelOption();

        excelOption.setFileName(option.getFileName());
        excelOption.setFirstRowContainHeader(option.isIncludeColumnHeader());
        excelOption.setListSeparator(String.valueOf(option.getListSeparator()));
        excelOption.setExportReferencedTables(option.isExportReferencedTables());
        excelOption.setExportReferencedTableLevel(option.getExportReferencedTablesLevel());
        excelOption.setExportReferencingTables(option.isExportTablesReferenceSelectedRecord());
        excelOption.setExportReferencingTableLevel(option.getExportTablesReferenceSelectedRecordLevel());
        excelOption.setExportPrimaryKeyLabel(option.isExportPrimaryKeyLabel());
        excelOption.setExportForeignKeyLabel(option.isExportForeignKeyLabel());
        excelOption.setExportEnumerationField(option.isExportEnumKeyLabel());
        excelOption.setExportStaticEnumeration(option.isExportStaticEnum());

        return excelOption;
    }

    private List<TemplateExportedRelatedTable> createTemplateExportedRelatedTable(
            final Collection<ExportedRelatedTable> tables,
            final String relatedByTablePathUuid) {
        // Flattens the tree depth-first: each node is added before its subtree, and its children
        // receive the node's new path UUID as relatedByTablePathUuid so the hierarchy can be
        // rebuilt. For main → A → B the list is [A with parent main, B with parent A].
        final List<TemplateExportedRelatedTable> res = new ArrayList<>();
        for (ExportedRelatedTable table : tables) {
            final TemplateExportedRelatedTable option = new TemplateExportedRelatedTable();
            // Each call creates a new key, so a table appearing twice in the tree yields two
            // entries with different UUIDs.
            final Path tablePath = createOnlyTablePath(table.getTable());
            option.setTablePath(tablePath);
            option.setTablePathUuid(tablePath.getUuid());
            option.setTablePathFormat(tablePath.getPath());
            option.setLevel(table.getLevel());
            option.setRelatedByTablePathUuid(relatedByTablePathUuid);
            res.add(option);
            res.addAll(
                    createTemplateExportedRelatedTable(table.getExportedRelatedTables(),
                            tablePath.getUuid()));
        }
        return res;
    }

    private TemplateRelatedTable createTemplateRelatedTable(
            final AdaptationTable mainTable,
            final ExportedRelatedTable referencedTable,
            final ExportedRelatedTable referencingTable,
            final boolean includeSnapshotReferencingTable) {
        // Builds the template's related-table section: the main table path with dataspace and
        // dataset, plus flattened referenced and referencing lists whose top entries point at the
        // main path UUID.
        final TemplateRelatedTable configRelatedTable = new TemplateRelatedTable();
        configRelatedTable.setIncludeSnapshotReferencingTable(includeSnapshotReferencingTable);
        final Path mainTablePath = createTablePath(mainTable);
        configRelatedTable.setTablePath(mainTablePath);
        configRelatedTable.setTablePathUuid(mainTablePath.getUuid());
        configRelatedTable.setTablePathFormat(mainTablePath.getPath());
        // Two nodes count as the same table when data model and table path are equal; this is the
        // equality passed to mergeTree.
        BiPredicate<ExportedRelatedTable, ExportedRelatedTable> condition = (e1, e2) -> {
            boolean equalDataModel=  Objects.equals(e1.getDataModel(), e2.getDataModel());
            boolean equalTablePath = Objects.equals(e1.getTablePath(), e2.getTablePath());
            return equalDataModel && equalTablePath;
        };

        if (Objects.nonNull(referencedTable)) {
            // The merge runs on a copy made with ExportedRelatedTable::copy rather than on the
            // option's own list of children.
            List<ExportedRelatedTable> copyRelatedTables = TreeObject
                    .copy(referencedTable.getExportedRelatedTables(), ExportedRelatedTable::copy);
            List<ExportedRelatedTable> mergedRelatedTables = TreeObject
                    .mergeTree(copyRelatedTables, condition);
            configRelatedTable.setReferencedTables(
                    createTemplateExportedRelatedTable(mergedRelatedTables, mainTablePath.getUuid()));
        }
        if (Objects.nonNull(referencingTable)) {
            List<ExportedRelatedTable> copyRelatedTables = TreeObject.copy(referencingTable.getExportedRelatedTables(), ExportedRelatedTable::copy);
            List<ExportedRelatedTable> mergedRelatedTables = TreeObject.mergeTree(copyRelatedTables, condition);
            configRelatedTable.setReferencingTables(
                    createTemplateExportedRelatedTable(mergedRelatedTables, mainTablePath.getUuid()));
        }
        return configRelatedTable;
    }

    /**
     * Unlike createTablePath, leaves dataspace and dataset unset, so related-table paths carry
     * only data model and table path; the generated key serves as both UUID and code.
     */
    private Path createOnlyTablePath(final AdaptationTable table) {
        final Path path = new Path();
        AdaptationTableIdentifier identifier = EBXContainerReader.getIdentifier(table);
        String uuid = KeyGeneratorService.getKey();
        path.setUuid(uuid);
        path.setCode(uuid);

        path.setApplicationType(BuiltinApplicationType.EBX);
        path.setPathType(PathType.TABLE);

        path.setPath(identifier.getTablePath());
        path.setDataModel(identifier.getDatamodel());
        return path;
    }

    /**
     * Full path for the main table, including dataspace key and dataset name; each call generates
     * a fresh key used as both UUID and code.
     */
    private Path createTablePath(final AdaptationTable table) {
        final Path path = new Path();
        AdaptationTableIdentifier identifier = EBXContainerReader.getIdentifier(table);
        String uuid = KeyGeneratorService.getKey();
        path.setUuid(uuid);
        path.setCode(uuid);

        path.setApplicationType(BuiltinApplicationType.EBX);
        path.setPathType(PathType.TABLE);
        path.setDataspace(identifier.getDataspaceKey());
        path.setDataset(identifier.getDatasetName());
        path.setPath(identifier.getTablePath());
        path.setDataModel(identifier.getDatamodel());
        return path;
    }
}
