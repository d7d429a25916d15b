/*
 * Holds the default option values for CSV import and export as a mutable set of fields, filled
 * either from built-in constants or from a configuration record. The no-argument constructor
 * assigns hard-coded defaults, while the record constructor hands off to load, which reads every
 * field through its own DataExchangePaths path under the CSV default option values group. After
 * construction, callers read values through the getters and may override any of them through the
 * setters. No method reads one field to compute another, so values can be set in any order.
 */
package com.valbenia.addon.adix.core.cache.additionalconfiguration;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.configuration.ImportMode;
import com.valbenia.addon.dex.configuration.LineReturnCharacters;

import java.util.Locale;

/**
 * Declared final so it cannot be subclassed; it is still mutable, so when an instance is shared, a
 * setter call changes what every holder of that reference sees.
 */
public final class CSVDefaultOptionValueBean {
    private boolean fileHeader;
    /**
     * Kept as a plain string rather than an ImportMode. The default is the string value of
     * ImportMode.UPDATE_AND_INSERT, while load copies whatever string the record holds, so nothing
     * here ensures the value matches an ImportMode constant.
     */
    private String importMode;
    private boolean forceImport;
    private String fileEncoding;
    /**
     * A symbolic name paired with separatorCharacter, which holds the literal character:
     * "semicolon" goes with ";" by default. Each has its own setter and nothing keeps the two in
     * step, so a caller changing one has to change the other as well.
     */
    private String separator;
    private String separatorCharacter;
    /**
     * Same name-and-character pairing as separator: "lineReturn" goes with the entity-style string
     * in listSeparatorCharacter, and the two are likewise set independently.
     */
    private String listSeparator;
    private String listSeparatorCharacter;
    /**
     * Holds the string value of a LineReturnCharacters constant, CARRIAGE_RETURN_AND_LINE_FEED by
     * default, rather than the enum itself.
     */
    private String lineReturn;
    private String delimiterCharacter;
    private boolean delimiterForStringOnly;
    /**
     * Flag set next to the language Locale; the defaults are true and Locale.US.
     */
    private boolean useLanguage;
    private Locale language;
    private String numberFormat;
    private boolean exportLabelPrimarykey;
    private boolean exportLabelForeignKey;
    private boolean exportEnumerationLabel;
    private boolean includeComputedValues;
    private boolean downloadInvalidData;
    private boolean useSensitiveComparison;
    private boolean ignoreEmptyAndNullValue;
    private boolean checkPKBeforeImport;
    /**
     * Both date fields are pattern strings; by default, dateTimeFormat repeats this date part and
     * adds a time.
     */
    private String dateFormat;
    private String dateTimeFormat;
    /**
     * Loaded from the ReferredDataExported path, while referencedDataExported below comes from the
     * LinkedDataExported path. The field names do not match the path names, so check the path
     * before moving either one.
     */
    private boolean referredDataToRecordExported;
    private boolean referencedDataExported;
    /**
     * Extensions and validators are not assigned by the no-argument constructor, so they stay null
     * there until a setter or load fills them.
     */
    private String extensions;
    private String validators;

    /**
     * Builds the bean from constants without reading any record. Every field except extensions and
     * validators is assigned here, so a new field with a default needs a line in this constructor
     * as well as one in load.
     */
    public CSVDefaultOptionValueBean(){
        this.fileHeader = true;
        this.importMode = ImportMode.UPDATE_AND_INSERT.getValue();
        this.forceImport = false;
        this.fileEncoding = "UTF-8";
        this.separator = "semicolon";
        this.separatorCharacter = ";";
        this.listSeparator = "lineReturn";
        this.listSeparatorCharacter = "&#13;";
        this.lineReturn = LineReturnCharacters.CARRIAGE_RETURN_AND_LINE_FEED.getValue();
        this.delimiterCharacter = "";
        this.delimiterForStringOnly = false;
        this.useLanguage = true;
        this.language = Locale.US;
        this.numberFormat = "dot";
        this.exportLabelPrimarykey = false;
        this.exportLabelForeignKey = false;
        this.exportEnumerationLabel = false;
        this.includeComputedValues = true;
        this.downloadInvalidData = false;
        this.useSensitiveComparison = false;
        this.ignoreEmptyAndNullValue = true;
        this.checkPKBeforeImport = true;
        // Month, day and four-digit year, separated by dashes.
        this.dateFormat = "MM-dd-yyyy";
        // The date part from dateFormat, then a T in single quotes, then hours, minutes and
        // seconds separated by colons. The quotes make T literal text in this pattern syntax, not
        // a pattern letter.
        this.dateTimeFormat = "MM-dd-yyyy'T'HH:mm:ss";
        this.referredDataToRecordExported = false;
        this.referencedDataExported = false;
    }

