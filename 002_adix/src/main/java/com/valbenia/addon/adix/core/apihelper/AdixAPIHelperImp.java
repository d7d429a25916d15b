/*
 * Converts legacy Adix import and export specifications, together with form settings and named
 * interface preferences, into DataExchangeSpec objects that carry an application mapping, a file
 * configuration spec and table/field mappings. On import, the first convertToNewDataExchangeSpec
 * builds form handling and a controller, resolves the preference, fills the controller session's
 * MappingSheetTables and passes it with the form to convertMappingSheetTablesAndFormHandling. On
 * export, the mapping is built from the session form and the preference, adaptConfigurationSpec
 * derives the configuration from the form, and table mappings are either converted from that
 * mapping or generated column by column through APIHelperSpec. Shared helpers resolve table
 * permissions, referenced tables and datasets, chains of EBXLinkField for foreign-key sub-columns,
 * and transformer adapters. The helper keeps no instance state; everything flows through
 * arguments, the controller session and the specs being filled in.
 */
package com.valbenia.addon.adix.core.apihelper;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.Severity;
import com.onwbp.org.apache.commons.io.FilenameUtils;
import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.AdixExportSpec;
import com.valbenia.addon.adix.AdixImportSpec;
import com.valbenia.addon.adix.DataAccessSpec;
import com.valbenia.addon.adix.ExportDataAccessSpec;
import com.valbenia.addon.adix.ExportTableFilter;
import com.valbenia.addon.adix.ExportType;
import com.valbenia.addon.adix.ImportDataAccessSpec;
import com.valbenia.addon.adix.Transformer;
import com.valbenia.addon.adix.TransformerCatalogBridge;
import com.valbenia.addon.adix.TransformerDefinition;
import com.valbenia.addon.adix.common.AdixDataAccessUtils;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.DataAccess;
import com.valbenia.addon.adix.common.DatePattern;
import com.valbenia.addon.adix.common.FileExtension;
import com.valbenia.addon.adix.common.FormHandling;
import com.valbenia.addon.adix.common.FormatStyle;
import com.valbenia.addon.adix.common.TemplateFormat;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceConfigurationBean;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceConfigurationTableReader;
import com.valbenia.addon.adix.core.cache.application.DEXPreferencesSpec;
import com.valbenia.addon.adix.core.customviews.EBXCustomViewsUtils;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.Node;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DatePatternType;
import com.valbenia.addon.adix.exports.controller.ExportController;
import com.valbenia.addon.adix.exports.controller.ExportFormHandling;
import com.valbenia.addon.adix.exports.dao.ExportDataAccess;
import com.valbenia.addon.adix.exports.dao.ExportMultipleTablesExcelDataAccess;
import com.valbenia.addon.adix.exports.dao.ExportSingleTableExcelDataAccess;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.imports.bean.ColumnHeader;
import com.valbenia.addon.adix.imports.bean.ImportFormHandling;
import com.valbenia.addon.adix.imports.bean.MappingSheetTables;
import com.valbenia.addon.adix.imports.bean.MappingTable;
import com.valbenia.addon.adix.imports.controller.ImportController;
import com.valbenia.addon.adix.imports.controller.ImportControllerFactory;
import com.valbenia.addon.adix.imports.controller.ImportMultipleController;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataExchangeExceptionBridge;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dataexchange.validator.ValidatorDefinition;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.common.DataAccessUtils;
import com.valbenia.addon.dex.configuration.CSVExportConfigurationSpec;
import com.valbenia.addon.dex.configuration.CSVImportConfigurationSpec;
import com.valbenia.addon.dex.configuration.ConfigurationSpec;
import com.valbenia.addon.dex.configuration.ConfigurationSpecBridge;
import com.valbenia.addon.dex.configuration.DataFormat;
import com.valbenia.addon.dex.configuration.DataPosition;
import com.valbenia.addon.dex.configuration.DataTemplate;
import com.valbenia.addon.dex.configuration.DecimalSymbol;
import com.valbenia.addon.dex.configuration.FileExportConfigurationSpec;
import com.valbenia.addon.dex.configuration.FileImportConfigurationSpec;
import com.valbenia.addon.dex.configuration.FontStyle;
import com.valbenia.addon.dex.configuration.ImportMode;
import com.valbenia.addon.dex.configuration.SimulationConfigurationSpec;
import com.valbenia.addon.dex.configuration.SpreadsheetExportConfigurationSpec;
import com.valbenia.addon.dex.configuration.SpreadsheetExportTemplate;
import com.valbenia.addon.dex.configuration.SpreadsheetFileFormat;
import com.valbenia.addon.dex.configuration.SpreadsheetImportConfigurationSpec;
import com.valbenia.addon.dex.configuration.SubtitleTemplate;
import com.valbenia.addon.dex.configuration.TableFilter;
import com.valbenia.addon.dex.configuration.TitleTemplate;
import com.valbenia.addon.dex.mapping.AdditionalFieldMapping;
import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.mapping.CSVField;
import com.valbenia.addon.dex.mapping.CSVTable;
import com.valbenia.addon.dex.mapping.CommonApplication;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXLinkField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.addon.dex.mapping.FieldAttribute;
import com.valbenia.addon.dex.mapping.FieldBridge;
import com.valbenia.addon.dex.mapping.FieldMapping;
import com.valbenia.addon.dex.mapping.FieldMappingList;
import com.valbenia.addon.dex.mapping.MappingType;
import com.valbenia.addon.dex.mapping.SpreadsheetField;
import com.valbenia.addon.dex.mapping.SpreadsheetTable;
import com.valbenia.addon.dex.mapping.Table;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.addon.dex.mapping.TableMappingList;
import com.valbenia.addon.dex.transformation.TransformationDefinition;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.info.SchemaFacetTableRef;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.ImportSpecMode;
import com.valbenia.service.Session;
import com.valbenia.view.Column;
import com.valbenia.view.TabularView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Singleton with no instance fields, so callers on different threads share nothing mutable through
 * this object; all working data is passed in or created per call.
 */
public final class AdixAPIHelperImp {

    /**
     * Singleton instance
     */
    private static final AdixAPIHelperImp INSTANCE = new AdixAPIHelperImp();

    /**
     * Constructor
     */
    private AdixAPIHelperImp() {
    }

    /**
     * Get Instance
     * 
     * @return instance
     */
    public static AdixAPIHelperImp getInstance() {
        return INSTANCE;
    }

    /**
     * @param importSpec
     * @return new DEX spec
     * @throws AdixException, DataExchangeException
     */
    public DataExchangeSpec convertToNewDataExchangeSpec(AdixImportSpec importSpec)
            throws AdixException, DataExchangeException {
        // The import is refused up front when the current home is a version (snapshot), before any
        // controller, session or file work happens, since an import would have to write into it.
        ImportDataAccessSpec dataAccessSpec = importSpec.getDataAccessSpec();
        if (dataAccessSpec.getCurrentHome().isVersion()) {
            throw new AdixException(
                    AdixErrorMessages.get_Import_Message_NoWritePermissionOnSnapshot());
        }
        // The form is built before the controller because createImportController stores this same
        // object in the controller's session.
        ImportFormHandling importFormHandling = createFormHandling(importSpec);
        ImportController importController = createImportController(importSpec, importFormHandling);
        // Besides finding the named preference (an unknown name throws DataExchangeException),
        // this call copies the preference's form settings into importFormHandling, because a
        // non-null form is passed. That is why it runs before the mapping steps below, which read
        // the form.
        DEXInterfaceConfigurationBean preference = getDEXInterfaceConfigurationBeanByName(
                importController.getDataAccess(),
                importFormHandling,
                importSpec.getImportPreference());
        // The mapping object lives in the controller's session and is filled in place by the steps
        // below; the same instance is then converted into the new spec.
        MappingSheetTables mapping = importController.getAdixSession().getImportMapping();
        boolean isMulti = importController.getDataAccess().isMulti();
        // Multi-table import: the dataset's tables and the workbook's sheets are loaded first,
        // then the preference mapping is overlaid, then permissions on every mapped table are
        // validated and each mapped table gets its sheet name. The single-table branch validates
        // permissions before overlaying the preference.
        if (isMulti) {
            ImportMultipleController importMultiController = new ImportMultipleController(
                    dataAccessSpec);
            importMultiController.loadTablesOfDataset(mapping);
            // The last argument is !isMulti, which is always false inside this branch.
            importMultiController.loadSheetsOfExcelFile(mapping,
                    importFormHandling,
                    !isMulti);
            UIBeanHelperUtils.getInstance()
                    .loadMappingSheetTablesFromDEX(importController.getDataAccess(),
                            mapping,
                            preference);
            importController.getDataAccess().validatePermissionOfAllTables(mapping.getTables());
            importMultiController.saveSheetNameForEachMapTable(mapping);
        } else {
            // Single-table import: the mapping is initialised from the form for the one current
            // table, permissions are checked, and only then does the preference mapping overwrite
            // it.
            importController.initMappingForSingleImport(mapping, importFormHandling);
            importController.getDataAccess().validatePermissionOfAllTables(mapping.getTables());
            UIBeanHelperUtils.getInstance()
                    .loadMappingSheetTablesFromDEX(importController.getDataAccess(),
                            mapping,
                            preference);
        }
        // Header and sample rows are read from the file only after the table mapping is in place,
        // and the preference mapping is checked against them afterwards, so the checks see the
        // final column layout.
        importController.loadFileHeaderAndSampleData(mapping, importFormHandling);
        importController.checkValidPrefMapping(mapping);

        // The CSV flag comes from the controller's data access (chosen by the import type), not
        // from the file name.
        return convertMappingSheetTablesAndFormHandling(mapping,
                importFormHandling,
                dataAccessSpec,
                importController.getDataAccess().isCSV(),
                isMulti);
    }

    /**
     * @param importSpec
     * @param importFormHandling
     * @return import controller
     * @throws AdixException
     */
    private ImportController createImportController(AdixImportSpec importSpec,
            ImportFormHandling importFormHandling) throws AdixException {
        // The factory picks the controller type from the import type of the spec.
        ImportController importController = ImportControllerFactory.createImportController(
                importSpec.getDataAccessSpec(),
                importSpec.getImportType());
        // The session is initialised for import before the form is saved into it; the file
        // extension is checked against the imported file's name in between, so a rejected
        // extension stops the call before the form is stored.
        importController.getAdixSession().initSessionForImport();
        importController.checkFileExtension(importSpec.getImportedFile().getName());
        importController.getAdixSession().saveFormHandling(importFormHandling);
        return importController;
    }

    /**
     * @param importSpec
     * @return Import form handling
     */
    private ImportFormHandling createFormHandling(AdixImportSpec importSpec) {
        ImportFormHandling importFormHandling = new ImportFormHandling();
        importFormHandling.setFileName(importSpec.getImportedFile().getName());
        importFormHandling.setFilePath(importSpec.getImportedFile().getAbsolutePath());
        // Only valid records are imported by default; preference loading later works on this same
        // object.
        importFormHandling.setImportOnlyGoodRecord(true);
        return importFormHandling;
    }

    /**
     * @param exportSpec
     * @return new DEX spec
     * @throws DataExchangeException
     */
    public DataExchangeSpec convertToNewDataExchangeSpec(AdixExportSpec exportSpec)
            throws DataExchangeException {

        // Export entry point. AdixException from the controller is turned into
        // DataExchangeException carrying its user message; DataExchangeException from the other
        // steps propagates unchanged.
        try {
            // load mapping from import interface
            ExportController exportController = new ExportController(exportSpec);
            exportController.loadMappingForExportFromImport();

            ExportDataAccessSpec dataAccessSpec = exportSpec.getDataAccessSpec();
            // The form is read from the controller's session; the preference lookup below then
            // copies the stored preference settings into it.
            ExportFormHandling exportForm = exportController.getAdixSession()
                    .getExportFormHandlingFromSession();
            DEXInterfaceConfigurationBean preference = getDEXInterfaceConfigurationBeanByName(
                    exportController.getDataAccess(),
                    exportForm,
                    exportSpec.getExportPreference());
            // The locale is filled from the data access spec only when neither the session form
            // nor the preference supplied one.
            if (exportForm.getLocale() == null) {
                exportForm.setLocale(exportSpec.getDataAccessSpec().getLocale());
            }
            // The form goes back into the session once the locale is set; configForm then sets the
            // result file name and resolves "other" date formats on this same object.
            exportController.getAdixSession().saveExportFormHandlingToSession(exportForm);
            configForm(exportController, exportSpec.getExportType(), exportForm);
            // A fresh mapping is seeded with the tables chosen for export (the current table, or
            // selected or all dataset tables for multi-table export) and then filled from the
            // preference.
            MappingSheetTables mappingSheetTables = new MappingSheetTables();
            Set<SchemaNode> tables = getSelectedTablesForExportFromFormHandling(exportController,
                    dataAccessSpec);

            mappingSheetTables.getTables().addAll(tables);
            UIBeanHelperUtils.getInstance()
                    .loadMappingSheetTablesFromDEX(exportController.getDataAccess(),
                            mappingSheetTables,
                            preference);
            // Passing a null tabular view lets initExportFileConfigurationSpec derive columns from
            // the form's export view id or from every field of the table. The mapping passed here
            // is never null, so the import-preference branch of the callee is skipped.
            return convertToNewDataExchangeSpec(exportSpec,
                    exportForm,
                    mappingSheetTables,
                    null);
        } catch (AdixException ex) {
            throw new DataExchangeException(ex.getUserMessage());
        }
    }

