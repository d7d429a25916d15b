/*
 * Lists the services the add-on offers, each with a string key used for lookup and a display name.
 * Six services come as a pair: an OnUI variant and a workflow variant. The is-predicates treat
 * each pair as one service, so callers branch on the kind of service rather than on each constant.
 * parseFromString turns a stored key back into its constant.
 */
package com.valbenia.addon.adix.dataexchange.common;

public enum ServiceNameEnum {

	/**
	 * Keys must be distinct for parseFromString to reach every constant. Display names repeat: all
	 * four Excel import constants show "Import Excel".
	 */
	IMPORT_EXCEL("ImportSingleExcelOnUI", "Import Excel"),
	IMPORT_EXCEL_WORKFLOW("ImportSingleExcel", "Import Excel"),
	IMPORT_MULTIPLE_EXCEL("ImportMultipleTablesOnUI", "Import Excel"),
	IMPORT_MULTIPLE_EXCEL_WORKFLOW("ImportMultipleTables", "Import Excel"),
	IMPORT_CSV("ImportSingleCSV", "Import CSV"),
	EXPORT_EXCEL("ExportExcelOnUI", "Export Excel"),
	EXPORT_EXCEL_WORKFLOW("ExportExcel", "Export Excel"),
	EXPORT_MULTIPLE_EXCEL("ExportMultipleTablesOnUI", "Export Excel"),
	EXPORT_MULTIPLE_EXCEL_WORKFLOW("ExportMultipleTables", "Export Excel"),
	EXPORT_CSV("ExportCSV", "Export CSV"),
	XML_IMPORT_DEX_CONFIGURATION("XMLImportDEXConfiguration", "Import XML"),
	TRANSFER_DATA("TransferData", "Transfer data"),
	IMPORT_XML("ImportXML", "Import XML"),
	EXPORT_XML("ExportXMLOnUI", "Export XML"),
	EXPORT_XML_WORKFLOW("ExportXML", "Export XML"),
	EXPORT_MULTI_XML("ExportMultiXMLOnUI", "Export XML"),
	EXPORT_MULTI_XML_WORKFLOW("ExportMultiXML", "Export XML"),
	EXPORT_SQL("ExportDefaultSQL", "Export SQL"),
	IMPORT_SQL("ImportDefaultSQL", "Import SQL"),
	GENERATION_SERVICE("GenerationService", "Generate models"),
	DELETION_SERVICE("DeletionService", "Delete models"),
	PURGATION_SERVICE("PurgationService", "Purge removed information"),
	VALIDATION_SERVICE("ValidationService", "Validate models"),
	REPORT_DATA_MAPPING("ReportDataMappingService", "Report data mapping"),
	CLEAN_ALL_CONFIGURATION("CleanAllConfiguration", "Clean all configurations"),
	DELETION_DATA_MAPPING("DeletionDataMappingService", "Delete data mapping"),
	CLEAN_UNUSED_PATHS("CleanUnusedPathsService", "Clean unused paths"),
	REFRESH_HIERARCHICAL_VIEWS("RefreshHierarchicalViews", "Refresh hierarchical views"),
	XML_EXPORT_DEX_CONFIGURATION("XMLExportDEXConfiguration", "Export XML"),
	AUTO_MAPPING("AutoMappingService", "Auto data mapping"),
	MIGRATION("MigrationService", "Migration"),
	XML_EXPORT_PREFERENCE("XMLExportPreferencesService", "Export preference");

	private final String value;

	/**
	 * Display name, separate from the constant's own name(); getServiceName returns this one.
	 */
	private final String name;

	private ServiceNameEnum(String value, String name) {
		this.value = value;
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	/**
	 * Linear scan over the keys with exact, case-sensitive matching. An unknown key or null
	 * returns null, so callers must handle null.
	 */
	public static ServiceNameEnum parseFromString(String string) {
		for (ServiceNameEnum value : values()) {
			if (value.getValue().equals(string)) {
				return value;
			}
		}

		return null;
	}

	/**
	 * Single-table Excel import only; the multiple-table variants answer
	 * isImportMultipleExcelService instead.
	 */
	public boolean isImportExcelService() {
		return this == IMPORT_EXCEL || this == IMPORT_EXCEL_WORKFLOW;
	}

	public boolean isImportMultipleExcelService() {
		return this == IMPORT_MULTIPLE_EXCEL || this == IMPORT_MULTIPLE_EXCEL_WORKFLOW;
	}

	/**
	 * Unlike the import check, this one also covers the multiple-table exports, so
	 * isExportExcelMultiService is the narrower test.
	 */
	public boolean isExportExcelService() {
		return this == EXPORT_EXCEL || this == EXPORT_EXCEL_WORKFLOW
				|| this == EXPORT_MULTIPLE_EXCEL || this == EXPORT_MULTIPLE_EXCEL_WORKFLOW;
	}

	public boolean isExportExcelMultiService() {
		return this == EXPORT_MULTIPLE_EXCEL || this == EXPORT_MULTIPLE_EXCEL_WORKFLOW;
	}

	public boolean isXMLImportDEXConfiguration() {
		return this == XML_IMPORT_DEX_CONFIGURATION;
	}

	public boolean isImportCSV() {
		return this == IMPORT_CSV;
	}

	public boolean isExportCSV() {
		return this == EXPORT_CSV;
	}

	public boolean isTransferData() {
		return this == TRANSFER_DATA;
	}

	public boolean isImportXML() {
		return this == IMPORT_XML;
	}

	public boolean isExportXML() {
		return this == EXPORT_XML || this == EXPORT_XML_WORKFLOW;
	}

	public boolean isExportMultiXML() {
		return this == EXPORT_MULTI_XML || this == EXPORT_MULTI_XML_WORKFLOW;
	}

	public boolean isXMLExportDEXConfiguration() {
		return this == XML_EXPORT_DEX_CONFIGURATION;
	}

	public boolean isImportSQL() {
		return this == IMPORT_SQL;
	}

	public boolean isExportSQL() {
		return this == EXPORT_SQL;
	}

	/**
	 * DELETION_SERVICE, PURGATION_SERVICE, VALIDATION_SERVICE and AUTO_MAPPING have no predicate
	 * here and are only recognised by comparing constants.
	 */
	public boolean isGenerationService() {
		return this == GENERATION_SERVICE;
	}
	
	public boolean isReportDataMapping() {
		return this == REPORT_DATA_MAPPING;
	}
	
	public boolean isCleanAllConfiguration() {
		return this == CLEAN_ALL_CONFIGURATION;
	}
	
	public boolean isDeletionDataMapping() {
		return this == DELETION_DATA_MAPPING;
	}
	
	public boolean isCleanUnusedPaths() {
		return this == CLEAN_UNUSED_PATHS;
	}
	
	public boolean isRefreshHierarchicalViews() {
		return this == REFRESH_HIERARCHICAL_VIEWS;
	}
	
	public boolean isMigration() {
		return this == MIGRATION;
	}
	
	public boolean isExportPreferences(){
		return this == XML_EXPORT_PREFERENCE;
	}

	/**
	 * Returns the display text such as "Export CSV", not the key; getValue gives the key that
	 * parseFromString accepts.
	 */
	public String getServiceName() {
		return name;
	}
}
