/*
 * Holds the options for reading and writing a CSV file. These cover the file layout (name, header
 * row, separators, encoding, date and decimal formats, language), import behaviour, and export
 * choices, including how far referenced and referencing tables are followed. It is a plain mutable
 * holder: every setter stores its argument as given, with no checks or conversion, and nothing
 * here links one field to another.
 */
package com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig;

import java.util.Locale;

public final class CSVOption {

	/**
	 * Until set, the string and Locale fields are null, the booleans false and the ints 0, so a
	 * reader must treat null as not configured.
	 */
	private String fileName;
	private boolean firstRowContainHeader;
	/**
	 * The three separator fields are distinct settings kept as strings of any length. Nothing here
	 * limits them to one character or keeps them different from each other.
	 */
	private String listSeparator;
	private String delimiter;
	private String fieldSeparator;
	private String fileEncoding;
	/**
	 * Date formats are stored as pattern text only. They are not parsed or validated here, so a
	 * bad pattern shows up only where it is used.
	 */
	private String dateFormat;
	private String dateTimeFormat;
	/**
	 * The language flag and the Locale are independent: setting one neither sets nor clears the
	 * other.
	 */
	private boolean useLanguage;
	private Locale languageOptions;
	/**
	 * Import mode is free text, not an enum, so any string, including null, is accepted.
	 */
	private String importMode;
	private boolean caseSensitiveCompareHeader;
	/**
	 * The decimal symbol is kept as its own string, separate from the Locale, so it does not
	 * follow the chosen language automatically.
	 */
	private String decimalSymbol;
	/**
	 * This is only a flag; this class neither produces nor locates any file.
	 */
	private boolean downloadInvalidDataFile;
	private boolean ignoreTheEmptyOrNullValues;
	private boolean checkEmptyOrNullPrimaryKey;
	private boolean exportPrimaryKeyLabel;
	private boolean exportForeignKeyLabel;
	/**
	 * The label and enumeration export flags are separate booleans, with no precedence between
	 * them in this class.
	 */
	private boolean exportEnumerationField;
	private boolean includeComputedValues;
	private boolean ignoreTableFailure;
	private boolean exportReferencedTables;
	/**
	 * Each level int sits beside its boolean switch. A level keeps its value (0 by default) even
	 * while its switch is false, and negative numbers are not rejected.
	 */
	private int exportReferencedTableLevel;
	private boolean exportReferencingTables;
	private int exportReferencingTableLevel;

	public String getFileName() {
		return fileName;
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

	public String getListSeparator() {
		return listSeparator;
	}

	public void setListSeparator(String listSeparator) {
		this.listSeparator = listSeparator;
	}

	public String getDelimiter() {
		return delimiter;
	}

	public void setDelimiter(String delimiter) {
		this.delimiter = delimiter;
	}

	public String getFieldSeparator() {
		return fieldSeparator;
	}

	public void setFieldSeparator(String fieldSeparator) {
		this.fieldSeparator = fieldSeparator;
	}

	public String getFileEncoding() {
		return fileEncoding;
	}

	public void setFileEncoding(String fileEncoding) {
		this.fileEncoding = fileEncoding;
	}

	public String getDateFormat() {
		return dateFormat;
	}

	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}

	public String getDateTimeFormat() {
		return dateTimeFormat;
	}

	public void setDateTimeFormat(String dateTimeFormat) {
		this.dateTimeFormat = dateTimeFormat;
	}

	public boolean isUseLanguage() {
		return useLanguage;
	}

	public void setUseLanguage(boolean useLanguage) {
		this.useLanguage = useLanguage;
	}

	public Locale getLanguageOptions() {
		return languageOptions;
	}

	public void setLanguageOptions(Locale languageOptions) {
		this.languageOptions = languageOptions;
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

	public String getDecimalSymbol() {
		return decimalSymbol;
	}

	public void setDecimalSymbol(String decimalSymbol) {
		this.decimalSymbol = decimalSymbol;
	}

	public boolean isDownloadInvalidDataFile() {
		return downloadInvalidDataFile;
	}

	public void setDownloadInvalidDataFile(boolean downloadInvalidDataFile) {
		this.downloadInvalidDataFile = downloadInvalidDataFile;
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

	public boolean isIncludeComputedValues() {
		return includeComputedValues;
	}

	public void setIncludeComputedValues(boolean includeComputedValues) {
		this.includeComputedValues = includeComputedValues;
	}

	public boolean isIgnoreTheEmptyOrNullValues() {
		return ignoreTheEmptyOrNullValues;
	}

	public void setIgnoreTheEmptyOrNullValues(boolean ignoreTheEmptyOrNullValues) {
		this.ignoreTheEmptyOrNullValues = ignoreTheEmptyOrNullValues;
	}

	public boolean isCheckEmptyOrNullPrimaryKey() {
		return checkEmptyOrNullPrimaryKey;
	}

	public void setCheckEmptyOrNullPrimaryKey(boolean checkEmptyOrNullPrimaryKey) {
		this.checkEmptyOrNullPrimaryKey = checkEmptyOrNullPrimaryKey;
	}

	public boolean isIgnoreTableFailure() {
		return ignoreTableFailure;
	}

	public void setIgnoreTableFailure(boolean ignoreTableFailure) {
		this.ignoreTableFailure = ignoreTableFailure;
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
