/*
 * Serves the SQL import user service by resolving a configured SQL data source code into a source
 * table and wrapping the current adaptation table as the write target. It turns both tables into
 * DTOs for the graphical mapping screen. Options are read through ImportSQLOptionConfiguration.
 * Comparing them with a saved user template or with a previous option decides whether the mapping
 * has to be rebuilt. Warning texts list fields on either side whose data types the import does not
 * handle. Execution hands the option, and optionally a mapping, to ImportSQLTableExecutor together
 * with the base class's process information.
 */
package com.valbenia.addon.dint.userservice.importservice.table.sql;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.com.google.gson.Gson;
import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.common.util.EBXLabelUtil;
import com.valbenia.addon.dint.dataaccess.EBXSchemaReader;
import com.valbenia.addon.dint.dataaccess.sql.SQLConnectionWrapper;
import com.valbenia.addon.dint.dataaccess.sql.SQLDatabaseUtil;
import com.valbenia.addon.dint.dataaccess.usertemplate.loader.UserTemplateLoader;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.SQLOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.SQLTableOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplateTableType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.ApplicationType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.BuiltinApplicationType;
import com.valbenia.addon.dint.dataconnector.datasource.SQLType;
import com.valbenia.addon.dint.dataconnector.spec.EBXTargetTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.EBXWriteMode;
import com.valbenia.addon.dint.dataconnector.spec.SQLSourceTableSpec;
import com.valbenia.addon.dint.dto.EBXTableDTOCreator;
import com.valbenia.addon.dint.dto.FieldDTO;
import com.valbenia.addon.dint.dto.GraphicalMappingDTO;
import com.valbenia.addon.dint.dto.TableDTO;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.mapping.EBXTargetTable;
import com.valbenia.addon.dint.mapping.SQLSourceTable;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.DefaultDataTypes;
import com.valbenia.addon.dint.schema.SQLField;
import com.valbenia.addon.dint.schema.SQLTable;
import com.valbenia.addon.dint.schema.config.ReferenceConfigurationReader;
import com.valbenia.addon.dint.schema.config.ajaxcomponent.DatabaseDatamodelConnection;
import com.valbenia.addon.dint.service.dataconnector.sql.SQLSchemaUtil;
import com.valbenia.addon.dint.service.execution.DataIntegrationExecutionResultsImpl;
import com.valbenia.addon.dint.service.fieldchecker.EBXFieldImportChecker;
import com.valbenia.addon.dint.service.importsql.ImportSQLTableExecutor;
import com.valbenia.addon.dint.service.mapping.BuiltinEBXTargetTable;
import com.valbenia.addon.dint.service.mapping.BuiltinSQLSourceTable;
import com.valbenia.addon.dint.service.schema.EBXTableImpl;
import com.valbenia.addon.dint.service.usertemplate.UserTemplateService;
import com.valbenia.addon.dint.userservice.DataTransferServiceHandler;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserServiceObjectContext;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceValidateContext;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

public class ImportSQLServiceHandler extends DataTransferServiceHandler<ImportSQLOption>{
	/**
	 * Excluded data types: registered with the base handler at construction, set on the target
	 * table spec, and used by the schema reader when building the warning for the current table.
	 */
	private static final DataType[] UNSUPPORTED_DATA_TYPES = new DataType[] {
			DefaultDataTypes.RESOURCE,
			DefaultDataTypes.PASSWORD,
			DefaultDataTypes.XML_NAME};
	
	public ImportSQLServiceHandler(AdaptationTable adaptationTable, Session session){
		super(adaptationTable, session);
		// Registers the excluded types with the base handler before any DTO or target table is
		// built from this instance.
		addUnsupportedDataTypes(UNSUPPORTED_DATA_TYPES);
	}
	
