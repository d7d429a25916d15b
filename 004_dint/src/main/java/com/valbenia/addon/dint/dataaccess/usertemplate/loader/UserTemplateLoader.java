/*
 * Reads user templates from the UserTemplate table of the configuration dataset and turns each
 * record into a UserTemplate object. Each object carries its CSV, Excel, SQL and transfer options,
 * its visual mappings, its service path and its related-table settings. A template is found either
 * by primary key through load, or by one of four parameterized queries. The queries filter on
 * service type, application type code and data model, plus either a table path or the dataset path
 * type, and optionally the template name. Each query row is rebuilt from its full record and then
 * filtered by isTemplateDataModelCorrect. The two existence checks resolve a dataset by home key
 * and name first and then delegate to the single-template loaders.
 */
package com.valbenia.addon.dint.dataaccess.usertemplate.loader;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.base.text.bean.LabelDescription;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.adminconfig.template.TemplateExportedRelatedTable;
import com.valbenia.addon.dint.adminconfig.template.TemplateRelatedTable;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.CSVOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.EBXTransferOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.ExcelOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.SQLOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.ApplicationType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.VisualMapping;
import com.valbenia.addon.dint.schema.config.DintConfigurationPaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.query.Query;
import com.valbenia.query.QueryResult;
import com.valbenia.query.Tuple;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.schema.SchemaLocation;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Holds only static members, and the private constructor blocks instantiation. No state is kept
 * between calls, so every lookup reads the configuration table again.
 */
public final class UserTemplateLoader {
    private UserTemplateLoader() {
    }

    /**
     * Lists every template for one table. Its parameters, in order, are service type value, table
     * path, data model and application type code. Both joins are LEFT JOINs, but the WHERE tests
     * on path.path and apty.uuid drop any row with no matching path or application type. The
     * dataModel test also admits paths that store no data model; the Java side then checks those
     * rows through isTemplateDataModelCorrect.
     */
    private static final String LOAD_TABLE_TEMPLATE_BY_DATA_MODEL_QUERY = "SELECT ut.uuid, ut.code, ut.name, ut.description, ut.owner, ut.\"$adaptation\", "
            + "apty.uuid as applicationTypeUuid, " + "ut.serviceType, path.uuid as fkServicePath "
            + "FROM \"/DataIntegration/AdditionalConfiguration/UserTemplate\" ut " + "LEFT JOIN \"/DataIntegration/ReferenceData/ApplicationType\" apty "
            + "ON ut.applicationType.uuid = apty.uuid " + "LEFT JOIN \"/DataIntegration/Path/Path\" path "
            + "ON ut.fkServicePath.uuid = path.uuid " + "WHERE ut.serviceType = ? AND path.path = ? AND (path.dataModel = ? OR path.dataModel IS NULL) "
            + "AND apty.uuid = ?";

    /**
     * Same as the table query, with the template name added as the first parameter. Every other
     * index shifts by one: name, service type, table path, data model, application type code.
     */
    private static final String LOAD_TABLE_TEMPLATE_BY_DATA_MODEL_AND_NAME_QUERY = "SELECT ut.uuid, ut.code, ut.name, ut.description, ut.owner, ut.\"$adaptation\", "
            + "apty.uuid as applicationTypeUuid, " + "ut.serviceType, path.uuid as fkServicePath "
            + "FROM \"/DataIntegration/AdditionalConfiguration/UserTemplate\" ut " + "LEFT JOIN \"/DataIntegration/ReferenceData/ApplicationType\" apty "
            + "ON ut.applicationType.uuid = apty.uuid " + "LEFT JOIN \"/DataIntegration/Path/Path\" path "
            + "ON ut.fkServicePath.uuid = path.uuid "
            + "WHERE ut.name =? AND ut.serviceType = ? AND path.path = ? AND (path.dataModel = ? OR path.dataModel IS NULL) AND apty.uuid = ?";