    /**
     * @param exportSpec
     * @param exportForm
     * @param mappingSheetTables
     * @param tabularView
     * @return new DEX spec
     * @throws DataExchangeException
     */
    public DataExchangeSpec convertToNewDataExchangeSpec(AdixExportSpec exportSpec,
            ExportFormHandling exportForm,
            MappingSheetTables mappingSheetTables,
            TabularView tabularView)
            throws DataExchangeException {
        MappingSheetTables tmpMappingSheetTables = mappingSheetTables;
        DataAccessSpec dataAccessSpec = exportSpec.getDataAccessSpec();
        // Both flags come from the export type; a type that is neither CSV nor multi-table Excel
        // is handled as single-table spreadsheet export.
        boolean isCSV = exportSpec.getExportType().isCSV();
        boolean isMulti = exportSpec.getExportType().isExcelForMultipleTables();

        DataExchangeSpec newDEXSpec = new DataExchangeSpec();
        // false marks an export: the EBX application becomes the source and the file application
        // the target.
        generateApplicationMapping(dataAccessSpec.getCurrentAdaptation(), newDEXSpec, false, isCSV);

        // The configuration spec is built before the table mappings because getTableMappings reads
        // its source tables when it has to generate mappings.
        adaptConfigurationSpec(newDEXSpec,
                dataAccessSpec,
                exportForm,
                exportSpec.getBaseURL(),
                tabularView,
                isCSV,
                isMulti,
                mappingSheetTables);
        try {
            // Only when the form names an import preference by a positive id and the caller gave
            // no mapping is one built from that preference; an id of zero or less, or a
            // caller-supplied mapping, skips this.
            if (exportForm.getImportPreferenceId() > 0 && tmpMappingSheetTables == null) {
                tmpMappingSheetTables = new MappingSheetTables();
                DEXInterfaceConfigurationBean prefMapping = CommonUtils.getInstance()
                        .getPreferenceById(String.valueOf(exportForm.getImportPreferenceId()));
                // load mapping for export from mapping specified in import
                // preference
                loadMappingForExport(tmpMappingSheetTables,
                        prefMapping,
                        (ExportDataAccessSpec) dataAccessSpec,
                        exportSpec.getBaseURL(),
                        isMulti);
            }

        } catch (AdixException ex) {
            throw new DataExchangeException(ex.getUserMessage());
        }

        // Chooses between converting the mapping (when it has mapped tables) and generating
        // mappings from the configuration's source tables.
        TableMappingList tableMappings = getTableMappings(dataAccessSpec,
                newDEXSpec,
                tmpMappingSheetTables,
                exportForm,
                isCSV,
                isMulti);

        newDEXSpec.getApplicationMapping().setTableMappings(tableMappings);
        return newDEXSpec;
    }

    /**
     * @return table mappings, from the given mapping when present, otherwise generated
     */
    private TableMappingList getTableMappings(DataAccessSpec dataAccessSpec,
            DataExchangeSpec newDEXSpec,
            MappingSheetTables tmpMappingSheetTables,
            ExportFormHandling exportForm,
            boolean isCSV,
            boolean isMulti)
            throws DataExchangeException {
        // With no mapping, or a mapping without mapped tables, mappings are generated from the
        // configuration's source tables, restricted to the table paths selected in the form.
        if (tmpMappingSheetTables == null
                || tmpMappingSheetTables.getMappingTables().isEmpty()) {
            APIHelperSpec apiHelperSpec = new APIHelperSpec(dataAccessSpec,
                    exportForm,
                    getTables(dataAccessSpec.getCurrentAdaptation(),
                            exportForm.getSelectedTables()),
                    newDEXSpec.getConfigurationSpec().getSourceTables(),
                    isCSV,
                    isMulti);
            return getTableMappings(apiHelperSpec);
        }
        // load mapping from preference

        String fileName = FilenameUtils.removeExtension(exportForm.getFileName());
        // The file name without its extension (for example "orders.csv" gives "orders") names the
        // CSV table; false marks an export so EBX tables become sources.
        return convertMappingSheetTablesToNewApplicationMapping(newDEXSpec.getConfigurationSpec(),
                tmpMappingSheetTables,
                dataAccessSpec,
                exportForm,
                fileName,
                isCSV,
                false,
                isMulti);
    }

    /**
     * Get Table mappings
     * 
     * @param apiHelperSpec
     * @return table mapping list
     * @throws DataExchangeException
     */
    public TableMappingList<Field, Field> getTableMappings(APIHelperSpec apiHelperSpec)
            throws PathAccessException, DataExchangeException {
        // Generates one table mapping per exportable source table, each target table built from
        // the source table's fields, and fails when nothing can be exported.
        boolean isCSV = apiHelperSpec.isCSV();
        // Multi-table branch: every configured source table is considered, filtered by the
        // selection and by permissions.
        if (apiHelperSpec.isMulti()) {
            TableMappingList<Field, Field> tableMappingList = new TableMappingList();
            List<EBXTable> sourceTables = apiHelperSpec.getSourceTables();

            Set<AdaptationTable> selectedTables = apiHelperSpec.getSelectedTables();
            int index = 0;
            boolean hiddenTables = false;
            // A source table is skipped when it is null, has no adaptation table, is not in the
            // selected set or is the current table. An empty selection therefore skips every table
            // and ends in the exception below.
            for (EBXTable sourceTable : sourceTables) {
                if (sourceTable == null || sourceTable.getAdaptationTable() == null
                        || !selectedTables.contains(sourceTable.getAdaptationTable())
                        || sourceTable.getAdaptationTable().equals(apiHelperSpec.getCurrentTable())) {
                    continue;
                }

                AccessPermission permission = checkPermissionForTable(apiHelperSpec.getSession(),
                        sourceTable.getAdaptationTable());
                // Hidden tables are skipped but remembered so that an empty result can be reported
                // as a permission problem rather than a mapping problem.
                if (permission.isHidden()) {
                    hiddenTables = true;
                    continue;
                }
                // The target table takes the source table's label in the session's locale, with
                // one file column per EBX field.
                Table targetTable = null;
                if (isCSV) {
                    targetTable = new CSVTable(
                            sourceTable.getTableNode().getLabel(apiHelperSpec.getSession()),
                            (List) getAdixColumns(sourceTable.getFields(), isCSV));
                } else {
                    // Sheet indexes are counted only for tables that are actually mapped, so
                    // sheets stay contiguous: with sources A (hidden), B and C, B goes to sheet 0
                    // and C to sheet 1.
                    targetTable = new SpreadsheetTable(
                            index++,
                            sourceTable.getTableNode().getLabel(apiHelperSpec.getSession()),
                            (List) getAdixColumns(sourceTable.getFields(), isCSV));
                }
                FieldMappingList<Field, Field> fieldMappingList = generateFieldMappings(sourceTable,
                        apiHelperSpec);

                tableMappingList
                        .add(new TableMapping((Table) sourceTable, targetTable, fieldMappingList));
            }
            // An empty result always fails: with the no-permission message when at least one table
            // was hidden, otherwise with the invalid-mapping message.
            if (tableMappingList.isEmpty()) {
                if (hiddenTables) {
                    throw new DataExchangeException(
                            AdixErrorMessages.get_Export_NoPermissionExport());
                } else {
                    throw new DataExchangeException(
                            APIErrorMessages.get_Dex_Api_InvalidTableMapping());
                }
            }
            return tableMappingList;
        } else {
            // Single-table branch: only the first source table is used, and a hidden permission on
            // it fails the export at once.
            EBXTable sourceTable = apiHelperSpec.getSourceTables().get(0);
            AccessPermission permission = checkPermissionForTable(apiHelperSpec.getSession(),
                    sourceTable.getAdaptationTable());
            if (permission.isHidden()) {
                throw new DataExchangeException(
                        AdixErrorMessages.get_Export_NoPermissionExport());
            }
            List<? extends Field> adixColumns = getAdixColumns(sourceTable.getFields(), isCSV);
            // The target label is taken from the current table, not from the source table's own
            // node.
            String tableLabel = apiHelperSpec.getCurrentTable().getTableNode()
                    .getLabel(apiHelperSpec.getSession());
            Table targetTable = isCSV ? new CSVTable(tableLabel, (List) adixColumns)
                    : new SpreadsheetTable(0, tableLabel, (List) adixColumns);

            FieldMappingList fieldMappingList = generateFieldMappings(sourceTable, apiHelperSpec);

            TableMappingList tableMappingList = new TableMappingList();
            tableMappingList.add(new TableMapping((Table) sourceTable, targetTable, fieldMappingList));
            return tableMappingList;
        }

    }

    /**
     * Get Adix columns
     * 
     * @param ebxColumns
     * @param isCSV
     * @return Adix columns
     * @throws DataExchangeException
     */
    private List<? extends Field> getAdixColumns(List<EBXField> ebxColumns, boolean isCSV)
            throws DataExchangeException {
        // Builds one file column per EBX field, copying its name and label and numbering columns
        // from 0 in list order; for three fields the indexes are 0, 1 and 2, whatever the fields'
        // positions in the table.
        List<Field> columns = new ArrayList<Field>();
        int idx = 0;
        for (EBXField ebxColumn : ebxColumns) {
            columns.add(isCSV ? new CSVField(idx, ebxColumn.getName(), ebxColumn.getLabel())
                    : new SpreadsheetField(idx, ebxColumn.getName(), ebxColumn.getLabel()));
            idx += 1;
        }

        return columns;
    }

    /**
     * Sets the default result file name for the chosen extension and, for CSV only, replaces a
     * date or date-time format of "other" with a concrete pattern.
     */
    private void configForm(ExportController exportController,
            ExportType exportType,
            ExportFormHandling exportFormHandling) throws AdixException {
        String fileName = exportController.getDefaultResultFileName(exportFormHandling.getFileExtension());
        exportFormHandling.setFileName(fileName);
        //when Other Option is selected in form
        if (exportType.isCSV()) {
            // An "other" date format is replaced by the default date pattern from the controller,
            // or by the fixed "MM-dd-yyyy" when there is no default or it is empty.
            if (!AddonStringUtils.isEmpty(exportFormHandling.getDateFormat()) && "other".equals(exportFormHandling.getDateFormat())) {
                DatePattern datePattern = exportController.getDefaultDatePattern(
                        exportController.getDatePatterns(),
                        DatePatternType.DATE_PATTERN);
                if(datePattern != null && !AddonStringUtils.isEmpty(datePattern.getPattern())){
                    exportFormHandling.setDateFormat(datePattern.getPattern());    
                }
                else{
                    exportFormHandling.setDateFormat("MM-dd-yyyy");
                }
                
            }

            // The date-time format follows the same rule, falling back to "MM-dd-yyyy'T'HH:mm:ss".
            if (!AddonStringUtils.isEmpty(exportFormHandling.getDateTimeFormat()) && "other".equals(exportFormHandling.getDateTimeFormat())) {
                DatePattern datePattern = exportController.getDefaultDatePattern(
                        exportController.getDatePatterns(),
                        DatePatternType.DATE_TIME_PATTERN);
                if(datePattern != null && !AddonStringUtils.isEmpty(datePattern.getPattern())){
                    exportFormHandling.setDateTimeFormat(datePattern.getPattern());
                }
                else{
                    exportFormHandling.setDateTimeFormat("MM-dd-yyyy'T'HH:mm:ss");
                }
                
            }
        }
    }

    /**
     * @param mappingSheetTables
     * @param prefMapping
     * @param dataAccessSpec
     * @param baseURL
     * @param isMulti
     * @throws AdixException
     * @throws DataExchangeException
     */
    private void loadMappingForExport(MappingSheetTables mappingSheetTables,
            DEXInterfaceConfigurationBean prefMapping,
            ExportDataAccessSpec dataAccessSpec,
            String baseURL,
            boolean isMulti) throws AdixException, DataExchangeException {
        // The Excel data access variant is chosen only by isMulti; it is the object the preference
        // mapping is loaded through.
        ExportDataAccess exportDataAccess = isMulti
                ? new ExportMultipleTablesExcelDataAccess(dataAccessSpec, baseURL)
                : new ExportSingleTableExcelDataAccess(dataAccessSpec, baseURL);
        // Tables are only seeded when the mapping has none: all tables of the dataset in schema
        // order for multi-table export, otherwise just the current table. Only the keys are kept;
        // the labels collected alongside are not used.
        if (mappingSheetTables.getTables().isEmpty()) {
            Map<SchemaNode, String> tables = new LinkedHashMap<SchemaNode, String>();
            if (isMulti) {
                CommonUtils.getInstance().loadAllTables(tables,
                        dataAccessSpec.getCurrentAdaptation().getSchemaNode(),
                        0,
                        new StringBuilder(),
                        dataAccessSpec.getCurrentAdaptation(),
                        dataAccessSpec.getSession());
            } else {
                tables.put(dataAccessSpec.getCurrentTable().getTableOccurrenceRootNode(),
                        dataAccessSpec.getCurrentTable().getTableNode()
                                .getLabel(dataAccessSpec.getLocale()));
            }
            mappingSheetTables.getTables().addAll(tables.keySet());
        }

        // Fills the mapping in place from the preference, for the seeded (or already present)
        // tables.
        UIBeanHelperUtils
                .getInstance()
                .loadMappingSheetTablesFromDEX(exportDataAccess, mappingSheetTables, prefMapping);
    }

