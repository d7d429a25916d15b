/*
 * Runs the CSV import service for one table, turning the options chosen in the UI into the objects
 * that the import executors use. Two DTOs come from those options: a source DTO that describes the
 * CSV file layout, and a target DTO that describes the table's fields. createExecuteOption builds
 * a fresh CSVTableImportExecutionOption, and every mapping, execution and simulation method calls
 * it first, then hands the result to a new CSVTableImportExecutor. The mapping methods take the
 * first table mapping the executor returns and copy it into a GraphicalMappingDTO, adding the
 * header and case-sensitivity flags. The comparison methods check the options against a stored
 * user template, another option set or the built-in defaults to decide whether anything changed.
 */
package com.valbenia.addon.dint.userservice.importservice.table.csv;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.org.apache.commons.lang3.StringUtils;
import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.common.util.tablestructure.CreationTableOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.loader.UserTemplateLoader;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.CSVOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplateTableType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.ApplicationType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.BuiltinApplicationType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.VisualMapping;
import com.valbenia.addon.dint.dataconnector.datasource.CSVType;
import com.valbenia.addon.dint.dataconnector.spec.CSVSourceTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.EBXWriteMode;
import com.valbenia.addon.dint.dto.EBXTableDTOCreator;
import com.valbenia.addon.dint.dto.GraphicalMappingDTO;
import com.valbenia.addon.dint.dto.ITableMappingDTO;
import com.valbenia.addon.dint.dto.TableDTO;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.mapping.CSVSourceTable;
import com.valbenia.addon.dint.schema.config.ReferenceConfigurationReader;
import com.valbenia.addon.dint.service.MappingOption;
import com.valbenia.addon.dint.service.execution.DataIntegrationExecutionResultsImpl;
import com.valbenia.addon.dint.service.execution.SimulationTableResult;
import com.valbenia.addon.dint.service.execution.simulation.SimulationConfig;
import com.valbenia.addon.dint.service.executor.CSVTableImportExecutionOption;
import com.valbenia.addon.dint.service.executor.CSVTableImportExecutor;
import com.valbenia.addon.dint.service.executor.SimulationExecutor;
import com.valbenia.addon.dint.service.fieldchecker.EBXFieldImportChecker;
import com.valbenia.addon.dint.service.schema.EBXTableImpl;
import com.valbenia.addon.dint.service.template.CSVTableImportTemplateExecutor;
import com.valbenia.addon.dint.service.usertemplate.UserTemplateService;
import com.valbenia.addon.dint.service.usertemplate.VisualMappingService;
import com.valbenia.addon.dint.userservice.DataTransferServiceHandler;
import com.valbenia.service.Session;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;

public final class ImportCSVServiceHandler extends DataTransferServiceHandler<ImportCSVOption> {

	public ImportCSVServiceHandler(AdaptationTable table, Session session) {
		super(table, session);
		// The same unsupported-type list is also passed to target DTO creation and to each
		// execution option, so the table view, the mapping and the import all skip the same
		// fields.
		this.addUnsupportedDataTypes(CSVTableImportExecutor.getUnsupportedDataTypes());
	}

	/**
	 * valueOf needs an exact constant name; unlike createExecuteOption it does not upper-case, so
	 * a lowercase or unknown mode throws IllegalArgumentException and null throws
	 * NullPointerException. Only REPLACE_ALL_CONTENT yields true.
	 */
	public static boolean isWarningImportMode(String importMode) {
		EBXWriteMode ebxWriteMode = EBXWriteMode.valueOf(importMode);
		return EBXWriteMode.REPLACE_ALL_CONTENT.equals(ebxWriteMode);
	}

	/**
	 * Get option from UI.
	 */
	@Override
	public ImportCSVOption getOption(UserServiceSetupDisplayContext<TableViewEntitySelection> eventOutcomeContext)
			throws DataIntegrationException {

		return ImportCSVOptionConfiguration.getInstance().getOption(eventOutcomeContext);
	}

