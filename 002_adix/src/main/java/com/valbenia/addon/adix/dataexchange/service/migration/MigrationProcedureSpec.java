/*
 * Holds the state for migrating one data exchange preference: where its data lives, which service
 * it runs, and the mapping and form settings built from it. The base constructor stores only the
 * data exchange dataset, session and locale. The Preference constructor resolves the schema
 * location and dataset through MigrationUtils, rejects a missing schema location or service type,
 * derives form handling, and then builds the mapping sheet tables. The DataAccess constructor
 * takes the dataset, table and multi-table flag from a live data access and accepts the mapping
 * and form handling as given. The service type fixes nonEBXApplicationType, and together with
 * isExportService and the multi-table flag this picks which data access class builds the mapping.
 */
package com.valbenia.addon.adix.dataexchange.service.migration;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.DataAccessSpec;
import com.valbenia.addon.adix.ExportDataAccessSpec;
import com.valbenia.addon.adix.ImportDataAccessSpec;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.DataAccess;
import com.valbenia.addon.adix.common.FormHandling;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceConfigurationBean;
import com.valbenia.addon.adix.core.resultimp.ImportResultImpl;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.ui.ajax.DEXProgressInformation;
import com.valbenia.addon.adix.exports.controller.ExportFormHandling;
import com.valbenia.addon.adix.exports.dao.ExportCSVDataAccess;
import com.valbenia.addon.adix.exports.dao.ExportDataAccess;
import com.valbenia.addon.adix.exports.dao.ExportMultipleTablesExcelDataAccess;
import com.valbenia.addon.adix.exports.dao.ExportSingleTableExcelDataAccess;
import com.valbenia.addon.adix.imports.bean.ImportFormHandling;
import com.valbenia.addon.adix.imports.bean.MappingSheetTables;
import com.valbenia.addon.adix.imports.dao.ImportCSVDataAccess;
import com.valbenia.addon.adix.imports.dao.ImportDataAccess;
import com.valbenia.addon.adix.imports.dao.ImportExcelDataAccess;
import com.valbenia.addon.adix.imports.dao.ImportMultipleDataAccess;
import com.valbenia.addon.adix.preferences.Preference;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.service.Session;

import java.util.Locale;
import java.util.Map;

public final class MigrationProcedureSpec {
    // Preference used in this task
    private String pkInterfaceConfiguration;
    /**
     * Both full constructors start pkInterfaceConfiguration equal to this id; only the setters can
     * make the two differ.
     */
    private String preferenceId;
    private String preferenceName;
    // Data Models used in this task
    private SchemaLocation schemaLocation;
    private Adaptation currentDataset;
    private String tablePath;
    /**
     * Chooses multi-table data access for imports and for Excel exports; CSV exports ignore it.
     */
    private boolean multiTablesExecuted;
    private ServiceType serviceType;
    /**
     * Set only through setNonEBXApplicationType, so it stays null after the base constructor;
     * getNonApplicationType maps that null to UNKNOWN.
     */
    private ApplicationType nonEBXApplicationType;
    // Progress information
    private DEXProgressInformation pi;
    private ImportResultImpl dataResult;
    // Preferences structures.
    private FormHandling formHandling;
    private MappingSheetTables mappingSheetTables;
    // Data Exchange Dataset used
    private final Adaptation dexDataset;
    /**
     * True after either full constructor; false after the base constructor until
     * setMigrationExecuted is called.
     */
    private boolean migrationExecuted;
    private final Session session;
    private final Locale locale;
    private String preferenceMapping;
    /**
     * When true, getExcelOrCSVApplicationName leaves out the table path.
     */
    private boolean migrated;
    /**
     * This flag and existedPreferenceBean are never set by the constructors, only through their
     * setters.
     */
    private boolean createNewPreference;
    private DEXInterfaceConfigurationBean existedPreferenceBean;

    /**
     * Leaves every other field at its default, so serviceType is null, isExportService is false
     * and getNonApplicationType gives UNKNOWN.
     */
    public MigrationProcedureSpec(Adaptation dexDataset, Session session, Locale locale) {
        this.dexDataset = dexDataset;
        this.session = session;
        this.locale = locale;
    }

