/*
 * Holds the options for reading and writing an Excel workbook. These cover the file name, header
 * handling, import mode, where data starts on a sheet, the list separator, export choices
 * (including how far referenced and referencing tables are followed) and a list of per-sheet
 * options. Like the other option holders, it stores values as given, with no checks and no
 * defaults beyond Java's null, false and 0.
 */
package com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig;

import com.valbenia.addon.common.persistence.annotations.PersistedField;

import java.util.List;

public final class ExcelOption {

	private String fileName;
	private boolean firstRowContainHeader;
	private boolean caseSensitiveCompareHeader;
	private String importMode;
	/**
	 * These field names differ from the CSV holder's (ignoreEmptyOrNullValues,
	 * checkNullOrEmptyPK). Code that copies settings between the two must therefore map each field
	 * by hand rather than by matching names.
	 */
	private boolean ignoreEmptyOrNullValues;
	private boolean checkNullOrEmptyPK;
	private boolean ignoreTableFailure;
	/**
	 * The start line and column are plain ints, 0 until set. Nothing here says whether counting
	 * starts at 0 or 1, and negative values are not rejected.
	 */
	private int startLine;
	private int startColumn;
	private String listSeparator;
	private boolean exportReferencedTables;
	/**
	 * The level ints keep their value (0 by default) whatever the matching boolean switch holds.
	 */
	private int exportReferencedTableLevel;
	private boolean exportReferencingTables;
	private int exportReferencingTableLevel;
	private boolean exportPrimaryKeyLabel;
	private boolean exportForeignKeyLabel;
	private boolean exportEnumerationField;
	/**
	 * This flag has no counterpart in the CSV holder and is independent of exportEnumerationField.
	 */
	private boolean exportStaticEnumeration;
	/**
	 * Only sheetOptions carries a PersistedField annotation, which ties it to the
	 * ./excel/sheetOptions path. The other fields have no such mapping in this class.
	 */
	@PersistedField(path = "./excel/sheetOptions")
	private List<SheetOption> sheetOptions;

	public String getFileName() {
		return fileName;
	}

	/**
	 * Returns the stored list itself, not a copy, so edits by the caller change this object's
	 * sheet options. The list is null until set.
	 */
	public List<SheetOption> getSheetOptions() {
		return sheetOptions;
	}

	public void setSheetOptions(List<SheetOption> sheetOptions) {
		this.sheetOptions = sheetOptions;
	}

	public boolean isIgnoreEmptyOrNullValues() {
		return ignoreEmptyOrNullValues;
	}

	public void setIgnoreEmptyOrNullValues(boolean ignoreEmptyOrNullValues) {
		this.ignoreEmptyOrNullValues = ignoreEmptyOrNullValues;
	}

	public boolean isIgnoreTableFailure() {
		return ignoreTableFailure;
	}

	public void setIgnoreTableFailure(boolean ignoreTableFailure) {
		this.ignoreTableFailure = ignoreTableFailure;
	}

	public int getStartLine() {
		return startLine;
	}

	public void setStartLine(int startLine) {
		this.startLine = startLine;
	}

	public int getStartColumn() {
		return startColumn;
	}

	public void setStartColumn(int startColumn) {
		this.startColumn = startColumn;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public boolean isFirstRowContainHeader() {
		return firstRowContainHeader;
	}

	public void setFirstRowContainHeader(boolean firstRowContainHeader) {
		this.firstRowContainHeader = firstRowContainHeader;
	}

	public String getImportMode() {
		return importMode;
	}

	public void setImportMode(String importMode) {
		this.importMode = importMode;
	}

	public boolean isCaseSensitiveCompareHeader() {
		return caseSensitiveCompareHeader;
	}

	public void setCaseSensitiveCompareHeader(boolean caseSensitiveCompareHeader) {
		this.caseSensitiveCompareHeader = caseSensitiveCompareHeader;
	}

	public boolean isCheckNullOrEmptyPK() {
		return checkNullOrEmptyPK;
	}

	public void setCheckNullOrEmptyPK(boolean checkNullOrEmptyPK) {
		this.checkNullOrEmptyPK = checkNullOrEmptyPK;
	}

	public String getListSeparator() {
		return listSeparator;
	}

	public void setListSeparator(String listSeparator) {
		this.listSeparator = listSeparator;
	}

	public final boolean isExportReferencedTables() {
		return exportReferencedTables;
	}

	public final void setExportReferencedTables(boolean exportReferencedTables) {
		this.exportReferencedTables = exportReferencedTables;
	}

	public final boolean isExportReferencingTables() {
		return exportReferencingTables;
	}

	public final void setExportReferencingTables(boolean exportReferencingTables) {
		this.exportReferencingTables = exportReferencingTables;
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

	public boolean isExportEnumerationField() {
		return exportEnumerationField;
	}

	public void setExportEnumerationField(boolean exportEnumerationField) {
		this.exportEnumerationField = exportEnumerationField;
	}

	public final boolean isExportStaticEnumeration() {
		return exportStaticEnumeration;
	}

	public final void setExportStaticEnumeration(boolean exportStaticEnumeration) {
		this.exportStaticEnumeration = exportStaticEnumeration;
	}

	public final int getExportReferencedTableLevel() {
		return exportReferencedTableLevel;
	}

	public final void setExportReferencedTableLevel(int exportReferencedTableLevel) {
		this.exportReferencedTableLevel = exportReferencedTableLevel;
	}

	public final int getExportReferencingTableLevel() {
		return exportReferencingTableLevel;
	}

	public final void setExportReferencingTableLevel(int exportReferencingTableLevel) {
		this.exportReferencingTableLevel = exportReferencingTableLevel;
	}

}