	/**
	 * Create source table DTO from UI option.
	 */
	@Override
	public TableDTO createSourceTableDTO(ImportCSVOption option) throws DataIntegrationException {

		// Only the first character of the list separator string is used, so an empty string throws
		// StringIndexOutOfBoundsException. The other separators are passed through as the option
		// holds them.
		CSVSourceTableSpec sourceTableSpec = CSVSourceTableSpec.newBuilder(option.getFile())
				.setFirstRowHeader(option.isFirstRowHeader()).setFieldSeparator(option.getFieldSeparator())
				.setDelimiter(option.getDelimiter()).setListSeparator(option.getListSeparator().charAt(0))
				.setDecimalSymbol(option.getDecimalSymbol()).setFileEncoding(option.getFileEncode()).build();

		final CSVSourceTable sourceTable = CSVSourceTable.newInstance(sourceTableSpec);

		TableDTO table = TableDTO.newInstance(sourceTable, CSVType.getInstance(), getSession().getLocale());

		table.setType(UserTemplateTableType.SOURCE_TABLE_TYPE.getValue());

		return table;
	}

	/**
	 * Create target table DTO from UI option.
	 */
	@Override
	public TableDTO createTargetTableDTO(ImportCSVOption option) throws DataIntegrationException {

		// Computed and read-only fields are included, while enum, foreign-key and primary-key
		// labels are left out, so the target DTO lists plain field values only.
		CreationTableOption creationTableOption = new CreationTableOption.CreationTableOptionBuilder(getAdaptationTable(),
				getSession()).setIncludeComputed(true).setIncludeEnumLabel(false).setIncludeForeignKeyLabel(false)
						.setIncludePrimaryKeyLabel(false).setIncludeReadOnly(true)
						.setUnsupportedDataTypes(CSVTableImportExecutor.getUnsupportedDataTypes()).build();

		// The import mode selects the field checker that EBXTableDTOCreator uses. This valueOf
		// also has no upper-casing, unlike the one in createExecuteOption.
		TableDTO targetTableDTO = getEBXTableDTOCreator(EBXWriteMode.valueOf(option.getImportMode()))
				.createTableDTO(new EBXTableImpl(creationTableOption));

		targetTableDTO.setType(UserTemplateTableType.TARGET_TABLE_TYPE.getValue());

		return targetTableDTO;

	}

	/**
	 * Returns true when the option names no user template. Otherwise it rebuilds the source DTO
	 * from the current file settings and checks it against the source fields stored in the
	 * template's first visual mapping; an empty mapping list makes get(0) throw.
	 */
	public boolean validateUserTemplate(ImportCSVOption option) throws DataIntegrationException {
		String userTemplateUuid = option.getUserTemplateUuid();
		if(userTemplateUuid!=null) {

			UserTemplate userTemplate = UserTemplateLoader.load(userTemplateUuid);
			TableDTO sourceTable = this.createSourceTableDTO(option);
			VisualMapping visualMapping = userTemplate.getVisualMappings().get(0);
			return VisualMappingService.isSourceFieldStructureValid(sourceTable,
					visualMapping.getSourceFieldAssets());


		}
		return true;
	}

	/**
	 * Create GraphicalMappingDTO.
	 */
	@Override
	public GraphicalMappingDTO createGraphicalMappingData(ImportCSVOption option)
			throws DataIntegrationException {

		return createDefaultGraphicalMapping(option);
	}

	@Override
	protected DataFormatOptions getDataFormatOptions(ImportCSVOption option) {
		// Date and date-time patterns come from the option, but the time pattern always comes from
		// the reference configuration default, because the option holds no time format.
		DataFormatOptions dataFormatOptions = new DataFormatOptions();
		dataFormatOptions.setDateFormat(option.getDateFormat());
		dataFormatOptions.setDateTimeFormat(option.getDateTimeFormat());
		ReferenceConfigurationReader dataAccess = ReferenceConfigurationReader.getInstance();
		dataFormatOptions.setTimeFormat(dataAccess.getDefaultCSVTimePattern());
		dataFormatOptions.setDecimalSymbol(option.getDecimalSymbol());
		return dataFormatOptions;
	}

