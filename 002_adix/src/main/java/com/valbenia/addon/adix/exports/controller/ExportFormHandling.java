/*
 * Holds the options a user submits on the export screens and turns the raw HTTP parameters into
 * typed answers. saveDataForExportScreen reads the main screen, saveDataForMappingSrceen reads the
 * preference-saving choices, and saveDataForTemplateFormat fills the inherited template format
 * with title, subtitle, column-title and data styles. Most options are stored as trimmed strings,
 * with "" for a missing parameter. Their getters compare them with one fixed marker, often the
 * parameter's own name or AdixConstants.TRUE, so any other value reads as false. Estimated record
 * counts per table path sit in a separate map, filled through putNumberOfEstimatedRecords.
 */
package com.valbenia.addon.adix.exports.controller;

import com.valbenia.addon.AddonDisplayPolicy;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.ExportType;
import com.valbenia.addon.adix.common.AdixColorPalette;
import com.valbenia.addon.adix.common.AdixConstants;
import com.valbenia.addon.adix.common.DatePattern;
import com.valbenia.addon.adix.common.FormHandling;
import com.valbenia.addon.adix.common.FormatStyle;
import com.valbenia.addon.adix.common.TemplateFormat;
import com.valbenia.addon.adix.core.customviews.EBXCustomViewsUtils;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DatePatternType;
import com.valbenia.addon.dex.configuration.TableFilter;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.service.ServiceContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public final class ExportFormHandling extends FormHandling {

	/**
	 * selected tableName for export
	 */
	private String tableName;

	/**
	 * Date Format
	 */
	private String dateFormat;
	/**
	 * Filled like dateFormat: the value comes from "selectDateTimeFormat", and the choice "other"
	 * switches to the free-text "addNewDateTimeFormat" field.
	 */
	private String dateTimeFormat;

	/**
	 * Locale
	 */
	private Locale locale;

	/** EBX Permanent links exported for PK or FK or both */
	private String pkPermalinkOption;
	/**
	 * isFkPermalinkOption is true only when this holds exactly "fkPermalink".
	 */
	private String fkPermalinkOption;

	/** Whether exports all tables. */
	private List<String> selectedTables;
	/**
	 * isSelectAllOption is true only for the exact value "selectAll".
	 */
	private String selectAllOption;

	/** Options for exporting labels of PK and FK */
	private String pkExportLabelOption;
	private String fkExportLabelOption;

	/** Whether the static enumeration is exported */
	private String exportStaticEnumerationOption;
	/**
	 * Starts as AdixConstants.FALSE, which differs from the "enumExportLabel" marker, so
	 * isExportEnumerationLabelOption reads false until the form is read.
	 */
	private String exportEnumerationLabelOption = AdixConstants.FALSE;

	/** Export mapping options */
	private String defaultExportMapping;
	private String loadImportMapping;

	/** import and export preferences */
	private String importPreference;
	private String exportPreference;
	private String applicationPreference;
	/**
	 * Set only by saveDataForMappingSrceen or the setter. Its getter narrows the value to
	 * "update", "create" or "no".
	 */
	private String savingExportPreferenceOption;
	private String savingExportPreferenceName;

	/** File Extensions */
	private String fileExtension;

	/**
	 * whether use the language of current session
	 */
	private String useLanguage = AdixConstants.TRUE;

	/**
	 * whether export computed values
	 */
	private String includeComputedValues = AdixConstants.TRUE;
	/**
	 * Has no initializer, so it stays null and isIncludedReferenceSheet reads false until the form
	 * is read.
	 */
	private String includeReferenceSheet;

	/**
	 * whether export ignored field
	 */
	private String ignoredFieldExportedOption;

	/**
	 * Severity of messages
	 */
	private String noneMessageSeverityOption = "noneMessageSeverity";
	private String infoMessageSeverityOption;
	private String warningMessageSeverityOption;
	private String errorMessageSeverityOption;

	/**
	 * to control whether referred data of export record should be export
	 */
	private String referredDataToRecordExported = AdixConstants.FALSE;

	/**
	 * To control whether export referred data
	 */
	private String referencedDataExported = AdixConstants.FALSE;

	/** Sorted configuration tables of export mapping */
	private List<String> sortedConfigurationTables;

	/** The number of estimated records of tables */
	private final Map<Path, Long> numberOfEstimatedRecords = new HashMap<Path, Long>();

	/** Filter of tables */
	private TableFilter tableFilter;
	
	private String exportViewId;

	/**
	 * Overwrites every field it touches, including those that carry initial defaults. Values read
	 * through getParameterAsString are never null afterwards, only "" when the parameter is
	 * absent.
	 */
	public void saveDataForExportScreen(final HttpServletRequest request) throws AdixException {

		/** Starts to save the data */
		/** File Name */
		setFileName(getParameterAsString(request, "resultFileName"));
		/** Whether export header */
		setColumnHeader(getParameterAsString(request, "columnHeader"));
		/** File Encoding */
		setFileEncoding(getParameterAsString(request, "encoding"));
		/** Separator */
		setSeparator(getParameterAsString(request, "separator"));
		/** Separator character */
		setSeparatorCharacter(request.getParameter("separatorCharacter"));
		/** Separator of list */
		setSeparatorOfList(getParameterAsString(request, "listSeparator"));
		/** Separator character of list */
		setSeparatorCharacterOfListValues(request.getParameter("listSeparatorCharacter"));
		/** String Delimiter */
		setStringDelimiter(getParameterAsString(request, "stringDelimiter"));
		/** Delimiter */
		setDelimiter(getParameterAsString(request, "delimiter"));
		/** Date Format */
		dateFormat = getParameterAsString(request, "selectDateFormat");
		// The choice "other" replaces the selected value with the free-text field. For example,
		// selectDateFormat=other and addNewDateFormat=dd/MM/yyyy leave dateFormat as "dd/MM/yyyy".
		// Any other choice is kept as it is.
		if (!AddonStringUtils.isEmpty(dateFormat) && "other".equals(dateFormat)) {
			dateFormat = getParameterAsString(request, "addNewDateFormat");
		}
		dateTimeFormat = getParameterAsString(request, "selectDateTimeFormat");
		if (!AddonStringUtils.isEmpty(dateTimeFormat) && "other".equals(dateTimeFormat)) {
			dateTimeFormat = getParameterAsString(request, "addNewDateTimeFormat");
		}
		
		useLanguage = getParameterAsString(request, "useLanguage");
		String language = getParameterAsString(request, "language");
		// When no language is sent, the locale falls back to the locale of the request's service
		// context. Otherwise the text is parsed by AddonDisplayPolicy.
		locale = AddonStringUtils.isEmpty(language) ? ServiceContext.getServiceContext(request).getLocale() : AddonDisplayPolicy.parseLocaleFromXMLSchemaOrJava(language);

		/** EBX Permanent links */
		pkPermalinkOption = getParameterAsString(request, "pkPermalink");
		fkPermalinkOption = getParameterAsString(request, "fkPermalink");
		pkExportLabelOption = getParameterAsString(request, "pkExportLabel");
		fkExportLabelOption = getParameterAsString(request, "fkExportLabel");
		/** Whether exports all tables */
		selectAllOption = getParameterAsString(request, "selectAll");
		// Uses the multi-value parameter named by the multi-table Excel export type. It stays null
		// when no table was ticked, rather than becoming an empty list.
		selectedTables = getParameterAsListString(request, ExportType.EXCEL_FOR_MULTIPLE_TABLES.getValue());
		
		/** Selected table */
		tableName = getParameterAsString(request, "tableName");

		/** Export mapping and preferences */
		defaultExportMapping = getParameterAsString(request, "defaultExportMapping");
		loadImportMapping = getParameterAsString(request, "loadImportMapping");
		importPreference = getParameterAsString(request, "importPreferences");
		exportPreference = getParameterAsString(request, "exportPreferences");
		applicationPreference = getParameterAsString(request, "applicationPreferences");

		fileExtension = getParameterAsString(request, "fileExtensions");
		// Two parameters are involved: "fileExtensions" feeds fileExtension, while "extensions"
		// goes to the inherited transformer setting.
		setTransformer(getParameterAsString(request, "extensions"));

		/** whether exports static enumeration */
		exportStaticEnumerationOption = getParameterAsString(request, "enumerationExport");

		/** whether export enumeration label */
		exportEnumerationLabelOption = getParameterAsString(request, "enumExportLabel");
		
		/** whether export computed values */
		includeComputedValues = getParameterAsString(request, "includeComputedValues");
		
		includeReferenceSheet = getParameterAsString(request, "includeReferenceSheet");
		
		/** whether export ignored field */
		ignoredFieldExportedOption = getParameterAsString(request, "ignoredFieldExported");

		// Replaces the initial "noneMessageSeverity" default. An unticked box arrives as "" and so
		// reads false.
		noneMessageSeverityOption = getParameterAsString(request, "noneMessageSeverity");
		infoMessageSeverityOption = getParameterAsString(request, "infoMessageSeverity");
		warningMessageSeverityOption = getParameterAsString(request, "warningMessageSeverity");
		errorMessageSeverityOption = getParameterAsString(request, "errorMessageSeverity");

		/** whether referred data to record should exported */
		referredDataToRecordExported = getParameterAsString(request, "referredDataToRecordExported");

		/** To control whether export referred data */
		referencedDataExported = getParameterAsString(request, "referencedDataExported");
		
		// Holds "" when the parameter is absent. getExportViewIdOrCurrentView hands that case to
		// EBXCustomViewsUtils.
		this.exportViewId = getParameterAsString(request, "DEX_ExportView");
	}

	/**
	 * Reads only the save choice, the preference name and the delete choice, which is stored in
	 * the parent class. None of the export-screen fields are touched.
	 */
	public void saveDataForMappingSrceen(final HttpServletRequest request) {
		savingExportPreferenceOption = getParameterAsString(request, "savePreferenceOption");
		savingExportPreferenceName = getParameterAsString(request, "preferenceName");
		
		setDeletePreferenceOption(getParameterAsString(request, "deletePreferenceOption"));
	}

	/**
	 * Changes the template format object returned by the parent in place. Parameters here are read
	 * raw, not trimmed. A disabled title or subtitle resets its text to "" and its style to a new
	 * FormatStyle, so no earlier content survives. The column-title and data styles are always
	 * read.
	 */
	public void saveDataForTemplateFormat(final HttpServletRequest request) {
		TemplateFormat templateFormat = getTemplateFormat();
		templateFormat.setBorder(request.getParameter("table_border"));

		/** Export Title */
		templateFormat.setExportTilte(request.getParameter("exportTitle"));
		if (templateFormat.isExportTitle()) {
			templateFormat.setTitle(request.getParameter("adix_title_content"));
			/** Title format */
			FormatStyle prefixTitleFormatStyle = saveDataForFormatStyle(request, "adix_title");
			templateFormat.setTitleFormatStyle(prefixTitleFormatStyle);

		} else {
			templateFormat.setTitle("");
			templateFormat.setTitleFormatStyle(new FormatStyle());
		}

		/** Export Subtitle */
		templateFormat.setExportSubtilte(request.getParameter("exportSubtitle"));
		if (templateFormat.isExportSubtitle()) {
			templateFormat.setSubtitle(request.getParameter("adix_subtitle_content"));
			/** Subtitle format */
			FormatStyle prefixSubtitleFormatStyle = saveDataForFormatStyle(request, "adix_subtitle");
			templateFormat.setSubtitleFormatStyle(prefixSubtitleFormatStyle);
		} else {
			templateFormat.setSubtitle("");
			templateFormat.setSubtitleFormatStyle(new FormatStyle());
		}

		/** Column title format */
		FormatStyle columnTitleFormatStyle = saveDataForFormatStyle(request, "adix_column_title");
		templateFormat.setColumnTitleFormatStyle(columnTitleFormatStyle);

		/** Data format */
		FormatStyle dataFormatStyle = saveDataForFormatStyle(request, "adix_data");
		templateFormat.setDataFormatStyle(dataFormatStyle);
	}

	@SuppressWarnings("deprecation")
	private FormatStyle saveDataForFormatStyle(final HttpServletRequest request, final String prefix) {
		FormatStyle formatStyle = new FormatStyle();
		/** row */
		formatStyle.setRow(request.getParameter(prefix + "_row"));
		/** column */
		formatStyle.setColumn(request.getParameter(prefix + "_column"));
		/** background color */
		String color = request.getParameter(prefix + "_backgroundColor");
		if (AddonStringUtils.isEmpty(color)) {
			color = "#FFFFFF";
		}
		formatStyle.setBackgroundColor(AdixColorPalette.getInstance().getColorByHexCode(color));
		/** font color */
		color = request.getParameter(prefix + "_fontColor");
		if (AddonStringUtils.isEmpty(color)) {
			color = "#000000";
		}
		formatStyle.setFontColor(AdixColorPalette.getInstance().getColorByHexCode(color));
		/** font name */
		formatStyle.setFontName(request.getParameter(prefix + "_fontName"));
		/** font size */
		formatStyle.setFontSize(request.getParameter(prefix + "_fontSize"));
		/** bold */
		formatStyle.setBold(request.getParameter(prefix + "_bold"));
		/** italic */
		formatStyle.setItalic(request.getParameter(prefix + "_italic"));
		/** underline */
		formatStyle.setUnderline(request.getParameter(prefix + "_underline"));
		return formatStyle;
	}

	/**
	 * Turns a missing or empty parameter into "" and trims anything else, so " ; " becomes ";".
	 * The separator-character parameters skip this helper and are read raw, because trimming would
	 * reduce a space character to "".
	 */
	private String getParameterAsString(final HttpServletRequest request, final String paramName) {
		String value = request.getParameter(paramName);
		return AddonStringUtils.isEmpty(value) ? "" : value.trim();
	}

	/**
	 * @return the dateFormat
	 */
	public String getDateFormat() {
		return dateFormat;
	}

	/**
	 * Returns null when no date format was chosen, so callers must handle a missing pattern.
	 * getDatetimePattern follows the same rule for the date-time format.
	 */
	public DatePattern getDatePattern() {
		if(AddonStringUtils.isEmpty(dateFormat)){
			return null;
		}
		return new DatePattern(dateFormat, 1, DatePatternType.DATE_PATTERN);
	}

	public DatePattern getDatetimePattern(){
		if(AddonStringUtils.isEmpty(dateTimeFormat)){
			return null;
		}
		return new DatePattern(dateTimeFormat, 1, DatePatternType.DATE_TIME_PATTERN);
	}

	/**
	 * @param dateFormat the dateFormat to set
	 */
	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}

	/**
	 * @return the dateTimeFormat
	 */
	public String getDateTimeFormat() {
		return dateTimeFormat;
	}

	/**
	 * @param dateTimeFormat the dateTimeFormat to set
	 */
	public void setDateTimeFormat(String dateTimeFormat) {
		this.dateTimeFormat = dateTimeFormat;
	}

	/**
	 * Sets locale.
	 * @param locale Locale.
	 */
	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	/**
	 * Gets locale.
	 * @return Locale.
	 */
	public Locale getLocale() {
		return this.locale;
	}

	/**
	 * @param pkPermalinkOption the pkPermalinkOption to set
	 */
	public void setPkPermalinkOption(String pkPermalinkOption) {
		this.pkPermalinkOption = pkPermalinkOption;
	}

	/**
	 * @return the pkPermalinkOption
	 */
	public boolean isPkPermalinkOption() {
		// Exact, case-sensitive comparison: any value other than "pkPermalink", including "" or
		// null, gives false.
		return "pkPermalink".equals(pkPermalinkOption);
	}

	/**
	 * @param fkPermalinkOption the fkPermalinkOption to set
	 */
	public void setFkPermalinkOption(String fkPermalinkOption) {
		this.fkPermalinkOption = fkPermalinkOption;
	}

	/**
	 * @return the fkPermalinkOption
	 */
	public boolean isFkPermalinkOption() {
		return "fkPermalink".equals(fkPermalinkOption);
	}

	/**
	 * @return the tableName
	 */
	public String getTableName() {
		return tableName;
	}

	public void setSelectAllOption(String selectAllOption){
		this.selectAllOption = selectAllOption;
	}

	public boolean isSelectAllOption(){
		return "selectAll".equals(selectAllOption);
	}

	/**
	 * @param tableName the tableName to set
	 */
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public void setSelectedTables(List<String> selectedTables){
		this.selectedTables = selectedTables;
	}

	public List<String> getSelectedTables(){
		return this.selectedTables;
	}

	/**
	 * Returns null, not an empty list, when the parameter is absent. Otherwise it keeps the
	 * submitted order, trims each value and stores "" for a null entry.
	 */
	private List<String> getParameterAsListString(final HttpServletRequest request, final String paramName) {
		String[] paramValues = request.getParameterValues(paramName);
		if(paramValues == null){
			return null;
		}

		ArrayList<String> resultValues = new ArrayList<String>();
		for(int i = 0 ;i < paramValues.length;i++){
			if(paramValues[i] == null){
				resultValues.add("");
			}else{
				resultValues.add(paramValues[i].trim());
			}
		}
		return resultValues;
	}

	/**
	 * @return the exportStaticEnumerationOption
	 */
	public boolean getExportStaticEnumerationOption() {
		return "enumerationExport".equals(exportStaticEnumerationOption);
	}

	/**
	 *@param exportStaticEnumerationOption the exportStaticEnumerationOption to set
	 */
	public void setExportStaticEnumerationOption(String exportStaticEnumerationOption){
		this.exportStaticEnumerationOption = exportStaticEnumerationOption;
	}

	/**
	 * @return the pkExportLabelOption
	 */
	public boolean isPkExportLabelOption() {
		return "pkExportLabel".equals(pkExportLabelOption);
	}

	/**
	 * @param pkExportLabelOption the pkExportLabelOption to set
	 */
	public void setPkExportLabelOption(String pkExportLabelOption) {
		this.pkExportLabelOption = pkExportLabelOption;
	}

	/**
	 * @return the fkExportLabelOption
	 */
	public boolean isFkExportLabelOption() {
		return "fkExportLabel".equals(fkExportLabelOption);
	}

	/**
	 * @param fkExportLabelOption the fkExportLabelOption to set
	 */
	public void setFkExportLabelOption(String fkExportLabelOption) {
		this.fkExportLabelOption = fkExportLabelOption;
	}

	/**
	 * @return defaultExportMapping
	 */
	public boolean getDefaultExportMapping() {
		return "defaultExportMapping".equals(defaultExportMapping);
	}

	/**
	 * @return loadImportMapping
	 */
	public boolean isLoadImportMapping() {
		return "loadImportMapping".equals(loadImportMapping);
	}

	/**
	 * @param  defaultExportMapping to defaultExportMapping
	 */
	public void setDefaultExportMapping(String defaultExportMapping){
		this.defaultExportMapping = defaultExportMapping;
	}

	/**
	 * @param  loadImportMapping to loadImportMapping
	 */
	public void setLoadImportMapping(String loadImportMapping){
		this.loadImportMapping = loadImportMapping;
	}

	/**
	 * @return importPreference
	 */
	public String getImportPreference() {
		return importPreference;
	}

	/**
	 * @return exportPreference
	 */
	public String getExportPreference() {
		return exportPreference;
	}

	/**
	 * @param importPreference to importPreference
	 */
	public void setImportPreference(final String importPreference) {
		this.importPreference = importPreference;
	}

	/**
	 * @param exportPreference to exportPreference
	 */
	public void setExportPreference(final String exportPreference) {
		this.exportPreference = exportPreference;
	}

	/**
	 * @return savingExportPreferenceOption
	 */
	public String getSavingExportPreferenceOption() {
		// Only "update" and "create" pass through. Anything else, including null before
		// saveDataForMappingSrceen runs, is reported as "no".
		return (("update".equals(savingExportPreferenceOption) || "create".equals(savingExportPreferenceOption)))
				? savingExportPreferenceOption : "no";

	}

	/**
	 * @param savingExportPreferenceOption to savingExportPreferenceOption
	 */
	public void setSavingExportPreferenceOption(final String savingExportPreferenceOption) {
		this.savingExportPreferenceOption = savingExportPreferenceOption;
	}

	/**
	 * @return savingExportPreferenceName
	 */
	public String getSavingExportPreferenceName() {
		return savingExportPreferenceName;
	}

	/**
	 * @param savingPreferenceName to savingExportPreferenceName
	 */
	public void setSavingExportPreferenceName(final String savingPreferenceName) {
		this.savingExportPreferenceName = savingPreferenceName;
	}

	public String getFileExtension() {
		return fileExtension;
	}

	public void setFileExtension(String fileExtension) {
		this.fileExtension = fileExtension;
	}

	/**
	 * Gives -1 for an empty or non-integer preference. For example, "12" returns 12 and "abc"
	 * returns -1.
	 */
	public int getImportPreferenceId(){
		if(AddonStringUtils.isEmpty(importPreference)){
			return -1;
		}
		try{
			return Integer.valueOf(importPreference);
		}catch(NumberFormatException ex){
			return -1;
		}
	}

	/**
	 * Returns the stored text unchanged, without parsing it. Only an empty value is turned into
	 * "-1".
	 */
	public String getExportPreferenceId(){
		if(AddonStringUtils.isEmpty(exportPreference)){
			return String.valueOf(-1);
		}
		try{
			return exportPreference;
		}catch(NumberFormatException ex){
			return String.valueOf(-1);
		}
	}

	/**
	 * @return the useLanguage
	 */
	public boolean isUsedLanguage() {
		return AdixConstants.TRUE.equals(useLanguage);
	}

	/**
	 * @param useLanguage the useLanguage to set
	 */
	public void setUsedLanguage(String useLanguage) {
		this.useLanguage = useLanguage;
	}

	/**
	 * @return the includeComputedValues
	 */
	public boolean isIncludedComputedValues() {
		return AdixConstants.TRUE.equals(includeComputedValues);
	}

	/**
	 * @param includeComputedValues the includeComputedValues to set
	 */
	public void setIncludeComputedValues(String includeComputedValues) {
		this.includeComputedValues = includeComputedValues;
	}

	public boolean isIncludedReferenceSheet() {
		return AdixConstants.TRUE.equals(includeReferenceSheet);
	}

	public void setIncludeReferenceSheet(String includeReferenceSheet) {
		this.includeReferenceSheet = includeReferenceSheet;
	}
	
	
	/**
	 * @return the ignoredFieldExportedOption
	 */
	public String getIgnoredFieldExportedOption() {
		// An empty or null option is reported as AdixConstants.FALSE instead of "".
		if(AddonStringUtils.isEmpty(ignoredFieldExportedOption)){
			return AdixConstants.FALSE;
		}
		return ignoredFieldExportedOption;
	}

	/**
	 * @param ignoredFieldExportedOption the ignoredFieldExportedOption to set
	 */
	public void setIgnoredFieldExportedOption(String ignoredFieldExportedOption) {
		// The setter applies the same rule, so an empty argument is stored as AdixConstants.FALSE.
		if(AddonStringUtils.isEmpty(ignoredFieldExportedOption)){
			this.ignoredFieldExportedOption = AdixConstants.FALSE;
			return;
		}
		this.ignoredFieldExportedOption = ignoredFieldExportedOption;
	}


	/**
	 * @return the ignoredFieldExportedOption
	 */
	public boolean ignoredFieldExportedOption() {
		// Uses Boolean.valueOf, so only "true" in any letter case gives true. Empty or null gives
		// false.
		if(AddonStringUtils.isEmpty(ignoredFieldExportedOption)){
			return false;
		}
		return Boolean.valueOf(ignoredFieldExportedOption);
	}

	/**
	 * @return the applicationPreference
	 */
	public String getApplicationPreference() {
		return applicationPreference;
	}

	/**
	 * @param applicationPreference the applicationPreference to set
	 */
	public void setApplicationPreference(String applicationPreference) {
		this.applicationPreference = applicationPreference;
	}

	/**
	 * @return the noneMessageSeverityOption
	 */
	public boolean isNoneMessageSeverityOption() {
		// True only while the field equals "noneMessageSeverity", which is also its initial value.
		// The info, warning and error checks below each match their own marker in the same way.
		return "noneMessageSeverity".equals(noneMessageSeverityOption);
	}

	/**
	 * @param noneMessageSeverityOption the noneMessageSeverityOption to set
	 */
	public void setNoneMessageSeverityOption(String noneMessageSeverityOption) {
		this.noneMessageSeverityOption = noneMessageSeverityOption;
	}

	/**
	 * @return the infoMessageSeverityOption
	 */
	public boolean isInfoMessageSeverityOption() {
		return "infoMessageSeverity".equals(infoMessageSeverityOption);
	}

	/**
	 * @param infoMessageSeverityOption the infoMessageSeverityOption to set
	 */
	public void setInfoMessageSeverityOption(String infoMessageSeverityOption) {
		this.infoMessageSeverityOption = infoMessageSeverityOption;
	}

	/**
	 * @return the warningMessageSeverityOption
	 */
	public boolean isWarningMessageSeverityOption() {
		return "warningMessageSeverity".equals(warningMessageSeverityOption);
	}

	/**
	 * @param warningMessageSeverityOption the warningMessageSeverityOption to set
	 */
	public void setWarningMessageSeverityOption(String warningMessageSeverityOption) {
		this.warningMessageSeverityOption = warningMessageSeverityOption;
	}

	/**
	 * @return the errorMessageSeverityOption
	 */
	public boolean isErrorMessageSeverityOption() {
		return "errorMessageSeverity".equals(errorMessageSeverityOption);
	}

	/**
	 * @param errorMessageSeverityOption the errorMessageSeverityOption to set
	 */
	public void setErrorMessageSeverityOption(String errorMessageSeverityOption) {
		this.errorMessageSeverityOption = errorMessageSeverityOption;
	}

	public boolean isReferencedDataExported() {
		return AdixConstants.TRUE.equals(referencedDataExported);
	}

	public void setReferencedDataExported(String referencedDataExported) {
		this.referencedDataExported = referencedDataExported;
	}

	/**
	 * @return the tableFilter
	 */
	public TableFilter getTableFilter() {
		return tableFilter;
	}

	/**
	 * @param tableFilter the tableFilter to set
	 */
	public void setTableFilter(TableFilter tableFilter) {
		this.tableFilter = tableFilter;
	}

	public boolean isReferredDataToRecordExported() {
		return AdixConstants.TRUE.equals(referredDataToRecordExported);
	}

	public void setReferredDataToRecordExported(String referredDataToRecordExported) {
		this.referredDataToRecordExported = referredDataToRecordExported;
	}

	/**
	 * @return the exportEnumerationLabelOption
	 */
	public boolean isExportEnumerationLabelOption() {
		return "enumExportLabel".equals(exportEnumerationLabelOption);
	}

	/**
	 * @param exportEnumerationLabelOption the exportEnumerationLabelOption to set
	 */
	public void setExportEnumerationLabelOption(String exportEnumerationLabelOption) {
		this.exportEnumerationLabelOption = exportEnumerationLabelOption;
	}

	public List<String> getSortedConfigurationTables() {
		// A missing list yields a new empty list on every call, so anything added to that returned
		// list is not kept.
		if (sortedConfigurationTables == null) {
			return new ArrayList<String>();
		}

		return sortedConfigurationTables;
	}

	public void setSortedConfigurationTables(List<String> sortedConfigurationTables) {
		this.sortedConfigurationTables = sortedConfigurationTables;
	}

	/**
	 * Returns the internal map itself, not a copy, so changes made through it alter this object.
	 */
	public Map<Path, Long> getNumberOfEstimatedRecords() {
		return numberOfEstimatedRecords;
	}

	public void putNumberOfEstimatedRecords(Path tablePath, long numberOfEstimatedRecords) {
		this.numberOfEstimatedRecords.put(tablePath, numberOfEstimatedRecords);
	}

	/**
	 * Passes the stored id, which may be "" or null, to
	 * EBXCustomViewsUtils.INSTANCE.getCurrentViewIfEmpty. That method decides which view an empty
	 * id resolves to.
	 */
	public String getExportViewIdOrCurrentView(){
		return EBXCustomViewsUtils.INSTANCE.getCurrentViewIfEmpty(exportViewId);
	}

	public String getExportViewId(){
		return this.exportViewId;
	}

	public void setExportViewId(final String exportViewId) {
		this.exportViewId = exportViewId;

	}
	
}
