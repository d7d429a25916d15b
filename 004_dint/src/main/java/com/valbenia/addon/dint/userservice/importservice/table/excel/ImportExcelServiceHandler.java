/*
 * Serves as the Excel-specific service handler for importing a spreadsheet into the handler's
 * adaptation table. It turns the uploaded file, read from its first sheet, into a source table DTO
 * and the target table into a target table DTO. It pairs the two in a graphical mapping, either
 * default or taken from a stored user template. It then runs or simulates the import through
 * ImportExcelTableExecutor. It also compares options against a template, another option or the
 * built-in defaults, so callers can tell whether saved settings still apply. Date, date-time and
 * time patterns are read once in the constructor and reused for every run.
 */
package com.valbenia.addon.dint.userservice.importservice.table.excel;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.common.util.tablestructure.CreationTableOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.loader.UserTemplateLoader;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.ExcelOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplateTableType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.ApplicationType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.BuiltinApplicationType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.VisualMapping;
import com.valbenia.addon.dint.dataconnector.datasource.ExcelType;
import com.valbenia.addon.dint.dataconnector.spec.EBXWriteMode;
import com.valbenia.addon.dint.dataconnector.spec.ExcelSourceTableSpec;
import com.valbenia.addon.dint.dto.DataTypeDTO;
import com.valbenia.addon.dint.dto.EBXTableDTOCreator;
import com.valbenia.addon.dint.dto.FieldDTO;
import com.valbenia.addon.dint.dto.GraphicalMappingDTO;
import com.valbenia.addon.dint.dto.TableDTO;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.mapping.ExcelSourceTable;
import com.valbenia.addon.dint.mapping.MappingSpec;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.DefaultDataTypes;
import com.valbenia.addon.dint.schema.ExcelField;
import com.valbenia.addon.dint.schema.config.ReferenceConfigurationReader;
import com.valbenia.addon.dint.service.dataconnector.excel.reader.ExcelFileUtil;
import com.valbenia.addon.dint.service.execution.DataIntegrationExecutionResultsImpl;
import com.valbenia.addon.dint.service.execution.SimulationTableResult;
import com.valbenia.addon.dint.service.execution.simulation.SimulationConfig;
import com.valbenia.addon.dint.service.fieldchecker.EBXFieldImportChecker;
import com.valbenia.addon.dint.service.importexel.ImportExcelTableExecutor;
import com.valbenia.addon.dint.service.schema.EBXTableImpl;
import com.valbenia.addon.dint.service.usertemplate.UserTemplateService;
import com.valbenia.addon.dint.service.usertemplate.VisualMappingService;
import com.valbenia.addon.dint.userservice.DataTransferServiceHandler;
import com.valbenia.addon.dint.userservice.importservice.table.option.ImportExcelOption;
import com.valbenia.service.Session;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceObjectContext;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ImportExcelServiceHandler
	extends DataTransferServiceHandler<ImportExcelOption>
{
	/**
	 * Resource-typed fields are excluded both when the handler registers unsupported types and
	 * when target table fields are listed.
	 */
	private static final DataType[] UNSUPPORTED_DATA_TYPES = new DataType[] {DefaultDataTypes.RESOURCE};

	public static boolean isWarningImportMode(String importMode)
	{
		// The mode string must be an exact EBXWriteMode constant name; an unknown name makes
		// valueOf throw IllegalArgumentException and null throws NullPointerException.
		return EBXWriteMode.REPLACE_ALL_CONTENT.equals(EBXWriteMode.valueOf(importMode));
	}

	private final ImportExcelOptionConfiguration optionConfiguration;
	private String defaultDatePattern;
	private String defaultDateTimePattern;
	private String defaultTimePattern;

	public ImportExcelServiceHandler(AdaptationTable adaptationTable, Session session)
	{
		super(adaptationTable, session);
		// Both getOption overloads call getInstance directly rather than using this field.
		optionConfiguration = ImportExcelOptionConfiguration.getInstance();
		ReferenceConfigurationReader dataAccess = ReferenceConfigurationReader.getInstance();
		this.defaultDatePattern = dataAccess.getDefaultExelDatePattern();
		this.defaultDateTimePattern = dataAccess.getDefaultExelDateTimePattern();
		this.defaultTimePattern = dataAccess.getDefaultExelTimePattern();

		// Unsupported types are registered with the base handler during construction, before any
		// mapping is built.
		addUnsupportedDataTypes(UNSUPPORTED_DATA_TYPES);
	}

	@Override
	public ImportExcelOption getOption(
		UserServiceSetupDisplayContext<TableViewEntitySelection> eventOutcomeContext)
		throws DataIntegrationException
	{
		return ImportExcelOptionConfiguration.getInstance().getOption(eventOutcomeContext);
	}

	public ImportExcelOption getOption(UserServiceObjectContext eventOutcomeContext)
		throws DataIntegrationException
	{
		return ImportExcelOptionConfiguration.getInstance().getOption(eventOutcomeContext);
	}

	@Override
	public TableDTO createSourceTableDTO(ImportExcelOption option) throws DataIntegrationException
	{
		ExcelSourceTableSpec tableSpec = createExcelTableSpec(option);
		ExcelSourceTable sourceTable = ExcelSourceTable.newInstance(tableSpec);

		TableDTO table = createExcelTable(sourceTable, getSession());
		// Marking the DTO as the source side lets the mapping tell the spreadsheet table from the
		// target table.
		table.setType(UserTemplateTableType.SOURCE_TABLE_TYPE.getValue());

        return table;

	}

		/**
		 * Builds one FieldDTO per Excel field, copying its index, column index, label and
		 * formatted path. The data type is described in the session locale. The sheet's label
		 * serves as both the table label and the table path.
		 */
		private TableDTO createExcelTable(ExcelSourceTable sourceTable, Session session) {

			List<ExcelField> fields = sourceTable.getTable().getFields();

			List<FieldDTO> fieldDTOList = new ArrayList<>();
			for (ExcelField field : fields) {
				FieldDTO fieldDTO = new FieldDTO();
				fieldDTO.setIndex(field.getIndex());
				fieldDTO.setCellIndex(field.getColumnIndex());
				String label = field.getLabel();
				fieldDTO.setLabel(label);
				// The display label starts equal to the raw header label.
				fieldDTO.setDisplayLabel(label);
				fieldDTO.setPath(field.getPath().format());
				fieldDTO.setDataType(new DataTypeDTO(field.getDataType(), session.getLocale()));
				fieldDTOList.add(fieldDTO);
			}


			TableDTO tableDTO = new TableDTO();
			tableDTO.setLabel(sourceTable.getTable().getLabel());
			tableDTO.setPath(sourceTable.getTable().getLabel());
			tableDTO.setDataSourceType(ExcelType.getInstance().getCode());
			tableDTO.setFields(fieldDTOList);

			return tableDTO;
		}

	@Override
	public TableDTO createTargetTableDTO(ImportExcelOption option) throws DataIntegrationException
	{
		// Computed and read-only fields are included so the target list shows every column; enum,
		// foreign-key and primary-key labels are left out.
		CreationTableOption creationTableOption = new CreationTableOption.CreationTableOptionBuilder(getAdaptationTable(),
			getSession()).setIncludeComputed(true)
				.setIncludeEnumLabel(false)
				.setIncludeForeignKeyLabel(false)
				.setIncludePrimaryKeyLabel(false)
				.setIncludeReadOnly(true)
				.setUnsupportedDataTypes(UNSUPPORTED_DATA_TYPES)
				.build();

		// The field checker depends on the import mode, so the same table can yield different
		// target DTOs in different modes; an unknown mode name throws from valueOf.
		EBXTableDTOCreator ebxTableDTOCreator = getEBXTableDTOCreator(EBXWriteMode.valueOf(option.getImportMode()));

		TableDTO targetTableDTO = ebxTableDTOCreator
			.createTableDTO(new EBXTableImpl(creationTableOption));
		targetTableDTO.setType(UserTemplateTableType.TARGET_TABLE_TYPE.getValue());

		return targetTableDTO;
	}


	private ExcelSourceTableSpec createExcelTableSpec(ImportExcelOption option) throws DataIntegrationException
	{
		try
		{
			File file = option.getFile();

			// Only the first sheet is read; start row and start column come from the option as
			// given, and the invalid-data file receives rows that cannot be imported.
			return ExcelSourceTableSpec.newBuilder(file)
				.setColumnHeaderIncluded(option.isFirstRowHeader())
				.setListSeparator(option.getListSeparator())
				.setSheetName(ExcelFileUtil.getFirstSheetName(file))
				.setStartRow(option.getStartLine())
				.setStartColumn(option.getStartColumn())
				.setInvalidDataFile(option.getInvalidDataFile())
				.build();

		}
		catch (IOException ex)
		{
			// An IOException is logged with the full path but reported to the user with only the
			// file name.
			File file = option.getFile();
			DintLogger.getLoggingCategory()
				.error("Cannot read excel file " + file.getAbsolutePath(), ex);
			throw new DataIntegrationException(
				DintErrorMessages.get_Dint_Service_File_CannotReadFile(file.getName()),
				ex);
		}
	}

	@Override
	public UserTemplate createTemplateNotIncludeMapping(ImportExcelOption option)
	{

		UserTemplateService userTemplateService = new UserTemplateService(getAdaptationTable(),
			getSession());
		return userTemplateService.createUserTemplate(option);
	}

	// - - - Graphical mapping - - -

	@Override
	public GraphicalMappingDTO createGraphicalMappingData(ImportExcelOption option)
		throws DataIntegrationException
	{
		// Without the load-template flag the default field mapping is returned; otherwise the
		// option's own template UUID is used.
		if (!option.isLoadUserTemplateVisualMapping())
			return createDefaultGraphicalMapping(option);

		return loadGraphicalMapping(option, option.getUserTemplateUuid());
	}

	@Override
	public GraphicalMappingDTO loadGraphicalMapping(ImportExcelOption option, String templateUuid)
	 throws DataIntegrationException
	{
		// The default mapping is built first and the template is applied over it, so fields the
		// template leaves out keep their defaults.
		GraphicalMappingDTO graphicalMappingDTO = createDefaultGraphicalMapping(option);
		setupUserTemplate(graphicalMappingDTO, templateUuid, getDataFormatOptions(option));
		// A structure mismatch does not fail the load; the mapping is still returned with a
		// localized warning in the session locale.
		if(!validateUserTemplate(option)){
			graphicalMappingDTO.setWarningMessage(DintInfoMessages
					.get_Dint_Service_Usertemplate_Validation_SourceFileStructureChanged()
					.formatMessage(getSession().getLocale()));
		}
		return graphicalMappingDTO;
	}



	private boolean validateUserTemplate(ImportExcelOption option) throws DataIntegrationException
	{
		final String userTemplateUuid = option.getUserTemplateUuid();
		// With no template there is nothing to compare against, so the structure counts as valid.
		if (userTemplateUuid == null)
			return true;

		UserTemplate userTemplate = UserTemplateLoader.load(userTemplateUuid);
		// Rebuilding the source DTO reads the file again; only the first visual mapping's source
		// fields are checked, so the template must hold at least one visual mapping.
		TableDTO sourceTable = createSourceTableDTO(option);
		VisualMapping vm = userTemplate.getVisualMappings().get(0);
		return VisualMappingService.isSourceFieldStructureValid(sourceTable,
			vm.getSourceFieldAssets());

	}
	public GraphicalMappingDTO createDefaultGraphicalMapping(ImportExcelOption option)
		throws DataIntegrationException
	{
		TableDTO sourceTable = createSourceTableDTO(option);
		TableDTO targetTable = createTargetTableDTO(option);

		GraphicalMappingDTO graphicalMappingDTO = new GraphicalMappingDTO(sourceTable,
			targetTable,
			option.isFirstRowHeader(),
			option.isCaseSensitiveCompareHeader());

		// Transformation categories for this option are added to the new mapping so it can offer
		// transformations.
		graphicalMappingDTO.getTransformationCategories().addAll(getTransformationCategoryDTO(option));
		return graphicalMappingDTO;
	}

	@Override
	protected DataFormatOptions getDataFormatOptions(ImportExcelOption option)
	{
		// The option is not consulted: every run uses the patterns read in the constructor.
		DataFormatOptions dataFormatOptions = new DataFormatOptions();
		dataFormatOptions.setDateFormat(this.defaultDatePattern);
		dataFormatOptions.setDateTimeFormat(this.defaultDateTimePattern);
		dataFormatOptions.setTimeFormat(this.defaultTimePattern);
		return dataFormatOptions;
	}

	public boolean isStructureOptionsChanged(UserServiceEventContext context)
	{
		// The comparator reads the option from the event context and deletes its file as a side
		// effect.
		return new ImportExcelOptionsComparator().isStructureOptionsChanged(context);
	}

	@Override
	public boolean isOptionsChanged(ImportExcelOption option, String userTemplateUuid)
	{
		// A null UUID means no template is linked, so nothing can have changed.
		if (userTemplateUuid == null)
			return false;

		UserTemplate usertemplate = UserTemplateLoader.load(userTemplateUuid);
		ExcelOption excelOption = usertemplate.getExcelOption();

		if (excelOption.getStartLine() != option.getStartLine())
			return true;

		if (excelOption.getStartColumn() != option.getStartColumn())
			return true;

		if (!option.getImportMode().equals(excelOption.getImportMode()))
			return true;

		// Only the first character of the template's separator string is compared, so that string
		// must not be empty or charAt throws.
		if (excelOption.getListSeparator().charAt(0) != option.getListSeparator())
			return true;

		if (option.isFirstRowHeader() != excelOption.isFirstRowContainHeader())
			return true;

		if (option.isCaseSensitiveCompareHeader() != excelOption.isCaseSensitiveCompareHeader())
			return true;

		if (excelOption.isIgnoreEmptyOrNullValues() != option.isIgnoreEmptyOrNullValue())
			return true;

		return option.isCheckEmptyOrNullPrimaryKey() != excelOption.isCheckNullOrEmptyPK();
	}

	@Override
	public boolean isOptionsChanged(ImportExcelOption option1, ImportExcelOption option2)
	{
		// Checks the same eight settings as the template comparison, returning true at the first
		// difference; the separator is compared as a single char here.
		if (!option1.getImportMode().equals(option2.getImportMode()))
			return true;

		if (option1.getListSeparator() != option2.getListSeparator())
			return true;

		if (option1.isFirstRowHeader() != option2.isFirstRowHeader())
			return true;

		if (option1.getStartLine() != option2.getStartLine())
			return true;

		if (option1.getStartColumn() != option2.getStartColumn())
			return true;

		if (option1.isCaseSensitiveCompareHeader() != option2.isCaseSensitiveCompareHeader())
			return true;

		if (option1.isIgnoreEmptyOrNullValue() != option2.isIgnoreEmptyOrNullValue())
			return true;

		return option1.isCheckEmptyOrNullPrimaryKey() != option2.isCheckEmptyOrNullPrimaryKey();
	}

	@Override
	public boolean isDefaultOptionsChanged(ImportExcelOption option)
	{

		if (!option.getImportMode().equals(EBXWriteMode.UPDATE_OR_INSERT.name()))
			return true;

		if ('\n' != option.getListSeparator())
			return true;

		if (!option.isFirstRowHeader())
			return true;

		if (option.getStartLine() != 1)
			return true;

		if (option.getStartColumn() != 1)
			return true;

		if (option.isCaseSensitiveCompareHeader())
			return true;

		if (!option.isIgnoreEmptyOrNullValue())
			return true;

		return !option.isCheckEmptyOrNullPrimaryKey();
	}

	@Override
	protected ServiceType getServiceType()
	{
		return ServiceType.IMPORT;
	}

	@Override
	protected ApplicationType getApplicationType()
	{
		return BuiltinApplicationType.EXCEL;
	}

	// - - - Execution - - -

	@Override
	public DataIntegrationExecutionResults execute(ImportExcelOption option)
		throws DataIntegrationException
	{
		// Key generation runs on the default mapping before execution, so a plain execute gets a
		// keyed mapping without a template.
		GraphicalMappingDTO defaultMapping = createDefaultGraphicalMapping(option);
		generateDefaultGraphicalMappingWithKey(defaultMapping);
		return executeWithGraphicalMappingOption(option, defaultMapping);
	}

	@Override
	public DataIntegrationExecutionResults executeWithGraphicalMappingOption(ImportExcelOption option,
		GraphicalMappingDTO graphicalMappingDTO)
		throws DataIntegrationException
	{
		ImportExcelTableExecutor executor = new ImportExcelTableExecutor(getSession(), getAdaptationTable());
		// The cast assumes the executor returns the concrete results implementation, which is
		// needed to attach the invalid-data file.
		DataIntegrationExecutionResultsImpl result = (DataIntegrationExecutionResultsImpl) executor
			.executeWithDTO(option, graphicalMappingDTO, null, getProcessInformation());
		// Attaching the invalid-data file lets the result view offer rejected rows for download.
		result.setFileDownloadInvalid(option.getInvalidDataFile());
		return result;
	}
	public DataIntegrationExecutionResultsImpl<SimulationTableResult> simulate(ImportExcelOption option, SimulationConfig simulationConfig)
			throws DataIntegrationException {
		// Matches execute: a default mapping with generated keys is built before simulating.
		GraphicalMappingDTO graphicalMappingDTO = createDefaultGraphicalMapping(option);
		generateDefaultGraphicalMappingWithKey(graphicalMappingDTO);
		return simulate(option,graphicalMappingDTO,simulationConfig);
	}

	public DataIntegrationExecutionResultsImpl<SimulationTableResult> simulate(ImportExcelOption option, GraphicalMappingDTO graphicalMappingDTO, SimulationConfig simulationConfig)
			throws DataIntegrationException {
		ImportExcelTableExecutor executor = new ImportExcelTableExecutor(getSession(), getAdaptationTable());
		// The mapping spec is built from the option and mapping, then simulated with the handler's
		// default date and time formats.
		MappingSpec mappingSpec = executor.createMappingSpec(option, graphicalMappingDTO);

		DataIntegrationExecutionResultsImpl<SimulationTableResult> result = executor.simulate(mappingSpec,
				getDataFormatOptions(option), getProcessInformation(), simulationConfig);
		result.setFileDownloadInvalid(option.getInvalidDataFile());
		return result;
	}


	/**
	 * A new creator is built per call so its field checker matches the given write mode.
	 */
	private EBXTableDTOCreator getEBXTableDTOCreator(EBXWriteMode writeMode)
	{
		return new EBXTableDTOCreator(getSession(),
			new EBXFieldImportChecker(writeMode),
			false,
			false);
	}

}