    public MigrationProcedureSpec(Adaptation dexDataset, Preference preference, Session session, Locale locale) throws DataExchangeException {
        this(dexDataset, session, locale);
        this.preferenceId = String.valueOf(preference.getId());
        this.pkInterfaceConfiguration = this.preferenceId;
        this.preferenceName = preference.getName();
        this.schemaLocation = null;
        this.currentDataset = null;
        // The schema location is looked up in the repository that holds the data exchange dataset,
        // not the session's current one.
        Repository dexRepository = dexDataset.getHome().getRepository();
        String dexSchemaLocation = preference.getSchemaLocation();
        Map.Entry<SchemaLocation,Adaptation> preferenceShemaLocation = MigrationUtils.getInstance().getDatasetFromSchemaLocation(dexRepository ,dexSchemaLocation);
        if(preferenceShemaLocation != null){
            this.schemaLocation = preferenceShemaLocation.getKey();
            this.currentDataset = preferenceShemaLocation.getValue();
        }
        // Throws when MigrationUtils found no entry or the entry carries a null schema location,
        // naming the preference id.
        if(this.schemaLocation == null){
            throw new DataExchangeException(DataExchangeErrorMessages.get_Migration_CannotRetrieveValidSchemaLocation(this.preferenceId));
        }
        this.migrationExecuted = true;
        this.tablePath = preference.getTablePath();
        this.multiTablesExecuted = preference.isMulti();
        this.serviceType = preference.getServiceType();
        // The service type is checked before deriving the application type, because all later
        // choices depend on it.
        if(this.serviceType == null){
            throw new DataExchangeException(DataExchangeErrorMessages.get_InvalidAction());
        }
        setNonEBXApplicationType(this.serviceType);
        // The second argument is true for every non-export service type, which the import path
        // relies on when it casts to ImportFormHandling.
        this.formHandling = MigrationUtils.getInstance().getFormHandlingFromPreference(preference, !isExportService());
        this.preferenceMapping = preference.getMapping();
        // Must run last, since building the mapping reads serviceType, the multi-table flag,
        // currentDataset, tablePath, formHandling and preferenceMapping, all set above.
        this.mappingSheetTables = createMappingSheetTables();
    }

    /**
     * Takes the data exchange dataset from the DEX cache and the session and locale from the data
     * access spec, then copies dataset, table and multi-table state from the same spec.
     */
    public MigrationProcedureSpec(DataAccess dataAccess, String pkInterfaceConfiguration, MappingSheetTables mappingSheetTables, FormHandling formHandling, ServiceType serviceType) throws DataExchangeException {
        this(DEXCacheFactory.getDEXCache().getDataExchangeDataset(),
                dataAccess.getDataAccessSpec().getSession(),
                dataAccess.getDataAccessSpec().getLocale());
        this.preferenceId = pkInterfaceConfiguration;
        this.pkInterfaceConfiguration = this.preferenceId;
        DataAccessSpec dataAccessSpec = dataAccess.getDataAccessSpec();
        AdaptationTable currentTable = dataAccessSpec.getCurrentTable();
        this.currentDataset = dataAccessSpec.getCurrentAdaptation();
        // The spec's current dataset must be present, because its schema location is read straight
        // away.
        this.schemaLocation = this.currentDataset.getSchemaLocation();
        this.migrationExecuted = true;
        // With no current table, as in a multi-table access, tablePath stays null and
        // getCurrentTable would then throw.
        this.tablePath = currentTable == null ? null : dataAccessSpec.getCurrentTable().getTablePath().format();
        this.multiTablesExecuted = dataAccess.isMulti();
        // Unlike the Preference constructor, this does not build mapping sheet tables; it uses the
        // ones passed in.
        if(serviceType == null){
            throw new DataExchangeException(DataExchangeErrorMessages.get_InvalidAction());
        }
        this.serviceType = serviceType;
        setNonEBXApplicationType(this.serviceType);
        this.formHandling = formHandling;
        this.mappingSheetTables = mappingSheetTables;
    }

    public String getPreferenceId() {
        return preferenceId;
    }

    public String getPreferenceName() {
        return preferenceName;
    }

    public String getTablePath() {
        return tablePath;
    }

    public DEXProgressInformation getProgressInformation() {
        return this.pi;
    }

    public ImportResultImpl getDataResult() {
        return dataResult;
    }

    public void setPreferenceId(String preferenceId) {
        this.preferenceId = preferenceId;
    }

    public void setPreferenceName(String preferenceName) {
        this.preferenceName = preferenceName;
    }

    public void setTablePath(String tablePath) {
        this.tablePath = tablePath;
    }

    public void setProgressInformation(DEXProgressInformation pi) {
        this.pi = pi;
    }

    public void setDataResult(ImportResultImpl dataResult) {
        this.dataResult = dataResult;
    }

    public FormHandling getFormHandling() {
        return formHandling;
    }

    public MappingSheetTables getMappingSheetTables() {
        return mappingSheetTables;
    }

    public void setFormHandling(FormHandling formHandling) {
        this.formHandling = formHandling;
    }

