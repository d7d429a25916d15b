/*
 * Carries the default options for XML import and export services. The no-argument constructor
 * supplies built-in defaults. The record constructor copies each of the eight settings from the
 * XML default-option fields of a configuration record. After construction the private fields
 * change only through the setters.
 */
package com.valbenia.addon.adix.core.cache.additionalconfiguration;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.configuration.ImportMode;

public final class XMLDefaultOptionValueBean 
{
	/**
	 * Import mode is kept as a string; the default is the value of ImportMode.UPDATE_AND_INSERT.
	 */
	private String importMode;
	private boolean useHeader;
	private boolean forceImport;
	private boolean isIndented;
	private boolean omitXMLComment;
	private boolean includeComputedValues;
	private boolean ignoreEmptyAndNullValue;
	private boolean checkPKBeforeImport;

	/**
	 * Built-in defaults: indented output, computed values included, empty and null values ignored,
	 * and primary keys checked before import. Header use, forced import and XML comment omission
	 * are all off.
	 */
	public XMLDefaultOptionValueBean() {
		this.importMode = ImportMode.UPDATE_AND_INSERT.getValue();
		this.useHeader = false;
		this.forceImport = false;
		this.isIndented = true;
		this.omitXMLComment = false;
		this.includeComputedValues = true;
		this.ignoreEmptyAndNullValue = true;
		this.checkPKBeforeImport = true;
	}

	/**
	 * Every field is overwritten from the record, so none of the constructor defaults apply. The
	 * record must not be null.
	 */
	public XMLDefaultOptionValueBean(Adaptation record) {
		this.load(record);
	}
	/**
	 * Reads one string and seven flags; each assignment is independent of the others.
	 */
	private void load(Adaptation record) {
		this.importMode= record.getString(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Xml_ImportMode); 
		this.useHeader= record.get_boolean(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Xml_UseHeader); 
		this.forceImport= record.get_boolean(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Xml_ForceImport); 
		this.isIndented= record.get_boolean(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Xml_IsIndented); 
		this.omitXMLComment= record.get_boolean(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Xml_OmitXMLComment); 
		this.includeComputedValues= record.get_boolean(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Xml_IncludeComputedValues); 
		this.ignoreEmptyAndNullValue= record.get_boolean(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Xml_IgnoreEmptyAndNullValue); 
		this.checkPKBeforeImport= record.get_boolean(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Xml_CheckPKBeforeImport); 
	}
	public String getImportMode() {
		return importMode;
	}

	public void setImportMode(String importMode) {
		this.importMode = importMode;
	}

	public boolean isUseHeader() {
		return useHeader;
	}

	public void setUseHeader(boolean useHeader) {
		this.useHeader = useHeader;
	}

	public boolean isForceImport() {
		return forceImport;
	}

	public void setForceImport(boolean forceImport) {
		this.forceImport = forceImport;
	}

	/**
	 * The getter is isIndented rather than isIsIndented, so under JavaBeans naming the property is
	 * called indented, matching setIndented.
	 */
	public boolean isIndented() {
		return isIndented;
	}

	public void setIndented(boolean isIndented) {
		this.isIndented = isIndented;
	}

	public boolean isOmitXMLComment() {
		return omitXMLComment;
	}

	public void setOmitXMLComment(boolean omitXMLComment) {
		this.omitXMLComment = omitXMLComment;
	}

	public boolean isIncludeComputedValues() {
		return includeComputedValues;
	}

	public void setIncludeComputedValues(boolean includeComputedValues) {
		this.includeComputedValues = includeComputedValues;
	}

	public boolean isIgnoreEmptyAndNullValue() {
		return ignoreEmptyAndNullValue;
	}

	public void setIgnoreEmptyAndNullValue(boolean ignoreEmptyAndNullValue) {
		this.ignoreEmptyAndNullValue = ignoreEmptyAndNullValue;
	}

	/**
	 * True when the bean was built without a record.
	 */
	public boolean isCheckPKBeforeImport() {
		return checkPKBeforeImport;
	}

	public void setCheckPKBeforeImport(boolean checkPKBeforeImport) {
		this.checkPKBeforeImport = checkPKBeforeImport;
	}
}