    /**
     * Generate Field mappings
     * 
     * @param table
     * @param apiHelperSpec
     * @return Field mappings
     * @throws DataExchangeException
     */
    private FieldMappingList<Field, Field> generateFieldMappings(EBXTable table,
            APIHelperSpec apiHelperSpec) throws DataExchangeException {
        // Generates field mappings for one EBX table, mapping each visible simple field to a
        // numbered file column; foreign keys are expanded into one column per referenced primary
        // key.
        FieldMappingList<Field, Field> fieldMappingList = new FieldMappingList();
        // A single transformation definition (null when no transformer is set) is shared by every
        // mapping of this table.
        TransformationDefinition transformationDefinition = getTransformationFuction(
                apiHelperSpec.getTransformer(),
                apiHelperSpec.getSession(),
                apiHelperSpec.getCurrentAdaptation());
        Field column = null;
        // The index is the next file column number. It still advances for skipped fields (no
        // permission, complex node), so target indexes can have gaps: if field a has no
        // permission, field b gets column 1, not 0. Fields inside a list group are skipped without
        // advancing it.
        int index = 0;
        for (EBXField ebxColumn : table.getFields()) {
            SchemaNode srcSchemaNode = ebxColumn.getSchemaNode();
            AccessPermission permission = apiHelperSpec.getSession().getPermissions()
                    .getNodeAccessPermission(srcSchemaNode,
                            table.getAdaptationTable().getContainerAdaptation());
            // A null node permission counts as no access: the field is dropped and its column
            // number is skipped.
            if (permission == null) {
                index += 1;
                continue;
            }

            if (srcSchemaNode.isComplex()) {
                index += 1;
                continue;
            }
            // Fields nested inside a repeated group produce no column at all.
            boolean isIgnored = isIgnoredListOfGroupAndChildren(srcSchemaNode);
            if (!isIgnored) {
                // Non-reference fields become one column labelled with the field's label in the
                // session.
                SchemaFacetTableRef facetOnTableReference = srcSchemaNode.getFacetOnTableReference();
                String columnLabel = ebxColumn.getSchemaNode()
                        .getLabel(apiHelperSpec.getSession());
                if (facetOnTableReference == null) {
                    column = createColumn(apiHelperSpec,
                            index,
                            ebxColumn.getSchemaNode(),
                            ebxColumn.getName(),
                            columnLabel);
                } else {
                    // A single-valued foreign key is expanded into one column per primary-key
                    // field of the referenced table, through the recursive helper that returns the
                    // next free index; continue skips the shared mapping code below because the
                    // helper adds its own mappings.
                    boolean isList = srcSchemaNode.getMaxOccurs() > 1;
                    SchemaNode[] refPKs = facetOnTableReference.getTablePrimaryKeyNodes();
                    if (!isList) {
                        index = updateFieldMappingForColumnPKsOfTableReference(apiHelperSpec,
                                ebxColumn.getSchemaNode(),
                                ebxColumn,
                                null,
                                columnLabel,
                                index,
                                transformationDefinition,
                                fieldMappingList);
                        continue;

                    }
                    // A list-valued foreign key stays one column. With a single referenced key
                    // field the label gets its label appended, for example "Country - Code"; with
                    // a composite key the plain field label is used.
                    if (refPKs.length > 1) {
                        column = createColumn(apiHelperSpec,
                                index,
                                ebxColumn.getSchemaNode(),
                                ebxColumn.getName(),
                                columnLabel);
                    } else
                        column = createColumn(apiHelperSpec,
                                index,
                                ebxColumn.getSchemaNode(),
                                ebxColumn.getName(),
                                columnLabel + " - "
                                        + refPKs[0].getLabel(apiHelperSpec.getSession()));
                }
                // Maps the EBX field to the column just built and attaches the shared
                // transformation when one exists.
                FieldMapping<Field, Field> fieldMapping = new FieldMapping(ebxColumn, column);
                if (transformationDefinition != null) {
                    fieldMapping.setTransformationDefinition(transformationDefinition);
                }

                index += 1;

                fieldMappingList.add(fieldMapping);
            }

        }

        return fieldMappingList;
    }

    /**
     * @param srcSchemaNode
     * @return true/ false
     */
    private boolean isIgnoredListOfGroupAndChildren(SchemaNode srcSchemaNode) {
        // Returns true only for a terminal-value descendant that has a complex ancestor with
        // maxOccurs above 1 before the table or table-occurrence node is reached, i.e. a field
        // inside a repeated group. Any other node gives false.
        if (!srcSchemaNode.isTerminalValueDescendant()) {
            return false;
        }
        boolean isIgnored = false;
        SchemaNode parentNode = srcSchemaNode.getParent();
        while (parentNode != null) {
            if (parentNode.isTableNode() || parentNode.isTableOccurrenceNode()) {
                break;
            }
            if (parentNode.isComplex() && parentNode.getMaxOccurs() > 1) {
                isIgnored = true;
                break;
            }
            parentNode = parentNode.getParent();
        }
        return isIgnored;
    }

    /**
     * @param apiHelperSpec
     * @param index
     * @param node
     * @param columnName
     * @param columnlabel
     * @return column
     * @throws DataExchangeException
     */
    private Field createColumn(APIHelperSpec apiHelperSpec,
            int index,
            SchemaNode node,
            String columnName,
            String columnlabel) throws DataExchangeException {

        Field column;

        // Spreadsheet columns get no date pattern.
        if (!apiHelperSpec.isCSV()) {
            column = new SpreadsheetField(index,
                    columnName,
                    columnlabel);
            return column;

        }
        // CSV columns get at most one pattern, chosen by the node's XML Schema type: the date
        // pattern for xs:date, the date-time pattern for xs:dateTime, the time pattern for
        // xs:time, each only when that pattern is non-empty.
        CSVField theCol = new CSVField(index,
                columnName,
                columnlabel);
        column = theCol;
        if (!AddonStringUtils.isEmpty(apiHelperSpec.getDatePattern())
                && SchemaTypeName.XS_DATE.equals(node.getXsTypeName())) {
            theCol.setDateFormatPattern(apiHelperSpec.getDatePattern());
            return column;
        }
        if (!AddonStringUtils.isEmpty(apiHelperSpec.getDateTimePattern())
                && SchemaTypeName.XS_DATETIME.equals(node.getXsTypeName())) {
            theCol.setDateFormatPattern(apiHelperSpec.getDateTimePattern());
            return column;
        }
        if (!AddonStringUtils.isEmpty(apiHelperSpec.getTimePattern())
                && SchemaTypeName.XS_TIME.equals(node.getXsTypeName())) {
            theCol.setDateFormatPattern(apiHelperSpec.getTimePattern());
            return column;
        }
        return column;
    }

    /**
     * @param parentField
     * @param childField
     */
    public void setChildEBXLinkField(EBXLinkField parentField, EBXLinkField childField) {
        // Appends childField to the end of parentField's reference chain; a null parent is
        // ignored. This changes the last link of the chain passed in.
        if (parentField == null) {
            return;
        }
        EBXLinkField linkField = getLastEBXLinkField(parentField);
        linkField.setReferenceField(childField);
    }

    /**
     * Recursively adds one field mapping per leaf primary-key field of the table referenced by
     * colRef, all with ebxColumn as source. Returns the next free column index after the columns
     * it added.
     */
    private int updateFieldMappingForColumnPKsOfTableReference(APIHelperSpec apiHelperSpec,
            SchemaNode colRef,
            EBXField ebxColumn,
            EBXLinkField parentReferenceField,
            String labelFK,
            int columnIndex,
            TransformationDefinition transformationDefinition,
            FieldMappingList fieldMappingList) throws DataExchangeException {

        int index = columnIndex;
        SchemaFacetTableRef tblRef = colRef.getFacetOnTableReference();
        // Each key field gets a label that extends the running label, so a key field "Code"
        // reached through "Order" and then "Customer" is labelled "Order - Customer - Code".
        SchemaNode[] referencePKColumns = tblRef.getTablePrimaryKeyNodes();
        for (SchemaNode pkOfRef : referencePKColumns) {
            String lableDisplay = labelFK + " - " + pkOfRef.getLabel(apiHelperSpec.getSession());
            // A link for this key field; its table is left null and it is placed at the end of the
            // reference chain attached to the mapping.
            EBXLinkField linkedField = new EBXLinkField(null,
                    pkOfRef,
                    apiHelperSpec.getLocale());
            // A key field that is not itself a reference is a leaf: one column is created with the
            // composed label as both name and label.
            if (pkOfRef.getFacetOnTableReference() == null) {

                Field columnTableReference = createColumn(apiHelperSpec,
                        index,
                        pkOfRef,
                        lableDisplay,
                        lableDisplay);

                FieldMapping fieldMapping = new FieldMapping(ebxColumn, columnTableReference);
                // The shared transformation is set even when it is null.
                fieldMapping.setTransformationDefinition(transformationDefinition);

                index += 1;
                // At the top level the link stands alone; deeper down, a clone of the parent chain
                // is extended, so the chain passed in is not changed and sibling key fields each
                // get their own chain.
                if (parentReferenceField == null) {
                    fieldMapping.setReferenceField(linkedField);
                } else {
                    EBXLinkField cloneReferenceField = FieldBridge.clone(parentReferenceField);
                    setChildEBXLinkField(cloneReferenceField, linkedField);

                    fieldMapping.setReferenceField(cloneReferenceField);

                }

                fieldMappingList.add(fieldMapping);

            } else {
                // A key field that is itself a foreign key is expanded again, carrying the
                // extended chain and label; the returned index continues the numbering.
                EBXLinkField nextReferenceField = linkedField;
                if (parentReferenceField != null) {
                    EBXLinkField cloneReferenceField = FieldBridge.clone(parentReferenceField);
                    this.setChildEBXLinkField(cloneReferenceField, linkedField);
                    nextReferenceField = cloneReferenceField;
                }
                index = updateFieldMappingForColumnPKsOfTableReference(
                        apiHelperSpec,
                        pkOfRef,
                        ebxColumn,
                        nextReferenceField,
                        lableDisplay,
                        index,
                        transformationDefinition,
                        fieldMappingList);

            }
        }
        return index;
    }

    /**
     * @param mainTable
     * @param fkNodeOfMainTable
     * @return reference table or null
     * @throws DataExchangeException
     */
    public AdaptationTable getTableReference(AdaptationTable mainTable, SchemaNode fkNodeOfMainTable)
            throws DataExchangeException {
        // Resolves the table targeted by a foreign-key node of mainTable; null when the node has
        // no table-reference facet.
        try {
            SchemaFacetTableRef tableRef = fkNodeOfMainTable.getFacetOnTableReference();
            if (tableRef == null) {
                return null;
            }
            Path targetTablePath = tableRef.getTablePath();
            // A relative table path is resolved against the foreign-key node's own path in the
            // schema.
            if (targetTablePath.isRelative()) {
                targetTablePath = fkNodeOfMainTable.getPathInSchema().resolveWith(targetTablePath);
            }
            AdaptationReference containerReference = tableRef.getContainerReference();
            // Without a container reference, the target table is in the same dataset as mainTable.
            if (containerReference == null) {
                return mainTable.getContainerAdaptation().getTable(targetTablePath);
            }
            Adaptation datasetForTableRef = getDatasetForTableRef(mainTable.getContainerAdaptation()
                    .getHome(),
                    tableRef);
            return datasetForTableRef.getTable(targetTablePath);
        } catch (PathAccessException ex) {
            throw new DataExchangeException(ex.getUserMessage());
        }
    }

    /**
     * @param currentHome
     * @param tableRef
     * @return dataset
     * @throws DataExchangeException
     */
    private Adaptation getDatasetForTableRef(AdaptationHome currentHome, SchemaFacetTableRef tableRef)
            throws DataExchangeException {
        // Without a container home, the referenced dataset is looked up in currentHome and the
        // result may be null. A named home must exist in the repository and be open, and the
        // dataset must exist there, otherwise a DataExchangeException names the missing or closed
        // home or dataset.
        if (tableRef.getContainerHome() == null) {
            return currentHome.findAdaptationOrNull(tableRef.getContainerReference());
        }
        AdaptationHome containerHome = currentHome.getRepository().lookupHome(tableRef.getContainerHome());
        if (containerHome == null) {
            throw new DataExchangeException(AdixErrorMessages.get_Import_DataSpaceNotExist(tableRef.getContainerHome()
                    .getName()));
        }
        if (!containerHome.isOpen()) {
            throw new DataExchangeException(AdixErrorMessages.get_Import_DataSpaceIsClosed(tableRef.getContainerHome()
                    .getName()));
        }
        Adaptation adaptation = containerHome.findAdaptationOrNull(tableRef.getContainerReference());
        if (adaptation == null) {
            throw new DataExchangeException(AdixErrorMessages.get_Import_DataSetNotExist(tableRef.getContainerReference()
                    .getStringName()));
        }
        return adaptation;
    }

    /**
     * Get transformation function
     * 
     * @param transformer
     * @param session
     * @param currentDataset
     * @return transformation function
     */
    public TransformationDefinition getTransformationFuction(Transformer transformer,
            Session session,
            Adaptation currentDataset) {
        // Wraps the given transformer in a TransformationDefinition adapter; null when there is no
        // transformer.
        if (transformer == null) {
            return null;
        }
        Map<String, TransformerDefinition> transformers = TransformerCatalogBridge.getTransformers(currentDataset.getHome()
                .getRepository());
        // The registered definition is keyed by the transformer's class name and may be null when
        // the class is not in the repository's catalog; the adapter is built either way.
        TransformerDefinition oldTransformationDefinition = transformers.get(transformer.getClass()
                .getName());
        return new AdixTransformerFunctionAdapter(transformer,
                oldTransformationDefinition,
                session,
                currentDataset);
    }

