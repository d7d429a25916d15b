/*
 * A mutable holder for the settings of one CSV import into a table. Setters fill it, and the
 * processing step, the options comparator and the service handler read it. It holds the
 * user-template reference, the source file and its encoding, date formats, a request, a
 * procedure-context callback, the CSV parsing characters, and flags for invalid-data download and
 * empty-value handling. No setter checks its input, so unset fields keep Java defaults: null
 * references, false flags and the zero char.
 */
package com.valbenia.addon.dint.userservice.importservice.table.csv;

import com.onwbp.adaptation.Request;
import com.valbenia.addon.dint.userservice.DataTransferOption;
import com.valbenia.service.ProcedureContext;

import java.io.File;
import java.util.function.Consumer;

public final class ImportCSVOption implements DataTransferOption
{
	/**
	 * Null when no user template is chosen; ImportCSVOptionsComparator then reports no structure
	 * change without loading anything.
	 */
	private String userTemplateUuid;
	private boolean loadUserTemplateVisualMapping;
	private String importMode;
	/**
	 * The CSV source. The mapping step, the processing step and the comparator each call delete on
	 * it without a null check, so it must be set before any of them runs.
	 */
	private File file;
	private String fileEncode;
	/**
	 * Set and read only through its own accessors at the bottom of the class; it is a separate
	 * file from the CSV source.
	 */
	private File fileDownloadInvalid;
	private String dateFormat;
	private String dateTimeFormat;
	private Request request;
	/**
	 * Callback that takes a ProcedureContext; it is stored and returned exactly as given,
	 * including null.
	 */
	private Consumer<ProcedureContext> configContext;
	
	/**
	 * When this differs from the template's first-row-header flag, the comparator reports a
	 * structure change whatever the case-sensitivity setting is.
	 */
	private boolean firstRowHeader;
	/**
	 * Counts as a structure change only when the template says its first row holds headers. For
	 * example, with the template header flag false, flipping this alone changes nothing.
	 */
	private boolean caseSensitiveWhenCompareHeader;
	private boolean removeRedundantHeaderCharacter;
	/**
	 * The comparator turns this char into a one-character string and compares it with the
	 * template's value. A ';' here matches a template value of ";" only, never a longer string.
	 */
	private char fieldSeparator;
	/**
	 * Compared with equals against the template's value, so a null here counts as different from
	 * any non-null template value.
	 */
	private String listSeparator;
	/**
	 * Compared the same way as fieldSeparator: as a one-character string against the template's
	 * string.
	 */
	private char delimiter;
	private String decimalSymbol;
	
	private boolean downloadFileOfInvalidData;
	private boolean ignoreEmptyOrNullValue;
	private boolean checkEmptyOrNullPrimaryKey;

	public final Consumer<ProcedureContext> getConfigContext() {
		return configContext;
	}

	public final void setConfigContext(Consumer<ProcedureContext> configContext) {
		this.configContext = configContext;
	}

	@Override
	public String getUserTemplateUuid() {
		return userTemplateUuid;
	}

	public void setUserTemplateUuid(String userTemplateUuid) {
		this.userTemplateUuid = userTemplateUuid;
	}

	public boolean isLoadUserTemplateVisualMapping() {
		return loadUserTemplateVisualMapping;
	}

	public void setLoadUserTemplateVisualMapping(boolean loadUserTemplateVisualMapping) {
		this.loadUserTemplateVisualMapping = loadUserTemplateVisualMapping;
	}

	public String getImportMode() {
		return importMode;
	}

	public void setImportMode(String importMode) {
		this.importMode = importMode;
	}

	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}

	public String getFileEncode() {
		return fileEncode;
	}

	public void setFileEncode(String fileEncode) {
		this.fileEncode = fileEncode;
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

	public Request getRequest() {
		return request;
	}

	public void setRequest(Request request) {
		this.request = request;
	}

	public boolean isFirstRowHeader() {
		return firstRowHeader;
	}

	public void setFirstRowHeader(boolean firstRowHeader) {
		this.firstRowHeader = firstRowHeader;
	}

	public boolean isCaseSensitiveWhenCompareHeader() {
		return caseSensitiveWhenCompareHeader;
	}

	public void setCaseSensitiveWhenCompareHeader(boolean caseSensitiveWhenCompareHeader) {
		this.caseSensitiveWhenCompareHeader = caseSensitiveWhenCompareHeader;
	}

	public boolean isRemoveRedundantHeaderCharacter() {
		return removeRedundantHeaderCharacter;
	}

	public void setRemoveRedundantHeaderCharacter(boolean removeRedundantHeaderCharacter) {
		this.removeRedundantHeaderCharacter = removeRedundantHeaderCharacter;
	}

	public char getFieldSeparator() {
		return fieldSeparator;
	}

	public void setFieldSeparator(char fieldSeparator) {
		this.fieldSeparator = fieldSeparator;
	}

	public String getListSeparator() {
		return listSeparator;
	}

	public void setListSeparator(String listSeparator) {
		this.listSeparator = listSeparator;
	}

	public char getDelimiter() {
		return delimiter;
	}

	public void setDelimiter(char delimiter) {
		this.delimiter = delimiter;
	}

	public String getDecimalSymbol() {
		return decimalSymbol;
	}

	public void setDecimalSymbol(String decimalSymbol) {
		this.decimalSymbol = decimalSymbol;
	}

	public boolean isDownloadFileOfInvalidData() {
		return downloadFileOfInvalidData;
	}

	public void setDownloadFileOfInvalidData(boolean downloadFileOfInvalidData) {
		this.downloadFileOfInvalidData = downloadFileOfInvalidData;
	}

	public boolean isIgnoreEmptyOrNullValue() {
		return ignoreEmptyOrNullValue;
	}

	public void setIgnoreEmptyOrNullValue(boolean ignoreEmptyOrNullValue) {
		this.ignoreEmptyOrNullValue = ignoreEmptyOrNullValue;
	}

	public boolean isCheckEmptyOrNullPrimaryKey() {
		return checkEmptyOrNullPrimaryKey;
	}

	public void setCheckEmptyOrNullPrimaryKey(boolean checkEmptyOrNullPrimaryKey) {
		this.checkEmptyOrNullPrimaryKey = checkEmptyOrNullPrimaryKey;
	}

	public File getFileDownloadInvalid() {
		return fileDownloadInvalid;
	}

	public void setFileDownloadInvalid(File fileDownloadInvalid) {
		this.fileDownloadInvalid = fileDownloadInvalid;
	}
	
}
