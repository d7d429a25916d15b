/*
 * Converts between a saved user template and the execution option for a CSV table export, in both
 * directions. createOption and createOptionWithFile copy the template's CSV settings into a
 * CsvTableExportExecutionOption and take header labels from the first visual mapping. When
 * related-table export is enabled, they also build referenced and referencing relationship trees,
 * which are filtered by the template's saved related-table tree through check. createTemplate goes
 * the other way: it builds a template identity, copies the option's settings back into a
 * CSVOption, and flattens the option's related-table trees into template entries linked by parent
 * UUID. The class keeps no per-call state, so the single shared instance can serve every caller.
 */
package com.valbenia.addon.dint.service.executor;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.adminconfig.template.TemplateExportedRelatedTable;
import com.valbenia.addon.dint.adminconfig.template.TemplateRelatedTable;
import com.valbenia.addon.dint.adminconfig.template.TemplateRelatedTableTreeMaker;
import com.valbenia.addon.dint.adminconfig.template.TreeTemplateExportedRelatedTable;
import com.valbenia.addon.dint.common.TreeObject;
import com.valbenia.addon.dint.common.util.FileUtil;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.CSVOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.path.Path;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.path.PathType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.ApplicationType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.BuiltinApplicationType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.Asset;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.VisualMapping;
import com.valbenia.addon.dint.dataconnector.spec.AdaptationTableIdentifier;
import com.valbenia.addon.dint.dataconnector.spec.EBXContainerReader;
import com.valbenia.addon.dint.dataconnector.spec.ExportedRelatedTable;
import com.valbenia.addon.dint.dataconnector.spec.ReferencedRelationshipTable;
import com.valbenia.addon.dint.dataconnector.spec.ReferencingRelationshipTable;
import com.valbenia.addon.dint.mapping.EBXSourceTable;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.schema.config.ReferenceConfigurationReader;
import com.valbenia.addon.dint.service.MappingOption;
import com.valbenia.addon.dint.service.ServiceInform;
import com.valbenia.addon.dint.service.ebx.EBXUtil;
import com.valbenia.addon.dint.service.ebx.relatedtable.RelatedTableSchemaReader;
import com.valbenia.addon.dint.service.usertemplate.KeyGeneratorService;
import com.valbenia.service.Session;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;
import java.util.function.BiPredicate;
import java.util.stream.Collectors;

/**
 * Singleton with a private constructor; obtain it through getInstance.
 */
public final class CsvTableExportTemplateCreator {

    private static final CsvTableExportTemplateCreator INSTANCE = new CsvTableExportTemplateCreator();

    public static CsvTableExportTemplateCreator getInstance() {
        return INSTANCE;
    }

    private CsvTableExportTemplateCreator() {
    }

    // Walks the template tree along the given table chain; false as soon as one table has no matching node
    private boolean check(TreeTemplateExportedRelatedTable relatedTree, List<AdaptationTable> tables) {
        // The candidate list starts with the root alone, so the first table of the chain is
        // compared against the root node itself, and each later table must match one child of the
        // previously matched node. For example, the chain [A, B] passes only if the root's table
        // is A and one of the root's children has table B. An empty chain passes.
        List<TreeTemplateExportedRelatedTable> tempRelatedTrees = new ArrayList<>();
        tempRelatedTrees.add(relatedTree);

        for (AdaptationTable table : tables) {
            TreeTemplateExportedRelatedTable matchTree = null;
            for (TreeTemplateExportedRelatedTable tree : tempRelatedTrees) {
                AdaptationTableIdentifier identifier = EBXContainerReader.getIdentifier(table);
                Path path = tree.getExportedTable().getTablePath();
                boolean equalDataModel = Objects.equals(identifier.getDatamodel(), path.getDataModel());
                boolean equalPath = Objects.equals(identifier.getTablePath(), path.getPath());

                // A node matches when both the data model and the table path are equal; the
                // dataspace and dataset are not compared.
                if (equalDataModel && equalPath) {
                    matchTree = tree;
                    // The search descends to the matched node's children, which become the
                    // candidates for the next table in the chain.
                    tempRelatedTrees = matchTree.getTree();
                    break;
                }
            }

            // No node at this depth matched, so the whole chain is rejected, even if a deeper
            // table would have matched.
            if (Objects.isNull(matchTree)) {
                return false;
            }
        }
        return true;
    }