	/**
	 * Create CSV table service execute option from option.
	 */
	public CSVTableImportExecutionOption createExecuteOption(ImportCSVOption option) {

		final CSVTableImportExecutionOption tableOption = new CSVTableImportExecutionOption();

		tableOption.setCSVFile(option.getFile());
		tableOption.setDataFormatOption(getDataFormatOptions(option));
		tableOption.setDecimalSymbol(option.getDecimalSymbol());
		tableOption.setDelimiter(option.getDelimiter());
		// The mode is upper-cased before valueOf, so "update_or_insert" resolves to
		// UPDATE_OR_INSERT here, although the same value fails in isWarningImportMode and
		// createTargetTableDTO.
		tableOption.setEbxWriteMode(EBXWriteMode.valueOf(option.getImportMode().toUpperCase()));
		tableOption.setEmptyPrimaryKeyChecked(option.isCheckEmptyOrNullPrimaryKey());
		tableOption.setEmptyValueIgnored(option.isIgnoreEmptyOrNullValue());
		tableOption.setFieldSeparator(option.getFieldSeparator());
		tableOption.setFileEncode(option.getFileEncode());
		tableOption.setHeaderIncluded(option.isFirstRowHeader());
		// As in createSourceTableDTO, only the first character of the list separator is kept.
		tableOption.setListSeparator(option.getListSeparator().charAt(0));
		tableOption.setMappingOption(this.getMappingOption(option));
		tableOption.setSession(getSession());
		tableOption.setTable(this.getAdaptationTable());
		tableOption.setUnsupportedDataTypes(CSVTableImportExecutor.getUnsupportedDataTypes());

		// The same File object is later copied onto the execution results, so the caller can offer
		// rejected rows for download.
		File invalidDataFile = option.getFileDownloadInvalid();
		tableOption.setInvalidDataFile(invalidDataFile);

		return tableOption;
	}

	/**
	 * Create MappingOption from option.
	 */
	private MappingOption getMappingOption(ImportCSVOption option) {
		// Only the header and case-sensitivity settings reach the mapping; header names are
		// matched to fields according to these two flags.
		MappingOption mappingOption = new MappingOption();

		mappingOption.setHeaderIncluded(option.isFirstRowHeader());
		mappingOption.setCaseSensitiveCompareHeader(option.isCaseSensitiveWhenCompareHeader());

		return mappingOption;
	}

	/**
	 * Create user template from import csv option without mapping data.
	 */
	@Override
	public UserTemplate createTemplateNotIncludeMapping(ImportCSVOption option) {
		return new UserTemplateService(getAdaptationTable(), getSession()).createUserTemplate(option);
	}

	/**
	 * Create default visual mapping with auto links from option.
	 */
	public GraphicalMappingDTO createDefaultMappingWithAutoLinks(ImportCSVOption option)
			throws DataIntegrationException {

		CSVTableImportExecutor executor = new CSVTableImportExecutor(getSession());

		final CSVTableImportExecutionOption executeOption = createExecuteOption(option);

		// iterator().next() keeps only the first table mapping, because this service imports into
		// a single table; an empty collection throws NoSuchElementException. Unlike
		// createDefaultGraphicalMapping, this method adds no transformation categories.
		ITableMappingDTO tableMappingDTO = executor.createTableMappingDtosWithAutoLink(executeOption)
				.iterator().next();

		GraphicalMappingDTO mappingDTO = new GraphicalMappingDTO();

		ITableMappingDTO.copy(tableMappingDTO, mappingDTO);

		mappingDTO.setContainHeader(option.isFirstRowHeader());
		mappingDTO.setCaseSensitive(option.isCaseSensitiveWhenCompareHeader());

		return mappingDTO;

	}

	/**
	 * Create default visual mapping from option.
	 */
	public GraphicalMappingDTO createDefaultGraphicalMapping(ImportCSVOption option) throws DataIntegrationException {

		CSVTableImportExecutor executor = new CSVTableImportExecutor(getSession());

		final CSVTableImportExecutionOption executeOption = createExecuteOption(option);

		// The mapping comes from createTableMappingDtos, without auto links, and is then copied
		// and decorated in the same way as in createDefaultMappingWithAutoLinks.
		ITableMappingDTO tableMappingDTO = executor.createTableMappingDtos(executeOption).iterator().next();

		GraphicalMappingDTO mappingDTO = new GraphicalMappingDTO();

		ITableMappingDTO.copy(tableMappingDTO, mappingDTO);

		mappingDTO.setContainHeader(option.isFirstRowHeader());
		mappingDTO.setCaseSensitive(option.isCaseSensitiveWhenCompareHeader());
		// Transformation categories are appended to the copied DTO so that the mapping UI can
		// offer transformations.
		mappingDTO.getTransformationCategories().addAll(getTransformationCategoryDTO(option));

		return mappingDTO;
	}

