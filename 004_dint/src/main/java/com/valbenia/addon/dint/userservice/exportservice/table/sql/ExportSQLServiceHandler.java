/*
 * Drives a SQL export of one table by building the source and target table models, their default
 * field mapping and pre-export warnings, and by handing the actual run to ExportSQLTableExecutor.
 * The source side is built from the table and session given at construction and from the option's
 * row request and label flags. The target side is built from the data source, schema, table and
 * write mode in the ExportSQLOption. Mapping methods call createSourceTableDTO and
 * createTargetTableDTO, then optionally overlay a saved user template. The isOptionsChanged
 * variants compare an option against a template or another option so callers can tell whether
 * settings moved.
 */
package com.valbenia.addon.dint.userservice.exportservice.table.sql;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.com.google.gson.Gson;
import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.common.DintLogger;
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
import com.valbenia.addon.dint.dataconnector.spec.EBXSourceTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.SQLTargetTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.SQLWriteMode;
import com.valbenia.addon.dint.dto.EBXTableDTOCreator;
import com.valbenia.addon.dint.dto.FieldDTO;
import com.valbenia.addon.dint.dto.GraphicalMappingDTO;
import com.valbenia.addon.dint.dto.TableDTO;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.mapping.EBXSourceTable;
import com.valbenia.addon.dint.mapping.SQLTargetTable;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.DefaultDataTypes;
import com.valbenia.addon.dint.schema.SQLField;
import com.valbenia.addon.dint.schema.SQLTable;
import com.valbenia.addon.dint.schema.config.ReferenceConfigurationReader;
import com.valbenia.addon.dint.schema.config.ajaxcomponent.DatabaseDatamodelConnection;
import com.valbenia.addon.dint.service.dataconnector.sql.SQLSchemaUtil;
import com.valbenia.addon.dint.service.execution.DataIntegrationExecutionResultsImpl;
import com.valbenia.addon.dint.service.exportsql.ExportSQLTableExecutor;
import com.valbenia.addon.dint.service.fieldchecker.EBXFieldExportChecker;
import com.valbenia.addon.dint.service.schema.EBXTableImpl;
import com.valbenia.addon.dint.service.usertemplate.UserTemplateService;
import com.valbenia.addon.dint.userservice.DataTransferServiceHandler;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.Session;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Handler bound to one table and session, with ExportSQLOption as the settings type passed to
 * every method.
 */
public final class ExportSQLServiceHandler extends DataTransferServiceHandler<ExportSQLOption> {

    /**
     * The same array is registered with the base handler in the constructor and given to the
     * source spec builder, so fields of these types are treated as unsupported in both places.
     */
    private static final DataType[] UNSUPPORTED_DATA_TYPES = new DataType[] { DefaultDataTypes.RESOURCE,
            DefaultDataTypes.PASSWORD, DefaultDataTypes.XML_NAME };

    /**
     * Registering the unsupported types here means the base class's datatype warnings already
     * cover them before any option is seen.
     */
    public ExportSQLServiceHandler(final AdaptationTable table, final Session session) {
        super(table, session);
        this.addUnsupportedDataTypes(UNSUPPORTED_DATA_TYPES);
    }

    /**
     * Collects the base handler's datatype warnings first, then adds up to two SQL-side warnings;
     * each SQL warning is added only when non-null, so the list holds base warnings plus zero, one
     * or two extras.
     */
    public final List<UserMessage> getWarningDatatypeMessages(final ExportSQLOption option) throws DataIntegrationException {
        final List<UserMessage> messages = new ArrayList<UserMessage>();
        for (final UserMessage message : getWarningDatatypeMessages()) {
            messages.add(message);
        }
        final UserMessage sqlMessage = getSQLDataTypeWarningMessage(option);
        if (sqlMessage != null){
            messages.add(sqlMessage);
        }
        final UserMessage sqlAutoIncrementField = getSQLAutoIncrementWarningMessage(option);
        if (sqlAutoIncrementField != null){
            messages.add(sqlAutoIncrementField);
        }
        return messages;
    }