    /**
     * @param mappingSheetTables
     * @param formHandling
     * @param dataAccessSpec
     * @param isCSV
     * @param isMulti
     * @return new DEX spec
     * @throws DataExchangeException and AdixException
     */
    public DataExchangeSpec convertMappingSheetTablesAndFormHandling(MappingSheetTables mappingSheetTables,
            ImportFormHandling formHandling,
            ImportDataAccessSpec dataAccessSpec,
            boolean isCSV,
            boolean isMulti) throws DataExchangeException, AdixException {
        // true marks an import, so the file application is the source and EBX the target.
        DataExchangeSpec newDEXSpec = new DataExchangeSpec();
        generateApplicationMapping(dataAccessSpec.getCurrentAdaptation(), newDEXSpec, true, isCSV);
        // The configuration spec is set before the table mappings because the conversion below
        // adds file source tables and data positions to it.
        newDEXSpec.setConfigurationSpec(convertImportFormHandlingToNewConfigurationSpec(dataAccessSpec,
                formHandling,
                isCSV,
                isMulti));

        String fileName = FilenameUtils.removeExtension(formHandling.getFileName());
        // With no mapping, or one with no mapped tables, the spec is returned with configuration
        // only and no table mappings set.
        if (mappingSheetTables == null || mappingSheetTables.getMappingTables().isEmpty()) {
            return newDEXSpec;
        }
        TableMappingList tableMappingList = convertMappingSheetTablesToNewApplicationMapping(newDEXSpec.getConfigurationSpec(),
                mappingSheetTables,
                dataAccessSpec,
                formHandling,
                fileName,
                isCSV,
                true,
                isMulti);
        newDEXSpec.getApplicationMapping().setTableMappings(tableMappingList);
        return newDEXSpec;
    }

    /**
     * @param configurationSpec
     * @param mappingSheetTables
     * @param dataAccessSpec
     * @param formHandling
     * @param fileName
     * @param isCSV
     * @param isImport
     * @param isMulti
     * @return table mappings
     * @throws DataExchangeException
     */
    private TableMappingList convertMappingSheetTablesToNewApplicationMapping(
            ConfigurationSpec configurationSpec,
            MappingSheetTables mappingSheetTables,
            DataAccessSpec dataAccessSpec,
            FormHandling formHandling,
            String fileName,
            boolean isCSV,
            boolean isImport,
            boolean isMulti) throws DataExchangeException {
        // Converts each mapped table into a TableMapping between a file table and an EBX table,
        // adds file source tables and date or position settings to the configuration, and applies
        // permission rules. Shared by import and export; isImport sets the direction.
        Transformer transformer = formHandling.getTransformer();
        TableMappingList<Field, Field> tableMappingList = new TableMappingList();
        Map<String, DataPosition> dataPositionInSheets = new HashMap<String, DataPosition>();
        Map<Field, String> dateTimePatterns = new HashMap<Field, String>();
        Set<java.util.Map.Entry<Integer, MappingTable>> entrySet = mappingSheetTables.getMappingTables()
                .entrySet();
        Iterator<java.util.Map.Entry<Integer, MappingTable>> iMappingTable = entrySet.iterator();
        // allTablesNotRW is reassigned for every visible table, so after the loop it reflects the
        // last visible table only; on export it ends false once any table is visible.
        // allTablesHidden becomes false once any table is visible.
        boolean allTablesNotRW = true;
        boolean allTablesHidden = true;
        while (iMappingTable.hasNext()) {
            MappingTable mappedTable = iMappingTable.next()
                    .getValue();
            try {
                // A failure while resolving the table or its permission is only logged at debug
                // level; the table is still processed and the flags stay as they were.
                AdaptationTable tmpTable = dataAccessSpec.getCurrentAdaptation().getTable(mappedTable.getNodeTable().getPathInSchema());
                AccessPermission permission = checkPermissionForTable(dataAccessSpec.getSession(),
                        tmpTable);
                // Hidden tables are skipped entirely: no source table and no mapping.
                if (permission.isHidden()) {
                    continue;
                }
                allTablesNotRW = permission.isReadOnly() && isImport;
                allTablesHidden = false;
            } catch (Exception ex) {
                if (AdixLogger.getLoggingCategory().isDebug()) {
                    AdixLogger.getLoggingCategory()
                            .debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
                }
            }
            // On import, a file-side source table is registered for every visible mapped table,
            // ignored ones included. A spreadsheet table is found by sheet name and is left out
            // when no sheet matches.
            if (isImport) {
                Table sourceTable;
                if (isCSV) {
                    sourceTable = getCSVSourceTable(mappedTable, fileName);
                } else {
                    sourceTable = getSpreadsheetSourceTable(mappingSheetTables,
                            mappedTable,
                            fileName);
                }
                if (sourceTable != null) {
                    configurationSpec.getSourceTables().add(sourceTable);
                }
            }

            if (!mappedTable.isIgnored()) {
                if (!isCSV) {
                    // Spreadsheet data start positions come from the data format style. On import,
                    // the 1-based row and column become 0-based with a floor of 0 (row 3, column 1
                    // gives 2, 0; row 0 gives 0); on export they are kept unchanged.
                    FormatStyle dataFormat = mappedTable.getTemplateFormat().getDataFormatStyle();
                    int rowIndex = dataFormat.getRow();
                    int columnIndex = dataFormat.getColumn();
                    DataPosition dataPosition;
                    if (isImport) {
                        dataPosition = new DataPosition(rowIndex > 0 ? rowIndex - 1 : 0,
                                columnIndex > 0 ? columnIndex - 1 : 0);
                    } else {
                        dataPosition = new DataPosition(rowIndex, columnIndex);
                    }
                    String sheetName = mappedTable.getSheetName();
                    // Without a sheet name, the name of the configured source table with the same
                    // sheet index is used, if any.
                    if (AddonStringUtils.isEmpty(mappedTable.getSheetName())) {
                        List<SpreadsheetTable> sourceTables = configurationSpec.getSourceTables();
                        for (SpreadsheetTable sourceTable : sourceTables) {
                            if (sourceTable.getSheetIndex() == mappedTable.getSheetIndex()) {
                                sheetName = sourceTable.getSheetName();
                                break;
                            }
                        }
                    }
                    // Positions are keyed by sheet name, so a later table on the same sheet
                    // replaces the earlier position.
                    dataPositionInSheets.put(sheetName, dataPosition);

                }
                // putFieldMappings fills these: ebxColumns are the EBX fields taking part, and
                // nonEBXColumns are the file columns, which become the file table's column list.
                FieldMappingList<Field, Field> fieldMappingList = new FieldMappingList<Field, Field>();
                List<EBXField> ebxColumns = new ArrayList<EBXField>();
                List<? extends Field> nonEBXColumns = new ArrayList<Field>();

                putFieldMappings(mappedTable,
                        fieldMappingList,
                        dataAccessSpec,
                        ebxColumns,
                        nonEBXColumns,
                        transformer,
                        dateTimePatterns,
                        isCSV,
                        isImport);
                EBXTable ebxTable = new EBXTable(dataAccessSpec.getCurrentAdaptation().getTable(mappedTable.getNodeTable()
                        .getPathInSchema()),
                        ebxColumns);
                Table table;
                if (isCSV) {
                    // The CSV table is named after the file; on export, a null file name falls
                    // back to the EBX table's label in the session.
                    String name = fileName;
                    if (!isImport && name == null) {
                        name = ebxTable.getTableNode()
                                .getLabel(dataAccessSpec.getSession());
                    }
                    table = new CSVTable(name, (List) nonEBXColumns);
                } else {
                    // The sheet name falls back to the table's label in the data access locale.
                    String sheetName = mappedTable.getSheetName() == null
                            ? mappedTable.getNodeTable().getLabel(dataAccessSpec.getLocale())
                            : mappedTable.getSheetName();
                    table = new SpreadsheetTable(mappedTable.getSheetIndex(),
                            sheetName,
                            (List) nonEBXColumns);
                    // A single-table spreadsheet import keeps only this table as source, replacing
                    // any source table added above; with several mapped tables, the last one
                    // processed is kept.
                    if (isImport && !isMulti) {
                        configurationSpec.getSourceTables().clear();
                        configurationSpec.getSourceTables().add(table);
                    }
                }

                TableMapping tableMapping;

                // On import the file table is the source and EBX the target; on export the
                // reverse.
                tableMapping = isImport ? new TableMapping(table, ebxTable, fieldMappingList)
                        : new TableMapping(ebxTable, table, fieldMappingList);
                // A validator set on the form takes precedence and is wrapped in an adapter;
                // otherwise the mapped table's own validator is used, if any.
                ValidatorDefinition oldValidatorDefinition = formHandling.getValidatorDefinition();
                if (oldValidatorDefinition != null) {
                    tableMapping.setValidatorDefinition(new ValidatorDefinitionAdapter(
                            oldValidatorDefinition));
                } else if (mappedTable.getValidatorDefinition() != null) {
                    tableMapping.setValidatorDefinition(mappedTable.getValidatorDefinition());
                }
                tableMappingList.add(tableMapping);
            }

        }

        if (isImport) {
            // An import that produced no mapping fails only when allTablesNotRW is still set. An
            // export that produced none fails only when every table was hidden; otherwise an empty
            // list is returned.
            if (tableMappingList.isEmpty() && allTablesNotRW) {
                throw new DataExchangeException(
                        AdixErrorMessages.get_Import_NoWritePermissionOnAllTables());
            }
            if (isCSV) {
                // These casts hold because the configuration spec was created for the same CSV or
                // spreadsheet, import or export choice. CSV specs get the date patterns collected
                // from the column headers, and spreadsheet imports get the data positions;
                // spreadsheet exports get neither here.
                CSVImportConfigurationSpec importCSVConfigurationSpec = (CSVImportConfigurationSpec) configurationSpec;
                importCSVConfigurationSpec.setDateTimePatterns(dateTimePatterns);
            } else {
                SpreadsheetImportConfigurationSpec importSpreadsheetConfigurationSpec = (SpreadsheetImportConfigurationSpec) configurationSpec;
                importSpreadsheetConfigurationSpec.setDataPositionInSheets(dataPositionInSheets);
            }
        } else {
            if (tableMappingList.isEmpty() && allTablesHidden) {
                throw new DataExchangeException(
                        AdixErrorMessages.get_Export_NoPermissionExport());
            }
            if (isCSV) {
                CSVExportConfigurationSpec exportCSVConfigurationSpec = (CSVExportConfigurationSpec) configurationSpec;
                exportCSVConfigurationSpec.setDateTimePatterns(dateTimePatterns);
            }
        }
        return tableMappingList;
    }

    /**
     * Get table mapping for old mapping table
     * 
     * @param mappedTable
     *            mapping table
     * @param fieldMappings
     * @param dataAccessSpec
     * @param ebxColumns
     * @param nonEBXColumns
     * @param transformer
     * @param dateTimePatterns
     * @param isCSV
     *            true/ false
     * @param isImport
     * @throws DataExchangeException
     */
    private
            void
            putFieldMappings(MappingTable mappedTable,
                    FieldMappingList fieldMappings,
                    DataAccessSpec dataAccessSpec,
                    List<EBXField> ebxColumns,
                    List<? extends Field> nonEBXColumns,
                    Transformer transformer,
                    Map<Field, String> dateTimePatterns,
                    boolean isCSV,
                    boolean isImport) throws DataExchangeException {
        // Walks the mapped columns in map order, creating field mappings and collecting EBX fields
        // and file columns. mainFKColumn holds the most recent main foreign-key column and is the
        // EBX side of the reference sub-columns that follow it; it is null if none has been met
        // yet.
        Iterator<Map.Entry<Node, ColumnHeader>> iterator = mappedTable.getMappingColumn()
                .entrySet()
                .iterator();
        EBXField mainFKColumn = null;
        // The reference node set is computed up front, with the same skip rules, so link chains
        // can be built from ancestors that also take part.
        Set<Node> referenceNodes = getReferenceNodes(mappedTable.getMappingColumn());
        AdaptationTable referenceTable = dataAccessSpec.getCurrentAdaptation()
                .getTable(mappedTable.getNodeTable()
                        .getPathInSchema());
        while (iterator.hasNext()) {
            Map.Entry<Node, ColumnHeader> entryMap = iterator.next();
            Node node = entryMap.getKey();
            ColumnHeader colHeader = entryMap.getValue();
            EBXField ebxColumn;
            // Skipped: ignored headers, complex nodes, and nodes marked ignore whose header index
            // is -1.
            if (colHeader.isIgnored() || node.isComplex() || colHeader.getIndex() == -1 && node.isIgnore()) {
                continue;
            }
            // A main single-valued foreign-key column gets no mapping of its own; it is remembered
            // as the EBX side for its key sub-columns. On export, a header flagged as no source
            // field gives a placeholder field instead.
            if (node.isMainColumn() && node.isForeignKey() && !node.isListOfComplexForeignKey()) {
                mainFKColumn = (!isImport && colHeader.isNoSourceField())
                        ? new EBXField(null, FieldAttribute.NO_SOURCE_FIELD)
                        : new EBXField(node.getSchemaNode(), dataAccessSpec.getLocale());
                continue;
            }
            // Any other negative header index is skipped, except -4, which continues.
            if (colHeader.getIndex() < 0 && colHeader.getIndex() != -4) {
                continue;
            }

            // A transformation adapter is built for every remaining column; it is null when the
            // form has no transformer.
            TransformationDefinition transformationDefinitionFromTransformer = getTransformationFuction(transformer,
                    dataAccessSpec.getSession(),
                    dataAccessSpec.getCurrentAdaptation());
            FieldMapping fieldMapping;
            if (node.isMainColumn()) {
                // A main column maps its own schema node. On export a no-source header gives a
                // placeholder, and a node without a schema node is flagged NO_SOURCE_FIELD.
                ebxColumn = (!isImport && colHeader.isNoSourceField())
                        ? new EBXField(null, FieldAttribute.NO_SOURCE_FIELD)
                        : new EBXField(node.getSchemaNode(),
                                node.getSchemaNode() == null
                                        ? FieldAttribute.NO_SOURCE_FIELD
                                        : null,
                                dataAccessSpec.getLocale());
                ebxColumns.add(ebxColumn);
                // A field inside a list group also registers the list group's EBX field, once. A
                // list field directly under a list group gets no field mapping; only its EBX
                // columns are registered.
                if (node.isTerminalValueDescendant()) {
                    Node listGroupNode = getListGroup(node);
                    if (listGroupNode != null && listGroupNode.getSchemaNode() != null) {
                        EBXField listGroupColumn = new EBXField(listGroupNode.getSchemaNode());
                        if (!ebxColumns.contains(listGroupColumn)) {
                            ebxColumns.add(listGroupColumn);
                        }
                        if (node.isList() && listGroupNode.isListGroup()) {
                            continue;
                        }
                    }
                }
                fieldMapping = createFieldMapping(ebxColumn,
                        colHeader,
                        mappedTable,
                        nonEBXColumns,
                        dateTimePatterns,
                        transformationDefinitionFromTransformer,
                        isCSV,
                        isImport);
                fieldMappings.add(fieldMapping);
            } else if (!node.isForeignKey()) {
                fieldMapping = generateFieldMapping(mainFKColumn,
                        colHeader,
                        nonEBXColumns,
                        transformationDefinitionFromTransformer,
                        dateTimePatterns,
                        isCSV,
                        isImport);
                fieldMapping.setReferenceField(cloneEBXLinkField(referenceNodes,
                        node,
                        referenceTable,
                        dataAccessSpec.getLocale()));
                setTransformation(mappedTable,
                        fieldMapping,
                        nonEBXColumns,
                        isImport,
                        colHeader.isNoSourceField());
                fieldMappings.add(fieldMapping);

            }
        }
    }

