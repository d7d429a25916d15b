/*
 * Names the kinds of background process whose progress is tracked and serves as half of the
 * per-user progress cache key. Three parse methods choose a type from a page action, from a page
 * action plus a service name, or from a plain action string, falling back to UNKNOWN. Each type
 * carries a string returned by getValue, which the cache compares when checking whether a process
 * of that type is still running for a user. The remaining boolean methods each test for one
 * constant.
 */
package com.valbenia.addon.adix.dataexchange.ui.ajax;

import com.valbenia.addon.adix.dataexchange.common.ServiceNameEnum;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;

/**
 * Progress information cache key value in order to stored progress information.
 */
public enum ProgressType {

	TRANSFER_DATA("proressTransferData"),
	IMPORT_XML("progressImportXML"),
	IMPORT_SQL("progressImportSQL"),
	IMPORT_EXCEL("progressImportExcel"),
	IMPORT_CSV("progressImportCSV"),
	EXPORT_EXCEL("progressExportExcel"),
	EXPORT_CSV("progressExportCSV"),
	EXPORT_XML("progressExportXML"),
	EXPORT_SQL("progressExportSQL"),
	UPLOAD_FILE("progressUploadFile"),
	MAPPING_COLUMN_EXPORT_SQL("progressMappingInSQLExport"),
	MAPPING_COLUMN_IMPORT_SQL("progressMappingImportSQL"),
	ADMINISTRATION_ITEM("processAdministrationItem"),
	AUTO_MAPPING("autoMapping"),
	MIGRATION("migration"),
	GENERATION_MODEL("processGeneration"),
	DELETION_DATA_MAPPING("DeletionDataMapping"),
	REPORT_DATA_MAPPING("ReportDataMapping"),
	CLEAN_ALL_CONFIGURATION("CleanAllConfiguration"),
	REFRESH_HIERARCHICAL_VIEWS("RefreshHierarchicalViews"),
	CLEAN_UNUSED_PATHS("CleanUnusedPaths"),
	XML_EXPORT_DEX_CONFIGURATION("progressXMLExportDEXConfiguration"),
	XML_IMPORT_DEX_CONFIGURATION("progressXMLImportDEXConfiguration"),
	/**
	 * This value is taken from the matching DEXPageAction constant, so it always equals that
	 * action's value.
	 */
	XML_EXPORT_PREFERENCES(DEXPageAction.XML_EXPORT_PREFERENCES.getValue()),
	DATA_MODELER_IMPORT("progressDataModelerImport"),
	DATA_MODELER_GENERATE("progressDataModelerGeneration"),
	DATA_MODELER_UPLOAD_FILE("progressDataModelerFileUpload"),
	/**
	 * UNKNOWN is what the single-argument parse methods return when nothing matches, so every
	 * unrecognised request from one user maps to the same cache key.
	 */
	UNKNOWN("unknown");

	/**
	 * The string is what ProgressInformationCache.isLaunched compares to decide that two keys have
	 * the same type, so two constants sharing a value would be treated as one process kind there.
	 */
	private final String value;

	ProgressType(String value) {
		this.value = value;
	}

	/**
	 * The upload and process wait actions are resolved by service. CSV gives IMPORT_CSV, and
	 * single or multiple Excel gives IMPORT_EXCEL. Every other action ignores serviceName and goes
	 * to the one-argument overload. A null action throws NullPointerException on the first equals.
	 * On the wait branch, a null serviceName throws too.
	 */
	public static ProgressType parse(DEXPageAction action, ServiceNameEnum serviceName) {
		if (action.equals(DEXPageAction.IMPORT_WAITING_UPLOAD) || action.equals(DEXPageAction.IMPORT_WAITING_PROCESS)) {
			if (serviceName.equals(ServiceNameEnum.IMPORT_CSV)) {
				return IMPORT_CSV;
			} else if (serviceName.equals(ServiceNameEnum.IMPORT_EXCEL) || serviceName.equals(ServiceNameEnum.IMPORT_MULTIPLE_EXCEL)) {
				return IMPORT_EXCEL;
			}
			// For these wait actions an unlisted service gives null rather than UNKNOWN. A cache
			// Key still accepts this, because its hashCode and equals allow a null type.
			return null;
		} else {
			return ProgressType.parse(action);
		}
	}