	@Override
	public TableDTO createSourceTableDTO(ImportSQLOption option)
			throws DataIntegrationException {		
		// The SQL table comes from the option's data source code, schema and table name; lookup
		// failures already arrive wrapped as DataIntegrationException.
		SQLTable table = createSourceTable(option).getTable();
		TableDTO tableDTO = new TableDTO(table.getLabel(), table.getPath().format(), SQLType.getInstance());

		// Set-up fields
		int index = 0;
		// Indexes follow the order returned by getFields and start at 0, so the first column gets
		// index 0, the second 1, and so on.
		for (SQLField field : table.getFields()) {
			FieldDTO fieldDTO = FieldDTO.newInstance(field, getSession().getLocale());
			fieldDTO.setIndex(index++);
			fieldDTO.setPrimaryKey(field.isPrimaryKey());
			// The display label joins the field label and the data type label, e.g. a field
			// labelled ID of type Integer shows as "ID: Integer".
			String displayLabel = new StringBuilder(fieldDTO.getLabel())
										.append(": ")
										.append(fieldDTO.getDataType().getLabel())
										.toString();
			fieldDTO.setDisplayLabel(displayLabel);
			tableDTO.getFields().add(fieldDTO);
		}
		// Marks this DTO as the source side, as opposed to the target type set in
		// createTargetTableDTO.
		tableDTO.setType(UserTemplateTableType.SOURCE_TABLE_TYPE.getValue());
		return tableDTO;
	}


	@Override
	public TableDTO createTargetTableDTO(ImportSQLOption option)
			throws DataIntegrationException {
		EBXTargetTable targetTable = createTargetTable(option);
		// The import field checker is built from the chosen write mode, so target fields are
		// checked against that mode when the DTO is created.
		EBXTableDTOCreator tableDTOCreator = new EBXTableDTOCreator(getSession(), new EBXFieldImportChecker(option.getWriteMode()), false, false);
		
		// The cast requires the built target table to hold an EBXTableImpl; any other
		// implementation fails here with ClassCastException.
		TableDTO targetTableDTO = tableDTOCreator.createTableDTO((EBXTableImpl)targetTable.getTable());
		targetTableDTO.setType(UserTemplateTableType.TARGET_TABLE_TYPE.getValue());
		return targetTableDTO;
	}
	
	/**
	 * Builds the source table spec from the name of the connection configured under the option's
	 * data source code plus the option's schema and table name. Every exception is logged and
	 * rethrown as DataIntegrationException carrying the original message.
	 */
	public SQLSourceTable createSourceTable(ImportSQLOption option) throws DataIntegrationException{
		try{
			Optional<DatabaseDatamodelConnection> opSQLDataSource = ReferenceConfigurationReader.getInstance()
							.getTableSQLDataSourceByCode(option.getDataSource());
			// A missing code is only logged here; the get() below then throws
			// NoSuchElementException, which the catch converts like any other failure.
			if(!opSQLDataSource.isPresent()){
				DintLogger.getLoggingCategory().error("Cannot find SQL data source table by the code: " + option.getDataSource());
			}

			SQLSourceTableSpec tableSpec = SQLSourceTableSpec.newInstance(opSQLDataSource.get().getName(), 
					option.getTargetTableSchema(),
					option.getTargetTableName());
			return new BuiltinSQLSourceTable(tableSpec);
		} catch (Exception ex){
			DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
			throw new DataIntegrationException(UserMessage.createError(ex.getMessage(), ex));
		}
		
	}
	
	/**
	 * Primary-key and empty-value behaviour follow the option, with the key flag inverted:
	 * isCheckEmptyOrNullPrimaryKey true gives setNullOrEmptyPrimaryKeyAllowed(false), and false
	 * allows empty or null keys.
	 */
	public EBXTargetTable createTargetTable(ImportSQLOption option) throws DataIntegrationException{
		EBXTargetTableSpec targetTableSpec = EBXTargetTableSpec.newBuilder(
				getAdaptationTable(),
				getSession())
				.setWriteMode(option.getWriteMode())
				.setNullOrEmptyPrimaryKeyAllowed(!option.isCheckEmptyOrNullPrimaryKey())
				.setNullOrEmptyValueIgnored(option.isIgnoreTheEmptyOrNullValues())
				.setUnsupportedDataTypes(UNSUPPORTED_DATA_TYPES)
				.build();
		// The transaction's procedure is configured from the option's configuration context before
		// the target table is created from the spec.
		targetTableSpec.getTransaction().configureProcedure(option.getConfigContext());
		return BuiltinEBXTargetTable.newInstance(targetTableSpec);
	}
	
