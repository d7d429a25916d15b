/*
 * Mutable holder for the CSV export options chosen by the user, each starting with a default
 * value. ExportCSVDatasetOption copies these values and uses only the first character of the
 * separator, list separator and delimiter. It parses languageOptions as a language tag only when
 * useLanguage is true and the value is not null. A null or empty multiTables list makes it export
 * every table of the dataset.
 */
package com.valbenia.addon.dint.userservice.exportservice.dataset.csv;

import com.valbenia.addon.dint.schema.config.ReferenceConfigurationReader;

import java.util.List;

/**
 * The export CSV bean definition.
 */
public class ExportCSVBeanDefinition {

	private String fileName;

	// User Options
	private boolean firstRowContainHeader = true;
	/**
	 * Must be non-empty, because the option class reads it with charAt(0).
	 */
	private String separator = ";";
	/**
	 * The default list separator is a newline character, and again only its first character is
	 * used.
	 */
	private String listSeparator = String.valueOf('\n') ;
	private String delimiter = "\"";
	private String fileEncoding = "UTF-8";
	/**
	 * Both date patterns are read from ReferenceConfigurationReader each time an instance is
	 * created.
	 */
	private String dateFormat = ReferenceConfigurationReader.getInstance().getDefaultCSVDatePattern();
	private String dateTimeFormat = ReferenceConfigurationReader.getInstance().getDefaultCSVDateTimePattern();
	private boolean useLanguage = false ;
	/**
	 * Null by default; it is ignored unless useLanguage is true.
	 */
	private String languageOptions ;
	private boolean exportPrimaryKeyLabel = false;
	private boolean exportForeignKeyLabel = false;
	private boolean exportEnumLabel = false;
	private boolean includeComputedValues = true;
	/**
	 * Holds table path strings, each parsed with Path.parse against the current dataset; null
	 * means every table.
	 */
	private List<String> multiTables;
	
	/**
	 * Passed on as the user template UUID of the option object.
	 */
	private String loadUserTemplate;

	public ExportCSVBeanDefinition() {
		super();
	}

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

	public boolean isExportEnumLabel() {
		return exportEnumLabel;
	}

	public void setExportEnumLabel(boolean exportEnumLabel) {
		this.exportEnumLabel = exportEnumLabel;
	}

	public boolean isIncludeComputedValues() {
		return includeComputedValues;
	}

	public void setIncludeComputedValues(boolean includeComputedValues) {
		this.includeComputedValues = includeComputedValues;
	}

	public List<String> getMultiTables() {
		return multiTables;
	}

	public void setMultiTables(List<String> aMultiTables) {
		this.multiTables = aMultiTables;
	}

	public String getSeparator() {
		return separator;
	}

	public void setSeparator(String separator) {
		this.separator = separator;
	}

	public String getLoadUserTemplate() {
		return loadUserTemplate;
	}

	public void setLoadUserTemplate(String loadUserTemplate) {
		this.loadUserTemplate = loadUserTemplate;
	}

	public boolean isUseLanguage() {
		return useLanguage;
	}

	public void setUseLanguage(boolean useLanguage) {
		this.useLanguage = useLanguage;
	}

	public String getLanguageOptions() {
		return languageOptions;
	}

	public void setLanguageOptions(String languageOptions) {
		this.languageOptions = languageOptions;
	}
}