	/**
	 * Branches are tested top to bottom and the first match wins. An action for which predicates
	 * in two groups hold therefore gets the type of the earlier group, so moving a branch can
	 * change which cache entry a page reads.
	 */
	public static ProgressType parse(DEXPageAction action) {
		if (action.isMigrationService() || action.isMigrationWait() || action.isMigrationResult()) {
			return MIGRATION;
		} else if (action.isAdministrationItemWait() || action.isValidateWait() || action.isValidateResult() || action.isValidateService()) {
			return ADMINISTRATION_ITEM;
		} else if (action.isExportMultiXMLService() || action.isExportXMLService() || action.isExportXMLWait() || action.isExportXMLResult() || action.isExportXMLTableSelection()) {
			return ProgressType.EXPORT_XML;
		} else if (action.isImportXML() || action.isImportXMLWait() || action.isImportXMLResult()) {
			return ProgressType.IMPORT_XML;
		} else if (action.isExportSQLService() || action.isExportSQLMapping() || action.isExportSQLWait() || action.isExportSQLResult()) {
			return ProgressType.EXPORT_SQL;
		} else if (action.isImportSQL() || action.isImportSQLMappingColumn() || action.isImportSQLWait() || action.isImportSQLResult()) {
			return IMPORT_SQL;
		} else if (action.isImportSQLMappingColumnWait()) {
			return ProgressType.MAPPING_COLUMN_IMPORT_SQL;
		} else if (action.isExportSQLMappingWait()) {
			return ProgressType.MAPPING_COLUMN_EXPORT_SQL;
		} else if (action.isAutoMappingWait()) {
			return ProgressType.AUTO_MAPPING;
		} else if (action.isTransferDataWait()) {
			return TRANSFER_DATA;
		} else if (action.isUploadFileWait() || action.isGenerationModelUploadFileWait()) {
			return UPLOAD_FILE;
		} else if(action.isGenerationXMLTablePathSelection() || action.isGenerationModelResult() || action.isGenerationModelWait() || action.isGenerationCSVorSpreadsheetConfiguration()){
			return GENERATION_MODEL;
		} else if(action.isDeletionDataMapping() || action.isDeletionDataMappingResult()){
			return DELETION_DATA_MAPPING;
		} else if (action.isReportDataMapping() || action.isReportDataMappingWait() || action.isReportDataMappingResult()) {
			return REPORT_DATA_MAPPING;
		} else if (action.isCleanAllConfigurationWait() || action.isCleanAllConfigurationResult()) {
			return CLEAN_ALL_CONFIGURATION;
		} else if (action.isRefreshHierarchicalViewsWait() || action.isRefreshHierarchicalViewsResult()) {
			return REFRESH_HIERARCHICAL_VIEWS;
		} else if (action.isCleanUnusedPaths() || action.isCleanUnusedPathsResult()) {
			return CLEAN_UNUSED_PATHS;
		} else if (action.isXMLExportDEXConfiguration() || action.isXMLExportDEXConfigurationWait() || action.isXMLExportDEXConfigurationResult()) {
			return ProgressType.XML_EXPORT_DEX_CONFIGURATION;
		} else if (action.isXMLImportDEXConfiguration() || action.isXMLImportDEXConfigurationWait() || action.isXMLImportDEXConfigurationResult()) {
			return ProgressType.XML_IMPORT_DEX_CONFIGURATION;
		} else if (action.equals(DEXPageAction.IMPORT_SINGLE_EXCEL) ||
				action.equals(DEXPageAction.EXCEL_MULTI_IMPORT) ||
				action.equals(DEXPageAction.EXCEL_MULTI_IMPORT_MAPPING_TABLES) ||
				action.equals(DEXPageAction.EXCEL_MULTI_IMPORT_MAPPING_COLUMN) ||
				action.equals(DEXPageAction.IMPORT_EXCEL_MULTIPLE_TABLES_SIMULATION) ||
				action.equals(DEXPageAction.IMPORT_EXCEL_MULTIPLE_TABLES_RESULT)) {
			return IMPORT_EXCEL;
		}else if(action.isImportCSV() || action.isImportSingleTableMapping() || action.isImportSingleTableResult() || action.isImportSingleTableSimulation()
				|| action.isImportConfiguration() || action.isImportWaitingUpload() || action.isImportWaitingProcess()){
			return IMPORT_CSV;
		} else if (action.isExportMultipleTables() || action.isExportExcelMappingColumn() || action.isExportExcelMapping() || action.isExportExcelMultipleTableWaiting() ||
				action.isExportExcelMultipleTableResult() || action.isExportExcelSingle() || action.isExportSingleMappingColumn() || action.isExportExcelSingleTableWaiting() || action.isExportExcelSingleTableResult()) {
			return EXPORT_EXCEL;
		}else if(action.isExportCSV() || action.isExportCSVWait() || action.isExportCSVResult()){
			return EXPORT_CSV;
		} else if (action.isXMLExportPreferences() || action.isXMLExportPreferencesWait() || action.isXMLExportPreferencesResult()){
			return XML_EXPORT_PREFERENCES;
		}else {
			return UNKNOWN;
		}
	}