    /**
     * Dataset variant of the table query. Instead of matching a path it requires path.pathType to
     * be 'dataset', so it takes three parameters: service type value, data model and application
     * type code.
     */
    private static final String LOAD_DATASET_TEMPLATE_BY_DATA_MODEL_QUERY = "SELECT ut.uuid, ut.code, ut.name, ut.description, ut.owner, ut.\"$adaptation\", "
            + "apty.uuid as applicationTypeUuid, " + "ut.serviceType, path.uuid as fkServicePath "
            + "FROM \"/DataIntegration/AdditionalConfiguration/UserTemplate\" ut " + "LEFT JOIN \"/DataIntegration/ReferenceData/ApplicationType\" apty "
            + "ON ut.applicationType.uuid = apty.uuid " + "LEFT JOIN \"/DataIntegration/Path/Path\" path "
            + "ON ut.fkServicePath.uuid = path.uuid "
            + "WHERE ut.serviceType = ? AND path.pathType = 'dataset' AND (path.dataModel = ? OR path.dataModel IS NULL) " + "AND apty.uuid = ?";

    /**
     * Named dataset lookup with four parameters in this order: template name, service type, data
     * model, application type code.
     */
    private static final String LOAD_DATASET_TEMPLATE_BY_DATA_MODEL_AND_NAME_QUERY = "SELECT ut.uuid, ut.code, ut.name, ut.description, ut.owner, ut.\"$adaptation\", "
            + "apty.uuid as applicationTypeUuid, " + "ut.serviceType, path.uuid as fkServicePath "
            + "FROM \"/DataIntegration/AdditionalConfiguration/UserTemplate\" ut " + "LEFT JOIN \"/DataIntegration/ReferenceData/ApplicationType\" apty "
            + "ON ut.applicationType.uuid = apty.uuid " + "LEFT JOIN \"/DataIntegration/Path/Path\" path "
            + "ON ut.fkServicePath.uuid = path.uuid "
            + "WHERE ut.name =? AND ut.serviceType = ? AND path.pathType = 'dataset' AND (path.dataModel = ? OR path.dataModel IS NULL) AND apty.uuid = ?";

    /**
     * Returns false when no dataset with that name exists under the home key. Otherwise it returns
     * true only if loadDatasetTemplate finds a template with the given name that also passes the
     * data model check.
     */
    public static boolean isDatasetTemplateExistedWith(final ServiceType serviceType, final ApplicationType applicationType, final String datasetName,
            final String homeKey, final String templateName) {
        final Optional<Adaptation> dataset = EBXContainerReader.getDataset(homeKey, datasetName);
        if (!dataset.isPresent()) {
            return false;
        }
        return loadDatasetTemplate(serviceType, applicationType, dataset.get(), templateName).isPresent();
    }

    /**
     * Table counterpart of the dataset check. tablePath is parsed as a schema path and resolved
     * inside the found dataset before the template lookup runs.
     */
    public static boolean isTableTemplateExistedWith(final ServiceType serviceType, final ApplicationType applicationType, final String tablePath,
            final String datasetName, final String homeKey, final String templateName) {
        final Optional<Adaptation> dataset = EBXContainerReader.getDataset(homeKey, datasetName);
        if (!dataset.isPresent()) {
            return false;
        }
        // If the path cannot be resolved in the dataset, getTable raises PathAccessException. It
        // is logged and reported as "no template" instead of being propagated to the caller.
        try {
            final AdaptationTable table = dataset.get().getTable(Path.parse(tablePath));
            return loadTableTemplate(serviceType, applicationType, table, templateName).isPresent();
        } catch (final PathAccessException ex) {
            DintLogger.getLoggingCategory().error("Cannot get adaptation table for path: " + tablePath, ex);
            return false;
        }
    }