	@Override
	public GraphicalMappingDTO loadGraphicalMapping(ImportCSVOption option, String templateUuid)
			throws DataIntegrationException {
		CSVTableImportExecutor executor = new CSVTableImportExecutor(getSession());

		final CSVTableImportExecutionOption executeOption = createExecuteOption(option);

		// visual template service
		CSVTableImportTemplateExecutor templateExecutor = new CSVTableImportTemplateExecutor(executor);

		// The template to apply is chosen by the templateUuid parameter, and loadMapping builds
		// the table mapping from it against the current file settings.
		final UserTemplate defaultTemplate = UserTemplateLoader.load(templateUuid);

		ITableMappingDTO tableMappingDTO = templateExecutor.loadMapping(executeOption, defaultTemplate).iterator()
				.next();
		GraphicalMappingDTO graphicalMappingDTO = new GraphicalMappingDTO();
		ITableMappingDTO.copy(tableMappingDTO, graphicalMappingDTO);
		graphicalMappingDTO.setContainHeader(option.isFirstRowHeader());
		graphicalMappingDTO.setCaseSensitive(option.isCaseSensitiveWhenCompareHeader());
		graphicalMappingDTO.getTransformationCategories().addAll(getTransformationCategoryDTO(option));
		// The structure check loads the template named by option.getUserTemplateUuid(), not by
		// templateUuid. If the option carries no uuid, the check returns true and no warning is
		// set. The mapping is returned in both cases; a changed file structure only adds a
		// localized warning.
		if(!this.validateUserTemplate(option)) {
			graphicalMappingDTO.setWarningMessage(DintInfoMessages.get_Dint_Service_Usertemplate_Validation_SourceFileStructureChanged().formatMessage(getSession().getLocale()));
		}

		// The DTO is flagged as loaded from a template whether or not the structure warning was
		// set.
		graphicalMappingDTO.setLoadUserTemplate(true);
		return graphicalMappingDTO;
	}

	/**
	 * Check if the options affecting the file structure changed.
	 */
	public boolean isStructureOptionsChanged(UserServiceEventContext context) {

		return new ImportCSVOptionsComparator().isStructureOptionsChanged(context);

	}

	/**
	 * Check if the option changed.
	 */
	@Override
	public boolean isOptionsChanged(ImportCSVOption option, String userTemplateUuid) {

		// With no template to compare against, the options are reported as unchanged.
		if (userTemplateUuid == null) {
			return false;
		}

		// Each check returns at the first difference, so the order only affects speed. String
		// fields are compared with equals called on the option's value, so a null there throws
		// NullPointerException.
		CSVOption csvOption = UserTemplateLoader.load(userTemplateUuid).getCsvOption();

		if (!option.getImportMode().equals(csvOption.getImportMode())) {
			return true;
		}

		if (!option.getFileEncode().equals(csvOption.getFileEncoding())) {
			return true;
		}

		if (option.isFirstRowHeader() != csvOption.isFirstRowContainHeader()) {
			return true;
		}

		if (option.isCaseSensitiveWhenCompareHeader() != csvOption.isCaseSensitiveCompareHeader()) {
			return true;
		}

		// The option's separator and delimiter are turned into strings because the template stores
		// them as strings. For example, the char ';' becomes ";" and then matches a stored ";".
		if (!String.valueOf(option.getFieldSeparator()).equals(csvOption.getFieldSeparator())) {
			return true;
		}

		if (!option.getListSeparator().equals(csvOption.getListSeparator())) {
			return true;
		}

		if (!String.valueOf(option.getDelimiter()).equals(csvOption.getDelimiter())) {
			return true;
		}

		if (!option.getDecimalSymbol().equals(csvOption.getDecimalSymbol())) {
			return true;
		}

		// This comparison against the template also checks the invalid-data download flag, which
		// the option-to-option comparison below does not.
		if (option.isDownloadFileOfInvalidData() != csvOption.isDownloadInvalidDataFile()) {
			return true;
		}

		if (option.isIgnoreEmptyOrNullValue() != csvOption.isIgnoreTheEmptyOrNullValues()) {
			return true;
		}

		// StringUtils.equals treats two nulls as equal, so a missing date format on both sides
		// does not count as a change.
		if (!StringUtils.equals(option.getDateFormat(), csvOption.getDateFormat())) {
			return true;
		}

		if (!StringUtils.equals(option.getDateTimeFormat(), csvOption.getDateTimeFormat())) {
			return true;
		}

		if (option.isCheckEmptyOrNullPrimaryKey() != csvOption.isCheckEmptyOrNullPrimaryKey()) {
			return true;
		}

		return false;

	}