    /**
     * Builds the mapping for a main column and copies stored settings from the mapping info only
     * when the header has no source field or no transformer is set; otherwise the transformer's
     * definition stands and stored mapping type and extra fields are not applied.
     */
    private FieldMapping
            createFieldMapping(EBXField ebxColumn,
                    ColumnHeader colHeader,
                    MappingTable mappedTable,
                    List<? extends Field> nonEBXColumns,
                    Map<Field, String> dateTimePatterns,
                    TransformationDefinition transformationDefinitionFromTransformer,
                    boolean isCSV,
                    boolean isImport) throws DataExchangeException {
        FieldMapping fieldMapping;
        fieldMapping = generateFieldMapping(ebxColumn,
                colHeader,
                nonEBXColumns,
                transformationDefinitionFromTransformer,
                dateTimePatterns,
                isCSV,
                isImport);
        if (colHeader.isNoSourceField() || transformationDefinitionFromTransformer == null) {
            setTransformation(mappedTable,
                    fieldMapping,
                    nonEBXColumns,
                    isImport,
                    colHeader.isNoSourceField());
        }
        return fieldMapping;
    }

    /**
     * Get Reference nodes
     * 
     * @param mappingColumns
     * @return reference nodes
     * @throws DataExchangeException
     */
    private Set<Node> getReferenceNodes(Map<Node, ColumnHeader> mappingColumns)
            throws DataExchangeException {
        // Collects the nodes that can belong to a reference chain, i.e. every mapped node except
        // skipped ones and main single-valued foreign keys. Unlike putFieldMappings, it does not
        // filter by negative header index.
        Set<Node> referenceFieldMaps = new HashSet<Node>();
        Iterator<Map.Entry<Node, ColumnHeader>> iterator = mappingColumns.entrySet()
                .iterator();
        while (iterator.hasNext()) {
            Map.Entry<Node, ColumnHeader> entryMap = iterator.next();
            Node node = entryMap.getKey();
            ColumnHeader colHeader = entryMap.getValue();
            if (colHeader.isIgnored() || node.isComplex() || colHeader.getIndex() == -1 && node.isIgnore()) {
                continue;
            }
            if (node.isMainColumn() && node.isForeignKey() && !node.isListOfComplexForeignKey()) {
                continue;
            }
            referenceFieldMaps.add(node);

        }

        return referenceFieldMaps;
    }

    /**
     * @param mappedTable
     * @param fieldMapping
     * @param nonEBXColumns
     * @param isImport
     * @param noSourceField
     */
    private void setTransformation(MappingTable mappedTable,
            FieldMapping fieldMapping,
            List nonEBXColumns,
            boolean isImport,
            boolean noSourceField) {
        // Finds the first stored mapping that matches fieldMapping and copies its mapping type and
        // additional field mappings, plus its transformation when none is set yet.
        Iterator<FieldMapping<Field, Field>> mappingIterator = mappedTable
                .getMappingInfo()
                .getFieldMappingIterator();
        while (mappingIterator.hasNext()) {
            FieldMapping<Field, Field> mapping = mappingIterator.next();
            Field sourceField = mapping.getSourceField();
            Field targetField = mapping.getTargetField();
            boolean validFMImport = false;
            boolean validFMExport = false;
            // For a no-source field, only equal target fields count. Otherwise, on import, the
            // source name and index and the target field must match; on export, the target name
            // and index and the source field must match. In both cases the stored reference field
            // must be null or equal.
            if (noSourceField) {
                validFMExport = targetField.equals(fieldMapping.getTargetField());
                validFMImport = validFMExport;
            } else {
                boolean isValidFK = mapping
                        .getReferenceField() != null && mapping
                                .getReferenceField()
                                .equals(fieldMapping.getReferenceField());
                validFMImport = sourceField.getName()
                        .equals(fieldMapping.getSourceField().getName()) && sourceField
                                .getIndex() == fieldMapping.getSourceField().getIndex() && targetField
                                        .equals(fieldMapping.getTargetField()) && (mapping
                                                .getReferenceField() == null || isValidFK);
                validFMExport = targetField.getName()
                        .equals(fieldMapping.getTargetField().getName()) && targetField
                                .getIndex() == fieldMapping.getTargetField().getIndex() && sourceField
                                        .equals(fieldMapping.getSourceField()) && (mapping
                                                .getReferenceField() == null || isValidFK);
            }
            if (isImport ? validFMImport : validFMExport) {
                fieldMapping.setMappingType(mapping.getMappingType());

                fieldMapping.setAdditionalFieldMappings((mapping.getAdditionalFieldMappings()));
                // A transformation already on the mapping, such as one from the form's
                // transformer, is kept; actual parameters are copied only together with a non-null
                // stored transformation.
                if (fieldMapping.getTransformationDefinition() == null) {
                    TransformationDefinition transformationDefinition = mapping.getTransformationDefinition();
                    fieldMapping.setTransformationDefinition(transformationDefinition);
                    if (transformationDefinition != null) {
                        fieldMapping.setActualParameterDefinitions(mapping.getActualParameterDefinitions());
                    }
                }
                List<AdditionalFieldMapping<Field>> additionalFieldMappings = fieldMapping.getAdditionalFieldMappings();

                if (additionalFieldMappings != null && !additionalFieldMappings.isEmpty()) {
                    for (AdditionalFieldMapping<Field> additionalFieldMapping : additionalFieldMappings) {
                        // On import with AGGREGATION mapping, each additional field is appended to
                        // the file columns so it is part of the source table. Export adds nothing
                        // here.
                        if (isImport && MappingType.AGGREGATION.equals(fieldMapping.getMappingType())) {
                            nonEBXColumns.add(additionalFieldMapping.getAdditionalField());
                        }

                    }
                }
                // Only the first matching stored mapping is applied.
                break;
            }
        }
    }

    /**
     * Clone Reference Field
     * 
     * @param referenceFieldMaps
     * @param node
     * @param table
     * @param locale
     * @return reference field chain, or null when the node is not a reference node
     * @throws DataExchangeException
     */
    private EBXLinkField cloneEBXLinkField(Set<Node> referenceFieldMaps,
            Node node,
            AdaptationTable table,
            Locale locale) throws DataExchangeException {
        // Builds the link chain from the outermost ancestor down to node, climbing while each
        // parent is in the reference set. For node C under B under A, all in the set, the result
        // is A → B → C and A is returned. A node outside the set gives null, and a node whose
        // parent is outside gives a single link.
        if (node == null || !referenceFieldMaps.contains(node)) {
            return null;
        }
        // The table of each link may be null when the reference cannot be resolved, because that
        // helper logs errors and returns null.
        AdaptationTable tableRef = getAdaptationTableForTableRef(table, node);
        EBXLinkField ebxLinkField = new EBXLinkField(tableRef, node.getSchemaNode(), locale);
        EBXLinkField parentLinkField = ebxLinkField;
        Node parentNode = node.getParentNode();
        while (parentNode != null) {
            if (!referenceFieldMaps.contains(parentNode)) {
                break;
            }
            tableRef = getAdaptationTableForTableRef(table, parentNode);
            parentLinkField = new EBXLinkField(tableRef, parentNode.getSchemaNode(), locale);
            parentLinkField.setReferenceField(ebxLinkField);
            ebxLinkField = parentLinkField;
            parentNode = parentNode.getParentNode();
        }
        return parentLinkField;
    }

    /**
     * @param mappingSheetTables
     * @param mappedTable
     * @param fileName
     * @return source spreadsheet table, or null when no sheet matches
     * @throws DataExchangeException
     */
    private SpreadsheetTable getSpreadsheetSourceTable(MappingSheetTables mappingSheetTables,
            MappingTable mappedTable,
            String fileName) throws DataExchangeException {

        // Finds the sheet of the workbook whose name, compared ignoring case, equals the mapped
        // table's sheet name; a sheet without a name is compared under the file name. A null
        // mapped sheet name never matches, and ignored tables are never returned.
        for (Map.Entry<Integer, String> entry : mappingSheetTables.getMappingSheet()
                .entrySet()) {
            Integer sheetIndex = entry.getKey();
            String sheetName = (entry.getValue() == null) ? fileName : entry.getValue();
            if (sheetName.equalsIgnoreCase(mappedTable.getSheetName())
                    && !mappedTable.isIgnored()) {
                List<SpreadsheetField> sourceSpreadsheetColumns = new LinkedList<SpreadsheetField>();
                // Source columns follow the column headers in order, keeping each header's index,
                // name and label.
                for (ColumnHeader columnHeader : mappedTable.getColumnHeaders()) {
                    SpreadsheetField field = new SpreadsheetField(columnHeader.getIndex(),
                            columnHeader.getName(),
                            columnHeader.getLabel());
                    sourceSpreadsheetColumns.add(field);
                }
                return new SpreadsheetTable(sheetIndex, sheetName, sourceSpreadsheetColumns);
            }
        }

        return null;
    }

    /**
     * Get Source table
     * 
     * @param mappedTable
     * @param fileName
     * @return source CSV table
     * @throws DataExchangeException
     */
    private CSVTable getCSVSourceTable(MappingTable mappedTable, String fileName)
            throws DataExchangeException {

        List<CSVField> sourceCSVColumn = new LinkedList<CSVField>();
        // Each header becomes a CSV column with its index, name and label.
        for (ColumnHeader columnHeader : mappedTable.getColumnHeaders()) {
            CSVField csvField = new CSVField(columnHeader.getIndex(),
                    columnHeader.getName(),
                    columnHeader.getLabel());
            sourceCSVColumn.add(csvField);
        }
        // Just one table for CSV file
        return new CSVTable(fileName, sourceCSVColumn);
    }

    /**
     * Generate Field mapping
     * 
     * @param ebxColumn
     * @param colHeader
     * @param columns
     * @param transformationDefinition
     * @param dateTimePatterns
     * @param isCSV
     * @param isImport
     * @return field mapping
     * @throws DataExchangeException
     */
    private FieldMapping generateFieldMapping(EBXField ebxColumn,
            ColumnHeader colHeader,
            List columns,
            TransformationDefinition transformationDefinition,
            Map<Field, String> dateTimePatterns,
            boolean isCSV,
            boolean isImport) throws DataExchangeException {
        // Creates the file-side column from the header. The NO_SOURCE_FIELD attribute is set only
        // on import; on export the no-source case is handled on the EBX side.
        Field column;
        if (isCSV) {
            column = new CSVField(colHeader.getIndex(),
                    colHeader.getName(),
                    colHeader.getLabel(),
                    isImport && colHeader.isNoSourceField()
                            ? FieldAttribute.NO_SOURCE_FIELD
                            : null);
            // A CSV header's date pattern is set on the column and also recorded in
            // dateTimePatterns keyed by that column, for the configuration spec.
            if (colHeader.getDatePattern() != null) {
                ((CSVField) column).setDateFormatPattern(colHeader.getDatePattern().getPattern());
                dateTimePatterns.put(column, colHeader.getDatePattern().getPattern());
            }
        } else {
            column = new SpreadsheetField(colHeader.getIndex(),
                    colHeader.getName(),
                    colHeader.getLabel(),
                    isImport && colHeader.isNoSourceField()
                            ? FieldAttribute.NO_SOURCE_FIELD
                            : null);
        }
        // The column is appended to the caller's file column list, so list order follows mapping
        // order.
        columns.add(column);
        FieldMapping fieldMapping = isImport ? new FieldMapping(column, ebxColumn)
                : new FieldMapping(ebxColumn, column);
        fieldMapping.setTransformationDefinition(transformationDefinition);
        return fieldMapping;
    }