    public void setMappingSheetTables(MappingSheetTables mappingSheetTables) {
        this.mappingSheetTables = mappingSheetTables;
    }

    public boolean isMultiTablesExecuted() {
        return multiTablesExecuted;
    }

    public void setMultiTablesExecuted(boolean multiTablesExecuted) {
        this.multiTablesExecuted = multiTablesExecuted;
    }

    public Adaptation getDEXDataset() {
        return dexDataset;
    }

    public SchemaLocation getSchemaLocation() {
        return schemaLocation;
    }

    public void setSchemaLocation(SchemaLocation schemaLocation) {
        this.schemaLocation = schemaLocation;
    }

    /**
     * Only CSV_EXPORT and SPREADSHEET_EXPORT count; import types and a null service type give
     * false.
     */
    public boolean isExportService() {
        return ServiceType.CSV_EXPORT == serviceType
                || ServiceType.SPREADSHEET_EXPORT == serviceType;
    }

    public boolean isMigrationExecuted() {
        return migrationExecuted;
    }

    public void setMigrationExecuted(boolean migrationExecuted) {
        this.migrationExecuted = migrationExecuted;
    }

    public String getPkInterfaceConfiguration() {
        return pkInterfaceConfiguration;
    }

    public void setPkInterfaceConfiguration(String pkInterfaceConfiguration) {
        this.pkInterfaceConfiguration = pkInterfaceConfiguration;
    }

    /**
     * Never returns null, unlike getNonEBXApplicationType, which returns the raw field.
     */
    public ApplicationType getNonApplicationType() {
        if(nonEBXApplicationType == null){ return ApplicationType.UNKNOWN; }
        return nonEBXApplicationType;
    }

    public boolean isCSV(){
        return ApplicationType.CSV == nonEBXApplicationType;
    }

    /**
     * Needs both an Excel application type and an export service, so a spreadsheet import gives
     * false.
     */
    public boolean isExportExcel(){
        return ApplicationType.EXCEL == nonEBXApplicationType && isExportService();
    }

    /**
     * Joins the set parts with underscores. For example, id "12", table path "/root/T", name
     * "Cust" and a schema location formatting as "S" give "12_/root/T_Cust_S". When migrated is
     * true the result is "12_Cust_S", and with no schema location a trailing underscore remains,
     * as in "12_Cust_".
     */
    public String getExcelOrCSVApplicationName(){
        StringBuilder applicationName = new StringBuilder();
        if(!AddonStringUtils.isEmpty(preferenceId)){ applicationName.append(preferenceId).append("_"); }
        if(!AddonStringUtils.isEmpty(tablePath) && !migrated){
            applicationName.append(tablePath).append("_");
        }
        if(!AddonStringUtils.isEmpty(preferenceName)){
            applicationName.append(preferenceName).append("_");
        }
        if(schemaLocation != null){ applicationName.append(schemaLocation.format()); }
        return applicationName.toString();
    }

    /**
     * Leaves out the table path and schema location. For example, id "12" and name "Cust" give
     * "12_Cust", and with no name the result is "12_".
     */
    public String getExcelOrCSVApplicationUniversalName(){
        StringBuilder applicationName = new StringBuilder();
        if(!AddonStringUtils.isEmpty(preferenceId)){ applicationName.append(preferenceId).append("_"); }
        if(!AddonStringUtils.isEmpty(preferenceName)){
            applicationName.append(preferenceName);
        }

        return applicationName.toString();
    }

    public Adaptation getCurrentDataset() {
        return currentDataset;
    }

    public void setCurrentDataset(Adaptation currentDataset) {
        this.currentDataset = currentDataset;
    }

    public ApplicationType getNonEBXApplicationType() {
        return nonEBXApplicationType;
    }

    /**
     * Both CSV service types map to CSV and both spreadsheet types map to EXCEL; anything else,
     * including null, gives UNKNOWN.
     */
    public void setNonEBXApplicationType(ServiceType serviceType) {
        if(ServiceType.CSV_EXPORT == serviceType || ServiceType.CSV_IMPORT == serviceType){
            this.nonEBXApplicationType = ApplicationType.CSV;
        } else if(ServiceType.SPREADSHEET_EXPORT == serviceType || ServiceType.SPREADSHEET_IMPORT == serviceType){
            this.nonEBXApplicationType = ApplicationType.EXCEL;
        } else {
            this.nonEBXApplicationType = ApplicationType.UNKNOWN;
        }
    }