    /**
     * Returns the first row, in the order the query yields them, that passes
     * isTemplateDataModelCorrect, and empty when none pass. The query has no ORDER BY, so when
     * several templates share a name, the query itself does not fix which one is picked.
     */
    public static Optional<UserTemplate> loadDatasetTemplate(final ServiceType serviceType, final ApplicationType applicationType, final Adaptation dataset,
            final String templateName) {
        // The dataset's schema location, formatted as a string, is the data model value compared
        // in SQL and again in isTemplateDataModelCorrect. Both comparisons rely on this same
        // format call.
        final String dataModel = dataset.getSchemaLocation().format();
        final Query<Tuple> query = getUserTemplateTable().getContainerAdaptation().createQuery(LOAD_DATASET_TEMPLATE_BY_DATA_MODEL_AND_NAME_QUERY);
        query.setParameter(0, templateName);
        query.setParameter(1, serviceType.getValue());
        query.setParameter(2, dataModel);
        query.setParameter(3, applicationType.getCode());
        // try-with-resources closes the result even when the loop returns early with a match.
        try (QueryResult<Tuple> result = query.getResult()) {
            for (final Tuple t : result) {
                // The template is fully built, including visual mappings and path loading, before
                // the data model check can reject it.
                final UserTemplate template = createUserTemplate(t);
                if (isTemplateDataModelCorrect(template, dataModel)) {
                    return Optional.of(template);
                }
            }
        }
        return Optional.empty();
    }

    /**
     * Collects every dataset-level template for the service type, application type and data model,
     * in query order. It returns an empty list, never null, when nothing matches or passes the
     * check.
     */
    public static List<UserTemplate> loadDatasetTemplates(final ServiceType serviceType, final ApplicationType applicationType, final Adaptation dataset) {
        final List<UserTemplate> templates = new LinkedList<>();
        final String dataModel = dataset.getSchemaLocation().format();
        final Query<Tuple> query = getUserTemplateTable().getContainerAdaptation().createQuery(LOAD_DATASET_TEMPLATE_BY_DATA_MODEL_QUERY);
        query.setParameter(0, serviceType.getValue());
        query.setParameter(1, dataModel);
        query.setParameter(2, applicationType.getCode());
        try (QueryResult<Tuple> result = query.getResult()) {
            for (final Tuple t : result) {
                final UserTemplate template = createUserTemplate(t);
                if (isTemplateDataModelCorrect(template, dataModel)) {
                    templates.add(template);
                }
            }
        }
        return templates;
    }

    /**
     * Table version of loadDatasetTemplate. It also requires the exact formatted table path to
     * match, and it takes the data model from the schema location of the table's occurrence root
     * node.
     */
    public static Optional<UserTemplate> loadTableTemplate(final ServiceType serviceType, final ApplicationType applicationType, final AdaptationTable table,
            final String templateName) {
        // The formatted table path must equal the stored path column text exactly for the SQL
        // match to hit.
        final String tablePath = table.getTablePath().format();
        final String dataModel = table.getTableOccurrenceRootNode().getSchemaLocation().format();
        final Query<Tuple> query = getUserTemplateTable().getContainerAdaptation().createQuery(LOAD_TABLE_TEMPLATE_BY_DATA_MODEL_AND_NAME_QUERY);
        query.setParameter(0, templateName);
        query.setParameter(1, serviceType.getValue());
        query.setParameter(2, tablePath);
        query.setParameter(3, dataModel);
        query.setParameter(4, applicationType.getCode());
        try (QueryResult<Tuple> result = query.getResult()) {
            for (final Tuple t : result) {
                final UserTemplate template = createUserTemplate(t);
                if (isTemplateDataModelCorrect(template, dataModel)) {
                    return Optional.of(template);
                }
            }
        }
        return Optional.empty();
    }

    /**
     * Lists every template for the table, filtered like loadTableTemplate but without a name. Rows
     * failing the data model check are left out, and the result is an empty list when none remain.
     */
    public static List<UserTemplate> loadTableTemplates(final ServiceType serviceType, final ApplicationType applicationType, final AdaptationTable table) {
        final List<UserTemplate> templates = new LinkedList<>();
        final String tablePath = table.getTablePath().format();
        final String dataModel = table.getTableOccurrenceRootNode().getSchemaLocation().format();
        final Query<Tuple> query = getUserTemplateTable().getContainerAdaptation().createQuery(LOAD_TABLE_TEMPLATE_BY_DATA_MODEL_QUERY);
        query.setParameter(0, serviceType.getValue());
        query.setParameter(1, tablePath);
        query.setParameter(2, dataModel);
        query.setParameter(3, applicationType.getCode());
        try (QueryResult<Tuple> result = query.getResult()) {
            for (final Tuple t : result) {
                final UserTemplate template = createUserTemplate(t);
                if (isTemplateDataModelCorrect(template, dataModel)) {
                    templates.add(template);
                }
            }
        }
        return templates;
    }