    private ReferencingRelationshipTable createReferencingExportedRelatedTables(AdaptationTable table, int level,
            TemplateRelatedTable configRelatedTable, Session session) {
        TreeTemplateExportedRelatedTable referencingTree = TemplateRelatedTableTreeMaker.makeReferencingTree(configRelatedTable);
        // The reader calls this filter with the relation and the chain of tables that leads to it;
        // hidden relations are dropped, and so is any chain that does not follow the template's
        // saved referencing tree.
        BiPredicate<ReferencingRelationshipTable, List<AdaptationTable>> filter = (relation, tables) -> {
            if (relation.isHidden()) {
                return false;
            }
            return check(referencingTree, tables);
        };

        // The walk starts at depth 0, goes down to the requested level, and begins with a chain
        // holding only the main table. That is why check compares the main table with the tree's
        // root.
        return RelatedTableSchemaReader.getReferencingRelationshipTable(session, table, 0, level,
                Arrays.asList(table), filter);
    }

    private ReferencedRelationshipTable createReferencedExportedRelatedTables(AdaptationTable table, int level,
            TemplateRelatedTable configRelatedTable, Session session) {
        // Works the same as the referencing case, but builds the tree and reads the relationships
        // in the referenced direction.
        TreeTemplateExportedRelatedTable referencedTree = TemplateRelatedTableTreeMaker.makeReferencedTree(configRelatedTable);
        BiPredicate<ReferencedRelationshipTable, List<AdaptationTable>> filter = (relation, tables) -> {
            if (relation.isHidden()) {
                return false;
            }
            return check(referencedTree, tables);
        };
        return RelatedTableSchemaReader.getReferencedRelationshipTable(session, table, 0, level,
                Arrays.asList(table), filter);
    }

    public CsvTableExportExecutionOption createOption(UserTemplate template, Session session, AdaptationTable table,
            Request request) throws IOException, DataIntegrationException {
        // Creates the export file from the template's configured file name, then delegates all the
        // option building.
        CSVOption csvOption = template.getCsvOption();
        File file = FileUtil.newFileWithName(csvOption.getFileName());
        return createOptionWithFile(template, session, table, request, file);
    }