    /**
     * An AdixException is logged at error level and rethrown as a DataExchangeException with the
     * same user message; a DataExchangeException from the builders passes through unchanged.
     */
    private MappingSheetTables createMappingSheetTables() throws DataExchangeException{
        try {
            if(isExportService()){
                return createMappingSheetTablesForExport();
            } else {
                return createMappingSheetTablesForImport();
            }
        } catch (AdixException ex) {
            UserMessage userMessage = ex.getUserMessage();
            AdixLogger.getLoggingCategory().error(userMessage, ex);
            throw new DataExchangeException(ex.getUserMessage());
        }
    }

    /**
     * Multi-table imports use a dataset-only spec; single-table imports add the current table and
     * use CSV access for CSV, with Excel access for every other type.
     */
    private MappingSheetTables createMappingSheetTablesForImport() throws AdixException, DataExchangeException{
        ImportDataAccess importDataAccess = null;
        if(isMultiTablesExecuted()){
            ImportDataAccessSpec dataAccessSpec = new ImportDataAccessSpec(getCurrentDataset(), this.locale, this.session);
            importDataAccess = new ImportMultipleDataAccess(dataAccessSpec);
        } else {
            ImportDataAccessSpec dataAccessSpec = new ImportDataAccessSpec(getCurrentDataset(), getCurrentTable(), this.locale, this.session);
            if(isCSV()){
                importDataAccess = new ImportCSVDataAccess(dataAccessSpec);
            } else {
                importDataAccess = new ImportExcelDataAccess(dataAccessSpec);
            }
        }
        MigrationUtils.getInstance().setDataPatternsToSession(importDataAccess.getAdixSession(), this.session);
        // The cast to ImportFormHandling relies on the Preference constructor having built import
        // form handling for non-export services.
        return MigrationUtils.getInstance().getImportMappingFromImportPreference(importDataAccess, this.preferenceMapping, (ImportFormHandling) formHandling);
    }

    /**
     * The export locale comes from the form handling and falls back to this spec's locale when
     * that is null.
     */
    private MappingSheetTables createMappingSheetTablesForExport() throws DataExchangeException, AdixException{
        ExportFormHandling exportFormHandling = (ExportFormHandling)formHandling;
        Locale tmpLocale = exportFormHandling.getLocale();
        if(tmpLocale == null){
            tmpLocale = this.locale;
        }
        // CSV is checked first, so a CSV export always uses single-table access even when the
        // multi-table flag is set.
        if(isCSV()){
            ExportDataAccessSpec dataAccessSpec = new ExportDataAccessSpec(this.currentDataset, getCurrentTable(), tmpLocale, this.session);
            ExportDataAccess exportDataAccess = new ExportCSVDataAccess(dataAccessSpec, null);
            return MigrationUtils.getInstance().getMappingSheetTableForSingleExport(exportDataAccess, exportFormHandling);
        } else if (isMultiTablesExecuted()) {
            // Multi-table Excel export passes a null table, so it needs no table path.
            ExportDataAccessSpec dataAccessSpec = new ExportDataAccessSpec(this.currentDataset, null, tmpLocale, this.session);
            ExportDataAccess exportDataAccess = new ExportMultipleTablesExcelDataAccess(dataAccessSpec, null);
            return MigrationUtils.getInstance().getMappingSheetTableForMultiExport(exportDataAccess, exportFormHandling);
        } else {
            ExportDataAccessSpec dataAccessSpec = new ExportDataAccessSpec(this.currentDataset, getCurrentTable(), tmpLocale, this.session);
            ExportDataAccess exportDataAccess = new ExportSingleTableExcelDataAccess(dataAccessSpec, null);
            return MigrationUtils.getInstance().getMappingSheetTableForSingleExport(exportDataAccess, exportFormHandling);
        }
    }

    /**
     * Throws a DataExchangeException when tablePath is empty, and turns a PathAccessException from
     * parsing or lookup into a DataExchangeException naming the path.
     */
    public AdaptationTable getCurrentTable() throws DataExchangeException{
        if(AddonStringUtils.isEmpty(tablePath)){
            throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_InvalidPathCommonTable());
        }
        try {
            return currentDataset.getTable(Path.parse(tablePath));
        } catch (PathAccessException ex) {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_InvalidPathOfTable(tablePath));
        }
    }

    public boolean isMigrated() {
        return migrated;
    }

    public void setMigrated(boolean migrated) {
        this.migrated = migrated;
    }

    public boolean isCreateNewPreference() {
        return createNewPreference;
    }

    public void setCreateNewPreference(boolean createNewPreference) {
        this.createNewPreference = createNewPreference;
    }

    public DEXInterfaceConfigurationBean getExistedPreferenceBean() {
        return existedPreferenceBean;
    }

    public void setExistedPreferenceBean(DEXInterfaceConfigurationBean existedPreferenceBean) {
        this.existedPreferenceBean = existedPreferenceBean;
    }
}