    /**
     * Second filter applied to each query row. A path whose own data model is non-empty passes at
     * once, because the SQL equality test already matched it. A path with an empty data model got
     * through only via the IS NULL branch. For such a path, its dataspace and dataset are resolved
     * to a schema location and compared. Example: a path with no data model pointing at dataspace
     * D and dataset S passes only if S's formatted schema location equals dataModel. If S cannot
     * be found, the location is null and the template is dropped.
     */
    private static boolean isTemplateDataModelCorrect(final UserTemplate template, final String dataModel) {
        final com.valbenia.addon.dint.dataaccess.usertemplate.model.path.Path servicePath = template.getServicePath();
        if (!AddonStringUtils.isEmpty(servicePath.getDataModel())) {
            return true;
        }
        final String dataspace = servicePath.getDataspace();
        final String dataset = servicePath.getDataset();
        final SchemaLocation schemaLocation = EBXContainerReader.getSchemaLocation(dataspace, dataset);
        if (schemaLocation == null) {
            return false;
        }
        return dataModel.equals(schemaLocation.format());
    }

    /**
     * Builds a template from a query row by taking its $adaptation column, which is the full
     * record, so every field is read from the record itself. Unlike load, this path does not send
     * the CSV and Excel options through TemplateMigrationHandler.
     */
    public static UserTemplate createUserTemplate(final Tuple t) {
        final Adaptation adaptation = (Adaptation) t.get("$adaptation");
        return createUserTemplate(adaptation);
    }

    /**
     * fkVisualMapping holds a list of visual mapping identifiers. Each one is loaded with
     * VisualMappingLoader.load, and the result keeps the stored order.
     */
    private static List<VisualMapping> createVisualMappings(final Adaptation userTemplateRecord) {
        final List<String> visualMappingIds = (List<String>) userTemplateRecord.get(Path.parse("./fkVisualMapping"));
        return visualMappingIds.stream().map(VisualMappingLoader::load).collect(Collectors.toList());
    }