    /**
     * Queries the target table for auto-increment columns, but only when both the table name and
     * schema are non-empty; otherwise returns null without touching the connection.
     */
    private UserMessage getSQLAutoIncrementWarningMessage(final ExportSQLOption option) throws DataIntegrationException {
        final String targetTableName = option.getTargetTableName();
        final String targetTableSchema = option.getTargetTableSchema();

        if (!AddonStringUtils.isEmpty(targetTableName) && !AddonStringUtils.isEmpty(targetTableSchema)) {
            final SQLConnectionWrapper databaseConnection = option.getDatabaseConnection();
            try {
                final List<String> fieldNames = SQLSchemaUtil.getFieldNamesWithAutoIncrementDataType(databaseConnection, targetTableName, targetTableSchema);
                // The message is built even when no columns match, for example ["ID", "SEQ"] joins
                // to "ID, SEQ", and is discarded below if the list is empty.
                final UserMessageRef message = DintInfoMessages.get_Dint_Service_ExportSQL_WarningSQLAutoIncrement(String.join(", ", fieldNames));
                message.setSeverity(Severity.WARNING);
                return fieldNames.isEmpty() ? null : message;
            }
            catch (SQLException ex) {
                DintLogger.getLoggingCategory().error("=== getSQLAutoIncrementDataTypeWarningMessage() === ", ex);
                throw new DataIntegrationException(DintErrorMessages.get_Dint_Service_ExportSQL_QuerySQLError(ex.getMessage()), ex);
            }
        }
        return null;
    }

    /**
     * Same shape as the auto-increment check but asks SQLSchemaUtil for columns whose SQL type is
     * unsupported; null means no target chosen yet or nothing to warn about.
     */
    private UserMessage getSQLDataTypeWarningMessage(final ExportSQLOption option) throws DataIntegrationException {
        final String targetTableName = option.getTargetTableName();
        final String targetTableSchema = option.getTargetTableSchema();

        if (!AddonStringUtils.isEmpty(targetTableName) && !AddonStringUtils.isEmpty(targetTableSchema)) {
            final SQLConnectionWrapper databaseConnection = option.getDatabaseConnection();
            try {
                final List<String> fieldNames = SQLSchemaUtil.getFieldNamesWithUnsupportedDataType(databaseConnection, targetTableName, targetTableSchema);
                final UserMessageRef message = DintInfoMessages.get_Dint_Service_ExportSQL_WarningSQLDataType(String.join(", ", fieldNames));
                message.setSeverity(Severity.WARNING);
                return fieldNames.isEmpty() ? null : message;
            }
            catch (SQLException ex) {
                DintLogger.getLoggingCategory().error("=== getSQLDataTypeWarningMessage() === ", ex);
                throw new DataIntegrationException(DintErrorMessages.get_Dint_Service_ExportSQL_QuerySQLError(ex.getMessage()), ex);
            }
        }
        return null;
    }

    /**
     * Returns an error message when the data source code is unknown or the schema and table pair
     * is absent from it, and an empty Optional when both exist.
     */
    public Optional<UserMessage> validateExistingSQLDataSource(final String dataSource, final String schema, final String tableName) throws DataIntegrationException {
        final Optional<DatabaseDatamodelConnection> dataSourceTable = ReferenceConfigurationReader.getInstance().getTableSQLDataSourceByCode(dataSource);
        if (!dataSourceTable.isPresent()) {
            return Optional.of(DintErrorMessages.get_Dint_Service_Sql_Datasource_IsNotExit(dataSource));
        }
        final Map<String, String> tables = SQLDatabaseUtil.getTableBySchema(dataSourceTable.get());
        // Tables are matched by a JSON array of schema and name, so schema "dbo" and table
        // "ORDERS" are looked up as the value ["dbo","ORDERS"] among the map's values.
        final String sqlTable = new Gson().toJson(new String[] { schema, tableName });
        if (!tables.containsValue(sqlTable)) {
            return Optional.of(DintErrorMessages.get_Dint_Service_Sql_Table_IsNotExit(sqlTable));
        }
        return Optional.empty();
    }

    /**
     * Builds the EBX source table, then converts it to a DTO whose label settings mirror the
     * option's primary key, foreign key and enumeration flags.
     */
    @Override
    public TableDTO createSourceTableDTO(final ExportSQLOption option) throws DataIntegrationException {
        final EBXSourceTable sourceTable = this.createSourceTable(option);
        final EBXTableDTOCreator tableDTOCreator = new EBXTableDTOCreator(this.getSession(), new EBXFieldExportChecker(), option.isExportEnumKeyLabel(),
                option.isExportForeignKeyLabel(),option.isExportPrimaryKeyLabel());

        // The cast assumes the source table's underlying table is an EBXTableImpl; the DTO is then
        // tagged as the source side of the mapping.
        final TableDTO table = tableDTOCreator.createTableDTO((EBXTableImpl) sourceTable.getTable());
        table.setType(UserTemplateTableType.SOURCE_TABLE_TYPE.getValue());
        return table;
    }

