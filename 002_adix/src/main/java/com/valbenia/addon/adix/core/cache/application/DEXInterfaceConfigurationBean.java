/*
 * Holds one application-interface configuration as an in-memory copy of a record's import and
 * export settings, so callers read typed getters instead of repository paths. Settings arrive
 * either through load, which copies every field from an Adaptation record and derives the UUID
 * text from its primary key, or through the two lighter constructors that set only a key plus a
 * name or an interface and table list. After loading, only four setters change state. Identity for
 * equals and hashCode is the primary key alone, so beans with the same key count as the same
 * configuration whatever their other settings.
 */
package com.valbenia.addon.adix.core.cache.application;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.core.cache.DEXBean;
import com.valbenia.addon.adix.dataexchange.ui.editor.ExportViewBean;
import com.valbenia.addon.adix.dataexchange.ui.editor.PermissionBean;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.configuration.ImportMode;

import java.util.List;
import java.util.Locale;

/**
 * Final, so the getClass test in equals can only ever match this exact type.
 */
public final class DEXInterfaceConfigurationBean extends DEXBean {

    /**
     * Sole input to equals and hashCode; assigned by the String-taking constructors and replaced
     * by load, while the Adaptation constructor leaves it untouched itself.
     */
    private PrimaryKey         primaryKey;
    private String             name;
    private boolean            fileHeaderUsed;
    private String             fileEncoding;
    /**
     * Raw import mode text as stored in the record; getImportMode converts it with
     * ImportMode.parse on each call instead of caching the parsed value.
     */
    private String             importMode;
    private String             separator;
    private String             separatorCharacter;
    private String             listSeparator;
    private String             listSeparatorCharacter;
    private String             delimiterCharacter;
    private boolean            delimiterForStringOnlyUsed;
    private boolean            languageUsed;
    private Locale             language;
    private boolean            downloadInvalidData;
    private String             saveAsType;
    private boolean            labelPrimaryKeyExported;
    private boolean            permalinkPrimaryKeyExported;
    private boolean            labelForeignKeyExported;
    private boolean            permalinkForeignKeyExported;
    private boolean            mappingModeDefaultExported;
    private String             importPreference;
    private boolean            importForced;
    private String             numberFormat;
    private boolean            emptyAndNullValueIgnored;
    private boolean            primaryKeyBeforeImportChecked;
    private boolean            dataBeforeTransformationValidated;
    private String             transformerJavaClass;
    private String             validatorJavaClass;
    private boolean            redundantCharactersRemoved;
    private boolean            sensitiveComparisionUsed;
    private boolean            computedValuesIncluded;
    private boolean            enumerationLabelExported;
    private boolean            staticEnumerationExported;
    private boolean            referenceSheetIncluded;
    /**
     * Boxed, so a missing value can stay null; its getter passes that null straight through to
     * callers.
     */
    private Boolean            forcePrecisionAsDisplayed;
    private List<String>       selectedTables;
    private String             dateFormat;
    private String             dateTimeFormat;
    /**
     * Boxed; null means no id was read, which getPreferenceId reports as -1.
     */
    private Integer            preferenceId;
    private String             applicationInterface;
    private String             lineReturn;
    private boolean            schemaInstance;
    /**
     * Boxed like forcePrecisionAsDisplayed, but its getter turns null into false.
     */
    private Boolean            ignoredFieldExported;
    private boolean            infoMessageExported;
    private boolean            warningMessageExported;
    private boolean            errorMessageExported;
    private boolean            referencedDataExported;
    private boolean            referredDataToRecordExported;
    private String             owner;
    private boolean            restrictionPolicy;
    /**
     * Filled by an unchecked cast in load; the element type is not verified until elements are
     * actually read.
     */
    private List<PermissionBean> permissions;
    private List<ExportViewBean> exportView;
    /**
     * Text form of primaryKey, assigned only in load from primaryKey.format().
     */
    private String OSGIUUID;

