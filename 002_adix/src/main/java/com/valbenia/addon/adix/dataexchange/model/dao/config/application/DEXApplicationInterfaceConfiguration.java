/*
 * Wraps one record of the application-interface configuration table as a bean of typed properties:
 * each getter casts the value that DAOBean's getValue holds under a DataExchangePaths path, and
 * each setter stores its argument under that same path through putValue, or through putPrimaryKey
 * for the uuid and the preference id. loadValues bridges a stored record into the bean, copying
 * fields one at a time through the setters so that record and bean are keyed by identical paths.
 * getApplicationInterface follows the stored foreign-key string to load the referenced
 * DEXApplicationInterface through DAOBeanFactory, and yields null whenever that lookup fails.
 * getAdaptationTablePath names the schema table all these paths belong to.
 */
package com.valbenia.addon.adix.dataexchange.model.dao.config.application;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBean;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.ui.editor.ExportViewBean;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.schema.Path;

import java.util.List;
import java.util.Locale;

/**
 * Data object for DataExchange_Application_ApplicationInterfaceConfiguration
 *
 */
public final class DEXApplicationInterfaceConfiguration extends DAOBean {

    // Class Constructor
    public DEXApplicationInterfaceConfiguration(Adaptation containerDataset) {
        // Binds the bean to a dataset; the overload below takes a table instead, and both pass
        // their argument unchanged to the DAOBean constructor.
        super(containerDataset);
    }

    public DEXApplicationInterfaceConfiguration(AdaptationTable containerTable) {
        // getApplicationInterface dereferences getContainerTable() to find its dataset; if that is
        // null the resulting exception is caught by its generic handler and the lookup simply
        // returns null.
        super(containerTable);
    }