	/**
	 * Check if the option changed.
	 */
	@Override
	public boolean isOptionsChanged(ImportCSVOption option1, ImportCSVOption option2) {

		// Same short-circuit comparison as the template version, but between two option sets and
		// without the download flag. Date formats here use plain equals, so a null date format in
		// option1 throws NullPointerException.
		if (!option1.getImportMode().equals(option2.getImportMode())) {
			return true;
		}

		if (!option1.getFileEncode().equals(option2.getFileEncode())) {
			return true;
		}

		if (option1.isFirstRowHeader() != option2.isFirstRowHeader()) {
			return true;
		}

		if (option1.isCaseSensitiveWhenCompareHeader() != option2.isCaseSensitiveWhenCompareHeader()) {
			return true;
		}

		// String.valueOf is applied to both sides, so the two separators compare by text.
		if (!String.valueOf(option1.getFieldSeparator()).equals(String.valueOf(option2.getFieldSeparator()))) {
			return true;
		}

		if (!option1.getListSeparator().equals(option2.getListSeparator())) {
			return true;
		}

		if (!String.valueOf(option1.getDelimiter()).equals(String.valueOf(option2.getDelimiter()))) {
			return true;
		}

		if (!option1.getDecimalSymbol().equals(option2.getDecimalSymbol())) {
			return true;
		}

		if (!option1.getDateFormat().equals(option2.getDateFormat())) {
			return true;
		}

		if (!option1.getDateTimeFormat().equals(option2.getDateTimeFormat())) {
			return true;
		}

		if (option1.isIgnoreEmptyOrNullValue() != option2.isIgnoreEmptyOrNullValue()) {
			return true;
		}

		if (option1.isCheckEmptyOrNullPrimaryKey() != option2.isCheckEmptyOrNullPrimaryKey()) {
			return true;
		}

		return false;

	}

	/**
	 * Check if the option differs from the default options.
	 */
	@Override
	public boolean isDefaultOptionsChanged(ImportCSVOption option) {
		// The defaults are UPDATE_OR_INSERT mode, UTF-8, a header row, case-insensitive header
		// matching, ';' as field separator, a newline as list separator, '"' as delimiter and '.'
		// as decimal symbol. The rest are the reference-configuration date and date-time patterns,
		// ignoring empty values and checking empty primary keys. Any departure returns true.
		if (!EBXWriteMode.UPDATE_OR_INSERT.name().equals(option.getImportMode())) {
			return true;
		}

		if (!option.getFileEncode().equals("UTF-8")) {
			return true;
		}

		if (!option.isFirstRowHeader()) {
			return true;
		}

		if (option.isCaseSensitiveWhenCompareHeader()) {
			return true;
		}

		if (!String.valueOf(option.getFieldSeparator()).equals(";")) {
			return true;
		}

		// The default list separator is a single newline character, compared as a one-character
		// string.
		if (!option.getListSeparator().equals(String.valueOf('\n'))) {
			return true;
		}

		if (!String.valueOf(option.getDelimiter()).equals("\"")) {
			return true;
		}

		if (!option.getDecimalSymbol().equals(String.valueOf('.'))) {
			return true;
		}

		// Default date patterns are read from the reference configuration on each call rather than
		// stored as constants.
		if (!option.getDateFormat().equals(ReferenceConfigurationReader.getInstance().getDefaultCSVDatePattern())) {
			return true;
		}

		if (!option.getDateTimeFormat().equals(ReferenceConfigurationReader.getInstance().getDefaultCSVDateTimePattern())) {
			return true;
		}

		if (!option.isIgnoreEmptyOrNullValue()) {
			return true;
		}

		if (!option.isCheckEmptyOrNullPrimaryKey()) {
			return true;
		}

		return false;
	}

	@Override
	protected ServiceType getServiceType() {
		return ServiceType.IMPORT;
	}

	@Override
	protected ApplicationType getApplicationType() {
		return BuiltinApplicationType.CSV;
	}

	@Override
	public final DataIntegrationExecutionResults executeWithGraphicalMappingOption(ImportCSVOption option,
			GraphicalMappingDTO graphicalMappingDTO) throws DataIntegrationException {
		CSVTableImportExecutor executor = new CSVTableImportExecutor(getSession());
		// Each execution and simulation path gives the executor the handler's process information
		// before running; the mapping-creation methods do not.
		executor.setProcessInformation(getProcessInformation());

		final CSVTableImportExecutionOption tableOption = createExecuteOption(option);

		final DataIntegrationExecutionResultsImpl executeWithGraphicalMappingOption = executor
				.executeWithDTO(tableOption, Arrays.asList(graphicalMappingDTO));

		// The invalid-data file is read back from tableOption, which received it from the option
		// in createExecuteOption.
		executeWithGraphicalMappingOption.setFileDownloadInvalid(tableOption.getInvalidDataFile());

		return executeWithGraphicalMappingOption;

	}