    /**
     * Hands the record to DEXBean; no field is assigned here directly, so the settings depend on
     * load being called with a record.
     */
    public DEXInterfaceConfigurationBean(Adaptation record) {
    	super(record);
    }
    
    /**
     * Builds a placeholder preference entry: key parsed from "0" and preferenceId 0, so
     * getPreferenceId returns 0 rather than the -1 used for a missing id. Every other setting
     * keeps its Java default, false or null. Two beans built this way are equal even with
     * different names, since both carry key 0.
     */
    public DEXInterfaceConfigurationBean(String prefName) {
        super(null);
        this.primaryKey = PrimaryKey.parseString(String.valueOf(0));
        this.name = prefName;
        this.preferenceId = 0;
    }
    
    /**
     * Sets only the key, parsed from the given identifier, plus the interface and table list; the
     * list reference is stored as passed, so later changes by the caller show through
     * getSelectedTables.
     */
    public DEXInterfaceConfigurationBean(String OSGIUUID, String applicationInterface, List<String> selectedTables) {
        super(null);
        this.primaryKey = PrimaryKey.parseString(OSGIUUID);
        this.applicationInterface = applicationInterface;
        this.selectedTables = selectedTables;
    }
    
    /**
     * Overwrites every setting from the record, including values set earlier through the setters;
     * a null record returns early and leaves the bean exactly as it was. Flags read with
     * get_boolean become primitives, while forcePrecisionAsDisplayed, ignoredFieldExported and
     * preferenceId are read with get and cast, so they can remain null.
     */
    @Override
    public void load(Adaptation interfaceRecord) {
        if (interfaceRecord == null) {
            return;
        }
        // The key must be read before OSGIUUID, which is formatted from it.
        this.primaryKey = interfaceRecord.getOccurrencePrimaryKey();
        this.OSGIUUID = primaryKey.format();
        this.name = interfaceRecord.getString(com.valbenia.addon.dex.DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Name);
        this.fileHeaderUsed = interfaceRecord.get_boolean(com.valbenia.addon.dex.DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._FileHeader);
        this.fileEncoding = interfaceRecord.getString(com.valbenia.addon.dex.DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._FileEncoding);
        this.importMode = interfaceRecord.getString(com.valbenia.addon.dex.DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ImportMode);
        this.separator = interfaceRecord.getString(com.valbenia.addon.dex.DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Separator);
        this.separatorCharacter = interfaceRecord.getString(com.valbenia.addon.dex.DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._SeparatorCharacter);
        this.listSeparator = interfaceRecord.getString(com.valbenia.addon.dex.DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ListSeparator);
        this.listSeparatorCharacter = interfaceRecord.getString(com.valbenia.addon.dex.DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ListSeparatorCharacter);
        this.delimiterCharacter = interfaceRecord.getString(com.valbenia.addon.dex.DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._DelimiterCharacter);
        this.delimiterForStringOnlyUsed = interfaceRecord.get_boolean(com.valbenia.addon.dex.DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._DelimiterForStringOnly);
        this.languageUsed = interfaceRecord.get_boolean(com.valbenia.addon.dex.DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._UseLanguage);
        // Direct cast: the value stored at this path must be a Locale or a ClassCastException is
        // thrown here and the remaining fields are not loaded.
        this.language = (Locale) interfaceRecord.get(com.valbenia.addon.dex.DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Language);
        this.downloadInvalidData = interfaceRecord.get_boolean(com.valbenia.addon.dex.DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._DownloadInvalidData);
        this.saveAsType = interfaceRecord.getString(com.valbenia.addon.dex.DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._SaveAsType);
        this.labelPrimaryKeyExported = interfaceRecord.get_boolean(com.valbenia.addon.dex.DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportLabelPrimaryKey);
        this.permalinkPrimaryKeyExported = interfaceRecord.get_boolean(com.valbenia.addon.dex.DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportPermalinkPrimaryKey);
        this.labelForeignKeyExported = interfaceRecord.get_boolean(com.valbenia.addon.dex.DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportLabelForeignKey);
        this.permalinkForeignKeyExported = interfaceRecord.get_boolean(com.valbenia.addon.dex.DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportPermalinkForeignKey);
        this.mappingModeDefaultExported = interfaceRecord.get_boolean(com.valbenia.addon.dex.DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportMappingMode);
        this.importPreference = interfaceRecord.getString(com.valbenia.addon.dex.DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ImportPreference);
        this.importForced = interfaceRecord.get_boolean(com.valbenia.addon.dex.DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ForceImport);
        this.numberFormat = interfaceRecord.getString(com.valbenia.addon.dex.DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._NumberFormat);
        this.emptyAndNullValueIgnored = interfaceRecord.get_boolean(com.valbenia.addon.dex.DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._IgnoreEmptyAndNullValue);
        this.primaryKeyBeforeImportChecked = interfaceRecord.get_boolean(com.valbenia.addon.dex.DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._CheckPKBeforeImport);
        this.dataBeforeTransformationValidated = interfaceRecord.get_boolean(com.valbenia.addon.dex.DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ValidateDataBeforeTransformation);
        this.transformerJavaClass = interfaceRecord.getString(com.valbenia.addon.dex.DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._TransformerJavaClass);
        this.validatorJavaClass = interfaceRecord.getString(com.valbenia.addon.dex.DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ValidatorJavaClass);
        this.redundantCharactersRemoved = interfaceRecord.get_boolean(com.valbenia.addon.dex.DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._RemoveRedundantCharacters);
        this.sensitiveComparisionUsed = interfaceRecord.get_boolean(com.valbenia.addon.dex.DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._UseSensitiveComparision);
        this.computedValuesIncluded = interfaceRecord.get_boolean(com.valbenia.addon.dex.DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._IncludeComputedValues);
        // The static enumeration label path feeds enumerationLabelExported;
        // staticEnumerationExported on the next line comes from a separate path.
        this.enumerationLabelExported = interfaceRecord.get_boolean(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportStaticEnumerationLabel);
        this.staticEnumerationExported = interfaceRecord.get_boolean(com.valbenia.addon.dex.DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportStaticEnumeration);
        this.referenceSheetIncluded = interfaceRecord.get_boolean(com.valbenia.addon.dex.DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._IncludeReferenceSheet);
        // Unchecked cast: the list is kept as returned by the record, and a wrong element type
        // surfaces only when elements are used later.
        this.selectedTables = (List<String>) interfaceRecord.get(com.valbenia.addon.dex.DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._SelectedTables);
        this.dateFormat = interfaceRecord.getString(com.valbenia.addon.dex.DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._DateFormat);
        this.dateTimeFormat = interfaceRecord.getString(com.valbenia.addon.dex.DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._DateTimeFormat);
        this.schemaInstance = interfaceRecord.get_boolean(com.valbenia.addon.dex.DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._SchemaInstance);
        // Kept boxed so an empty value stays null and getPreferenceId can map it to -1.
        this.preferenceId = (Integer) interfaceRecord.get(com.valbenia.addon.dex.DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._PreferenceId);
        this.applicationInterface = interfaceRecord.getString(com.valbenia.addon.dex.DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._FKApplicationInterface);
        this.lineReturn = interfaceRecord.getString(com.valbenia.addon.dex.DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._LineReturn);
        // Both this and the next value are cast to Boolean rather than read with get_boolean,
        // which lets an unset value reach the getters as null.
        this.forcePrecisionAsDisplayed = (Boolean) interfaceRecord.get(com.valbenia.addon.dex.DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ForcePrecisionAsDisplayed);
        this.ignoredFieldExported = (Boolean) interfaceRecord.get(com.valbenia.addon.dex.DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._IgnoredFieldExported);
        this.infoMessageExported = interfaceRecord.get_boolean(com.valbenia.addon.dex.DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._InfoMessageExport);
        this.warningMessageExported = interfaceRecord.get_boolean(com.valbenia.addon.dex.DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._WarningMessageExport);
        this.errorMessageExported = interfaceRecord.get_boolean(com.valbenia.addon.dex.DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ErrorMessageExport);
        this.referencedDataExported = interfaceRecord.get_boolean(com.valbenia.addon.dex.DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._LinkedDataExported);
        this.referredDataToRecordExported = interfaceRecord.get_boolean(com.valbenia.addon.dex.DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ReferredDataExported);
        this.owner = interfaceRecord.getString(com.valbenia.addon.dex.DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Owner);
        this.restrictionPolicy = interfaceRecord.get_boolean(com.valbenia.addon.dex.DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._RestrictionPolicy);
        // Both lists are unchecked casts of the stored values; setExportViewBeans can replace
        // exportView afterwards, until the next load overwrites it.
        this.permissions = (List<PermissionBean>) interfaceRecord.get(com.valbenia.addon.dex.DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Permissions);
        this.exportView = (List<ExportViewBean>) interfaceRecord.get(com.valbenia.addon.dex.DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ExportViews);
    }

