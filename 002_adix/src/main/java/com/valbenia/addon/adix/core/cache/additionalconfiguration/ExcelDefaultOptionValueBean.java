/*
 * Carries the default options for Excel import and export services: header use, import mode,
 * output file type, export flags for keys, enumerations and messages, and the extensions and
 * validators strings. The no-argument constructor sets built-in defaults. The record constructor
 * instead copies every field from the Excel default-option fields of a configuration record
 * through the private load method. Both paths set every flag, but only the record path sets
 * extensions and validators; from the defaults constructor those two stay null.
 */
package com.valbenia.addon.adix.core.cache.additionalconfiguration;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.common.FileExtension;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.configuration.ImportMode;

public final class ExcelDefaultOptionValueBean 
{
	private boolean fileHeader;
	/**
	 * Import mode is kept as a string. The defaults constructor stores the value of
	 * ImportMode.UPDATE_AND_INSERT, while load stores whatever string the record holds.
	 */
	private String importMode;
	private boolean forceImport;
	/**
	 * Output type, also kept as a string; the default is the value of FileExtension.XLS.
	 */
	private String saveAsType;
	private boolean ignoreFieldExported;
	private boolean exportLabelPrimaryKey;
	private boolean exportPermalinkPrimaryKey;
	private boolean exportLabelForeignKey;
	private boolean exportPermalinkForeignKey;
	private boolean removeRedundantCharacters;
	private boolean includeComputedValues;
	private boolean downloadInvalidData;
	private boolean useSensitiveComparison;
	private boolean ignoreEmptyAndNullValue;
	private boolean checkPKBeforeImport;
	private boolean exportEnumerationLabel;
	private boolean exportStaticEnumeration;
	private boolean includeReferenceSheet;
	/**
	 * Three message-export flags, one per severity name, all false in the defaults.
	 */
	private boolean infoMessageExport;
	private boolean warningMessageExport;
	private boolean errorMessageExport;
	/**
	 * These two flags are loaded from the record fields ReferredDataExported and
	 * LinkedDataExported, whose path names differ from the field names.
	 */
	private boolean referredDataToRecordExported;
	private boolean referencedDataExported;
	/**
	 * Extensions and validators are set only by load or by their setters; the defaults constructor
	 * leaves them null.
	 */
	private String extensions;
	private String validators;

	/**
	 * Defaults turn on the file header, computed values, ignoring of empty and null values, the
	 * primary key check before import and the reference sheet. Every other flag is off, the import
	 * mode is update-and-insert and the save type is XLS.
	 */
	public ExcelDefaultOptionValueBean() {
		this.fileHeader = true;
		this.importMode = ImportMode.UPDATE_AND_INSERT.getValue();
		this.forceImport = false;
		this.saveAsType = FileExtension.XLS.getValue();
		this.ignoreFieldExported = false;
		this.exportLabelPrimaryKey = false;
		this.exportPermalinkPrimaryKey = false;
		this.exportLabelForeignKey = false;
		this.exportPermalinkForeignKey = false;
		this.removeRedundantCharacters = false;
		this.includeComputedValues = true;
		this.downloadInvalidData = false;
		this.useSensitiveComparison = false;
		this.ignoreEmptyAndNullValue = true;
		this.checkPKBeforeImport = true;
		this.exportEnumerationLabel = false;
		this.exportStaticEnumeration = false;
		this.includeReferenceSheet = true;
		this.infoMessageExport = false;
		this.warningMessageExport = false;
		this.errorMessageExport = false;
		this.referredDataToRecordExported = false;
		this.referencedDataExported = false;
	}