	public boolean isProgressUploadFile(){
		return this == ProgressType.UPLOAD_FILE;
	}

	public boolean isProgressImportXML(){
		return this == ProgressType.IMPORT_XML;
	}

	public boolean isProgressImportSQL(){
		return this == ProgressType.IMPORT_SQL;
	}

	/**
	 * Enum equality is identity, so this behaves exactly like the == tests beside it.
	 */
	public boolean isProgressExportXML(){
		return this.equals(ProgressType.EXPORT_XML);
	}

	public boolean isProgressExportSQL(){
		return this.equals(ProgressType.EXPORT_SQL);
	}

	public boolean isProgressAdministrationItem(){
		return this == ProgressType.ADMINISTRATION_ITEM;
	}
	public boolean isProgressAutoMapping(){
		return this == AUTO_MAPPING;
	}

	public boolean isProgressTransferData() {
		return this == TRANSFER_DATA;
	}

	public boolean isProgressGeneration(){
		return this == GENERATION_MODEL;
	}

	public boolean isDeletionDataMapping(){
		return this == DELETION_DATA_MAPPING;
	}

	public boolean isReportDataMapping() {
		return this == REPORT_DATA_MAPPING;
	}

	public boolean isCleanAllConfiguration(){
		return this == CLEAN_ALL_CONFIGURATION;
	}

	public boolean isCleanUnusedPaths(){
		return this == CLEAN_UNUSED_PATHS;
	}

	public boolean isXMLExportDEXConfiguration() {
		return this == ProgressType.XML_EXPORT_DEX_CONFIGURATION;
	}

	public boolean isXMLImportDEXConfiguration() {
		return this == ProgressType.XML_IMPORT_DEX_CONFIGURATION;
	}

	public String getValue() {
		return this.value;
	}

	/**
	 * Only exact, case-sensitive matches of three literals are recognised. A null action yields
	 * UNKNOWN, because the literal's equals returns false for null.
	 */
	public static ProgressType parse(String action){
		if("generateWaiting".equals(action)){
			return DATA_MODELER_GENERATE;
		}else if("uploadWaiting".equals(action)){
			return DATA_MODELER_UPLOAD_FILE;
		} else if("importWaiting".equals(action)){
			return DATA_MODELER_IMPORT;
		}else{
			return UNKNOWN;
		}
	}

	public boolean isDataModelerProgressUploadFile(){
		return this == ProgressType.DATA_MODELER_UPLOAD_FILE;
	}

	public boolean isDataModelerProgressImport(){
		return this == ProgressType.DATA_MODELER_IMPORT;
	}

	public boolean isDataModelerProgressGenerate(){
		return this == ProgressType.DATA_MODELER_GENERATE;
	}

	public boolean isExportExcel(){
		return this.equals(EXPORT_EXCEL);
	}
}
