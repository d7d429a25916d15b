package com.valbenia.addon.dint.userservice.exportservice.dataset.csv;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.userservice.dataset_common.ITemplateOption;
import com.valbenia.schema.Path;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Converter Options for User Interface
 */
public class ExportCSVDatasetOption implements ITemplateOption{
	private String fileNameOption ;

	//	User Options
	private boolean firstRowHeader ;
	/**
	 * The three separator chars are each the first character of the matching bean string.
	 */
	private char fieldSeparator ;
	private char listSeparator ;
	private char delimiter ;
	private String fileEncodingOption ;
	private String dateFormat ;
	private String dateTimeFormat ;
	private boolean includeComputedValuesOption;
	private boolean exportPrimaryKeyLabel;
	private boolean exportForeignKeyLabel ;
	private boolean exportEnumKeyLabel ;
	/**
	 * Stays null unless useLanguage is true and the bean carries a language tag.
	 */
	private Locale formattingDataLocale ;
	private boolean useLanguage ;
	/**
	 * Filled only by the two-argument constructor. The one-argument constructor leaves the list
	 * empty.
	 */
	private List<AdaptationTable> tables = new LinkedList<AdaptationTable>() ;
	private String userTemplateUuid;

	/**
	 * One request per table path. A second setRequest for the same path replaces the first, and
	 * getRequest returns null for a path never set.
	 */
	private Map<String, Request> requestMap = new HashMap<String, Request>();
	/**
	 * Constructs a ExportCSVDatasetOption from {@link ExportCSVBeanDefinition} and initialize all multiple tables
	 * @param csvBeanDefinition the CSV Bean Definition
	 * @param currentDataset the current dataset
	 */
	public ExportCSVDatasetOption(ExportCSVBeanDefinition csvBeanDefinition, final Adaptation currentDataset){
		// All options are copied first, then tables are appended to the list the field already
		// holds.
		this(csvBeanDefinition);
		List<String> multiTables = csvBeanDefinition.getMultiTables() ;
		// Explicit table paths are added in the given order, each parsed as a Path of the current
		// dataset.
		if(multiTables !=null&& !multiTables.isEmpty()){
			for (String table : multiTables) {
				getTables().add(currentDataset.getTable(Path.parse(table))) ;
			}
		}else{
			// With no explicit tables, every table path the reader returns for this dataspace key
			// and dataset name is added.
			String dataspaceKey = currentDataset.getHome().getKey().format();
			for (String tablePath : EBXContainerReader.getAllTablePath(dataspaceKey,currentDataset.getAdaptationName().getStringName())) {
				getTables().add(currentDataset.getTable(Path.parse(tablePath))) ;
			}
		}
	}

	public ExportCSVDatasetOption(ExportCSVBeanDefinition csvBeanDefinition){
		super();
		fileNameOption = csvBeanDefinition.getFileName() ;
		firstRowHeader = csvBeanDefinition.isFirstRowContainHeader() ;
		// charAt(0) throws on an empty string and fails on null, so the bean must hold non-empty
		// separators.
		fieldSeparator = csvBeanDefinition.getSeparator().charAt(0);
		listSeparator = csvBeanDefinition.getListSeparator().charAt(0);
		delimiter = csvBeanDefinition.getDelimiter().charAt(0);
		fileEncodingOption = csvBeanDefinition.getFileEncoding() ;
		// These setters are final, so no subclass override runs during construction.
		setDateFormat(csvBeanDefinition.getDateFormat());
		setDateTimeFormat(csvBeanDefinition.getDateTimeFormat());
		includeComputedValuesOption = csvBeanDefinition.isIncludeComputedValues() ;
		exportPrimaryKeyLabel = csvBeanDefinition.isExportPrimaryKeyLabel() ;
		exportForeignKeyLabel = csvBeanDefinition.isExportForeignKeyLabel() ;
		exportEnumKeyLabel = csvBeanDefinition.isExportEnumLabel() ;
		useLanguage = csvBeanDefinition.isUseLanguage() ;
		// A tag such as "fr-FR" gives the French (France) locale. Without a tag the locale stays
		// null even when useLanguage is true.
		if(useLanguage && csvBeanDefinition.getLanguageOptions()!=null){
			formattingDataLocale = Locale.forLanguageTag(csvBeanDefinition.getLanguageOptions()) ;
		}
		userTemplateUuid = csvBeanDefinition.getLoadUserTemplate();
	}

	/**
	 * Getter of the file name option
	 * @return file name
	 */
	public final String getFileNameOption() {
		return fileNameOption;
	}

	/**
	 * Setter of the file name option
	 * @param fileNameOption the file name option
	 */
	public final void setFileNameOption(String fileNameOption) {
		this.fileNameOption = fileNameOption;
	}

	/**
	 * Getter of the date format
	 * @return the date format
	 */
	public final String getDateFormat() {
		return dateFormat;
	}