	@Override
	public GraphicalMappingDTO loadGraphicalMapping(ImportSQLOption option, String templateUuid) throws DataIntegrationException{
		// The mapping starts from the live source and target structures; the template identified
		// by templateUuid is then applied on top, using the default date and time patterns.
		GraphicalMappingDTO mappingDTO = createDefaultGraphicalMapping(option);
		setupUserTemplate(mappingDTO, templateUuid, getDataFormatOptions(option));
		return mappingDTO;
	}
	
	@Override
	public GraphicalMappingDTO createGraphicalMappingData(ImportSQLOption option)throws DataIntegrationException{
		return createDefaultGraphicalMapping(option);
	}
	
	/**
	 * Both table DTOs are rebuilt from the option on every call, and the transformation categories
	 * for this option are appended to the new mapping.
	 */
	public GraphicalMappingDTO createDefaultGraphicalMapping(ImportSQLOption option) throws DataIntegrationException{
		TableDTO sourceTable = createSourceTableDTO(option);
		TableDTO targetTable = createTargetTableDTO(option);
		GraphicalMappingDTO graphicalMappingDTO = new GraphicalMappingDTO(sourceTable, targetTable, true, false);
		
		// Get transformation category
		graphicalMappingDTO.getTransformationCategories().addAll(getTransformationCategoryDTO(option));
		return graphicalMappingDTO;
	}
	
	@Override
	public UserTemplate createTemplateNotIncludeMapping(ImportSQLOption option) {
		return new UserTemplateService(getAdaptationTable(), getSession()).createUserTemplate(option);	
	}
	
	/**
	 * Returns an error message when the code matches no configured connection, or when the schema
	 * and table pair is not among that connection's tables and views. An empty result means both
	 * exist.
	 */
	public Optional<UserMessage> validateExistingSQLDataSource(String dataSource, String schema, String tableName) throws DataIntegrationException{
		Optional<DatabaseDatamodelConnection> dataSourceTable = ReferenceConfigurationReader.getInstance()
				.getTableSQLDataSourceByCode(dataSource);
		if(!dataSourceTable.isPresent()){
			return Optional.of(DintErrorMessages.get_Dint_Service_Sql_Datasource_IsNotExit(dataSource));
		}
		
		Map<String, String> tables = SQLDatabaseUtil.getTableAndViewBySchema(dataSourceTable.get());
		// Tables are matched by their JSON form: schema dbo and table CUSTOMER become the string
		// ["dbo","CUSTOMER"], which must equal one of the map values exactly, including letter
		// case.
		String sqlTable = new Gson().toJson(new String[]{schema, tableName});
		if(!tables.containsValue(sqlTable)){
			return Optional.of(DintErrorMessages.get_Dint_Service_Sql_Table_IsNotExit(sqlTable));
		}
		return Optional.empty();
	}
	
	@Override
	protected DataFormatOptions getDataFormatOptions(ImportSQLOption option) {
		ReferenceConfigurationReader dataAccess = ReferenceConfigurationReader.getInstance();
		DataFormatOptions formatOptions = new DataFormatOptions();
		formatOptions.setTimeFormat(dataAccess.getDefaultExelTimePattern());
		formatOptions.setDateFormat(dataAccess.getDefaultExelDatePattern());
		formatOptions.setDateTimeFormat(dataAccess.getDefaultExelDateTimePattern());
		return formatOptions;
	}

	@Override
	protected ServiceType getServiceType() {
		return ServiceType.IMPORT;
	}
	
	@Override
	protected ApplicationType getApplicationType() {
		return BuiltinApplicationType.SQL;
	}
	
	public ImportSQLOption getOption(UserServiceObjectContext context)throws DataIntegrationException{
		return ImportSQLOptionConfiguration.getInstance().getOption(context);
	}
	
	@Override
	public ImportSQLOption getOption(UserServiceSetupDisplayContext<TableViewEntitySelection> context)throws DataIntegrationException{
		return ImportSQLOptionConfiguration.getInstance().getOption(context);
	}
	