    public CsvTableExportExecutionOption createOptionWithFile(UserTemplate template, Session session, AdaptationTable table,
            Request request, File exportFile) throws DataIntegrationException {
        CsvTableExportExecutionOption executionOption = new CsvTableExportExecutionOption();

        CSVOption csvOption = template.getCsvOption();

        // The date and date-time patterns come from the template. The time pattern always comes
        // from the global reference configuration, because the template does not store it.
        DataFormatOptions dataFormat = executionOption.getDataFormat();
        dataFormat.setDateFormat(csvOption.getDateFormat());
        dataFormat.setDateTimeFormat(csvOption.getDateTimeFormat());

        String timePattern = ReferenceConfigurationReader.getInstance().getDefaultCSVTimePattern();
        dataFormat.setTimeFormat(timePattern);
        boolean useLanguage = csvOption.isUseLanguage();

        // The locale is set only when the template enables language output; otherwise the option
        // keeps whatever default its data format has.
        if (useLanguage) {
            dataFormat.setLocale(csvOption.getLanguageOptions());
        }

        // Only the first character of the delimiter, field separator and list separator strings is
        // used; an empty string makes charAt throw StringIndexOutOfBoundsException.
        executionOption.setDelimiter(csvOption.getDelimiter().charAt(0));

        executionOption.setEnumLabelIncluded(csvOption.isExportEnumerationField());

        executionOption.setForeignKeyLabelIncluded(csvOption.isExportForeignKeyLabel());

        executionOption.setPrimaryKeyLabelIncluded(csvOption.isExportPrimaryKeyLabel());

        boolean exportReferenced = csvOption.isExportReferencedTables();
        executionOption.setExportReferencedTables(exportReferenced);

        int referencedLevel = csvOption.getExportReferencedTableLevel();
        executionOption.setExportReferencedTablesLevel(referencedLevel);

        boolean exportReferencing = csvOption.isExportReferencingTables();
        executionOption.setExportReferencingTables(exportReferencing);

        int referencingLevel = csvOption.getExportReferencingTableLevel();
        executionOption.setExportReferencingTablesLevel(referencingLevel);

        executionOption.setFieldSeparator(csvOption.getFieldSeparator().charAt(0));

        executionOption.setFileEncode(csvOption.getFileEncoding());

        executionOption.setFile(exportFile);

        boolean containHeader = csvOption.isFirstRowContainHeader();
        executionOption.setHeaderIncluded(containHeader);

        // The header flag is copied into the mapping option as well, so mapping and writing agree
        // on whether row one holds labels.
        MappingOption mappingOption = executionOption.getMappingOption();
        mappingOption.setHeaderIncluded(containHeader);

        executionOption.setComputedValueIncluded(csvOption.isIncludeComputedValues());

        executionOption.setListSeparator(csvOption.getListSeparator().charAt(0));

        // Only the first visual mapping is used; get(0) throws if the template has none.
        VisualMapping visualMapping = template.getVisualMappings().get(0);

        // Table, session and request must be set before the header labels are computed, because
        // the fallback path builds the source table from this execution option.
        executionOption.setTable(table);
        executionOption.setSession(session);
        executionOption.setRequest(request);

        executionOption.setHeaderColumnLabels(getTargetFieldLabels(executionOption, visualMapping));

        // With neither direction enabled, no relationship schema is read at all.
        if (!exportReferenced && !exportReferencing) {
            return executionOption;
        }

        // Templates saved without related table configuration
        TemplateRelatedTable templateRelatedTable = template.getRelatedTable();
        boolean templateOld = Objects.isNull(templateRelatedTable);
        if (templateOld) {
            // Without a saved tree there is nothing to filter by, so the full unfiltered
            // relationship trees are read and the snapshot flag is forced to true.
            return setRelatedTablesForOldVersion(session, table, executionOption, exportReferenced,
                    referencedLevel, exportReferencing, referencingLevel, true);
        }

        if (exportReferenced) {
            // The configured level is the maximum depth that the relationship walk descends to.
            executionOption.setReferencedTable(createReferencedExportedRelatedTables(table, referencedLevel,
                    templateRelatedTable, session));
        }

        if (exportReferencing) {
            executionOption.setReferencingTable(createReferencingExportedRelatedTables(table, referencingLevel,
                    templateRelatedTable, session));
            // The snapshot setting applies only to referencing tables, so it is copied only in
            // this branch.
            executionOption.setIncludeSnapshotReferencingTable(
                    templateRelatedTable.isIncludeSnapshotReferencingTable());
        }

        return executionOption;
    }

    private CsvTableExportExecutionOption setRelatedTablesForOldVersion(Session session,
            AdaptationTable table, CsvTableExportExecutionOption executionOption, boolean exportReferenced,
            int referencedLevel, boolean exportReferencing, int referencingLevel, boolean includeSnapshot) {
        // These reader overloads take no filter, so every related table up to the given depth is
        // included.
        if (exportReferenced) {
            executionOption.setReferencedTable(RelatedTableSchemaReader.getReferencedRelationshipTable(session,
                    table, 0, referencedLevel));
        }

        if (exportReferencing) {
            executionOption.setReferencingTable(RelatedTableSchemaReader
                    .getReferencingRelationshipTable(session, table, 0, referencingLevel));
            // includeSnapshot comes from the caller; the only call shown passes true.
            executionOption.setIncludeSnapshotReferencingTable(includeSnapshot);
        }
        return executionOption;
    }