    /**
     * Builds the SQL target table and turns each of its fields into a FieldDTO in the session
     * locale, keeping the database field order.
     */
    @Override
    public TableDTO createTargetTableDTO(final ExportSQLOption option) throws DataIntegrationException {
        final SQLTable table = this.createTargetTable(option).getTable();
        final TableDTO tableDTO = new TableDTO(table.getLabel(), table.getPath().format(), SQLType.getInstance());
        int index = 0;
        for (final SQLField field : table.getFields()) {
            final FieldDTO fieldDTO = FieldDTO.newInstance(field, this.getSession().getLocale());

            // Indexes start at 0 and follow the iteration order of getFields, so the first column
            // gets 0, the second 1, and so on.
            fieldDTO.setIndex(index++);
            fieldDTO.setPrimaryKey(field.isPrimaryKey());
            // The display label joins the field label and datatype label, e.g. a field "Price" of
            // type "Decimal" shows as "Price: Decimal".
            final String displayLabel = new StringBuilder(fieldDTO.getLabel()).append(": ").append(fieldDTO.getDataType().getLabel()).toString();
            fieldDTO.setDisplayLabel(displayLabel);
            tableDTO.getFields().add(fieldDTO);
        }
        tableDTO.setType(UserTemplateTableType.TARGET_TABLE_TYPE.getValue());
        return tableDTO;
    }

    /**
     * The option's request limits which records are read, and the computed-value and label flags
     * decide which extra columns the source exposes.
     */
    private EBXSourceTable createSourceTable(final ExportSQLOption option) throws DataIntegrationException {
        final AdaptationTable adaptationTable = this.getAdaptationTable();
        final EBXSourceTableSpec ebxSourceTableSpec = EBXSourceTableSpec.newBuilder(adaptationTable, this.getSession())
                .setComputedValueIncluded(option.isIncludedComputedValue()).addUnsupportedDataTypes(UNSUPPORTED_DATA_TYPES)
                .setRequest(option.getRequest()).setPrimaryKeyLabelIncluded(option.isExportPrimaryKeyLabel()).setForeignKeyLabelIncluded(option.isExportForeignKeyLabel())
                .setEnumLabelIncluded(option.isExportEnumKeyLabel()).build();
        return EBXSourceTable.newInstance(ebxSourceTableSpec);
    }

    /**
     * Resolves the data source code to its configured connection name, then builds the target spec
     * from that name, schema, table name and write mode.
     */
    private SQLTargetTable createTargetTable(final ExportSQLOption option) throws DataIntegrationException {
        try {
            final Optional<DatabaseDatamodelConnection> opSQLDataSource = ReferenceConfigurationReader.getInstance().getTableSQLDataSourceByCode(option.getDataSource());
            if(!opSQLDataSource.isPresent()) {
                DintLogger.getLoggingCategory().error("Cannot find SQL data source table by the code: " + option.getDataSource());
            }
            // When no data source matches, get() throws NoSuchElementException, which the catch
            // below logs and rewraps like any other failure.
            final SQLTargetTableSpec tableSpec = SQLTargetTableSpec.newInstance(opSQLDataSource.get().getName(), option.getTargetTableSchema(),
                    option.getTargetTableName(), option.getWriteMode());
            return SQLTargetTable.newInstance(tableSpec);
        }
        catch (Exception ex) {
            // Any exception here becomes a DataIntegrationException whose error text is the
            // original exception message.
            DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
            throw new DataIntegrationException(UserMessage.createError(ex.getMessage(), ex));
        }
    }

    /**
     * Without a template, the graphical mapping is just the default one built from the current
     * option.
     */
    @Override
    public GraphicalMappingDTO createGraphicalMappingData(final ExportSQLOption option) throws DataIntegrationException {
        return this.createDefaultGraphicalMapping(option);
    }