    /**
     * Takes every value from the given record through load, with no fallback to the defaults of
     * the other constructor. A null record throws NullPointerException on the first read inside
     * load.
     */
    public CSVDefaultOptionValueBean(Adaptation record){
        load(record);
    }

    /**
     * Copies each field from one path of the record: getString for text values, get_boolean for
     * flags, and get with a Locale cast for the language. The assignments are independent of each
     * other, so their order, including exportEnumerationLabel coming last, has no effect on the
     * result.
     */
    private void load(Adaptation record){
        this.fileHeader = record.get_boolean(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Csv_FileHeader);
        this.importMode = record.getString(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Csv_ImportMode);
        this.forceImport = record.get_boolean(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Csv_ForceImport);
        this.fileEncoding = record.getString(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Csv_FileEncoding);
        this.separator = record.getString(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Csv_Separator);
        this.separatorCharacter = record.getString(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Csv_SeparatorCharacter);
        this.listSeparator = record.getString(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Csv_ListSeparator);
        this.listSeparatorCharacter = record.getString(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Csv_ListSeparatorCharacter);
        this.lineReturn = record.getString(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Csv_LineReturn);
        this.delimiterCharacter = record.getString(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Csv_DelimiterCharacter);
        this.delimiterForStringOnly = record.get_boolean(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Csv_DelimiterForStringOnly);
        this.useLanguage = record.get_boolean(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Csv_UseLanguage);
        // The cast is unchecked at compile time: if the stored value is not a Locale, load throws
        // ClassCastException and the constructor fails.
        this.language = (Locale) record.get(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Csv_Language);
        this.numberFormat = record.getString(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Csv_NumberFormat);
        this.exportLabelPrimarykey = record.get_boolean(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Csv_ExportLabelPrimaryKey);
        this.exportLabelForeignKey = record.get_boolean(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Csv_ExportLabelForeignKey);
        this.includeComputedValues = record.get_boolean(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Csv_IncludeComputedValues);
        this.downloadInvalidData = record.get_boolean(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Csv_DownloadInvalidData);
        this.useSensitiveComparison = record.get_boolean(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Csv_UseSensitiveComparison);
        this.ignoreEmptyAndNullValue = record.get_boolean(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Csv_IgnoreEmptyAndNullValue);
        this.checkPKBeforeImport = record.get_boolean(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Csv_CheckPKBeforeImport);
        this.dateFormat = record.getString(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Csv_DateFormat);
        this.dateTimeFormat = record.getString(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Csv_DateTimeFormat);
        this.referredDataToRecordExported = record.get_boolean(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Csv_ReferredDataExported);
        this.referencedDataExported = record.get_boolean(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Csv_LinkedDataExported);
        this.extensions = record.getString(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Csv_Extensions);
        this.validators = record.getString(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Csv_Validators);
        // Read from the path named ExportStaticEnumerationLabel; the field name drops the word
        // Static.
        this.exportEnumerationLabel = record.get_boolean(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Csv_ExportStaticEnumerationLabel);
    }

    /**
     * The getters return the stored value or reference as it is, with no conversion.
     */
    public boolean isFileHeader() {
        return fileHeader;
    }

    /**
     * The setters store their argument without checks, so null strings and a null Locale are
     * accepted as given.
     */
    public void setFileHeader(boolean fileHeader) {
        this.fileHeader = fileHeader;
    }

    public String getImportMode() {
        return importMode;
    }

    public void setImportMode(String importMode) {
        this.importMode = importMode;
    }

    public boolean isForceImport() {
        return forceImport;
    }

    public void setForceImport(boolean forceImport) {
        this.forceImport = forceImport;
    }

    public String getFileEncoding() {
        return fileEncoding;
    }

    public void setFileEncoding(String fileEncoding) {
        this.fileEncoding = fileEncoding;
    }

    public String getSeparator() {
        return separator;
    }

    public void setSeparator(String separator) {
        this.separator = separator;
    }

    public String getSeparatorCharacter() {
        return separatorCharacter;
    }

    public void setSeparatorCharacter(String separatorCharacter) {
        this.separatorCharacter = separatorCharacter;
    }