    private List<String> getTargetFieldLabels(CsvTableExportExecutionOption executionOption, VisualMapping visualMapping)
            throws DataIntegrationException {
        List<Asset> targetFieldAssets = visualMapping.getTargetFieldAssets();
        // An order of -1 on every asset marks a template without ordered target fields
        boolean oldTemplate = false;
        // The loop leaves oldTemplate true only when every asset has order -1, and it stops at the
        // first asset that does not. For orders [-1, 3], the flag becomes true and then false. An
        // empty asset list leaves it false, which yields an empty label list.
        for (Asset asset : targetFieldAssets) {
            oldTemplate = asset.getOrder() == -1;
            if (!oldTemplate) {
                break;
            }
        }

        List<String> headerLabels;
        if (oldTemplate) {
            // For old templates the header follows the source table's own field labels in field
            // order, and the visual mapping's names are not used.
            EBXSourceTable sourceTable = EBXUtil.createSourceTable(executionOption);
            headerLabels = sourceTable.getTable().getFields().stream().map(Field::getLabel)
                    .collect(Collectors.toList());
        } else {
            headerLabels = getTargetFieldLabels(visualMapping);
        }
        return headerLabels;
    }

    public static List<String> getTargetFieldLabels(VisualMapping visualMapping) {
        List<Asset> targetFieldAssets = visualMapping.getTargetFieldAssets();
        // The list returned by getTargetFieldAssets is sorted in place in ascending order. For
        // example, assets x(2), y(0) and z(1) give the names [y, z, x].
        Collections.sort(targetFieldAssets, (a1, a2) -> {
            return a1.getOrder() - a2.getOrder();
        });
        return targetFieldAssets.stream().map(Asset::getName).collect(Collectors.toList());
    }

    /**
     * Supplies the application type and service type that are stamped onto new templates.
     */
    protected ServiceInform getServiceInform() {
        return CsvTableExportInform.getInstance();
    }

    protected void addOptionsToTemplate(UserTemplate template, CsvTableExportExecutionOption option) {
        // The CSV settings are always written to the template, but related-table configuration is
        // written only if at least one tree exists.
        template.setCsvOption(createOption(option));
        ExportedRelatedTable referencedTable = option.getReferencedTable();
        ExportedRelatedTable referencingTable = option.getReferencingTable();
        boolean includeSnapshotReferencingTable = option.isIncludeSnapshotReferencingTable();
        // A template saved here with no trees has no related-table configuration. If its export
        // flags are on, createOptionWithFile later takes the unfiltered old-version path.
        if (Objects.isNull(referencedTable) && Objects.isNull(referencingTable)) {
            return;
        }
        template.setRelatedTable(createTemplateRelatedTable(option.getTable(), referencedTable,
                referencingTable, includeSnapshotReferencingTable));
    }