    /**
     * Convert old format configuration to new format
     * 
     * @param dataAccessSpec
     * @param importForm
     * @param isCSV
     * @param isMulti
     * @return import configuration
     * @throws DataExchangeException
     * @throws AdixException
     */
    private FileImportConfigurationSpec convertImportFormHandlingToNewConfigurationSpec(
            ImportDataAccessSpec dataAccessSpec,
            ImportFormHandling importForm,
            boolean isCSV,
            boolean isMulti) throws DataExchangeException, AdixException {

        // Builds the import configuration from the form: a CSV spec bound to the current table, or
        // a spreadsheet spec bound to the dataset (multi-table) or to the current table.
        if (isCSV) {
            CSVImportConfigurationSpec importCSVSpec = new CSVImportConfigurationSpec(dataAccessSpec.getCurrentTable(),
                    dataAccessSpec.getSession());
            // The decimal symbol is set only when the form's number format equals the comma
            // symbol; any other value, or null, leaves the spec's default.
            if (importForm.getNumberFormat() != null) {
                if (DecimalSymbol.COMMA.getSymbol().equals(importForm.getNumberFormat())) {
                    importCSVSpec.setDecimalSymbol(DecimalSymbol.COMMA);
                }
            }
            importCSVSpec.setSeparator(importForm.getSeparatorCharacter());
            importCSVSpec.setSeparatorUsedForValuesList(importForm.getSeparatorCharacterOfListValues());
            importCSVSpec.setFileEncoding(importForm.getFileEncoding());
            importCSVSpec.setDelimiter(importForm.getDelimiter());
            importCSVSpec.setDelimiterForOnlyStringUsed(importForm.getStringDelimiter());
            importCSVSpec.setHeaderComparedToIgnoreCase(importForm.isUseSensitiveComparison());
            importCSVSpec.setRedundantCharactersInHeaderRemoved(importForm.isRemoveRedundantCharacters());
            // extra info
            importCSVSpec.setDataValidatedBeforeTransformation(importForm.isDataValidatedBeforeTransformation());
            importCSVSpec.setImportOnlyValidRecord(importForm.isImportOnlyGoodRecord());
            importCSVSpec.setLineReturnCharacters(importForm.getLineReturnCharacters());

            // Shared import settings (mode, file, header, error file and others) are applied after
            // the CSV-specific ones; every spec gets a fresh simulation spec.
            updateDefaultSpec(importCSVSpec, importForm);
            ConfigurationSpecBridge.setSimulationSpec(importCSVSpec, new SimulationConfigurationSpec());

            return importCSVSpec;
        } else {
            SpreadsheetImportConfigurationSpec importSpreadsheetSpec;
            // A multi-table import starts with an empty source table list, to be filled during
            // mapping conversion. A single-table import starts with one sheet at index 0 whose
            // columns are all EBX fields of the current table.
            if (isMulti) {
                importSpreadsheetSpec = new SpreadsheetImportConfigurationSpec(
                        dataAccessSpec.getCurrentAdaptation(),
                        new ArrayList(),
                        dataAccessSpec.getSession());
            } else {
                List<EBXField> ebxColumns = DataAccessUtils.INSTANCE.generateEBXField(dataAccessSpec.getSession(),
                        dataAccessSpec.getCurrentTable());
                SpreadsheetTable spreadsheetTable = new SpreadsheetTable(
                        0,
                        dataAccessSpec.getCurrentTable()
                                .getTableNode()
                                .getLabel(dataAccessSpec.getLocale()),
                        (List) getAdixColumns(ebxColumns, false));
                importSpreadsheetSpec = new SpreadsheetImportConfigurationSpec(
                        dataAccessSpec.getCurrentTable(),
                        spreadsheetTable,
                        dataAccessSpec.getSession());

            }
            importSpreadsheetSpec.setRedundantCharactersInHeaderRemoved(importForm.isRemoveRedundantCharacters());
            importSpreadsheetSpec.setHeaderComparedToIgnoreCase(importForm.isUseSensitiveComparison());
            importSpreadsheetSpec.setForcePrecisionAsDisplayed(importForm.forcePrecisionAsDisplayed());

            importSpreadsheetSpec.setDataBeforeTransformationValidated(importForm.isDataValidatedBeforeTransformation());
            updateDefaultSpec(importSpreadsheetSpec, importForm);

            importSpreadsheetSpec.setImportOnlyValidRecord(importForm.isImportOnlyGoodRecord());
            importSpreadsheetSpec.setImportSequence(importForm.isImportSequence());
            updateDefaultSpec(importSpreadsheetSpec, importForm);

            ConfigurationSpecBridge.setSimulationSpec(importSpreadsheetSpec, new SimulationConfigurationSpec());

            return importSpreadsheetSpec;
        }
    }

    /**
     * Generate application mapping
     * 
     * @param currentDataset
     * @param newDEXSpec
     * @param isImport
     * @param isCSV
     */
    private void generateApplicationMapping(Adaptation currentDataset,
            DataExchangeSpec newDEXSpec,
            boolean isImport,
            boolean isCSV) throws DataExchangeException {
        // Both applications are named by the dataset's schema location, and argument order gives
        // the direction: file to EBX on import, EBX to file on export.
        String name = currentDataset.getSchemaLocation()
                .format();
        CommonApplication fileApp = new CommonApplication(name,
                isCSV ? ApplicationType.CSV : ApplicationType.EXCEL);
        CommonApplication ebxApp = new CommonApplication(name, ApplicationType.EBX);
        if (isImport) {
            newDEXSpec.setApplicationMapping(new ApplicationMapping(fileApp, ebxApp));
        } else {
            newDEXSpec.setApplicationMapping(new ApplicationMapping(ebxApp, fileApp));
        }
    }

    /**
     * Configure export configuration
     * 
     * @param newDEXSpec
     * @param dataAccessSpec
     * @param exportForm
     * @param baseURL
     * @param aTabularView
     * @param isCSV
     * @param isMulti
     * @param mappingSheetTables
     * @throws DataExchangeException
     */
    private void adaptConfigurationSpec(DataExchangeSpec newDEXSpec,
            DataAccessSpec dataAccessSpec,
            ExportFormHandling exportForm,
            String baseURL,
            TabularView aTabularView,
            boolean isCSV,
            boolean isMulti, MappingSheetTables mappingSheetTables) throws DataExchangeException {
        // Creates the export configuration from the tables and view, then applies locale, shared
        // export options and the options specific to CSV or spreadsheet.
        FileExportConfigurationSpec exportFileConfigurationSpec = initExportFileConfigurationSpec(
                dataAccessSpec,
                aTabularView,
                exportForm.getExportViewId(),
                isCSV,
                isMulti,
                mappingSheetTables);
        exportFileConfigurationSpec.setLocale(dataAccessSpec.getLocale());
        updateDefaultSpec(exportFileConfigurationSpec, exportForm);

        if (isCSV) {
            // The CSV path ends here; spreadsheet-only options such as template, file format and
            // message severities are not applied.
            CSVExportConfigurationSpec csvConfigurationSpec = (CSVExportConfigurationSpec) exportFileConfigurationSpec;
            csvConfigurationSpec.setSeparator(exportForm.getSeparatorCharacter());
            csvConfigurationSpec.setSeparatorUsedForValuesList(exportForm.getSeparatorCharacterOfListValues());
            csvConfigurationSpec.setFileEncoding(exportForm.getFileEncoding());
            csvConfigurationSpec.setDelimiter(exportForm.getDelimiter());
            csvConfigurationSpec.setDelimiterUsedForOnlyString(exportForm.getStringDelimiter());
            csvConfigurationSpec.setPrimaryKeyLabelExported(exportForm.isPkExportLabelOption());
            csvConfigurationSpec.setForeignKeyLabelExported(exportForm.isFkExportLabelOption());
            csvConfigurationSpec.setEnumerationLabelExported(exportForm.isExportEnumerationLabelOption());
            csvConfigurationSpec.setLocaleForNumberFormat(exportForm.getLocale());
            csvConfigurationSpec.setLocaleForNumberFormatUsed(exportForm.isUsedLanguage());
            csvConfigurationSpec.setDataReferencingSelectedRecordExported(
                    exportForm.isReferredDataToRecordExported());
            csvConfigurationSpec.setDataFromReferencedTablesExported(
                    exportForm.isReferencedDataExported());
            newDEXSpec.setConfigurationSpec(csvConfigurationSpec);

            return;
        }
        SpreadsheetExportConfigurationSpec exportSpreadsheetSpec = (SpreadsheetExportConfigurationSpec) exportFileConfigurationSpec;
        exportSpreadsheetSpec.setIgnoredFieldExported(exportForm.ignoredFieldExportedOption());
        exportSpreadsheetSpec.setPrimaryKeyLabelExported(exportForm.isPkExportLabelOption());
        exportSpreadsheetSpec.setForeignKeyLabelExported(exportForm.isFkExportLabelOption());
        exportSpreadsheetSpec.setPrimaryKeyPermalinkExported(exportForm.isPkPermalinkOption());
        exportSpreadsheetSpec.setForeignKeyPermalinkExported(exportForm.isFkPermalinkOption());
        exportSpreadsheetSpec.setEnumerationLabelExported(exportForm.isExportEnumerationLabelOption());
        exportSpreadsheetSpec.setEnumerationsExported(exportForm.getExportStaticEnumerationOption());
        exportSpreadsheetSpec.setFileFormat(adaptToFileFormat(exportForm.getFileExtension()));
        exportSpreadsheetSpec.setSpreadsheetTemplate(adaptToExportSpreadsheetTemplate(exportForm.getTemplateFormat()));
        exportSpreadsheetSpec.setReferenceSheetIncluded(exportForm.isIncludedReferenceSheet());
        exportSpreadsheetSpec.setBaseURL(baseURL);
        // The "none" option yields an empty severity set whatever the other flags say; otherwise
        // the set holds each ticked severity and may also be empty.
        if (exportForm.isNoneMessageSeverityOption()) {
            exportSpreadsheetSpec.setSeveritiesOfValidationMessages(new HashSet<Severity>());
        } else {
            Set<Severity> severities = new HashSet<Severity>();
            if (exportForm.isInfoMessageSeverityOption()) {
                severities.add(Severity.INFO);
            }
            if (exportForm.isWarningMessageSeverityOption()) {
                severities.add(Severity.WARNING);
            }
            if (exportForm.isErrorMessageSeverityOption()) {
                severities.add(Severity.ERROR);
            }
            exportSpreadsheetSpec.setSeveritiesOfValidationMessages(severities);
        }
        // The spec is stored before the multi-table return, so referencing and referenced-data
        // options are applied only to single-table spreadsheet exports.
        newDEXSpec.setConfigurationSpec(exportSpreadsheetSpec);
        if (isMulti) {
            return;
        }
        exportSpreadsheetSpec.setDataReferencingSelectedRecordExported(exportForm.isReferredDataToRecordExported());
        exportSpreadsheetSpec.setDataFromReferencedTablesExported(exportForm.isReferencedDataExported());
    }

    /**
     * Init source file configuration
     * 
     * @return file configuration
     * @throws DataExchangeException
     */
    private FileExportConfigurationSpec initExportFileConfigurationSpec(DataAccessSpec dataAccessSpec,
            TabularView aTabularView,
            String exportedViewId,
            boolean isCSV,
            boolean isMulti, MappingSheetTables mappingSheetTables) throws DataExchangeException {
        // Multi-table export gathers every table of the dataset with its filter and tabular view
        // id. Single-table export resolves one column list from a view or from all fields.
        if (isMulti) {
            List<EBXTable> ebxTables = new ArrayList<EBXTable>();
            Adaptation currentDataSet = dataAccessSpec.getCurrentAdaptation();
            Map<EBXTable, TableFilter> tableFilters = new LinkedHashMap<EBXTable, TableFilter>();
            Map<EBXTable, String> tabularViews = new LinkedHashMap<EBXTable, String>();
            loadEBXTablesOfDatasetRecursive(ebxTables,
                    currentDataSet.getSchemaNode(),
                    currentDataSet,
                    dataAccessSpec,
                    tableFilters,
                            false, mappingSheetTables, tabularViews);
            SpreadsheetExportConfigurationSpec exportSpreadsheetConfigurationSpec = new SpreadsheetExportConfigurationSpec(currentDataSet,
                    ebxTables,
                    tableFilters,
                    dataAccessSpec.getSession());
            ConfigurationSpecBridge.setSourceTabularViews(exportSpreadsheetConfigurationSpec, tabularViews);
            exportSpreadsheetConfigurationSpec.setLocale(dataAccessSpec.getLocale());

            return exportSpreadsheetConfigurationSpec;
        } else {
            TabularView tabularView = aTabularView;
            // A non-empty view id that is not the current view replaces the passed tabular view
            // with one built from that id.
            if (!AddonStringUtils.isEmpty(exportedViewId) && !EBXCustomViewsUtils.INSTANCE.isCurrentView(exportedViewId)) {
                tabularView = EBXCustomViewsUtils.INSTANCE.createTabularViewFromViewId(exportedViewId,
                        dataAccessSpec.getCurrentTable(),
                        dataAccessSpec.getSession());
            }
            List<EBXField> ebxColumns = new ArrayList<EBXField>();
            // Without a view, all fields of the table occurrence are used; with one, its columns
            // in view order.
            if (tabularView == null) {
                ebxColumns = DataAccessUtils.INSTANCE.generateField(ApplicationType.EBX,
                        dataAccessSpec.getCurrentTable()
                                .getTableOccurrenceRootNode(),
                        dataAccessSpec.getLocale(),
                        true,
                        false);
            } else {
                Iterator<Column> columnsIterator = tabularView.getColumnsIterator();
                while (columnsIterator.hasNext()) {
                    Column column = (Column) columnsIterator.next();
                    ebxColumns
                            .add(new EBXField(column.getSchemaNode(), dataAccessSpec.getLocale()));
                }
            }
            // The filter may shrink ebxColumns in place to its viewed fields before the spec is
            // built, so the spec sees the narrowed list. The cast requires an export data access
            // spec.
            TableFilter tableFilter = setTableFilter((ExportDataAccessSpec) dataAccessSpec,
                    dataAccessSpec.getCurrentTable()
                            .getTablePath(),
                    ebxColumns);

            if (isCSV) {
                CSVExportConfigurationSpec exportCSVConfigurationSpec = new CSVExportConfigurationSpec(dataAccessSpec.getCurrentTable(),
                        tableFilter,
                        dataAccessSpec.getSession());
                ConfigurationSpecBridge.setTabularView(exportCSVConfigurationSpec,
                        tabularView,
                        exportedViewId);
                exportCSVConfigurationSpec.setLocale(dataAccessSpec.getLocale());
                return exportCSVConfigurationSpec;
            }
            SpreadsheetExportConfigurationSpec exportSpreadsheetConfigurationSpec = new SpreadsheetExportConfigurationSpec(
                    new EBXTable(dataAccessSpec.getCurrentTable(), ebxColumns),
                    tableFilter,
                    dataAccessSpec.getSession());
            ConfigurationSpecBridge.setTabularView(exportSpreadsheetConfigurationSpec,
                    tabularView,
                    exportedViewId);
            return exportSpreadsheetConfigurationSpec;
        }
    }