	public ImportSQLOption getOption(UserServiceValidateContext<TableViewEntitySelection> context) throws DataIntegrationException{
		return ImportSQLOptionConfiguration.getInstance().getOption(context);
	}
	
	public ImportSQLOption getOption(UserServicePaneContext context)throws DataIntegrationException{
		return ImportSQLOptionConfiguration.getInstance().getOption(context);
	}

	/**
	 * Reports a change only when the data source, schema or table name differ from the template's,
	 * reading just the first table of the template's SQL option; write mode and flags are not
	 * compared.
	 */
	public final boolean isStructureOptionChanged(ImportSQLOption option, UserTemplate template){
		SQLOption sqlOption = template.getSqlOption();
		SQLTableOption tableSQLOption = sqlOption.getTables().get(0);
		if(!option.getDataSource().equals(sqlOption.getDataSource())){
			return true;
		}
		if(!option.getTargetTableSchema().equals(tableSQLOption.getSchema())){
			return true;
		}
		if(!option.getTargetTableName().equals(tableSQLOption.getName())){
			return true;
		}
		return false;
	}
	
	@Override
	public boolean isOptionsChanged(ImportSQLOption option, String templateUuid){
		// Without a template there is nothing to compare against, so the option counts as
		// unchanged.
		if(AddonStringUtils.isEmpty(templateUuid)){
			return false;
		}
		
		// Compare with user template
		UserTemplate userTemplate = UserTemplateLoader.load(templateUuid);
		// Only the first table of the template's SQL option is compared, as in
		// isStructureOptionChanged, but here mode and flags are checked as well.
		SQLOption sqlOption = userTemplate.getSqlOption();
		SQLTableOption tableSQLOption = sqlOption.getTables().get(0);
		if(!option.getDataSource().equals(sqlOption.getDataSource())){
			return true;
		}
		if(!option.getTargetTableSchema().equals(tableSQLOption.getSchema())){
			return true;
		}
		if(!option.getTargetTableName().equals(tableSQLOption.getName())){
			return true;
		}
		// Compared as text: the template's stored import mode must equal the enum constant's name,
		// e.g. UPDATE_OR_INSERT.
		if(!option.getWriteMode().name().equals(sqlOption.getImportMode())){
			return true;
		}
		if(option.isCheckEmptyOrNullPrimaryKey() != sqlOption.isCheckEmptyOrNullPrimaryKey()){
			return true;
		}
		if(option.isIgnoreTheEmptyOrNullValues() != sqlOption.isIgnoreEmptyOrNullValues()){
			return true;
		}
		
		return false;
	}

	@Override
	public boolean isDefaultOptionsChanged(ImportSQLOption option) {
		// False is returned only for a blank option (no data source, schema or table) with write
		// mode UPDATE_OR_INSERT and both flags set. The same blank option with ignore-empty off
		// returns true, as does any option that names a data source.
		if(AddonStringUtils.isEmpty(option.getDataSource()) && AddonStringUtils.isEmpty(option.getTargetTableSchema())  && AddonStringUtils.isEmpty(option.getTargetTableName())){
			if(EBXWriteMode.UPDATE_OR_INSERT != option.getWriteMode()){
				return true;
			}
			if(option.isIgnoreTheEmptyOrNullValues() && option.isCheckEmptyOrNullPrimaryKey()){
				return false;
			}
			return true;
		}
		return true;
	}
	
	@Override
	public boolean isOptionsChanged(ImportSQLOption option1, ImportSQLOption option2){
		// Objects.equals lets two options that both lack a data source still match. A different
		// source, schema or table name reports a change before mode and flags are checked.
		if(Objects.equals(option1.getDataSource(), option2.getDataSource())
				&& Objects.equals(option1.getTargetTableSchema(), option2.getTargetTableSchema()) 
				&& Objects.equals(option1.getTargetTableName(), option2.getTargetTableName())){
			if(option1.getWriteMode() != option2.getWriteMode()){
				return true;
			}
			if(option1.isIgnoreTheEmptyOrNullValues() != option2.isIgnoreTheEmptyOrNullValues()
					|| option1.isCheckEmptyOrNullPrimaryKey() != option2.isCheckEmptyOrNullPrimaryKey()){
				return true;
			}
			return false;
		}
		return true;
	}
	