    /**
     * Mirrors createOptionWithFile in reverse, with these differences: only the file's name is
     * kept, not its directory, and the time format, header labels and snapshot flag are not stored
     * here.
     */
    private CSVOption createOption(CsvTableExportExecutionOption option) {
        CSVOption csvOption = new CSVOption();
        csvOption.setFileName(option.getFile().getName());
        csvOption.setFirstRowContainHeader(option.isHeaderIncluded());
        csvOption.setFieldSeparator(String.valueOf(option.getFieldSeparator()));
        csvOption.setListSeparator(String.valueOf(option.getListSeparator()));
        csvOption.setDelimiter(String.valueOf(option.getDelimiter()));
        csvOption.setFileEncoding(option.getFileEncode());
        csvOption.setDateFormat(option.getDataFormat().getDateFormat());
        csvOption.setDateTimeFormat(option.getDataFormat().getDateTimeFormat());
        Locale locale = option.getDataFormat().getLocale();
        // useLanguage is derived from whether a locale is set, so a null locale round-trips as
        // "language off".
        csvOption.setUseLanguage(Objects.nonNull(locale));
        csvOption.setLanguageOptions(locale);
        csvOption.setIncludeComputedValues(option.isComputedValueIncluded());
        csvOption.setExportPrimaryKeyLabel(option.isPrimaryKeyLabelIncluded());
        csvOption.setExportForeignKeyLabel(option.isForeignKeyLabelIncluded());
        csvOption.setExportEnumerationField(option.isEnumLabelIncluded());
        csvOption.setExportReferencedTables(option.isExportReferencedTables());
        csvOption.setExportReferencedTableLevel(option.getExportReferencedTablesLevel());
        csvOption.setExportReferencingTables(option.isExportReferencingTables());
        csvOption.setExportReferencingTableLevel(option.getExportReferencingTablesLevel());
        return csvOption;
    }

    private List<TemplateExportedRelatedTable> createTemplateExportedRelatedTable(
            Collection<ExportedRelatedTable> tables, String relatedByTablePathUuid) {
        // Flattens the trees depth-first in pre-order, and each entry records its parent's path
        // UUID. For a main table m with children A (which has child C) and B, the result is
        // A(parent m), C(parent A), B(parent m).
        List<TemplateExportedRelatedTable> res = new ArrayList<>();

        for (ExportedRelatedTable table : tables) {
            TemplateExportedRelatedTable option = new TemplateExportedRelatedTable();
            // Each entry gets a fresh key from KeyGeneratorService, and its children are linked to
            // that new key, not to any identifier from the option.
            Path tablePath = createOnlyTablePath(table.getTable());
            option.setTablePath(tablePath);
            option.setTablePathUuid(tablePath.getUuid());
            option.setTablePathFormat(tablePath.getPath());
            option.setLevel(table.getLevel());
            option.setRelatedByTablePathUuid(relatedByTablePathUuid);
            res.add(option);
            // The recursion passes this entry's UUID as the parent, so nesting survives in the
            // flat list.
            res.addAll(createTemplateExportedRelatedTable(table.getExportedRelatedTables(), tablePath.getUuid()));
        }
        return res;
    }

    private TemplateRelatedTable createTemplateRelatedTable(AdaptationTable mainTable,
            ExportedRelatedTable referencedTable, ExportedRelatedTable referencingTable,
            boolean includeSnapshotReferencingTable) {
        TemplateRelatedTable configRelatedTable = new TemplateRelatedTable();
        configRelatedTable.setIncludeSnapshotReferencingTable(includeSnapshotReferencingTable);
        // Only the main table's path carries the dataspace and dataset. Related entries store just
        // the data model and table path, which are the two fields check later matches on.
        Path mainTablePath = createTablePath(mainTable);
        configRelatedTable.setTablePath(mainTablePath);
        configRelatedTable.setTablePathUuid(mainTablePath.getUuid());
        configRelatedTable.setTablePathFormat(mainTablePath.getPath());

        // Two related tables count as the same node for merging when their data model and table
        // path are equal, the same test that check uses.
        BiPredicate<ExportedRelatedTable, ExportedRelatedTable> condition = (e1, e2) -> {
            boolean equalDataModel = Objects.equals(e1.getDataModel(), e2.getDataModel());
            boolean equalTablePath = Objects.equals(e1.getTablePath(), e2.getTablePath());
            return equalDataModel && equalTablePath;
        };

        if (Objects.nonNull(referencedTable)) {
            // Only the root's children are stored, with the main table's UUID as their parent; the
            // root itself is represented by the main table path. The merge runs on the copied
            // list, not on the option's own list.
            List<ExportedRelatedTable> copyRelatedTables = TreeObject.copy(referencedTable.getExportedRelatedTables(),
                    ExportedRelatedTable::copy);
            List<ExportedRelatedTable> mergedRelatedTables = TreeObject.mergeTree(copyRelatedTables, condition);
            configRelatedTable.setReferencedTables(
                    createTemplateExportedRelatedTable(mergedRelatedTables, mainTablePath.getUuid()));
        }

        // The same copy, merge and flatten steps are applied to the referencing direction.
        if (Objects.nonNull(referencingTable)) {
            List<ExportedRelatedTable> copyRelatedTables = TreeObject
                    .copy(referencingTable.getExportedRelatedTables(), ExportedRelatedTable::copy);
            List<ExportedRelatedTable> mergedRelatedTables = TreeObject.mergeTree(copyRelatedTables, condition);
            configRelatedTable.setReferencingTables(
                    createTemplateExportedRelatedTable(mergedRelatedTables, mainTablePath.getUuid()));
        }

        return configRelatedTable;
    }