	/**
	 * Delegates entirely to load, so none of the constructor defaults apply. Every field,
	 * including extensions and validators, comes from the record, which must not be null.
	 */
	public ExcelDefaultOptionValueBean(Adaptation record) {
		this.load(record);
	}
	/**
	 * Reads all 25 fields: four strings through getString and 21 flags through get_boolean. Each
	 * assignment is independent, so their order does not affect the result.
	 */
	private void load(Adaptation record) {
		this.fileHeader= record.get_boolean(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Excel_FileHeader); 
		this.importMode= record.getString(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Excel_ImportMode); 
		this.forceImport= record.get_boolean(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Excel_ForceImport); 
		this.saveAsType= record.getString(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Excel_SaveAsType); 
		this.ignoreFieldExported= record.get_boolean(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Excel_IgnoreFieldExported); 
		this.exportLabelPrimaryKey= record.get_boolean(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Excel_ExportLabelPrimaryKey); 
		this.exportPermalinkPrimaryKey= record.get_boolean(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Excel_ExportPermalinkPrimaryKey); 
		this.exportLabelForeignKey= record.get_boolean(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Excel_ExportLabelForeignKey); 
		this.exportPermalinkForeignKey= record.get_boolean(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Excel_ExportPermalinkForeignKey); 
		this.removeRedundantCharacters= record.get_boolean(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Excel_RemoveRedundantCharacters); 
		this.includeComputedValues= record.get_boolean(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Excel_IncludeComputedValues); 
		this.downloadInvalidData= record.get_boolean(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Excel_DownloadInvalidData); 
		this.useSensitiveComparison= record.get_boolean(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Excel_UseSensitiveComparison); 
		this.ignoreEmptyAndNullValue= record.get_boolean(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Excel_IgnoreEmptyAndNullValue); 
		this.checkPKBeforeImport= record.get_boolean(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Excel_CheckPKBeforeImport); 
		this.exportStaticEnumeration= record.get_boolean(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Excel_ExportStaticEnumeration); 
		this.includeReferenceSheet= record.get_boolean(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Excel_IncludeReferenceSheet); 
		this.infoMessageExport= record.get_boolean(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Excel_InfoMessageExport); 
		this.warningMessageExport= record.get_boolean(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Excel_WarningMessageExport); 
		this.errorMessageExport= record.get_boolean(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Excel_ErrorMessageExport); 
		this.referredDataToRecordExported= record.get_boolean(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Excel_ReferredDataExported); 
		this.referencedDataExported= record.get_boolean(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Excel_LinkedDataExported);
		this.extensions= record.getString(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Excel_Extensions);  
		this.validators= record.getString(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Excel_Validators); 
		// The enumeration label flag comes from the record field named
		// ExportStaticEnumerationLabel, not from a field matching its own name.
		this.exportEnumerationLabel= record.get_boolean(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Excel_ExportStaticEnumerationLabel); 
	}
	/**
	 * True by default here, whereas the XML bean's comparable useHeader flag defaults to false.
	 */
	public boolean isFileHeader() {
		return fileHeader;
	}

	public void setFileHeader(boolean fileHeader) {
		this.fileHeader = fileHeader;
	}

	/**
	 * Returns the raw import mode string; the default equals
	 * ImportMode.UPDATE_AND_INSERT.getValue().
	 */
	public String getImportMode() {
		return importMode;
	}

	public void setImportMode(String importMode) {
		this.importMode = importMode;
	}

	/**
	 * False by default in both the Excel and the XML beans.
	 */
	public boolean isForceImport() {
		return forceImport;
	}

	public void setForceImport(boolean forceImport) {
		this.forceImport = forceImport;
	}

	/**
	 * Returns the save type string, which is FileExtension.XLS.getValue() unless the record or a
	 * setter changed it.
	 */
	public String getSaveAsType() {
		return saveAsType;
	}

	public void setSaveAsType(String saveAsType) {
		this.saveAsType = saveAsType;
	}

	public boolean isIgnoreFieldExported() {
		return ignoreFieldExported;
	}

	public void setIgnoreFieldExported(boolean ignoreFieldExported) {
		this.ignoreFieldExported = ignoreFieldExported;
	}

	public boolean isExportLabelPrimaryKey() {
		return exportLabelPrimaryKey;
	}

	public void setExportLabelPrimaryKey(boolean exportLabelPrimaryKey) {
		this.exportLabelPrimaryKey = exportLabelPrimaryKey;
	}

	public boolean isExportPermalinkPrimaryKey() {
		return exportPermalinkPrimaryKey;
	}

	public void setExportPermalinkPrimaryKey(boolean exportPermalinkPrimaryKey) {
		this.exportPermalinkPrimaryKey = exportPermalinkPrimaryKey;
	}