	@Override
	public final DataIntegrationExecutionResults execute(ImportCSVOption option) throws DataIntegrationException {
		// CSV service executor
		CSVTableImportExecutor executor = new CSVTableImportExecutor(getSession());
		executor.setProcessInformation(getProcessInformation());

		final CSVTableImportExecutionOption tableOption = createExecuteOption(option);

		// No mapping is passed here, so the executor builds the mapping itself from the execution
		// option.
		final DataIntegrationExecutionResultsImpl result = executor.execute(tableOption);

		result.setFileDownloadInvalid(tableOption.getInvalidDataFile());

		return result;

	}

	public DataIntegrationExecutionResults executeWithTemplate(ImportCSVOption option)
			throws DataIntegrationException {

		// CSV service executor
		CSVTableImportExecutor serviceExecutor = new CSVTableImportExecutor(getSession());
		serviceExecutor.setProcessInformation(getProcessInformation());

		// visual template service
		CSVTableImportTemplateExecutor templateExecutor = new CSVTableImportTemplateExecutor(serviceExecutor);

		final CSVTableImportExecutionOption executeOption = createExecuteOption(option);

		String templateUuid = option.getUserTemplateUuid();

		// Here every mapping produced from the template is executed, not only the first one as in
		// the graphical-mapping methods.
		Collection<ITableMappingDTO> tableMappingDtos = templateExecutor.loadMapping(executeOption,
				UserTemplateLoader.load(templateUuid));

		DataIntegrationExecutionResultsImpl results = serviceExecutor.executeWithDTO(executeOption,
				tableMappingDtos);
		// The results carry the invalid-data file from the execution option, as in the other
		// execution paths.
		results.setFileDownloadInvalid(executeOption.getInvalidDataFile());
		return results;

	}

	public DataIntegrationExecutionResultsImpl<SimulationTableResult> simulate(ImportCSVOption option, SimulationConfig simulationConfig)
			throws DataIntegrationException {
		// CSV service executor
		CSVTableImportExecutor executor = new CSVTableImportExecutor(getSession());
		executor.setProcessInformation(getProcessInformation());

		final CSVTableImportExecutionOption tableOption = createExecuteOption(option);

		// SimulationExecutor wraps the normal CSV executor, so a simulation reads the file and
		// applies the mapping with the same execution option as a real import.
		final DataIntegrationExecutionResultsImpl<SimulationTableResult> result = new SimulationExecutor<CSVTableImportExecutionOption>(executor).simulate(tableOption, simulationConfig);
		// The invalid-data file is taken straight from the option; it is the same object that
		// createExecuteOption put into tableOption.
		result.setFileDownloadInvalid(option.getFileDownloadInvalid());
		return result;
	}

	/**
	 * simulate with graphicalMappingDTO
	 * @throws DataIntegrationException
	 */
	public DataIntegrationExecutionResultsImpl<SimulationTableResult> simulate(ImportCSVOption option, GraphicalMappingDTO mappingDTO, SimulationConfig simulationConfig)
			throws DataIntegrationException {
		// CSV service executor
		CSVTableImportExecutor executor = new CSVTableImportExecutor(getSession());
		executor.setProcessInformation(getProcessInformation());

		final CSVTableImportExecutionOption tableOption = createExecuteOption(option);

		// The given mapping is wrapped as a one-element list typed as ITableMappingDTO, so the
		// simulation uses it instead of building a mapping itself.
		final DataIntegrationExecutionResultsImpl<SimulationTableResult> result = new SimulationExecutor<CSVTableImportExecutionOption>(executor).simulate(tableOption, Arrays.<ITableMappingDTO>asList(mappingDTO), simulationConfig);
		result.setFileDownloadInvalid(option.getFileDownloadInvalid());
		return result;
	}

	/**
	 * @return the eBXTableDTOCreator
	 */
	private EBXTableDTOCreator getEBXTableDTOCreator(EBXWriteMode writeMode) {
		// A new creator is built on each call, with a field checker for the requested write mode.
		return new EBXTableDTOCreator(getSession(), new EBXFieldImportChecker(writeMode), false, false);
	}
}