	public Optional<String> getEBXDataTypeWarningMessage() {
		// Collects the current table's schema nodes whose type is in the excluded set.
		List<SchemaNode> unsupportedTypes = EBXSchemaReader.getInstance()
				.getUnsupportedTypes(getAdaptationTable(),
						getSession(),
						new HashSet<>(Arrays.asList(UNSUPPORTED_DATA_TYPES)));
		if (unsupportedTypes.isEmpty()) {
			return Optional.empty();
		}
		Locale locale = getSession().getLocale();
		// Field labels are resolved in the session locale and joined with ", " into a single
		// warning, e.g. labels Photo and Secret give "Photo, Secret".
		List<String> fieldNames = unsupportedTypes.stream()
					.map(schemaNode -> EBXLabelUtil.getLabel(schemaNode, locale, false))
					.collect(Collectors.toList());
		
		UserMessageRef message = DintInfoMessages.get_Dint_Service_ExportSQL_WarningEBXDataType(String.join(", ", fieldNames));
		
		return Optional.of(message.formatMessage(locale));
	}
	
	public Optional<String> getSQLDataTypeWarningMessage(ImportSQLOption option) throws DataIntegrationException {
		String targetTableName = option.getTargetTableName();
		String targetTableSchema = option.getTargetTableSchema();
		// Without both a table name and a schema there is nothing to inspect, so no warning is
		// produced and the connection is not used.
		if(AddonStringUtils.isEmpty(targetTableName) || AddonStringUtils.isEmpty(targetTableSchema)){
			return Optional.empty();
		}
			
		SQLConnectionWrapper databaseConnection = option.getDatabaseConnection();
		
		List<String> fieldNames;
		try {
			fieldNames = SQLSchemaUtil.getFieldNamesWithUnsupportedDataType(databaseConnection, targetTableName, targetTableSchema);
		} catch (SQLException ex) {
			DintLogger.getLoggingCategory().error("=== getSQLDataTypeWarningMessage() === ", ex);
			throw new DataIntegrationException(DintErrorMessages.get_Dint_Service_ExportSQL_QuerySQLError(ex.getMessage()), ex);
		}
		if (fieldNames.isEmpty()) {
			return Optional.empty();
		}
		
		UserMessageRef message = DintInfoMessages.get_Dint_Service_ExportSQL_WarningSQLDataType(String.join(", ", fieldNames));
		
		return Optional.of(message.formatMessage(getSession().getLocale()));
	}
	
	@Override
	public final DataIntegrationExecutionResults execute(ImportSQLOption option) throws DataIntegrationException{
		ImportSQLTableExecutor executor = new ImportSQLTableExecutor(getSession(), getAdaptationTable());
		return executor.execute(option, getProcessInformation());
	}
	
	public DataIntegrationExecutionResults executeWithTemplate(ImportSQLOption option) throws DataIntegrationException{
		// Applies the saved template's mapping on top of the live table structures, then runs it
		// the same way as a mapping edited by the user.
		GraphicalMappingDTO mappingDTO = loadGraphicalMapping(option, option.getUserTemplateUuid());
		return executeWithGraphicalMappingOption(option, mappingDTO);
	}
	
	@Override
	public final DataIntegrationExecutionResults executeWithGraphicalMappingOption(ImportSQLOption option, GraphicalMappingDTO graphicalMappingDTO) 
			throws DataIntegrationException{
		ImportSQLTableExecutor executor = new ImportSQLTableExecutor(getSession(), getAdaptationTable());
		// The third executor argument is passed as null. The result is cast to
		// DataIntegrationExecutionResultsImpl, so any other result type would throw
		// ClassCastException.
		DataIntegrationExecutionResultsImpl execute = (DataIntegrationExecutionResultsImpl)executor.executeWithDTO(option, graphicalMappingDTO, null, getProcessInformation());
		return execute;
	}
}