    /**
     * Records only the data model and table path, leaving the dataspace and dataset unset, so the
     * entry is not bound to one dataset.
     */
    private Path createOnlyTablePath(AdaptationTable table) {
        Path path = new Path();
        AdaptationTableIdentifier identifier = EBXContainerReader.getIdentifier(table);
        String uuid = KeyGeneratorService.getKey();
        path.setUuid(uuid);
        // The same generated key serves as both the UUID and the code.
        path.setCode(uuid);
        path.setApplicationType(BuiltinApplicationType.EBX);
        path.setPathType(PathType.TABLE);
        path.setPath(identifier.getTablePath());
        path.setDataModel(identifier.getDatamodel());
        return path;
    }

    /**
     * Like createOnlyTablePath, but it also records the dataspace key and dataset name, so the
     * main table is fully located.
     */
    private Path createTablePath(AdaptationTable table) {
        Path path = new Path();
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

    /**
     * The identity is created before the options are added, because addOptionsToTemplate only
     * fills in settings on an existing template.
     */
    public final UserTemplate createTemplate(CsvTableExportExecutionOption option) {
        UserTemplate template = createTemplateIdentity(option.getTable());
        addOptionsToTemplate(template, option);
        return template;
    }

    private UserTemplate createTemplateIdentity(AdaptationTable table) {
        ServiceInform serviceInform = getServiceInform();
        ApplicationType applicationType = serviceInform.getApplicationType();
        ServiceType serviceType = getServiceInform().getServiceType();

        UserTemplate userTemplate = new UserTemplate();
        // The new template's UUID doubles as its code, and the created and last-modified times are
        // the same instant.
        String uuid = KeyGeneratorService.getKey();
        userTemplate.setUuid(uuid);
        userTemplate.setCode(uuid);
        Date currentDate = new Date();
        userTemplate.setCreatedTime(currentDate);
        userTemplate.setLastModifiedTime(currentDate);
        userTemplate.setApplicationType(applicationType);
        userTemplate.setServiceType(serviceType);
        // The service path records which table the template was created for.
        userTemplate.setServicePath(getServicePath(table));
        return userTemplate;
    }

    private Path getServicePath(AdaptationTable table) {
        ApplicationType applicationType = getServiceInform().getApplicationType();
        Path path = new Path();
        // This path uses a random java.util.UUID, unlike the KeyGeneratorService keys used for the
        // other paths.
        String uuid = UUID.randomUUID().toString();
        path.setUuid(uuid);
        path.setCode(uuid);
        // The application type comes from the service inform rather than the built-in EBX type
        // used for the related-table paths.
        path.setApplicationType(applicationType);
        path.setPathType(PathType.TABLE);
        path.setPath(table.getTablePath().format());

        // The dataspace, dataset name and data model location are all read from the dataset that
        // contains the table.
        Adaptation dataset = table.getContainerAdaptation();
        path.setDataspace(dataset.getHome().getKey().format());
        path.setDataset(dataset.getAdaptationName().getStringName());
        path.setDataModel(dataset.getSchemaLocation().format());
        return path;
    }
}