    /**
     * Starts from the default mapping so the template is applied on top of the current source and
     * target structure, using the SQL date and time patterns for value formats.
     */
    @Override
    public GraphicalMappingDTO loadGraphicalMapping(final ExportSQLOption option, final String templateUuid) throws DataIntegrationException {
        final GraphicalMappingDTO graphicalMappingDTO = this.createDefaultGraphicalMapping(option);
        this.setupUserTemplate(graphicalMappingDTO, templateUuid, this.getDataFormatOptions(option));

        return graphicalMappingDTO;
    }

    /**
     * Builds source before target; either step can throw DataIntegrationException, and then no
     * mapping is returned, followed by the transformation categories for this option.
     */
    public GraphicalMappingDTO createDefaultGraphicalMapping(final ExportSQLOption option) throws DataIntegrationException {

        final TableDTO sourceTable = this.createSourceTableDTO(option);
        final TableDTO targetTable = this.createTargetTableDTO(option);
        final GraphicalMappingDTO graphicalMappingDTO = new GraphicalMappingDTO(sourceTable, targetTable, true, false);
        graphicalMappingDTO.getTransformationCategories().addAll(this.getTransformationCategoryDTO(option));
        return graphicalMappingDTO;
    }

    /**
     * Produces a user template from the option alone, so the saved template carries settings but
     * no field mapping.
     */
    @Override
    public UserTemplate createTemplateNotIncludeMapping(final ExportSQLOption option) {
        return new UserTemplateService(this.getAdaptationTable(), this.getSession()).createUserTemplate(option);
    }

    /**
     * Format patterns come only from the reference configuration's defaults and ignore the option
     * argument.
     */
    @Override
    protected DataFormatOptions getDataFormatOptions(final ExportSQLOption option) {
        final ReferenceConfigurationReader dataAccess = ReferenceConfigurationReader.getInstance();
        final DataFormatOptions formatOptions = new DataFormatOptions();
        formatOptions.setTimeFormat(dataAccess.getDefaultExelTimePattern());
        formatOptions.setDateFormat(dataAccess.getDefaultExelDatePattern());
        formatOptions.setDateTimeFormat(dataAccess.getDefaultExelDateTimePattern());
        return formatOptions;
    }

    @Override
    protected ServiceType getServiceType() {
        return ServiceType.EXPORT;
    }

    @Override
    protected ApplicationType getApplicationType() {
        return BuiltinApplicationType.SQL;
    }

    /**
     * Reads the configured option from the display context, then attaches a record request built
     * from the current table view selection, so later exports read those records.
     */
    @Override
    public ExportSQLOption getOption(final UserServiceSetupDisplayContext<TableViewEntitySelection> context) throws DataIntegrationException {
        final ExportSQLOption option = ExportSQLOptionConfiguration.getInstance().getOption(context);
        final Request request = this.createExportRecordRequest((TableViewEntitySelection) context.getEntitySelection());
        option.setRequest(request);
        return option;
    }

    /**
     * Compares an option with the SQL settings stored in a user template; a null template id
     * counts as unchanged.
     */
    @Override
    public boolean isOptionsChanged(final ExportSQLOption option, final String userTemplateUuid) {
        if (userTemplateUuid == null) {
            return false;
        }
        // The schema and table comparisons use only the first table listed in the template, and
        // the write mode is compared by enum name against the template's import mode text.
        final SQLOption sqlOption = UserTemplateLoader.load(userTemplateUuid).getSqlOption();
        if (!sqlOption.getDataSource().equals(option.getDataSource())) {
            return true;
        }
        
        if (!sqlOption.getImportMode().equals(option.getWriteMode().name())) {
            return true;
        }
        if (!sqlOption.getTables().get(0).getSchema().equals(option.getTargetTableSchema())) {
            return true;
        }
        if (!sqlOption.getTables().get(0).getName().equals(option.getTargetTableName())) {
            return true;
        }
        if (sqlOption.isExportPrimaryKeyLabel() != option.isExportPrimaryKeyLabel()) {
            return true;
        }
        if (sqlOption.isExportForeignKeyLabel() != option.isExportForeignKeyLabel()) {
            return true;
        }
        if (sqlOption.isExportEnumerationLabel() != option.isExportEnumKeyLabel()) {
            return true;
        }
        return sqlOption.isIncludeComputedValues() != option.isIncludedComputedValue();
    }