    /**
     * Get Table filter
     * 
     * @param exportDataAccessSpec
     * @param tablePath
     * @param ebxColumns
     * @return Table filter
     * @throws DataExchangeException
     */
    private TableFilter setTableFilter(ExportDataAccessSpec exportDataAccessSpec,
            Path tablePath,
            List<EBXField> ebxColumns) throws DataExchangeException {

        // Returns null when there are no export filters at all; otherwise a TableFilter is always
        // returned, empty when no filter matches tablePath.
        List<ExportTableFilter> oldTableFilters = exportDataAccessSpec.getExportTableFilters();
        if (oldTableFilters == null || oldTableFilters.isEmpty()) {
            return null;
        }
        TableFilter tableFilter = new TableFilter();

        Iterator<ExportTableFilter> iterator = oldTableFilters.iterator();
        while (iterator.hasNext()) {
            ExportTableFilter oldTableFilter = iterator.next();
            // Each filter matching the path sets the predicate; the loop stops at the first
            // matching filter that lists schema nodes, so a later matching filter without nodes
            // can still replace the predicate.
            if (oldTableFilter.getTablePath()
                    .equals(tablePath)) {
                tableFilter.setPredicate(oldTableFilter.getPredicate());
                List<Field> viewedCols = new ArrayList<Field>();
                List<SchemaNode> schemaNodes = oldTableFilter.getSchemaNodes();
                if (schemaNodes != null && !schemaNodes.isEmpty()) {

                    for (SchemaNode schemaNode : schemaNodes) {
                        viewedCols.add(new EBXField(schemaNode, exportDataAccessSpec.getLocale()));
                    }

                    // Keeps only table columns that are among the filter's viewed fields, which
                    // depends on EBXField equality.
                    ebxColumns.retainAll(viewedCols);
                    tableFilter.setViewedFields(viewedCols);
                    break;
                }
            }
        }
        return tableFilter;

    }

    /**
     * Update Import specification
     * 
     * @param configurationSpec
     * @param importForm
     */
    private void updateDefaultSpec(FileImportConfigurationSpec configurationSpec,
            ImportFormHandling importForm) {
        configurationSpec.setEmptyOrNullPrimaryKeyChecked(importForm.isCheckPKBeforeImport());
        configurationSpec.setEmptyOrNullValueIgnored(importForm.isIgnoreEmptyAndNullValue());
        configurationSpec.setHeaderUsed(importForm.hasHeader());
        // The imported file is rebuilt from the form's file path, which createFormHandling sets to
        // the absolute path.
        configurationSpec.setImportedFile(new File(importForm.getFilePath()));
        configurationSpec.setImportForced(importForm.isForceImport());
        configurationSpec.setImportMode(adaptToImportMode(importForm.getImportMode()));
        configurationSpec.setInvalidDataDownloaded(importForm.isRejectFile());
        configurationSpec.setErrorFilePath(importForm.getErrorFilePath());
    }

    /**
     * Update Export specification
     * 
     * @param configurationSpec
     * @param exportForm
     */
    private void updateDefaultSpec(FileExportConfigurationSpec configurationSpec,
            ExportFormHandling exportForm) {
        configurationSpec.setComputedValueIncluded(exportForm.isIncludedComputedValues());
        configurationSpec.setHeaderExported(exportForm.hasHeader());
    }

    /**
     * Adapt old ImportSpecMode to new ImportMode
     * 
     * @param importSpecMode
     * @return import mode
     */
    public ImportMode adaptToImportMode(ImportSpecMode importSpecMode) {
        // Checked in order replace, update-or-insert, insert; any other mode becomes UPDATE_ONLY.
        if (importSpecMode.isReplace()) {
            return ImportMode.REPLACE_ALL_CONTENT;
        } else if (importSpecMode.isUpdateOrInsert()) {
            return ImportMode.UPDATE_AND_INSERT;
        } else if (importSpecMode.isInsert()) {
            return ImportMode.INSERT_ONLY;
        } else {
            return ImportMode.UPDATE_ONLY;
        }
    }

    /**
     * Adapt file extension to Spreadsheet file format
     * 
     * @param aFileExtension
     * @return spreadsheet file format
     */
    private SpreadsheetFileFormat adaptToFileFormat(String aFileExtension) {
        // Only an XLSX extension gives the 2007 format; every other extension gives the 2003
        // format.
        FileExtension fileExtension = FileExtension.parse(aFileExtension);
        if (fileExtension.isXLSX()) {
            return SpreadsheetFileFormat.EXCEL2007;
        }
        return SpreadsheetFileFormat.EXCEL2003;
    }

    /**
     * Adapt old template format to new format
     * 
     * @param oldTemplateFormat
     * @return new template format
     */
    private SpreadsheetExportTemplate adaptToExportSpreadsheetTemplate(TemplateFormat oldTemplateFormat)
            throws DataExchangeException {
        // Copies title, subtitle, border, column-title and data styles from the old template into
        // the new spreadsheet template, with each style converted by adaptToNewDataTemplate.
        SpreadsheetExportTemplate newSpreadsheetTemplate = new SpreadsheetExportTemplate();
        // Update title format
        TitleTemplate titleTemplate = new TitleTemplate();
        titleTemplate.setTitle(oldTemplateFormat.getTitle());
        titleTemplate.setTitleExported(oldTemplateFormat.isExportTitle());
        titleTemplate.setDataTemplate(adaptToNewDataTemplate(oldTemplateFormat.getTitleFormatStyle()));
        newSpreadsheetTemplate.setTitleTemplate(titleTemplate);
        // Update sub title format
        SubtitleTemplate subtitleTemplate = new SubtitleTemplate();
        subtitleTemplate.setSubtitle(oldTemplateFormat.getSubtitle());
        subtitleTemplate.setSubtitleExported(oldTemplateFormat.isExportSubtitle());
        subtitleTemplate.setDataTemplate(adaptToNewDataTemplate(oldTemplateFormat.getSubtitleFormatStyle()));
        newSpreadsheetTemplate.setSubtitleTemplate(subtitleTemplate);
        // Update table border
        newSpreadsheetTemplate.setTableBorderUsed(oldTemplateFormat.isBorder());
        // Update column title format
        newSpreadsheetTemplate.setColumnTitleTemplate(adaptToNewDataTemplate(oldTemplateFormat.getColumnTitleFormatStyle()));
        // Update data format
        newSpreadsheetTemplate.setDataTemplate(adaptToNewDataTemplate(oldTemplateFormat.getDataFormatStyle()));
        return newSpreadsheetTemplate;
    }

    /**
     * Adapt old format style to new data template
     * 
     * @param oldFormatStyle
     * @return data template
     * @throws DataExchangeException
     */
    private DataTemplate adaptToNewDataTemplate(FormatStyle oldFormatStyle)
            throws DataExchangeException {
        DataTemplate dataTemplate = new DataTemplate();
        // Update template position
        dataTemplate.setDataPosition(new DataPosition(oldFormatStyle.getRow(), oldFormatStyle.getColumn()));
        // Update data template format
        DataFormat dataFormat = new DataFormat();
        dataFormat.setFontName(oldFormatStyle.getFontName());
        dataFormat.setFontSize(oldFormatStyle.getFontSize());
        List<FontStyle> fontStyle = adaptToNewFontStyle(oldFormatStyle.isBold(),
                oldFormatStyle.isItalic(),
                oldFormatStyle.isUnderline());
        dataFormat.setFontStyles(fontStyle);
        // Colors are carried over as their codes.
        dataFormat.setFontColor(oldFormatStyle.getFontColor().getCode());
        dataFormat.setBackgroundColor(oldFormatStyle.getBackgroundColor().getCode());
        dataTemplate.setDataFormat(dataFormat);
        return dataTemplate;
    }

    /**
     * Adapt old format style to new style
     * 
     * @param isBold
     * @param isItalic
     * @param isUnderlined
     * @return new font style
     */
    private List<FontStyle> adaptToNewFontStyle(boolean isBold, boolean isItalic, boolean isUnderlined) {
        // Styles are listed bold, italic, underlined in that order; no flags gives an empty list.
        List<FontStyle> fontStyles = new ArrayList<FontStyle>();
        if (isBold) {
            fontStyles.add(FontStyle.BOLD);
        }
        if (isItalic) {
            fontStyles.add(FontStyle.ITALIC);
        }
        if (isUnderlined) {
            fontStyles.add(FontStyle.UNDERLINED);
        }
        return fontStyles;
    }

    /**
     * Load EBX tables of dataset
     * 
     * @param ebxTables
     * @param rootNode
     * @param adaptation
     * @param dataAccessSpec
     * @param tableFilters
     * @param isImport
     * @param mappingSheetTables
     * @param tabularViews
     * @throws DataExchangeException
     */
    private void loadEBXTablesOfDatasetRecursive(List<EBXTable> ebxTables,
            SchemaNode rootNode,
            Adaptation adaptation,
            DataAccessSpec dataAccessSpec,
            Map<EBXTable, TableFilter> tableFilters,
            boolean isImport,
            MappingSheetTables mappingSheetTables,
            Map<EBXTable, String> tabularViews) throws DataExchangeException {
        // Depth-first walk of the schema: a table node adds one EBXTable and is not descended
        // into; any other node recurses into its children in order.
        if (rootNode.isTableNode()) {
            AdaptationTable currentTable = adaptation.getTable(rootNode.getPathInSchema());
            AccessPermission permission = checkPermissionForTable(dataAccessSpec.getSession(), currentTable);
            List<EBXField> fields = null;
            String viewId = null;
            // On export, the table's columns come from the view id stored on its mapping table
            // when there is one, otherwise from every field of the table occurrence.
            if (isImport) {
                fields = DataAccessUtils.INSTANCE.generateField(ApplicationType.EBX,
                        currentTable.getTableOccurrenceRootNode(),
                        dataAccessSpec.getLocale(),
                        true,
                        false);
            } else {
          		// get tabular view from mapping tables of mapping interface
                viewId = getTabularViewFromMappingTable(mappingSheetTables, currentTable, dataAccessSpec.getSession());
                
                TabularView tabularView = AddonStringUtils.isEmpty(viewId) 
                		? null
                		: EBXCustomViewsUtils.INSTANCE.createTabularViewFromViewId(viewId,currentTable,dataAccessSpec.getSession());

                if (tabularView == null) {
                    fields = DataAccessUtils.INSTANCE.generateField(ApplicationType.EBX,
                            currentTable.getTableOccurrenceRootNode(),
                            dataAccessSpec.getLocale(),
                            true,
                            false);
                } else {
                    fields = DataAccessUtils.INSTANCE.generateEBXField(dataAccessSpec.getSession(),
                            tabularView);
                    
                }
            }
            EBXTable ebxTable = new EBXTable(currentTable, fields);
            // Every table is added, hidden ones included, but only visible tables get a filter
            // entry and a view id, so hidden tables have no key in tableFilters.
            ebxTables.add(ebxTable);
            if (!permission.isHidden()) {
                // The cast requires an export data access spec; the only caller passes isImport
                // false.
                TableFilter tableFilter = setTableFilter((ExportDataAccessSpec) dataAccessSpec, currentTable.getTablePath(), fields);
                tableFilters.put(ebxTable, tableFilter);
                
                if(!isImport && !AddonStringUtils.isEmpty(viewId)) {
                	tabularViews.put(ebxTable, viewId);
                }
            }

        } else {
            SchemaNode[] children = rootNode.getNodeChildren();
            int len = children.length;
            for (int i = 0; i < len; i++) {
                loadEBXTablesOfDatasetRecursive(
                        ebxTables,
                        children[i],
                        adaptation,
                        dataAccessSpec,
                        tableFilters, isImport, mappingSheetTables, tabularViews);
            }
        }
    }

    /**
     * A hidden node permission is returned as is. Otherwise, if creating root records in the table
     * is disabled, read-only is returned even when the node permission allows writing; else the
     * node permission.
     */
    public AccessPermission
            checkPermissionForTable(Session session, AdaptationTable currentTable) {
        AccessPermission tablePermission = session.getPermissions().getNodeAccessPermission(currentTable.getTableNode(),
                currentTable.getContainerAdaptation());
        if (tablePermission.isHidden()) {
            return tablePermission;
        }
        ActionPermission createRecord = session.getPermissions().getTableActionPermissionToCreateRootOccurrence(currentTable);
        if (createRecord.isDisabled()) {
            return AccessPermission.getReadOnly();
        }

        return tablePermission;
    }

    /**
     * Get last reference field
     * 
     * @param ebxLinkField
     * @return last field of the reference chain
     */
    public EBXLinkField getLastEBXLinkField(EBXLinkField ebxLinkField) {
        // Follows reference links to the end of the chain; the argument must not be null.
        EBXLinkField linkField = ebxLinkField;
        while (linkField.getReferenceField() != null) {
            linkField = linkField.getReferenceField();
        }
        return linkField;
    }