    public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }
    
    public String getUUID() {
        return OSGIUUID;
    }

    public String getName() {
        return name;
    }

    public boolean isFileHeaderUsed() {
        return fileHeaderUsed;
    }

    public String getFileEncoding() {
        return fileEncoding;
    }

    public String getImportModeString() {
        return importMode;
    }
    
    /**
     * Parses the stored text on every call; use getImportModeString when the raw record value is
     * needed.
     */
    public ImportMode getImportMode() {
        return ImportMode.parse(importMode);
    }

    public String getSeparator() {
        return separator;
    }

    public String getSeparatorCharacter() {
        return separatorCharacter;
    }

    public String getListSeparator() {
        return listSeparator;
    }

    public String getListSeparatorCharacter() {
        return listSeparatorCharacter;
    }

    public String getDelimiterCharacter() {
        return delimiterCharacter;
    }

    public boolean isDelimiterForStringOnlyUsed() {
        return delimiterForStringOnlyUsed;
    }

    public boolean isLanguageUsed() {
        return languageUsed;
    }

    public Locale getLanguage() {
        return language;
    }

    public boolean isDownloadInvalidData() {
        return downloadInvalidData;
    }

    public String getSaveAsType() {
        return saveAsType;
    }

    public boolean isLabelPrimaryKeyExported() {
        return labelPrimaryKeyExported;
    }

    public boolean isPermalinkPrimaryKeyExported() {
        return permalinkPrimaryKeyExported;
    }

    public boolean isLabelForeignKeyExported() {
        return labelForeignKeyExported;
    }

    public boolean isPermalinkForeignKeyExported() {
        return permalinkForeignKeyExported;
    }

    public boolean isMappingModeDefaultExported() {
        return mappingModeDefaultExported;
    }

    public String getImportPreference() {
        return importPreference;
    }

    public boolean isImportForced() {
        return importForced;
    }

    public String getNumberFormat() {
        return numberFormat;
    }

    public boolean isEmptyAndNullValueIgnored() {
        return emptyAndNullValueIgnored;
    }

    public boolean isPrimaryKeyBeforeImportChecked() {
        return primaryKeyBeforeImportChecked;
    }

    public boolean isDataBeforeTransformationValidated() {
        return dataBeforeTransformationValidated;
    }

    public String getTransformerJavaClass() {
        return transformerJavaClass;
    }

    public String getValidatorJavaClass() {
        return validatorJavaClass;
    }

    public boolean isRedundantCharactersRemoved() {
        return redundantCharactersRemoved;
    }

    public boolean isSensitiveComparisionUsed() {
        return sensitiveComparisionUsed;
    }

    public boolean isComputedValuesIncluded() {
        return computedValuesIncluded;
    }

    public boolean isStaticEnumerationExported() {
        return staticEnumerationExported;
    }

    public boolean isReferenceSheetIncluded() {
        return referenceSheetIncluded;
    }

    /**
     * Returns the held list itself, so changes made through it change this bean's state.
     */
    public List<String> getSelectedTables() {
        return selectedTables;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public String getDateTimeFormat() {
        return dateTimeFormat;
    }
    
    /**
     * Raw boxed id, null when none was read; use getPreferenceId where a primitive with -1 for
     * missing is wanted.
     */
    public Integer getValueOfPreferenceId() {
        return preferenceId;
    }

    /**
     * Unboxes with a -1 fallback: a record without an id gives -1, the prefName constructor gives
     * 0, and a record holding 7 gives 7.
     */
    public int getPreferenceId() {
        return preferenceId == null ? -1 : preferenceId;
    }

    public String getApplicationInterface() {
        return applicationInterface;
    }
    
    public boolean isSchemaInstance() {
        return schemaInstance;
    }
    
    public String getLineReturn() {
        return lineReturn;
    }
    
    /**
     * May return null when no value was loaded; callers that unbox it must check first or risk a
     * NullPointerException.
     */
    public Boolean isForcePrecisionAsDisplayed() {
        return forcePrecisionAsDisplayed;
    }

    /**
     * Maps a missing value to false: null gives false, Boolean.TRUE gives true, Boolean.FALSE
     * gives false.
     */
    public boolean isIgnoredFieldExported() {
        return ignoredFieldExported == null ? false : ignoredFieldExported;
    }

    public boolean isInfoMessageExported() {
        return infoMessageExported;
    }


    public boolean isWarningMessageExported() {
        return warningMessageExported;
    }


    public boolean isErrorMessageExported() {
        return errorMessageExported;
    }

    public String getOwner() {
        return owner;
    }

    public boolean isRestrictionPolicy() {
        return restrictionPolicy;
    }

    /**
     * Returns the held list reference, which stays null until load or a caller sets it.
     */
    public List<PermissionBean> getPermissions() {
        return permissions;
    }
    
    public List<ExportViewBean> getExportView() {
		return exportView;
	}
    /**
     * Replaces the export views in memory only; nothing here writes back to the record, and a
     * later load overwrites the value.
     */
    public void setExportViewBeans(List<ExportViewBean> exportViewBeans) {
        this.exportView =   exportViewBeans;
    }

    public boolean isReferencedDataExported() {
        return referencedDataExported;
    }
    
    /**
     * Changes only this in-memory flag; the next load resets it from the record.
     */
    public void setReferencedDataExported(boolean referencedDataExported) {
        this.referencedDataExported = referencedDataExported;
    }
    
    public boolean isReferredDataToRecordExported() {
        return referredDataToRecordExported;
    }
    
    /**
     * Same as the other setters: in-memory only, overwritten by load.
     */
    public void setReferredDataToRecordExported(boolean referredDataToRecordExported) {
        this.referredDataToRecordExported = referredDataToRecordExported;
    }
    
    public boolean isEnumerationLabelExported() {
        return enumerationLabelExported;
    }
    
    /**
     * In-memory override of the value load reads from the static enumeration label path.
     */
    public void setEnumerationLabelExported(boolean enumerationLabelExported) {
        this.enumerationLabelExported = enumerationLabelExported;
    }

    /**
     * Delegates to computeHashCode, which hashes only primaryKey so that beans equal under equals
     * always share a hash.
     */
    @Override
    public int hashCode() {
        return computeHashCode();
    }
    
    /**
     * Usual 31-based accumulation over the single key field: the result is 31 plus the key's hash,
     * or 31 for a null key, so every keyless bean lands in one bucket.
     */
    private int computeHashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((primaryKey == null) ? 0 : primaryKey.hashCode());
        return result;
    }
    
    /**
     * Equal when both are this class and their primary keys are equal or both null; names,
     * settings and lists are ignored, so two beans loaded from the same record at different times
     * compare equal even if the record changed between loads.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Rejects other DEXBean types even when they hold the same primary key.
        if (getClass() != obj.getClass())
            return false;
        DEXInterfaceConfigurationBean other = (DEXInterfaceConfigurationBean) obj;
        if (primaryKey == null) {
            if (other.primaryKey != null)
                return false;
        } else if (!primaryKey.equals(other.primaryKey))
            return false;
        return true;
    }
}