    /**
     * Field-by-field comparison of two options that returns true at the first difference, covering
     * data source, target, template id, computed values, write mode and the three label flags.
     */
    @Override
    public boolean isOptionsChanged(final ExportSQLOption option1, final ExportSQLOption option2) {
        if (!option1.getDataSource().equals(option2.getDataSource())) {
            return true;
        }
        if (!option1.getTargetTableSchema().equals(option2.getTargetTableSchema())) {
            return true;
        }
        if (!option1.getTargetTableName().equals(option2.getTargetTableName())) {
            return true;
        }
        if (!option1.getUserTemplateUuid().equals(option2.getUserTemplateUuid())) {
            return true;
        }
        if (option1.isIncludedComputedValue() != option2.isIncludedComputedValue()) {
            return true;
        }
        if (!option1.getWriteMode().equals(option2.getWriteMode())) {
            return true;
        }
        if(option1.isExportPrimaryKeyLabel() != option2.isExportPrimaryKeyLabel()
                ||option1.isExportForeignKeyLabel() != option2.isExportForeignKeyLabel()
                ||option1.isExportEnumKeyLabel() != option2.isExportEnumKeyLabel()){
                return true;
        }
        return false;
    }

    /**
     * Narrower than isOptionsChanged: only data source, schema and table name count, since these
     * are what shape the target structure.
     */
    public boolean isStructureOptionChanged(final ExportSQLOption option, final UserTemplate template) {
        final SQLOption sqlOption = template.getSqlOption();
        if (!sqlOption.getDataSource().equals(option.getDataSource())) {
            return true;
        }
        if (!sqlOption.getTables().get(0).getSchema().equals(option.getTargetTableSchema())) {
            return true;
        }
        return !sqlOption.getTables().get(0).getName().equals(option.getTargetTableName());
    }

    /**
     * True when any setting differs from the defaults: empty data source, schema, table and
     * template id, computed values included, UPDATE_OR_INSERT write mode and no label exports.
     */
    @Override
    public boolean isDefaultOptionsChanged(final ExportSQLOption option) {
        if (!AddonStringUtils.isEmpty(option.getDataSource())) {
            return true;
        }
        if (!AddonStringUtils.isEmpty(option.getTargetTableSchema())) {
            return true;
        }
        if (!AddonStringUtils.isEmpty(option.getTargetTableName())) {
            return true;
        }
        if (!AddonStringUtils.isEmpty(option.getUserTemplateUuid())) {
            return true;
        }
        if (!option.isIncludedComputedValue()) {
            return true;
        }
        if (!option.getWriteMode().equals(SQLWriteMode.UPDATE_OR_INSERT)) {
            return true;
        }
        if(option.isExportPrimaryKeyLabel()||option.isExportForeignKeyLabel()||option.isExportEnumKeyLabel()){
            return true;
        }
        return false;
    }

    /**
     * Runs the export with the executor's own default mapping, with no graphical mapping supplied.
     */
    @Override
    public final DataIntegrationExecutionResults execute(final ExportSQLOption option) throws DataIntegrationException {
        final ExportSQLTableExecutor executor = new ExportSQLTableExecutor(this.getSession(), this.getAdaptationTable());
        return executor.execute(option, this.getProcessInformation());
    }
    
    /**
     * Loads the mapping from the option's saved template, then runs through the same path as an
     * explicitly supplied mapping.
     */
    public DataIntegrationExecutionResults executeWithTemplate(final ExportSQLOption sqlOption) throws DataIntegrationException {
        final GraphicalMappingDTO mappingDTO = this.loadGraphicalMapping(sqlOption, sqlOption.getUserTemplateUuid());
        return this.executeWithGraphicalMappingOption(sqlOption, mappingDTO);
    }
    
    /**
     * A fresh executor is created per call from this handler's session and table; the result is
     * cast to DataIntegrationExecutionResultsImpl before return.
     */
    @Override
    public final DataIntegrationExecutionResults executeWithGraphicalMappingOption(final ExportSQLOption option, final GraphicalMappingDTO graphicalMappingDTO) throws DataIntegrationException {
        final ExportSQLTableExecutor executor = new ExportSQLTableExecutor(this.getSession(), this.getAdaptationTable());
        final DataIntegrationExecutionResultsImpl execute = (DataIntegrationExecutionResultsImpl) executor.executeWithDTO(option, graphicalMappingDTO, null, this.getProcessInformation());
        return execute;
    }

}
