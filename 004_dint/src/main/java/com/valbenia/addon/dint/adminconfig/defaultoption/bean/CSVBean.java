/*
 * Holds the default settings for CSV import and export as a mutable bean: separators, file
 * encoding, date formats, language, label and related-data options, and flags for headers, empty
 * values and failures. Each getter returns its field as stored, and each setter assigns its
 * argument with no checks, so null strings and a null Locale are kept as given. A new instance
 * starts with every boolean false and every object field null, including the nested
 * ExportLabelCSVBean and ExportRelatedDataBean. Callers must set those nested beans before reading
 * flags through them.
 */
package com.valbenia.addon.dint.adminconfig.defaultoption.bean;

import java.util.Locale;

public class CSVBean
{
    private boolean includeColumnHeaders;

    private String importMode;

    /**
     * fieldSeparator, listSeparator and delimiter are three separate strings that the bean never
     * compares, so any combination is stored as given, equal values included.
     */
    private String fieldSeparator;

    private String listSeparator;

    private String delimiter;

    private boolean ignoreTableFailure;

    private boolean caseSensitiveCompareHeader;

    private String fileEncoding;

    /**
     * Each format string has an id field beside it (dateFormatId here, dateTimeFormatId below),
     * and each is set through its own setter. Nothing here keeps a format and its id consistent.
     */
    private String dateFormat;
    private String dateFormatId;

    private String dateTimeFormat;
    private String dateTimeFormatId;

    /**
     * useLanguage and languageOptions are stored separately, so useLanguage can be true while the
     * Locale is still null.
     */
    private boolean useLanguage;

    private Locale languageOptions;

    /**
     * Uses the three-flag ExportLabelCSVBean rather than ExportLabelBean, which is what ExcelBean
     * uses and which adds a static-enum flag.
     */
    private ExportLabelCSVBean exportLabel;

    private boolean includeComputedValues;
    
    /**
     * Stored as a String rather than a char, so an empty or multi-character value is accepted
     * unchanged.
     */
    private String decimalSymbol; 

    private boolean checkEmptyOrNullPrimaryKey;
    
    private boolean ignoreTheEmptyOrNullValues;
    
    private boolean downloadFileOfInvalidData;
    

	/**
	 * Reads exportRelatedData, whose declaration comes after these two methods. Java lets methods
	 * use a field wherever it is declared in the class.
	 */
	public final ExportRelatedDataBean getExportRelatedData() {
        return exportRelatedData;
    }

    public final void setExportRelatedData(ExportRelatedDataBean exportRelatedData) {
        this.exportRelatedData = exportRelatedData;
    }

    private ExportRelatedDataBean exportRelatedData;

    
	public final boolean isCheckEmptyOrNullPrimaryKey() {
        return checkEmptyOrNullPrimaryKey;
    }

    public final void setCheckEmptyOrNullPrimaryKey(boolean checkEmptyOrNullPrimaryKey) {
        this.checkEmptyOrNullPrimaryKey = checkEmptyOrNullPrimaryKey;
    }
    

	public final boolean isIgnoreTheEmptyOrNullValues() {
        return ignoreTheEmptyOrNullValues;
    }

    public final void setIgnoreTheEmptyOrNullValues(boolean ignoreTheEmptyOrNullValues) {
        this.ignoreTheEmptyOrNullValues = ignoreTheEmptyOrNullValues;
    }
    
    public final boolean isDownloadFileOfInvalidData() {
		return downloadFileOfInvalidData;
	}

	public final void setDownloadFileOfInvalidData(boolean downloadFileOfInvalidData) {
		this.downloadFileOfInvalidData = downloadFileOfInvalidData;
	}

	public final String getDecimalSymbol() {
		return decimalSymbol;
	}

	public final void setDecimalSymbol(String decimalSymbol) {
		this.decimalSymbol = decimalSymbol;
	}

	/**
	 * Unlike the other accessors here, this pair and the two format-id pairs further down are not
	 * final, so these are the only ones a subclass can override.
	 */
	public boolean isIncludeColumnHeaders() {
        return includeColumnHeaders;
    }

    public void setIncludeColumnHeaders(boolean includeColumnHeaders) {
        this.includeColumnHeaders = includeColumnHeaders;
    }

    public final String getImportMode() {
        return importMode;
    }

    public final void setImportMode(String importMode) {
        this.importMode = importMode;
    }

    public final String getFieldSeparator() {
        return fieldSeparator;
    }

    public final void setFieldSeparator(String fieldSeparator) {
        this.fieldSeparator = fieldSeparator;
    }

    public final String getListSeparator() {
        return listSeparator;
    }

    public final void setListSeparator(String listSeparator) {
        this.listSeparator = listSeparator;
    }

    public final String getDelimiter() {
        return delimiter;
    }

    public final void setDelimiter(String delimiter) {
        this.delimiter = delimiter;
    }

    public final boolean isIgnoreTableFailure() {
        return ignoreTableFailure;
    }

    public final void setIgnoreTableFailure(boolean ignoreTableFailure) {
        this.ignoreTableFailure = ignoreTableFailure;
    }

    public final boolean isCaseSensitiveCompareHeader() {
        return caseSensitiveCompareHeader;
    }

    public final void setCaseSensitiveCompareHeader(boolean caseSensitiveCompareHeader) {
        this.caseSensitiveCompareHeader = caseSensitiveCompareHeader;
    }

    public final String getFileEncoding() {
        return fileEncoding;
    }

    public final void setFileEncoding(String fileEncoding) {
        this.fileEncoding = fileEncoding;
    }

    public final String getDateFormat() {
        return dateFormat;
    }

    public final void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public final String getDateTimeFormat() {
        return dateTimeFormat;
    }

    public final void setDateTimeFormat(String dateTimeFormat) {
        this.dateTimeFormat = dateTimeFormat;
    }

    public final boolean isUseLanguage() {
        return useLanguage;
    }

    public final void setUseLanguage(boolean useLanguage) {
        this.useLanguage = useLanguage;
    }

    public final Locale getLanguageOptions() {
        return languageOptions;
    }

    public final void setLanguageOptions(Locale languageOptions) {
        this.languageOptions = languageOptions;
    }

    public final ExportLabelCSVBean getExportLabel() {
        return exportLabel;
    }

    public final void setExportLabel(ExportLabelCSVBean exportLabel) {
        this.exportLabel = exportLabel;
    }

    public final boolean isIncludeComputedValues() {
        return includeComputedValues;
    }

    public final void setIncludeComputedValues(boolean includeComputedValues) {
        this.includeComputedValues = includeComputedValues;
    }

	/**
	 * Returns the id stored beside dateFormat, or null until setDateFormatId has been called.
	 */
	public String getDateFormatId() {
		return dateFormatId;
	}

	public void setDateFormatId(String dateFormatId) {
		this.dateFormatId = dateFormatId;
	}

	public String getDateTimeFormatId() {
		return dateTimeFormatId;
	}

	public void setDateTimeFormatId(String dateTimeFormatId) {
		this.dateTimeFormatId = dateTimeFormatId;
	}
	

}
