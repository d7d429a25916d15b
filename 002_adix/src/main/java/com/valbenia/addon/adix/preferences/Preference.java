/*
 * Carries one preference record in memory through plain getters and setters, whose fields match
 * the relative paths of the preferences table. Beyond storage it derives two facts: isMulti
 * compares two of the stored strings, and getServiceType turns the export and import mode strings
 * into the service that should run.
 */
package com.valbenia.addon.adix.preferences;

import com.valbenia.addon.adix.ExportType;
import com.valbenia.addon.adix.ImportType;
import com.valbenia.addon.dex.configuration.ServiceType;

public final class Preference {

	private int id;
	private String name;
	private String tablePath;
	private String configuration;
	private String mapping;
	private String importMode;
	private String schemaLocation;
	private String exportMode;

	public String getImportMode() {
		return importMode;
	}

	public void setImportMode(String importMode) {
		this.importMode = importMode;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTablePath() {
		return tablePath;
	}

	public void setTablePath(String tablePath) {
		this.tablePath = tablePath;
	}

	public String getConfiguration() {
		return configuration;
	}

	public void setConfiguration(String configuration) {
		this.configuration = configuration;
	}

	public String getMapping() {
		return mapping;
	}

	public void setMapping(String mapping) {
		this.mapping = mapping;
	}

	public void setSchemaLocation(String schemaLocation) {
		this.schemaLocation = schemaLocation;
	}

	public String getSchemaLocation() {
		return schemaLocation;
	}

	public String getExportMode() {
		return exportMode;
	}

	public void setExportMode(String exportMode) {
		this.exportMode = exportMode;
	}

	/**
	 * True only when schemaLocation and tablePath hold equal strings; a null schemaLocation throws
	 * NullPointerException, while a null tablePath just gives false.
	 */
	public boolean isMulti() {
		return schemaLocation.equals(tablePath);
	}

	/**
	 * Export mode wins: a CSV export gives CSV_EXPORT, and either spreadsheet export gives
	 * SPREADSHEET_EXPORT, before importMode is looked at. Only then is the import mode parsed, and
	 * null comes back when neither mode matches a known kind.
	 */
	public ServiceType getServiceType() {
		ExportType exportType = ExportType.parse(exportMode);
		if (exportType.isCSV()) {
			return ServiceType.CSV_EXPORT;
		}
		
		else if (exportType.isExcelForMultipleTables() || exportType.isExcelForSingleTable()) {
			return ServiceType.SPREADSHEET_EXPORT;
		}
		
		ImportType importType = ImportType.parse(importMode);
		
		return (importType.isCSV()) ? ServiceType.CSV_IMPORT
			: (importType.isExcelForMultipleTables() || importType.isExcelForSingleTable()) ? ServiceType.SPREADSHEET_IMPORT
			: null;
	}

	
}
