/*
 * Holds the options for moving data through an SQL data source: the data source name, a list of
 * per-table settings, an import mode, and several behaviour and export flags. Values are stored as
 * given, with no checks, and fields stay null or false until set.
 */
package com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig;

import java.util.List;

public final class SQLOption {

	private String dataSource;
	/**
	 * The tables list is stored and returned by reference, so changes made by anyone holding it
	 * are shared. It is null until set.
	 */
	private List<SQLTableOption> tables;
	private String importMode;
	private boolean includeComputedValues;
	private boolean ignoreEmptyOrNullValues;
	private boolean checkEmptyOrNullPrimaryKey;
	private boolean exportPrimaryKeyLabel;
	private boolean exportForeignKeyLabel;
	/**
	 * This flag is named exportEnumerationLabel here but exportEnumerationField in the CSV and
	 * Excel holders. Code that reads enumeration settings across formats must pick the right
	 * accessor for each class.
	 */
	private boolean exportEnumerationLabel;

	public String getDataSource() {
		return dataSource;
	}

	public void setDataSource(String dataSource) {
		this.dataSource = dataSource;
	}

	public List<SQLTableOption> getTables() {
		return tables;
	}

	public void setTables(List<SQLTableOption> tables) {
		this.tables = tables;
	}

	public String getImportMode() {
		return importMode;
	}

	public void setImportMode(String importMode) {
		this.importMode = importMode;
	}

	public boolean isIncludeComputedValues() {
		return includeComputedValues;
	}

	public void setIncludeComputedValues(boolean includeComputedValues) {
		this.includeComputedValues = includeComputedValues;
	}

	public final boolean isIgnoreEmptyOrNullValues() {
		return ignoreEmptyOrNullValues;
	}

	public final void setIgnoreEmptyOrNullValues(boolean ignoreEmptyOrNullValues) {
		this.ignoreEmptyOrNullValues = ignoreEmptyOrNullValues;
	}

	public final boolean isCheckEmptyOrNullPrimaryKey() {
		return checkEmptyOrNullPrimaryKey;
	}

	public final void setCheckEmptyOrNullPrimaryKey(boolean checkEmptyOrNullPrimaryKey) {
		this.checkEmptyOrNullPrimaryKey = checkEmptyOrNullPrimaryKey;
	}

	public boolean isExportPrimaryKeyLabel() {
		return exportPrimaryKeyLabel;
	}

	public void setExportPrimaryKeyLabel(boolean exportPrimaryKeyLabel) {
		this.exportPrimaryKeyLabel = exportPrimaryKeyLabel;
	}

	public boolean isExportForeignKeyLabel() {
		return exportForeignKeyLabel;
	}

	public void setExportForeignKeyLabel(boolean exportForeignKeyLabel) {
		this.exportForeignKeyLabel = exportForeignKeyLabel;
	}

	public boolean isExportEnumerationLabel() {
		return exportEnumerationLabel;
	}

	public void setExportEnumerationLabel(boolean exportEnumerationLabel) {
		this.exportEnumerationLabel = exportEnumerationLabel;
	}
}