    /**
     * The cast trusts that the value under the Uuid path is a String; a value of another type
     * fails here with ClassCastException, not when it was stored.
     */
    public String getUuid() {
        return (String) this.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Uuid);
    }

    public void setUuid(String uuid) {
        // Goes through putPrimaryKey instead of putValue; setUuid and setPreferenceId are the only
        // two setters in this class that do so.
        this.putPrimaryKey(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Uuid, uuid);
    }

    public Integer getPreferenceId() {
        // Returned as the Integer wrapper, so a null stored value comes back as null; a caller
        // that unboxes it into an int would get a NullPointerException.
        return (Integer) this.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._PreferenceId);
    }

    public void setPreferenceId(Integer preferenceId) {
        // Like setUuid this writes through putPrimaryKey, and loadValues calls these two key
        // setters first, before any ordinary value is stored.
        this.putPrimaryKey(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._PreferenceId, preferenceId);
    }

    public String getCode() {
        return (String) this.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Code);
    }

    public void setCode(String code) {
        // An ordinary value written with putValue, unlike the two key setters above.
        this.putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Code, code);
    }

    public String getName() {
        return (String) this.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Name);
    }

    public void setName(String name) {
        this.putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Name, name);
    }

    public String getImportMode() {
        // The import mode is kept as a free String; nothing in this bean restricts it to a set of
        // allowed values.
        return (String) this.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ImportMode);
    }

    public void setImportMode(String importMode) {
        this.putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ImportMode, importMode);
    }

    public Boolean isFileHeader() {
        // Declared as the Boolean wrapper rather than boolean, as are the other flag getters here,
        // so null is a possible result and unboxing it in a caller would throw
        // NullPointerException.
        return (Boolean) this.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._FileHeader);
    }

    public void setFileHeader(Boolean isFileHeader) {
        this.putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._FileHeader, isFileHeader);
    }

    public Boolean isSchemaInstance() {
        // A flag of its own path, read and written independently of the file-header flag.
        return (Boolean) this.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._SchemaInstance);
    }

    public void setSchemaInstance(Boolean schemaInstance) {
        this.putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._SchemaInstance, schemaInstance);
    }

    public String getFileEncoding() {
        // The encoding name is stored as text; this bean does not check that it names a supported
        // charset.
        return (String) this.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._FileEncoding);
    }

    public void setFileEncoding(String fileEncoding) {
        this.putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._FileEncoding, fileEncoding);
    }

    public String getSeparator() {
        // Separator and SeparatorCharacter are two separate String values under two distinct
        // paths; this bean does not derive one from the other.
        return (String) this.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Separator);
    }

    public void setSeparator(String separator) {
        this.putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Separator, separator);
    }

    public String getListSeparator() {
        // The list separator has its own path, separate from the field separator above.
        return (String) this.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ListSeparator);
    }

    /**
     * The parameter is named separator although the value lands under the ListSeparator path.
     */
    public void setListSeparator(String separator) {
        this.putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ListSeparator, separator);
    }

    public String getSeparatorCharacter() {
        // Read independently of getSeparator; which of the two a consumer uses is not decided in
        // this class.
        return (String) this.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._SeparatorCharacter);
    }

    public void setSeparatorCharacter(String separatorCharacter) {
        this.putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._SeparatorCharacter, separatorCharacter);
    }

    public String getListSeparatorCharacter() {
        return (String) this.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ListSeparatorCharacter);
    }

    /**
     * As with setListSeparator, the parameter is named separator but the value goes under the
     * ListSeparatorCharacter path.
     */
    public void setListSeparatorCharacter(String separator) {
        this.putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ListSeparatorCharacter, separator);
    }

    public String getDelimiterCharacter() {
        // The delimiter character is kept as a String, so it may in principle hold more than one
        // character; nothing here limits its length.
        return (String) this.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._DelimiterCharacter);
    }

    public void setDelimiterCharacter(String delimiterCharacter) {
        this.putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._DelimiterCharacter, delimiterCharacter);
    }

    public Boolean isDelimiterForStringOnly() {
        // Paired with the delimiter character, but stored under its own path and not cleared when
        // the delimiter is null.
        return (Boolean) this.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._DelimiterForStringOnly);
    }

    public void setDelimiterForStringOnly(Boolean isDelimiterForStringOnly) {
        this.putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._DelimiterForStringOnly, isDelimiterForStringOnly);
    }

    public Locale getLanguage() {
        // Cast to java.util.Locale, so the stored value must already be a Locale object; a plain
        // language-code string would fail this cast.
        return (Locale) this.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Language);
    }

    public void setLanguage(Locale language) {
        this.putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Language, language);
    }

    public Boolean isUseLanguage() {
        // Kept apart from getLanguage: a Locale may be stored while this flag is false or null,
        // and the bean does not tie the two together.
        return (Boolean) this.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._UseLanguage);
    }

    public void setUseLanguage(Boolean useLanguage) {
        this.putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._UseLanguage, useLanguage);
    }

    public Boolean isDownloadInvalidData() {
        // Another independent flag; it is not checked against the import mode or any other setting
        // here.
        return (Boolean) this.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._DownloadInvalidData);
    }

    public void setDownloadInvalidData(Boolean isDownloadInvalidData) {
        this.putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._DownloadInvalidData, isDownloadInvalidData);
    }

    public String getSaveAsType() {
        // The save-as type is a free String, so callers compare it by value against whatever types
        // they support.
        return (String) this.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._SaveAsType);
    }

    public void setSaveAsType(String saveAsType) {
        this.putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._SaveAsType, saveAsType);
    }

    public Boolean isExportLabelPrimaryKey() {
        // One of four key-export flags: label and permalink, each for primary and foreign keys,
        // each under its own path.
        return (Boolean) this.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportLabelPrimaryKey);
    }

    public void setExportLabelPrimaryKey(Boolean isExportLabelPrimaryKey) {
        this.putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportLabelPrimaryKey,
                isExportLabelPrimaryKey);
    }

    public Boolean isExportPermalinkPrimaryKey() {
        // Independent of the label flag for primary keys; both may be true, both false, or null at
        // once.
        return (Boolean) this.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportPermalinkPrimaryKey);
    }

    public void setExportPermalinkPrimaryKey(Boolean isExportPermalinkPrimaryKey) {
        this.putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportPermalinkPrimaryKey,
                isExportPermalinkPrimaryKey);
    }

    public Boolean isExportLabelForeignKey() {
        // The foreign-key counterpart of the primary-key label flag, read from its own path.
        return (Boolean) this.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportLabelForeignKey);
    }

    public void setExportLabelForeignKey(Boolean isExportLabelForeignKey) {
        this.putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportLabelForeignKey, isExportLabelForeignKey);
    }

    public Boolean isExportPermalinkForeignKey() {
        // The foreign-key counterpart of the primary-key permalink flag.
        return (Boolean) this.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportPermalinkForeignKey);
    }

    public void setExportPermalinkForeignKey(Boolean isExportPermalinkForeignKey) {
        this.putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportPermalinkForeignKey,
                isExportPermalinkForeignKey);
    }


    public Boolean isExportMappingMode() {
        // Mapping mode is a separate flag from the four key-export flags above.
        return (Boolean) this.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportMappingMode);
    }

    public void setExportMappingMode(Boolean isExportMappingMode) {
        this.putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportMappingMode, isExportMappingMode);
    }

    public String getNumberFormat() {
        // The number format is a String pattern; it is not parsed or validated in this bean.
        return (String) this.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._NumberFormat);
    }

    public void setNumberFormat(String numberFormat) {
        this.putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._NumberFormat, numberFormat);
    }

    public String getLineReturn() {
        // Line-return setting kept as text, so both its form and its check are left to the code
        // that writes files.
        return (String) this.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._LineReturn);
    }

    public void setLineReturn(String lineReturn) {
        this.putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._LineReturn, lineReturn);
    }

    /**
     * The cast to List<String> is unchecked: at run time Java checks only that the value is a
     * List, so a non-String element surfaces as ClassCastException where a caller reads it, not
     * here. The path read is _SelectedTables.
     */
    @SuppressWarnings("unchecked")
    public List<String> getSelectedTablePaths() {
        return (List<String>) this.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._SelectedTables);
    }

    public void setSelectedTablePaths(List<String> selectedTablePaths) {
        // Stores the list under the _SelectedTables path that getSelectedTablePaths reads back.
        this.putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._SelectedTables, selectedTablePaths);
    }

    public Boolean isForceImport() {
        // Force-import flag, read and written under its own path.
        return (Boolean) this.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ForceImport);
    }

    public void setForceImport(Boolean forceImport) {
        this.putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ForceImport, forceImport);
    }

    public Boolean isIgnoreEmptyOrNullValue() {
        // Reads the _IgnoreEmptyAndNullValue path, although the method name says Or.
        return (Boolean) this.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._IgnoreEmptyAndNullValue);
    }

    public void setIgnoreEmptyOrNullValue(Boolean ignoreEmptyOrNullValue) {
        this.putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._IgnoreEmptyAndNullValue,
                ignoreEmptyOrNullValue);
    }

    public Boolean isCheckPkBeforeImport() {
        // The getter spells Pk while the setter spells PK; both use the _CheckPKBeforeImport path.
        return (Boolean) this.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._CheckPKBeforeImport);
    }

    public void setCheckPKBeforeImport(Boolean checkPKBeforeImport) {
        this.putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._CheckPKBeforeImport, checkPKBeforeImport);
    }

    public Boolean isValidateDataBeforeTransformation() {
        // Flag under the _ValidateDataBeforeTransformation path; this bean only holds it, and the
        // order of validation and transformation is decided elsewhere.
        return (Boolean) this.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ValidateDataBeforeTransformation);
    }

    public void setValidateDataBeforeTransformation(Boolean validateDataBeforeTransformation) {
        this.putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ValidateDataBeforeTransformation,
                validateDataBeforeTransformation);
    }

    public Boolean isRemoveRedundantCharacter() {
        // Reads the plural _RemoveRedundantCharacters path from a singular method name.
        return (Boolean) this.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._RemoveRedundantCharacters);
    }

    public void setRemoveRedundantCharacter(Boolean removeRedundantCharacter) {
        this.putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._RemoveRedundantCharacters,
                removeRedundantCharacter);
    }

    public Boolean isUseSensitiveComparision() {
        // The spelling Comparision is used in both the method name and the path constant, so
        // searches need that spelling.
        return (Boolean) this.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._UseSensitiveComparision);
    }

    public void setUseSensitiveComparision(Boolean useSensitiveComparision) {
        this.putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._UseSensitiveComparision, useSensitiveComparision);
    }

    public Boolean isIncludeComputedValue() {
        // Reads the plural _IncludeComputedValues path.
        return (Boolean) this.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._IncludeComputedValues);
    }

    public void setIncludeComputedValue(Boolean includeComputedValue) {
        this.putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._IncludeComputedValues, includeComputedValue);
    }

    public Boolean isExportEnumerationLabel() {
        // Reads the _ExportStaticEnumerationLabel path, although the method name leaves out
        // Static.
        return (Boolean) this.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportStaticEnumerationLabel);
    }

    public void setExportEnumerationLabel(Boolean exportEnumerationLabel) {
        this.putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportStaticEnumerationLabel,
                exportEnumerationLabel);
    }

    public Boolean isExportStaticEnumeration() {
        // Separate from the label flag above: exporting static enumerations and exporting their
        // labels are two flags under two paths.
        return (Boolean) this.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportStaticEnumeration);
    }

    public void setExportStaticEnumeration(Boolean exportStaticEnumeration) {
        this.putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportStaticEnumeration,
                exportStaticEnumeration);
    }

    public Boolean isIncludeReferenceSheet() {
        // Reference-sheet flag, stored under its own path.
        return (Boolean) this.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._IncludeReferenceSheet);
    }

    public void setIncludeReferenceSheet(Boolean includeReferenceSheet) {
        this.putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._IncludeReferenceSheet, includeReferenceSheet);
    }

    public String getFKApplicationInterface() {
        // Returns the raw foreign-key string; getApplicationInterface parses this same value and
        // resolves the record it refers to.
        return (String) this.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._FKApplicationInterface);
    }

    public void setFKApplicationInterface(String fKApplicationInterface) {
        // Changing this string changes what getApplicationInterface loads on its next call, since
        // that method reads the stored value each time.
        this.putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._FKApplicationInterface, fKApplicationInterface);
    }

    /**
     * Resolves the foreign key into a loaded DEXApplicationInterface bean and never throws: every
     * failure is logged at debug level only and turned into null, so callers must check the result
     * for null.
     */
    public DEXApplicationInterface getApplicationInterface() {
        try {
            // Reads the same path as getFKApplicationInterface, directly through getValue.
            String fkAppInterface = (String) this.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._FKApplicationInterface);
            // PrimaryKey.parseString turns the stored string back into a key, and the lookup runs
            // in the dataset that contains this bean's table, so the referenced interface is found
            // only if it lives in that same dataset.
            return DAOBeanFactory.getInstance().loadDAOBean(this.getContainerTable().getContainerAdaptation(),
                    PrimaryKey.parseString(fkAppInterface), DEXApplicationInterface.class);
        } catch (DataExchangeException ex) {
            // Logging happens only when debug is enabled; otherwise the failure leaves no trace
            // and the caller sees only null.
            if (AdixLogger.getLoggingCategory().isDebug()) { AdixLogger.getLoggingCategory().debug(ex.getUserMessage()); }
            return null;
        } catch (Exception ex) {
            // Any other exception, for example a ClassCastException from the cast or one raised
            // while parsing or loading, is logged as unexpected and also becomes null.
            if (AdixLogger.getLoggingCategory().isDebug()) { AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages
                    .get_Exceptions_UnexpectedErrorOccur(ex)); }
            return null;
        }
    }

    public String getDateFormat() {
        // The date format is a String pattern, kept apart from the date-time format below.
        return (String) this.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._DateFormat);
    }

    public void setDateFormat(String dateFormat) {
        this.putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._DateFormat, dateFormat);
    }

    public String getDateTimeFormat() {
        // Separate pattern for date-time values, so a date field and a date-time field can be
        // formatted differently.
        return (String) this.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._DateTimeFormat);
    }

    public void setDateTimeFormat(String dateTimeFormat) {
        this.putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._DateTimeFormat, dateTimeFormat);
    }

    public String getValidatorJavaClass() {
        // Holds a class name as text only; this bean neither loads nor instantiates the class.
        return (String) this.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ValidatorJavaClass);
    }

    public void setValidatorJavaClass(String validatorJavaClass) {
        this.putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ValidatorJavaClass, validatorJavaClass);
    }

    public String getTransformerJavaClass() {
        // Like the validator, the transformer class is stored by name, and resolving it is left to
        // other code.
        return (String) this.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._TransformerJavaClass);
    }

    public void setTransformerJavaClass(String transformerJavaClass) {
        this.putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._TransformerJavaClass, transformerJavaClass);
    }

    public String getImportPreference() {
        // Import preference is a free String under its own path.
        return (String) this.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ImportPreference);
    }

    public void setImportPreference(String importPreference) {
        this.putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ImportPreference, importPreference);
    }

    public Boolean getForcePrecisionAsDisplayed() {
        // Unlike the other flag getters this one uses a get prefix; it returns the same Boolean
        // wrapper type.
        return (Boolean) this.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ForcePrecisionAsDisplayed);
    }

    public void setForcePrecisionAsDisplayed(Boolean forcePrecisionAsDisplayed) {
        this.putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ForcePrecisionAsDisplayed,
                forcePrecisionAsDisplayed);
    }

    public Boolean isIgnoredFieldExported() {
        // Flag for exporting ignored fields, held under its own path.
        return (Boolean) this.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._IgnoredFieldExported);
    }

    public void setIgnoredFieldExported(Boolean ignoredFieldExported) {
        this.putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._IgnoredFieldExported,
                ignoredFieldExported);
    }

    public Boolean isInfoMessageExported() {
        // Reads the _InfoMessageExport path; the info, warning and error flags are three separate
        // values.
        return (Boolean) this.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._InfoMessageExport);
    }

    public void setInfoMessageExported(Boolean infoMessageExported) {
        this.putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._InfoMessageExport, infoMessageExported);
    }

    public Boolean isWarningMessageExported() {
        // Warning flag under _WarningMessageExport, independent of the info and error flags.
        return (Boolean) this.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._WarningMessageExport);
    }

    public void setWarningMessageExported(Boolean warningMessageExported) {
        this.putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._WarningMessageExport, warningMessageExported);
    }

    public Boolean isErrorMessageExported() {
        // Error flag under _ErrorMessageExport.
        return (Boolean) this.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ErrorMessageExport);
    }

    public void setErrorMessageExported(Boolean errorMessageExported) {
        this.putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ErrorMessageExport, errorMessageExported);
    }

    public Boolean isLinkedDataExported() {
        // Linked-data flag under _LinkedDataExported, separate from the referred-data flag below.
        return (Boolean) this.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._LinkedDataExported);
    }

    /**
     * The parameter is named relatedDataExported, yet it is stored under the LinkedDataExported
     * path.
     */
    public void setLinkedDataExported(Boolean relatedDataExported) {
        this.putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._LinkedDataExported, relatedDataExported);
    }

    public Boolean isReferredDataExported() {
        // Referred-data flag, kept separate from the linked-data flag above.
        return (Boolean) this.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ReferredDataExported);
    }

    public void setReferredDataExported(Boolean referredDataExported) {
        this.putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ReferredDataExported, referredDataExported);
    }
    
    /**
     * The owner is a String under the _Owner path.
     */
    public String getOwner() {
    	return  (String) this.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Owner);
    }
    
    /**
     * Stores the owner under the same _Owner path that getOwner reads.
     */
    public void setOwner(String owner) {
    	 this.putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Owner, owner);
    }
    
    /**
     * Override of the DAOBean hook that receives a record: it copies each listed field by reading
     * it with record.get under the same path and passing it to the matching setter, so the casts
     * here must agree with the getters' casts or reading it back will fail.
     */
    @Override
    protected void loadValues(Adaptation record) {
        // The two key fields are copied first, through the putPrimaryKey setters, before any
        // ordinary value.
        this.setUuid((String) record.get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Uuid));
        this.setPreferenceId((Integer) record.get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._PreferenceId));
        this.setCode((String) record.get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Code));
        this.setName((String) record.get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Name));
        this.setImportMode((String) record.get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ImportMode));
        this.setFileHeader((Boolean) record.get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._FileHeader));
        this.setFileEncoding((String) record.get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._FileEncoding));
        this.setSeparator((String) record.get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Separator));
        this.setSeparatorCharacter((String) record
                .get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._SeparatorCharacter));
        this.setListSeparator((String) record.get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ListSeparator));
        this.setListSeparatorCharacter((String) record
                .get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ListSeparatorCharacter));
        this.setDelimiterCharacter((String) record
                .get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._DelimiterCharacter));
        this.setDelimiterForStringOnly((Boolean) record
                .get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._DelimiterForStringOnly));
        // The use-language flag and the Locale are copied as two independent values.
        this.setUseLanguage((Boolean) record.get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._UseLanguage));
        this.setLanguage((Locale) record.get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Language));
        this.setDownloadInvalidData((Boolean) record
                .get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._DownloadInvalidData));
        this.setSaveAsType((String) record.get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._SaveAsType));
        this.setExportLabelPrimaryKey((Boolean) record
                .get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportLabelPrimaryKey));
        this.setExportPermalinkPrimaryKey((Boolean) record
                .get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportPermalinkPrimaryKey));
        this.setExportLabelForeignKey((Boolean) record
                .get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportLabelForeignKey));
        this.setExportPermalinkForeignKey((Boolean) record
                .get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportPermalinkForeignKey));
        this.setExportMappingMode((Boolean) record
        		.get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportMappingMode));
        this.setForceImport((Boolean) record.get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ForceImport));
        this.setNumberFormat((String) record.get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._NumberFormat));
        this.setIgnoreEmptyOrNullValue((Boolean) record
                .get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._IgnoreEmptyAndNullValue));
        this.setCheckPKBeforeImport((Boolean) record
                .get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._CheckPKBeforeImport));
        this.setValidateDataBeforeTransformation((Boolean) record
                .get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ValidateDataBeforeTransformation));
        this.setRemoveRedundantCharacter((Boolean) record
                .get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._RemoveRedundantCharacters));
        this.setUseSensitiveComparision((Boolean) record
                .get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._UseSensitiveComparision));
        this.setIncludeComputedValue((Boolean) record
                .get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._IncludeComputedValues));
        this.setExportStaticEnumeration((Boolean) record
                .get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportStaticEnumeration));
        this.setIncludeReferenceSheet((Boolean) record
                .get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._IncludeReferenceSheet));
        // Raw List cast: the element type is not checked, so the list is passed on as List<String>
        // whatever its elements actually are.
        this.setSelectedTablePaths((List) record.get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._SelectedTables));
        this.setDateFormat((String) record.get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._DateFormat));
        this.setDateTimeFormat((String) record
                .get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._DateTimeFormat));
        this.setValidatorJavaClass((String) record
                .get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ValidatorJavaClass));
        this.setTransformerJavaClass((String) record
                .get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._TransformerJavaClass));
        this.setImportPreference((String) record.get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ImportPreference));
        // Copies the foreign-key string that getApplicationInterface later parses to load the
        // referenced interface.
        this.setFKApplicationInterface((String) record
                .get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._FKApplicationInterface));
        this.setForcePrecisionAsDisplayed((Boolean) record
                .get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ForcePrecisionAsDisplayed));
        this.setSchemaInstance((Boolean) record.get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._SchemaInstance));
        this.setLineReturn((String) record.get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._LineReturn));
        this.setIgnoredFieldExported((Boolean) record
                .get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._IgnoredFieldExported));
        this.setLinkedDataExported((Boolean) record.get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._LinkedDataExported));
        this.setReferredDataExported((Boolean) record
                .get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ReferredDataExported));
        this.setExportEnumerationLabel((Boolean) record
                .get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportStaticEnumerationLabel));
        // Also a raw List cast; getExportViews later treats the elements as ExportViewBean, so the
        // record must hold that element type.
        this.setExportViews((List) record.get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportViews));
    }
    /**
     * Unchecked cast like getSelectedTablePaths: a wrong element type shows up only when a caller
     * uses an element as ExportViewBean.
     */
    @SuppressWarnings("unchecked")
    public List<ExportViewBean> getExportViews() {
        return (List<ExportViewBean>) this.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportViews);
    }

    /**
     * Stores the views under the same path that getExportViews and loadValues use.
     */
    public void setExportViews(List<ExportViewBean> exportViews) {
        this.putValue(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportViews, exportViews);
    }

    /**
     * Names the schema table that every path constant in this class belongs to, taken from the
     * same DataExchangePaths node that supplies those paths.
     */
    @Override
    public Path getAdaptationTablePath() {
        return DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration.getPathInSchema();
    }
}