    /**
     * Looks up one template by its primary key text. Returns null for a null id or when no record
     * has that key. Otherwise it builds the template and passes its CSV and Excel options to
     * TemplateMigrationHandler before returning it.
     */
    public static UserTemplate load(final String userTemplateUuid) {
        if (userTemplateUuid == null) {
            return null;
        }
        final AdaptationTable userTemplateTable = getUserTemplateTable();
        // PrimaryKey.parseString turns the uuid string into the key form that the table lookup
        // takes.
        final Adaptation adaptation = userTemplateTable.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(userTemplateUuid));
        if (adaptation == null) {
            return null;
        }
        final UserTemplate template = createUserTemplate(adaptation);
        TemplateMigrationHandler.checkCsvOption(template.getCsvOption());
        TemplateMigrationHandler.checkExcelOption(template.getExcelOption());
        return template;
    }

    /**
     * Copies each stored field onto a new UserTemplate. The application type string is mapped to a
     * built-in ApplicationType. The service path and related tables are resolved from stored uuids
     * through PathLoader. Each of the four option groups is built by its own helper from the same
     * record.
     */
    private static UserTemplate createUserTemplate(final Adaptation templateRecord) {
        final UserTemplate template = new UserTemplate();
        template.setUuid(templateRecord.getString(Path.parse("./uuid")));
        template.setCode(templateRecord.getString(Path.parse("./code")));
        template.setName(templateRecord.getString(Path.parse("./name")));
        template.setDescription((LabelDescription) templateRecord.get(Path.parse("./description")));
        template.setOwner(templateRecord.getString(Path.parse("./owner")));
        template.setPermission((List) templateRecord.get(Path.parse("./permission")));
        template.setCreatedTime(templateRecord.getDate(Path.parse("./createdTime")));
        template.setLastModifiedTime(templateRecord.getDate(Path.parse("./lastModifiedTime")));
        template.setApplicationType(ApplicationType.getBuiltinApplicationType(templateRecord.getString(Path.parse("./applicationType"))));
        template.setServiceType(templateRecord.getString(Path.parse("./serviceType")));
        template.setVisualMappings(createVisualMappings(templateRecord));
        // fkServicePath stores a uuid. isTemplateDataModelCorrect later reads the dataspace,
        // dataset and data model from the path loaded here.
        template.setServicePath(PathLoader.load(templateRecord.getString(Path.parse("./fkServicePath"))));
        template.setRelatedTable(createRelatedTable(templateRecord));
        template.setCsvOption(createCSVOption(templateRecord));
        template.setExcelOption(createExcelOption(templateRecord));
        template.setEbxTransferOption(createTransferOption(templateRecord));
        template.setSqlOption(createSQLOption(templateRecord));
        return template;
    }

    /**
     * Reads the related-table group as a TemplateRelatedTable and fills in the Path objects that
     * the record holds only as uuids. It does this first for the main table, then for each
     * referenced table and each referencing table. It returns null when the group is absent. A
     * null referenced or referencing collection is skipped rather than replaced.
     */
    private static TemplateRelatedTable createRelatedTable(final Adaptation templateRecord) {

        final TemplateRelatedTable relatedTable = (TemplateRelatedTable) templateRecord
                .get(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._RelatedTable);
        if (Objects.isNull(relatedTable)) {
            return null;
        }
        // The updates are made on the object returned by the record read, and that same object is
        // returned.
        relatedTable.setTablePath(PathLoader.load(relatedTable.getTablePathUuid()));
        final Collection<TemplateExportedRelatedTable> referencedTables = relatedTable.getReferencedTables();
        if (Objects.nonNull(referencedTables)) {
            for (final TemplateExportedRelatedTable exportedTable : referencedTables) {
                final String tablePathUuid = exportedTable.getTablePathUuid();
                exportedTable.setTablePath(PathLoader.load(tablePathUuid));
            }
        }
        final Collection<TemplateExportedRelatedTable> referencingTables = relatedTable.getReferencingTables();
        if (Objects.nonNull(referencingTables)) {
            for (final TemplateExportedRelatedTable exportedTable : referencingTables) {
                final String tablePathUuid = exportedTable.getTablePathUuid();
                exportedTable.setTablePath(PathLoader.load(tablePathUuid));
            }
        }
        return relatedTable;
    }

    /**
     * Copies the SQL option fields straight from the record with no defaults. String fields stay
     * null when unset, boolean fields come through get_boolean, and the tables value is passed on
     * as the raw stored list.
     */
    private static SQLOption createSQLOption(final Adaptation userTemplateRecord) {
        final SQLOption option = new SQLOption();
        option.setDataSource(
                userTemplateRecord.getString(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._SqlOptions_DataSource));
        option.setImportMode(
                userTemplateRecord.getString(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._SqlOptions_ImportMode));
        option.setIncludeComputedValues(userTemplateRecord.get_boolean(
                DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._SqlOptions_IncludeComputedValues));
        option.setTables((List) userTemplateRecord
                .get(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._SqlOptions_Tables));
        option.setCheckEmptyOrNullPrimaryKey(userTemplateRecord.get_boolean(
                DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._SqlOptions_CheckEmptyOrNullPrimaryKey));
        option.setIgnoreEmptyOrNullValues(userTemplateRecord.get_boolean(
                DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._SqlOptions_IgnoreEmptyOrNullValues));
        option.setExportPrimaryKeyLabel(userTemplateRecord.get_boolean(
                DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._SqlOptions_ExportPrimaryKeyLabel));
        option.setExportForeignKeyLabel(userTemplateRecord.get_boolean(
                DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._SqlOptions_ExportForeignKeyLabel));
        option.setExportEnumerationLabel(userTemplateRecord.get_boolean(
                DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._SqlOptions_ExportEnumerationLabel));
        return option;
    }

    /**
     * Copies the transfer settings as stored. Sources and targets are read as raw lists, with no
     * element conversion here.
     */
    private static EBXTransferOption createTransferOption(final Adaptation userTemplateRecord) {
        final EBXTransferOption option = new EBXTransferOption();
        option.setCheckEmptyOrNullPrimaryKey(userTemplateRecord.get_boolean(
                DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._EbxTransferOptions_CheckEmptyOrNullPrimaryKey));
        option.setIgnoreTheEmptyOrNullValues(userTemplateRecord.get_boolean(
                DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._EbxTransferOptions_IgnoreTheEmptyOrNullValues));
        option.setIncludeComputedValues(userTemplateRecord.get_boolean(
                DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._EbxTransferOptions_IncludeComputedValues));
        option.setTransferMode(userTemplateRecord.getString(
                DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._EbxTransferOptions_TransferMode));
        option.setSources((List) userTemplateRecord.get(
                DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._EbxTransferOptions_Sources));
        option.setTargets((List) userTemplateRecord.get(
                DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._EbxTransferOptions_Targets));
        return option;
    }

    /**
     * Builds the Excel settings and, unlike the CSV helper, applies defaults to the start line,
     * the start column and the list separator.
     */
    private static ExcelOption createExcelOption(final Adaptation userTemplateRecord) {
        final ExcelOption excelOption = new ExcelOption();
        excelOption.setFileName(
                userTemplateRecord.getString(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._Excel_FileName));
        excelOption.setFirstRowContainHeader(userTemplateRecord.get_boolean(
                DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._Excel_FirstRowContainHeader));
        excelOption
                .setStartLine(userTemplateRecord.get_int(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._Excel_StartLine));
        // A start line of 0 is replaced by 1, so 0 and 1 give the same result while 3 stays 3.
        // Negative values are kept as read.
        if (excelOption.getStartLine() == 0) {
            excelOption.setStartLine(1);
        }
        excelOption.setStartColumn(
                userTemplateRecord.get_int(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._Excel_StartColumn));
        // Same rule for the start column: 0 becomes 1, any other value is kept.
        if (excelOption.getStartColumn() == 0) {
            excelOption.setStartColumn(1);
        }
        excelOption.setImportMode(
                userTemplateRecord.getString(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._Excel_ImportMode));
        excelOption.setCaseSensitiveCompareHeader(userTemplateRecord.get_boolean(
                DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._Excel_CaseSensitiveCompareHeader));
        excelOption.setIgnoreEmptyOrNullValues(userTemplateRecord.get_boolean(
                DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._Excel_IgnoreEmptyOrNullValues));
        String listSeparator = userTemplateRecord
                .getString(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._Excel_ListSeparator);
        // When no list separator is stored, it defaults to a newline character.
        if (listSeparator == null) {
            listSeparator = "\n";
        }
        excelOption.setListSeparator(listSeparator);
        excelOption.setCheckNullOrEmptyPK(userTemplateRecord.get_boolean(
                DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._Excel_CheckNullOrEmptyPK));
        excelOption.setIgnoreTableFailure(userTemplateRecord.get_boolean(
                DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._Excel_IgnoreTableFailure));
        excelOption.setExportReferencedTables(userTemplateRecord.get_boolean(
                DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._Excel_ExportReferencedTables));
        excelOption.setExportReferencedTableLevel(userTemplateRecord.get_int(
                DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._Excel_ExportReferencedTableLevel));
        excelOption.setExportReferencingTables(userTemplateRecord.get_boolean(
                DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._Excel_ExportReferencingTables));
        excelOption.setExportReferencingTableLevel(userTemplateRecord.get_int(
                DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._Excel_ExportReferencingTableLevel));
        excelOption.setExportPrimaryKeyLabel(userTemplateRecord.get_boolean(
                DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._Excel_ExportPrimaryKeyLabel));
        excelOption.setExportForeignKeyLabel(userTemplateRecord.get_boolean(
                DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._Excel_ExportForeignKeyLabel));
        excelOption.setExportEnumerationField(userTemplateRecord.get_boolean(
                DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._Excel_ExportEnumerationField));
        excelOption.setExportStaticEnumeration(userTemplateRecord.get_boolean(
                DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._Excel_ExportStaticEnumeration));
        // Sheet options are passed on as the raw stored list.
        excelOption.setSheetOptions((List) userTemplateRecord.get(
                DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._Excel_SheetOptions));
        return excelOption;
    }

    /**
     * Copies the CSV settings field by field. No defaults are applied, so list separator,
     * delimiter, field separator, encoding, decimal symbol and date formats stay null when unset.
     */
    private static CSVOption createCSVOption(final Adaptation userTemplateRecord) {
        final CSVOption csvOption = new CSVOption();
        csvOption.setFileName(
                userTemplateRecord.getString(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._Csv_FileName));
        csvOption.setFirstRowContainHeader(userTemplateRecord.get_boolean(
                DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._Csv_FirstRowContainHeader));
        csvOption.setListSeparator(userTemplateRecord
                .getString(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._Csv_ListSeparator));
        csvOption.setDelimiter(
                userTemplateRecord.getString(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._Csv_Delimiter));
        csvOption.setFieldSeparator(userTemplateRecord
                .getString(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._Csv_FieldSeparator));
        csvOption.setFileEncoding(
                userTemplateRecord.getString(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._Csv_FileEncoding));
        csvOption.setImportMode(
                userTemplateRecord.getString(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._Csv_ImportMode));
        csvOption.setCaseSensitiveCompareHeader(userTemplateRecord.get_boolean(
                DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._Csv_CaseSensitiveCompareHeader));
        csvOption.setIgnoreTheEmptyOrNullValues(userTemplateRecord.get_boolean(
                DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._Csv_IgnoreTheEmptyOrNullValues));
        csvOption.setIgnoreTableFailure(userTemplateRecord.get_boolean(
                DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._Csv_IgnoreTableFailure));
        csvOption.setDecimalSymbol(userTemplateRecord
                .getString(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._Csv_DecimalSymbol));
        csvOption.setDownloadInvalidDataFile(userTemplateRecord.get_boolean(
                DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._Csv_DownloadInvalidDataFile));
        csvOption.setCheckEmptyOrNullPrimaryKey(userTemplateRecord.get_boolean(
                DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._Csv_CheckEmptyOrNullPrimaryKey));
        csvOption.setDateFormat(
                userTemplateRecord.getString(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._Csv_DateFormat));
        csvOption.setDateTimeFormat(
                userTemplateRecord.getString(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._Csv_DateTimeFormat));
        csvOption.setExportPrimaryKeyLabel(userTemplateRecord.get_boolean(
                DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._Csv_ExportPrimaryKeyLabel));
        csvOption.setExportForeignKeyLabel(userTemplateRecord.get_boolean(
                DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._Csv_ExportForeignKeyLabel));
        csvOption.setExportEnumerationField(userTemplateRecord.get_boolean(
                DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._Csv_ExportEnumerationField));
        csvOption.setIncludeComputedValues(userTemplateRecord.get_boolean(
                DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._Csv_IncludeComputedValues));
        csvOption.setUseLanguage(
                userTemplateRecord.get_boolean(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._Csv_UseLanguage));
        // The language option is stored as a Locale and cast directly.
        csvOption.setLanguageOptions((Locale) userTemplateRecord
                .get(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._Csv_LanguageOptions));
        csvOption.setExportReferencedTables(userTemplateRecord.get_boolean(
                DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._Csv_ExportReferencedTables));
        csvOption.setExportReferencedTableLevel(userTemplateRecord.get_int(
                DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._Csv_ExportReferencedTableLevel));
        csvOption.setExportReferencingTables(userTemplateRecord.get_boolean(
                DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._Csv_ExportReferencingTables));
        csvOption.setExportReferencingTableLevel(userTemplateRecord.get_int(
                DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._Csv_ExportReferencingTableLevel));
        return csvOption;
    }

    /**
     * Resolves the UserTemplate table from the configuration dataset on every call. The query
     * methods create their queries on the dataset that contains this table.
     */
    public static AdaptationTable getUserTemplateTable() {
        return EBXContainerReader.getConfigurationDataset()
                .getTable(Path.parse("/DataIntegration/AdditionalConfiguration/UserTemplate"));
    }

}