    /**
     * Single-table export returns just the current table's occurrence root. Multi-table export
     * loads all dataset tables in order and, when the form selects any, keeps those whose
     * formatted schema path is in the selection.
     */
    private Set<SchemaNode>
            getSelectedTablesForExportFromFormHandling(ExportController exportController,
                    ExportDataAccessSpec dataAccessSpec)
                            throws AdixException {
        ExportFormHandling exportFormHandling = exportController.getAdixSession()
                .getExportFormHandlingFromSession();
        Set<SchemaNode> exportedTables = new LinkedHashSet<SchemaNode>();
        if (!exportController.getDataAccess().isMulti()) {
            exportedTables.add(dataAccessSpec.getCurrentTable().getTableOccurrenceRootNode());
            return exportedTables;
        }

        Map<SchemaNode, String> tables = new LinkedHashMap<SchemaNode, String>();
        CommonUtils.getInstance().loadAllTables(tables,
                dataAccessSpec.getCurrentAdaptation().getSchemaNode(),
                0,
                new StringBuilder(),
                dataAccessSpec.getCurrentAdaptation(),
                dataAccessSpec.getSession());
        // No form or an empty selection means every table of the dataset.
        if (exportFormHandling == null || exportFormHandling.getSelectedTables() == null
                || exportFormHandling.getSelectedTables().isEmpty()) {
            return tables.keySet();
        }
        for (Map.Entry<SchemaNode, String> eTableNode : tables.entrySet()) {
            String tablePath = eTableNode.getKey().getPathInSchema().format();
            if (exportFormHandling.getSelectedTables().contains(tablePath)) {
                exportedTables.add(eTableNode.getKey());
            }
        }
        return exportedTables;
    }

    /**
     * @param dataAccess
     * @return dex config bean by name
     * @throws AdixException
     * @throws DataExchangeException
     */
    public DEXInterfaceConfigurationBean getDEXInterfaceConfigurationBeanByName(DataAccess dataAccess,
            FormHandling formHandling,
            String prefName) throws AdixException, DataExchangeException {
        DEXInterfaceConfigurationTableReader interfaceConfigTblIndex = DEXCacheFactory.getDEXCache()
                .getInterfaceConfigurationTableReader();
        // Builds a preference query from the current user, the multi-table flag, the schema
        // location, source and target application types and, for single-table access, the table
        // path (empty for multi-table).
        SchemaLocation schemaLocation = dataAccess.getDataAccessSpec()
                .getCurrentAdaptation()
                .getSchemaLocation();
        ApplicationType srcAppType, tarAppType;
        // Export goes EBX to CSV or EXCEL; import goes CSV or EXCEL to EBX.
        if (dataAccess.isExport()) {
            srcAppType = ApplicationType.EBX;
            if (dataAccess.isCSV()) {
                tarAppType = ApplicationType.CSV;
            } else {
                tarAppType = ApplicationType.EXCEL;
            }
        } else {
            if (dataAccess.isCSV()) {
                srcAppType = ApplicationType.CSV;
            } else {
                srcAppType = ApplicationType.EXCEL;
            }
            tarAppType = ApplicationType.EBX;
        }
        Path tablePath = null;
        if (!dataAccess.isMulti()) {
            tablePath = dataAccess.getDataAccessSpec().getCurrentTable().getTablePath();
        }
        DEXPreferencesSpec dexPreferencesSpec = new DEXPreferencesSpec();
        dexPreferencesSpec.setCurrentUser(dataAccess.getDataAccessSpec()
                .getSession()
                .getUserReference());
        dexPreferencesSpec.setMultipleTablePreference(dataAccess.isMulti());
        dexPreferencesSpec.setSchemaLocation(schemaLocation);
        dexPreferencesSpec.setSourceApplicationType(srcAppType);
        dexPreferencesSpec.setTargetApplicationType(tarAppType);
        dexPreferencesSpec.setTablePath((tablePath == null) ? "" : tablePath.format());

        DEXInterfaceConfigurationBean bean = interfaceConfigTblIndex.getPreferenceByName(
                interfaceConfigTblIndex.getDEXInterfaceConfigurationBeans(dexPreferencesSpec),
                prefName);
        // An unknown preference name for this user and context fails with DataExchangeException.
        if (bean == null) {
            throw new DataExchangeException(AdixErrorMessages.get_Import_PreferenceNameNotExisted());
        }
        // With a form, the preference's settings are copied into it, keyed by the bean's formatted
        // primary key; !isCSV marks a spreadsheet form.
        if (formHandling != null) {
            UIBeanHelperUtils.getInstance()
                    .loadFormHandlingFromDEX(tablePath,
                            formHandling,
                            bean.getPrimaryKey()
                                    .format(),
                            !dataAccess.isCSV(),
                            dataAccess.isMulti(),
                            dataAccess.getDataAccessSpec().getRepository());
        }
        return bean;
    }

    /**
     * Get Label of foreign key and child of list group column
     * 
     * @param labelOfForeignKeyNode
     * @param primakeyKeyNodeOfTableRef
     * @param locale
     * @return Label of foreign key and child of list group column
     */
    public String getForeignKeyAndChildOfListGroupLabel(String labelOfForeignKeyNode,
            SchemaNode primakeyKeyNodeOfTableRef,
            Locale locale) {
        // Uses the referenced key field's label in the given locale.
        return getForeignKeyAndChildOfListGroupLabel(labelOfForeignKeyNode,
                primakeyKeyNodeOfTableRef.getLabel(locale));
    }

    /**
     * Get Label of foreign key and child of list group column
     * 
     * @param labelOfForeignKeyNode
     * @param primakeyKeyNodeOfTableRef
     * @return Label of foreign key and child of list group column
     */
    public String getForeignKeyAndChildOfListGroupLabel(String labelOfForeignKeyNode,
            String primakeyKeyNodeOfTableRef) {
        // Joins the two labels with " - ", for example "Customer" and "Code" give "Customer -
        // Code".
        StringBuilder label = new StringBuilder();
        label.append(labelOfForeignKeyNode).append(" ");
        label.append("-");
        label.append(" ").append(primakeyKeyNodeOfTableRef);

        return label.toString();
    }

    /**
     * Get Adaptation table for table ref
     * 
     * @param currentTable
     * @param node
     * @return adaptation table
     */
    private AdaptationTable getAdaptationTableForTableRef(AdaptationTable currentTable, Node node) {
        // Resolves the table a mapping node refers to. Nodes without a reference, and nodes that
        // are both key and foreign key, use their parent's referenced dataset. Otherwise the
        // node's own dataset is used when it has one, or else the container reference is resolved.
        try {
            SchemaFacetTableRef tableRef = node.getTableReference();
            if (tableRef == null) {
                return getAdaptationTableForTableRefRecuresive(currentTable, node);
            }
            Path targetTablePath = tableRef.getTablePath();
            // A relative target path is resolved against the node's schema path.
            if (targetTablePath.isRelative()) {
                targetTablePath = node.getSchemaNode()
                        .getPathInSchema()
                        .resolveWith(targetTablePath);
            }
            if (node.getDatasetOfTableReference() == null) {
                if (tableRef.getContainerReference() == null) {
                    return currentTable.getContainerAdaptation().getTable(targetTablePath);
                }
                Adaptation refDataset = getDatasetForTableRef(currentTable.getContainerAdaptation()
                        .getHome(),
                        tableRef);
                if (refDataset == null) {
                    return null;
                }
                return refDataset.getTable(targetTablePath);
            }
            if (node.isPrimaryKey() && node.isForeignKey()) {
                return getAdaptationTableForTableRefRecuresive(currentTable, node);
            }
            return node.getDatasetOfTableReference().getTable(targetTablePath);
        } catch (Exception ex) {
            AdixLogger.getLoggingCategory()
                    .error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
        }
        return null;
    }

    private AdaptationTable getAdaptationTableForTableRefRecuresive(AdaptationTable currentTable,
            Node node) {
        // Not recursive: a root node gives currentTable, a parent without a dataset or reference
        // gives null, otherwise the node's table path is looked up in the parent's dataset.
        Node parentNode = node.getParentNode();
        if (parentNode == null) {
            return currentTable;
        } else if (parentNode.getDatasetOfTableReference() == null
                || parentNode.getTableReference() == null) {
            return null;
        }
        return parentNode.getDatasetOfTableReference().getTable(node.getTablePath());
    }

    /**
     * Finds the dataset a foreign-key node points into. Failures are logged at debug level and the
     * value found so far (usually null) is returned.
     */
    public Adaptation getDatasetForNodeFK(Adaptation currentDataset, Node node) {
        SchemaFacetTableRef tableRef = node.getTableReference();
        Adaptation dataset = null;
        try {
            // Without a container reference, a root node stays in currentDataset. Otherwise
            // ancestors are walked upward, and the first one whose reference names a container
            // decides the dataset; with none, the node's own reference is resolved from the
            // current home.
            if (tableRef.getContainerReference() == null) {
                if (node.getParentNode() == null) {
                    return currentDataset;
                }
                Node current = node;

                while (true) {
                    Node parent = current.getParentNode();
                    if (parent == null) {
                        break;
                    }
                    SchemaFacetTableRef parentTableRef = parent.getTableReference();
                    if (parentTableRef.getContainerReference() != null) {
                        dataset = AdixDataAccessUtils.getInstance()
                                .getDatasetForTableRef(currentDataset.getHome(),
                                        parentTableRef);
                        break;
                    }
                    current = parent;
                }
                if (dataset == null) {
                    return AdixDataAccessUtils.getInstance()
                            .getDatasetForTableRef(currentDataset.getHome(),
                                    tableRef);
                }
                return dataset;
            }
            // With a container reference, a root node resolves it from the current home. A nested
            // node resolves it from the home of its parent's dataset, taken from the parent's
            // stored dataset or from its reference, falling back to the current home.
            if (node.getParentNode() == null) {
                return AdixDataAccessUtils.getInstance()
                        .getDatasetForTableRef(currentDataset.getHome(),
                                tableRef);
            }
            Adaptation parentDataset = currentDataset;
            if (node.getParentNode().getDatasetOfTableReference() == null) {
                if (node.getParentNode().getTableReference() != null) {
                    parentDataset = AdixDataAccessUtils.getInstance()
                            .getDatasetForTableRef(currentDataset.getHome(),
                                    node.getParentNode().getTableReference());
                }
            } else {
                parentDataset = node.getParentNode().getDatasetOfTableReference();
            }
            if (parentDataset == null) {
                return AdixDataAccessUtils.getInstance()
                        .getDatasetForTableRef(currentDataset.getHome(),
                                tableRef);
            }
            return AdixDataAccessUtils.getInstance()
                    .getDatasetForTableRef(parentDataset.getHome(),
                            tableRef);
        } catch (AdixException ex) {
            if (AdixLogger.getLoggingCategory()
                    .isDebug()) {
                AdixLogger.getLoggingCategory()
                        .debug(ex.getUserMessage());
            }
        } catch (Exception ex) {
            if (AdixLogger.getLoggingCategory()
                    .isDebug()) {
                AdixLogger.getLoggingCategory()
                        .debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
            }
        }

        return dataset;
    }

    /**
     * Returns the nearest enclosing list group, walking group nodes outward; null when the node is
     * null or no enclosing group is a list group.
     */
    public Node getListGroup(Node sourceFieldNode) {
        if (sourceFieldNode == null || sourceFieldNode.getGroupNode() == null) {
            return null;
        }
        for (Node parentNode = sourceFieldNode.getGroupNode(); parentNode != null; parentNode =
                parentNode.getGroupNode()) {
            if (parentNode.isListGroup()) {
                return parentNode;
            }
        }
        return null;
    }

// Get Tabular View from Mapping Table in Adix Mapping Interface  
    public String getTabularViewFromMappingTable(MappingSheetTables mappingSheetTables, 
			AdaptationTable table,
			Session session) {
		// Returns the export view id of the first non-ignored mapping table for the same table
		// node that has a non-empty view id; null when none matches or an argument is null.
		if (mappingSheetTables == null || table == null) {
            return null;
        }
		
		SchemaNode tableNode = table.getTableOccurrenceRootNode();
        for (MappingTable mappingTable : mappingSheetTables.getMappingTables().values()) {

            if (mappingTable == null || mappingTable.isIgnored() || mappingTable.getNodeTable() == null) {
                continue;
            }
            if(!AddonStringUtils.isEmpty(mappingTable.getExportViewId()) 
            		&& tableNode.equals(mappingTable.getNodeTable())) {            			
            			return mappingTable.getExportViewId();            		
            }
        }
        return null;
	}

    
    /* Load EBX table by table path */
    public Set<AdaptationTable> getTables(Adaptation adaptation, List<String> tablePaths)
            throws DataExchangeException {
        // Resolves table paths to tables in order, dropping duplicates. Null or empty input gives
        // an empty set, and blank paths are skipped.
        Set<AdaptationTable> adaptationTables = new LinkedHashSet<AdaptationTable>();
        if (adaptation == null || tablePaths == null || tablePaths.isEmpty()) {
            return adaptationTables;
        }

        Adaptation dataset = adaptation;
        // For a table occurrence, the paths are resolved in its container dataset.
        if (adaptation.isTableOccurrence()) {
            dataset = adaptation.getContainer();

        }
        try {
            for (String aTablePath : tablePaths) {
                if (AddonStringUtils.isEmpty(aTablePath)) {
                    continue;
                }
                AdaptationTable tmpTable = dataset.getTable(Path.parse(aTablePath));
                adaptationTables.add(tmpTable);
            }
        } catch (PathAccessException ex) {
            // An invalid path is logged and rethrown as DataExchangeException with the cause
            // attached, so no partial set is returned.
            AdixLogger.getLoggingCategory()
                    .error(DataExchangeErrorMessages.get_Validation_InvalidPathCommonTable(), ex);
            throw DataExchangeExceptionBridge.createDataExchangeException(
                    DataExchangeErrorMessages.get_Validation_InvalidPathCommonTable(),
                    ex);
        }
        return adaptationTables;

    }

}