    public String getListSeparator() {
        return listSeparator;
    }

    public void setListSeparator(String listSeparator) {
        this.listSeparator = listSeparator;
    }

    public String getListSeparatorCharacter() {
        return listSeparatorCharacter;
    }

    public void setListSeparatorCharacter(String listSeparatorCharacter) {
        this.listSeparatorCharacter = listSeparatorCharacter;
    }

    public String getLineReturn() {
        return lineReturn;
    }

    public void setLineReturn(String lineReturn) {
        this.lineReturn = lineReturn;
    }

    public String getDelimiterCharacter() {
        return delimiterCharacter;
    }

    public void setDelimiterCharacter(String delimiterCharacter) {
        this.delimiterCharacter = delimiterCharacter;
    }

    public boolean isDelimiterForStringOnly() {
        return delimiterForStringOnly;
    }

    public void setDelimiterForStringOnly(boolean delimiterForStringOnly) {
        this.delimiterForStringOnly = delimiterForStringOnly;
    }

    public boolean isUseLanguage() {
        return useLanguage;
    }

    public void setUseLanguage(boolean useLanguage) {
        this.useLanguage = useLanguage;
    }

    public Locale getLanguage() {
        return language;
    }

    /**
     * After construction nothing falls back to Locale.US, so a null set here is what getLanguage
     * returns.
     */
    public void setLanguage(Locale language) {
        this.language = language;
    }

    public String getNumberFormat() {
        return numberFormat;
    }

    public void setNumberFormat(String numberFormat) {
        this.numberFormat = numberFormat;
    }

    public boolean isExportLabelPrimarykey() {
        return exportLabelPrimarykey;
    }

    public void setExportLabelPrimarykey(boolean exportLabelPrimarykey) {
        this.exportLabelPrimarykey = exportLabelPrimarykey;
    }

    public boolean isIncludeComputedValues() {
        return includeComputedValues;
    }

    public void setIncludeComputedValues(boolean includeComputedValues) {
        this.includeComputedValues = includeComputedValues;
    }

    public boolean isDownloadInvalidData() {
        return downloadInvalidData;
    }

    public void setDownloadInvalidData(boolean downloadInvalidData) {
        this.downloadInvalidData = downloadInvalidData;
    }

    public boolean isUseSensitiveComparison() {
        return useSensitiveComparison;
    }

    public void setUseSensitiveComparison(boolean useSensitiveComparison) {
        this.useSensitiveComparison = useSensitiveComparison;
    }

    public boolean isIgnoreEmptyAndNullValue() {
        return ignoreEmptyAndNullValue;
    }

    public void setIgnoreEmptyAndNullValue(boolean ignoreEmptyAndNullValue) {
        this.ignoreEmptyAndNullValue = ignoreEmptyAndNullValue;
    }

    public boolean isCheckPKBeforeImport() {
        return checkPKBeforeImport;
    }

    public void setCheckPKBeforeImport(boolean checkPKBeforeImport) {
        this.checkPKBeforeImport = checkPKBeforeImport;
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

    /**
     * On a bean built with the no-argument constructor, this returns null until setExtensions is
     * called.
     */
    public String getExtensions() {
        return extensions;
    }

    public void setExtensions(String extensions) {
        this.extensions = extensions;
    }

    /**
     * On a bean built with the no-argument constructor, this returns null until setValidators is
     * called.
     */
    public String getValidators() {
        return validators;
    }

    public void setValidators(String validators) {
        this.validators = validators;
    }

    public boolean isExportLabelForeignKey() {
        return exportLabelForeignKey;
    }

    public void setExportLabelForeignKey(boolean exportLabelForeignKey) {
        this.exportLabelForeignKey = exportLabelForeignKey;
    }

    public boolean isReferredDataToRecordExported() {
        return referredDataToRecordExported;
    }

    public void setReferredDataToRecordExported(boolean referredDataToRecordExported) {
        this.referredDataToRecordExported = referredDataToRecordExported;
    }

    public boolean isReferencedDataExported() {
        return referencedDataExported;
    }

    public void setReferencedDataExported(boolean referencedDataExported) {
        this.referencedDataExported = referencedDataExported;
    }

    public boolean isExportEnumerationLabel() {
        return exportEnumerationLabel;
    }

    public void setExportEnumerationLabel(boolean exportEnumerationLabel) {
        this.exportEnumerationLabel = exportEnumerationLabel;
    }
}