	public boolean isExportLabelForeignKey() {
		return exportLabelForeignKey;
	}

	public void setExportLabelForeignKey(boolean exportLabelForeignKey) {
		this.exportLabelForeignKey = exportLabelForeignKey;
	}

	public boolean isExportPermalinkForeignKey() {
		return exportPermalinkForeignKey;
	}

	public void setExportPermalinkForeignKey(boolean exportPermalinkForeignKey) {
		this.exportPermalinkForeignKey = exportPermalinkForeignKey;
	}

	public boolean isRemoveRedundantCharacters() {
		return removeRedundantCharacters;
	}

	public void setRemoveRedundantCharacters(boolean removeRedundantCharacters) {
		this.removeRedundantCharacters = removeRedundantCharacters;
	}

	/**
	 * True by default, matching the XML bean's default for the same option.
	 */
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

	/**
	 * True by default, as in the XML bean.
	 */
	public boolean isIgnoreEmptyAndNullValue() {
		return ignoreEmptyAndNullValue;
	}

	public void setIgnoreEmptyAndNullValue(boolean ignoreEmptyAndNullValue) {
		this.ignoreEmptyAndNullValue = ignoreEmptyAndNullValue;
	}

	/**
	 * True by default in both the Excel and the XML beans.
	 */
	public boolean isCheckPKBeforeImport() {
		return checkPKBeforeImport;
	}

	public void setCheckPKBeforeImport(boolean checkPKBeforeImport) {
		this.checkPKBeforeImport = checkPKBeforeImport;
	}

	/**
	 * Separate from the enumeration label flag further down; both are false by default.
	 */
	public boolean isExportStaticEnumeration() {
		return exportStaticEnumeration;
	}

	public void setExportStaticEnumeration(boolean exportStaticEnumeration) {
		this.exportStaticEnumeration = exportStaticEnumeration;
	}

	/**
	 * One of the few flags that is true by default.
	 */
	public boolean isIncludeReferenceSheet() {
		return includeReferenceSheet;
	}

	public void setIncludeReferenceSheet(boolean includeReferenceSheet) {
		this.includeReferenceSheet = includeReferenceSheet;
	}

	public boolean isInfoMessageExport() {
		return infoMessageExport;
	}

	public void setInfoMessageExport(boolean infoMessageExport) {
		this.infoMessageExport = infoMessageExport;
	}

	public boolean isWarningMessageExport() {
		return warningMessageExport;
	}

	public void setWarningMessageExport(boolean warningMessageExport) {
		this.warningMessageExport = warningMessageExport;
	}

	public boolean isErrorMessageExport() {
		return errorMessageExport;
	}

	public void setErrorMessageExport(boolean errorMessageExport) {
		this.errorMessageExport = errorMessageExport;
	}
	/**
	 * May return null for a bean built by the no-argument constructor and not yet given a value
	 * through the setter.
	 */
	public String getExtensions() {
		return extensions;
	}

	public void setExtensions(String extensions) {
		this.extensions = extensions;
	}

	/**
	 * Like extensions, null after the no-argument constructor until set.
	 */
	public String getValidators() {
		return validators;
	}

	public void setValidators(String validators) {
		this.validators = validators;
	}

	/**
	 * Backed by the record field ReferredDataExported.
	 */
	public boolean isReferredDataToRecordExported() {
		return referredDataToRecordExported;
	}

	public void setReferredDataToRecordExported(boolean referredDataToRecordExported) {
		this.referredDataToRecordExported = referredDataToRecordExported;
	}

	/**
	 * Backed by the record field LinkedDataExported.
	 */
	public boolean isReferencedDataExported() {
		return referencedDataExported;
	}

	public void setReferencedDataExported(boolean referencedDataExported) {
		this.referencedDataExported = referencedDataExported;
	}

	/**
	 * Backed by the ExportStaticEnumerationLabel record field; false in the defaults.
	 */
	public boolean isExportEnumerationLabel() {
		return exportEnumerationLabel;
	}

	public void setExportEnumerationLabel(boolean exportEnumerationLabel) {
		this.exportEnumerationLabel = exportEnumerationLabel;
	}

}