	/**
	 * Setter of the date format
	 * @param dateFormat the date format
	 */
	public final void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}

	/**
	 * Getter of date time format
	 * @return the date time format
	 */
	public final String getDateTimeFormat() {
		return dateTimeFormat;
	}

	/**
	 * Setter of date time format
	 * @param dateTimeFormat the date time format
	 */
	public final void setDateTimeFormat(String dateTimeFormat) {
		this.dateTimeFormat = dateTimeFormat;
	}

	/**
	 * Set the first row header
	 * @param firstRowHeader true if export with header
	 */
	public final void setFirstRowHeader(boolean firstRowHeader) {
		this.firstRowHeader = firstRowHeader;
	}

	/**
	 * Set the field separator
	 * @param fieldSeparator the field separator 
	 */
	public final void setFieldSeparator(char fieldSeparator) {
		this.fieldSeparator = fieldSeparator;
	}

	/**
	 * Set the list separator
	 * @param listSeparator the list separator 
	 */
	public final void setListSeparator(char listSeparator) {
		this.listSeparator = listSeparator;
	}

	/**
	 * Set the delimiter
	 * @param delimiter the delimiter
	 */
	public final void setDelimiter(char delimiter) {
		this.delimiter = delimiter;
	}

	/**
	 * Set the file encoding
	 * @param fileEncodingOption the file encoding
	 */
	public final void setFileEncodingOption(String fileEncodingOption) {
		this.fileEncodingOption = fileEncodingOption;
	}

	/**
	 * Set the include computedValues
	 * @param includeComputedValuesOption the include computedValues
	 */
	public final void setIncludeComputedValuesOption(boolean includeComputedValuesOption) {
		this.includeComputedValuesOption = includeComputedValuesOption;
	}

	/**
	 * Set the export primary key label
	 * @param exportPrimaryKeyLabel the export primary key label
	 */
	public final void setExportPrimaryKeyLabel(boolean exportPrimaryKeyLabel) {
		this.exportPrimaryKeyLabel = exportPrimaryKeyLabel;
	}

	/**
	 * Set the export foreign key label
	 * @param exportForeignKeyLabel the export foreign key label
	 */
	public final void setExportForeignKeyLabel(boolean exportForeignKeyLabel) {
		this.exportForeignKeyLabel = exportForeignKeyLabel;
	}

	/**
	 * Set the export enum key label
	 * @param exportEnumKeyLabel the export enum key label
	 */
	public final void setExportEnumKeyLabel(boolean exportEnumKeyLabel) {
		this.exportEnumKeyLabel = exportEnumKeyLabel;
	}

	/**
	 * Set the formatting data locale
	 * @param formattingDataLocale the formatting data locale
	 */
	public final void setFormattingDataLocale(Locale formattingDataLocale) {
		this.formattingDataLocale = formattingDataLocale;
	}

	/**
	 * Set use language
	 * @param useLanguage true to use language
	 */
	public final void setUseLanguage(boolean useLanguage) {
		this.useLanguage = useLanguage;
	}

	/**
	 * Set the UUID of user template
	 * @param userTemplateUuid the UUID of user template
	 */
	public final void setUserTemplateUuid(String userTemplateUuid) {
		this.userTemplateUuid = userTemplateUuid;
	}

	/**
	 * Get the file name
	 * @return the file name
	 */
	public String getFileName() {
		// Returns the same value as getFileNameOption.
		return fileNameOption;
	}

	/**
	 * Check if the first row contain header
	 * @return true if the first row contain header
	 */
	public boolean isFirstRowHeader() {
		return firstRowHeader;
	}

	/**
	 * Get the field separator
	 * @return the field separator
	 */
	public char getFieldSeparator() {
		return fieldSeparator;
	}

	/**
	 * Get the list separator
	 * @return the list separator
	 */
	public char getListSeparator() {
		return listSeparator;
	}

	/**
	 * Get the delimiter
	 * @return the delimiter
	 */
	public char getDelimiter() {
		return delimiter;
	}

	/**
	 * Get the file encoding
	 * @return the file encoding
	 */
	public String getFileEncodingOption() {
		return fileEncodingOption;
	}

	/**
	 * Check if the computed values are included
	 * @return true if the computed values are included
	 */
	public boolean isIncludeComputedValuesOption() {
		return includeComputedValuesOption;
	}

	/**
	 * Check export primary key label
	 * @return true if export primary key label
	 */
	public boolean isExportPrimaryKeyLabel() {
		return exportPrimaryKeyLabel;
	}

	/**
	 * Check export foreign key label
	 * @return true if export foreign key label
	 */
	public boolean isExportForeignKeyLabel() {
		return exportForeignKeyLabel;
	}

	/**
	 * Check export enum key label
	 * @return true if export enum key label
	 */
	public boolean isExportEnumKeyLabel() {
		return exportEnumKeyLabel;
	}

	/**
	 * Get formatting data locale
	 * @return formatting data locale
	 */
	public Locale getFormattingDataLocale() {
		return formattingDataLocale;
	}

	/**
	 * Check use language
	 * @return true if use language
	 */
	public boolean isUseLanguage() {
		return useLanguage;
	}

	/**
	 * Get tables
	 * @return tables
	 */
	public List<AdaptationTable> getTables() {
		// Returns the live list, so additions by callers change this option's tables.
		return tables ;
	}

	@Override
	public String getUserTemplateUuid() {
		return userTemplateUuid;
	}
	
	/**
	 * Replaces the whole list, including any tables the constructor added.
	 */
	public void setTables(List<AdaptationTable> tables) {
		this.tables = tables;
	}

	/**
	 * Set the {@link Request} 
	 * @param tablePath the table path
	 * @param request the {@link Request}
	 */
	public void setRequest(String tablePath ,final Request request) {
		this.requestMap.put(tablePath, request);
	}

	/**
	 * Get the {@link Request} of the table
	 * @param tablePath the table path
	 * @return {@link Request}
	 */
	public Request getRequest(String tablePath){
		return this.requestMap.get(tablePath);
	}

}
