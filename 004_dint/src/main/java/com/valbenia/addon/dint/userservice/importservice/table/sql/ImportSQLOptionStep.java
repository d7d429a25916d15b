/*
 * Drives the option step of a table import from an SQL data source. Setup loads the dataset, the
 * table and view map and the default option, and posts data-type warnings. writeContent then
 * renders the datasource, table, template, import-mode and null-handling rows along with the page
 * scripts. getMappingAffectingOption stores a snapshot of the mapping-affecting options; it is
 * later compared with the values in the context to show warning markers and to answer
 * isMappingAffectingOptionChanged, and revertMappingAffectingOption writes it back. Option reads
 * and template checks go through ImportSQLOptionConfiguration and ImportSQLServiceHandler, and
 * most DataIntegrationExceptions are logged and turned into user messages rather than rethrown.
 */
package com.valbenia.addon.dint.userservice.importservice.table.sql;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.org.apache.commons.text.StringEscapeUtils;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.common.util.JNDIUtil;
import com.valbenia.addon.dint.common.util.UIResourceUtil;
import com.valbenia.addon.dint.dataaccess.sql.SQLDatabaseUtil;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dto.GraphicalMappingDTO;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.mapping.SQLSourceTable;
import com.valbenia.addon.dint.schema.SQLTable;
import com.valbenia.addon.dint.schema.config.ReferenceConfigurationReader;
import com.valbenia.addon.dint.schema.config.ajaxcomponent.DatabaseDatamodelConnection;
import com.valbenia.addon.dint.schema.config.ajaxcomponent.DatabaseTable;
import com.valbenia.addon.dint.schema.config.uiwidget.SqlDataSourceWidget;
import com.valbenia.addon.dint.schema.config.uiwidget.SqlDataSourceWidgetFactory;
import com.valbenia.addon.dint.schema.config.uiwidget.SqlTableOrViewWidget;
import com.valbenia.addon.dint.schema.config.uiwidget.SqlTableOrViewWidgetFactory;
import com.valbenia.addon.dint.userservice.TableOptionStep;
import com.valbenia.addon.dint.userservice.TableStepContext;
import com.valbenia.addon.dint.userservice.common.UIFormUtil;
import com.valbenia.addon.dint.userservice.common.UserServiceConstant;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceObjectContext;
import com.valbenia.userservice.UserServiceObjectContextForInputValidation;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceValidateContext;

import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Option step for the SQL import; the base TableOptionStep calls the overridden hooks below during
 * setup, rendering, validation and events.
 */
public class ImportSQLOptionStep extends TableOptionStep {

    /**
     * Set in specificSetup and read by writeContent for the schema location, so specificSetup must
     * run before the pane is written.
     */
    private Adaptation dataset;

    /**
     * Table and view map passed to the table widget; it stays unset if getSqlTables throws in
     * specificSetup.
     */
    private Map<String, String> tables;

    private final ImportSQLServiceHandler serviceHandler;

    private final ImportSQLOptionConfiguration optionConfig;

    /**
     * Snapshot of the mapping-affecting options taken by getMappingAffectingOption; while it is
     * null, writeAffectMappingWarningJS emits no origin datasource and no warning markers.
     */
    private MappingAffectingImportSQLOption mappingAffectingOption;

    /**
     * Option read in setupInitial and used as the baseline in isDefaultOptionChanged; it stays
     * null if that read fails.
     */
    private ImportSQLOption defaultOption;

    public ImportSQLOptionStep(TableStepContext stepContext, ImportSQLServiceHandler serviceHandler) {
        super(stepContext);
        this.serviceHandler = serviceHandler;
        // Some methods below call ImportSQLOptionConfiguration.getInstance() directly instead of
        // using this field.
        this.optionConfig = ImportSQLOptionConfiguration.getInstance();
    }

    /**
     * Copies every data-type warning held by the handler into the context. It then adds one more
     * warning if the handler derives an SQL data-type message from the current option. Exceptions
     * propagate to specificSetup.
     */
    private void checkWarningDataType(UserServiceSetupDisplayContext<TableViewEntitySelection> context)
            throws DataIntegrationException {
        for (UserMessage message : this.serviceHandler.getWarningDatatypeMessages()) {
            optionConfig.addMessage(context, message);
        }

        ImportSQLOption option = this.serviceHandler.getOption(context);
        Optional<String> sqlTypeMessage = this.serviceHandler.getSQLDataTypeWarningMessage(option);
        if (sqlTypeMessage.isPresent()) {
            optionConfig.addMessage(context, UserMessage.createWarning(sqlTypeMessage.get()));
        }
    }

    private void validateSQLDataTypeField(UserServiceValidateContext<TableViewEntitySelection> context)
            throws DataIntegrationException {
        ImportSQLOption option = serviceHandler.getOption(context);

        // With no target table chosen yet there is nothing to check, so validation adds no
        // message.
        if (AddonStringUtils.isEmpty(option.getTargetTableName())) {
            return;
        }

        // Builds the source table from the current option so its field list can be inspected.
        SQLSourceTable sourceTable = this.serviceHandler.createSourceTable(option);

        // A source table with no fields reports an error on the context.
        if (sourceTable.getTable().getFields().isEmpty()) {
            context.addMessage(DintErrorMessages.get_Dint_Service_Validation_Excel_EmptyHeader());
        }
    }

    @Override
    protected void writeContent(UserServicePaneContext context, UserServicePaneWriter writer) {
        super.writeContent(context, writer);

        // Binds the rows below to the IMPORT_SQL_OBJECTKEY object, whose value context holds the
        // datasource and table fields.
        writer.setCurrentObject(UserServiceConstant.IMPORT_SQL_OBJECTKEY);

        writer.startTableFormRow();

        writer.startFormRow(UserServiceConstant.SQL_DATASOURCE);
        SqlDataSourceWidget sqlDatasourceUI = (SqlDataSourceWidget) writer
                .newCustomWidget(UserServiceConstant.SQL_DATASOURCE, new SqlDataSourceWidgetFactory());
        // The widget loads tables for the current dataset's schema, in import mode.
        sqlDatasourceUI.setSchemaLocation(dataset.getSchemaLocation());
        sqlDatasourceUI.setLoadTableView(true);
        sqlDatasourceUI.setServiceType(ServiceType.IMPORT);
        writer.addWidget(sqlDatasourceUI);
        writer.endFormRow();

        // Registers the client handler on the datasource dropdown; the div id must match the one
        // toggled in writeAffectMappingWarningJS.
        String registerChangeEvent = "optionAffectMappingHandler.registerEventOnSQLDataSourceChange('%s','%s')";
        writer.addJS_cr(String.format(registerChangeEvent,
                sqlDatasourceUI.getDropDownDatasourceId(),
                "sql_datasource_warning_div"));

        writer.startFormRow(UserServiceConstant.SQL_TABLE);
        SqlTableOrViewWidget sqlTableWidget = (SqlTableOrViewWidget) writer
                .newCustomWidget(UserServiceConstant.SQL_TABLE, new SqlTableOrViewWidgetFactory());

        sqlTableWidget.setTables(tables);
        sqlTableWidget.setServiceType(ServiceType.IMPORT);
        // Gives the table widget the script that reloads the SQL options when the selection
        // changes.
        sqlTableWidget.setReloadSQLOptionJS(getReloadJS());
        writer.addWidget(sqlTableWidget);
        writer.endFormRow();

        writeUserTemplateDisplay(writer, UserServiceConstant.LOAD_USER_TEMPLATE_PATH);
        writeImportMode(writer);
        UIFormUtil.addFormRow(writer, UserServiceConstant.IGNORE_THE_EMPTY_OR_NULL_VALUES_PATH);
        UIFormUtil.addFormRow(writer, UserServiceConstant.CHECK_EMPTY_OR_NULL_PRIMARY_KEY_PATH);

        writer.endTableFormRow();

        writeJS(writer);

        // The two constants written here are declared before display-warning-option.js is added on
        // the next line.
        writeAffectMappingWarningJS(context, writer);

        UIResourceUtil.addJS(writer, "option-mapping-warning/display-warning-option.js");
    }

    /**
     * Writes two script constants: the template-or-mapping flag and the localized warning text,
     * escaped for a JavaScript string literal. When a snapshot exists and a template or mapping
     * exists, it also writes the origin datasource. It then compares the snapshot with the current
     * context values to pre-show the datasource and table warning divs.
     */
    private void writeAffectMappingWarningJS(UserServicePaneContext context, UserServicePaneWriter writer) {
        writer.addJS_cr("const hasTemplateOrMappingDTO = " + hasTemplateOrMappingDTO() + ";");
        writer.addJS_cr("const affectMappingWarningMessage = '"
                + StringEscapeUtils.escapeEcmaScript(DintErrorMessages.get_Option_Affecting_Mapping_Waring()
                        .formatMessage(writer.getLocale()))
                + "'");

        if (mappingAffectingOption != null && hasTemplateOrMappingDTO()) {
            writer.addJS("const originDataSource   = '" + mappingAffectingOption.getDataSource() + "';");

            MappingAffectingImportSQLOption currentOption = optionConfig.getMappingAffectingOption(context);
            if (MappingAffectingImportSQLOption.isChangeDatasource(mappingAffectingOption, currentOption)) {
                writer.addJS("optionAffectMappingHandler.displayWarningMessage('sql_datasource_warning_div', true);");
            }

            if (MappingAffectingImportSQLOption.isChangeSchemaOrTable(mappingAffectingOption, currentOption)) {
                writer.addJS("optionAffectMappingHandler.displayWarningMessage('sql_table_warning_div', true);");
            }
        }
    }

    private void writeImportMode(UserServicePaneWriter writer) {
        // Values and labels are paired by position, so the i-th mode string is shown with the i-th
        // message and both arrays must stay in the same order.
        UIFormUtil.addDropDownList(writer, UserServiceConstant.IMPORT_MODE_PATH,
                new String[] { "UPDATE_OR_INSERT", "REPLACE_ALL_CONTENT", "UPDATE_ONLY", "INSERT_ONLY",
                        "DELETE_ONLY" },
                new UserMessageRef[] { DintInfoMessages.get_Dint_Service_Import_ImportMode_UPDATE_OR_INSERT(),
                        DintInfoMessages.get_Dint_Service_Import_ImportMode_REPLACE_ALL_CONTENT(),
                        DintInfoMessages.get_Dint_Service_Import_ImportMode_UPDATE_ONLY(),
                        DintInfoMessages.get_Dint_Service_Import_ImportMode_INSERT_ONLY(),
                        DintInfoMessages.get_Dint_Service_Import_ImportMode_DELETE_ONLY() });
    }

    /**
     * Validation errors from the service layer are logged and shown as messages instead of
     * propagating.
     */
    @Override
    public void validate(UserServiceValidateContext<TableViewEntitySelection> context) {
        try {
            validateSQLDataTypeField(context);
        } catch (DataIntegrationException ex) {
            DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
            context.addMessage(ex.getUserMessage());
        }
    }

    @Override
    protected void specificSetup(UserServiceSetupDisplayContext<TableViewEntitySelection> context,
            UserServiceDisplayConfigurator config) {
        // The dataset comes from the entity selection the service was launched on.
        this.dataset = context.getEntitySelection().getDataset();
        try {
            // If loading the tables throws, checkWarningDataType is skipped and the error is
            // attached to the IMPORT_SQL_OBJECTKEY value context.
            this.tables = ImportSQLOptionConfiguration.getInstance().getSqlTables(context);
            checkWarningDataType(context);
        } catch (DataIntegrationException ex) {
            DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
            context.getValueContext(UserServiceConstant.IMPORT_SQL_OBJECTKEY).addMessage(ex.getUserMessage());
        }
    }

    @Override
    protected void setupInitial(UserServiceSetupDisplayContext<TableViewEntitySelection> context) {
        try {
            // A failure here is only logged; defaultOption stays null and no message reaches the
            // user.
            this.defaultOption = ImportSQLOptionConfiguration.getInstance().getOption(context);
        } catch (DataIntegrationException ex) {
            DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
        }
    }

    @Override
    protected Optional<UserTemplate> getUserTemplate(String templateName) {
        return this.serviceHandler.getUserTemplate(templateName);
    }

    @Override
    protected String getTemplateUuid(UserServiceObjectContext context) {
        return optionConfig.getTemplateUuid(context);
    }

    @Override
    protected void resetValueContext(UserServiceEventContext context) {
        optionConfig.resetValueContext(context);
    }

    @Override
    protected void updateOptionsFromUserTemplate(UserServiceObjectContextForInputValidation context,
            UserTemplate template) {
        // Template options are written into the context first, so the existence check below sees
        // the template's datasource and table.
        this.optionConfig.setTemplateOption(context, template);
        validateExistingSQLDataSource(context);
    }

    @Override
    protected boolean isStructureOptionsChanged(UserServiceEventContext context, UserTemplate template) {
        // On failure the error is reported and the structure is treated as unchanged.
        try {
            return this.serviceHandler.isStructureOptionChanged(optionConfig.getOption(context), template);
        } catch (DataIntegrationException ex) {
            DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
            context.addMessage(ex.getUserMessage());
            return false;
        }
    }

    @Override
    protected List<UserTemplate> getUserTemplates(UserServiceSetupDisplayContext<TableViewEntitySelection> context) {
        return this.serviceHandler.getUserTemplate();
    }

    @Override
    protected UserMessage getProcessButtonLabel() {
        return DintInfoMessages.get_Dint_Service_Button_Import();
    }

    /**
     * Checks that the datasource and table held in the context still exist. An unknown datasource
     * code flags both fields. Otherwise the datasource name must resolve to a database table entry
     * or a JNDI data source. The chosen table must also appear among the schema's tables and
     * views. Service errors become their own message, and any other exception becomes a
     * cannot-connect message.
     */
    private void validateExistingSQLDataSource(UserServiceObjectContextForInputValidation context) {
        ValueContextForInputValidation contextForInputValidation = context
                .getValueContext(UserServiceConstant.IMPORT_SQL_OBJECTKEY);
        String sqlDatasource = (String) contextForInputValidation.getValue(UserServiceConstant.SQL_DATASOURCE);
        String sqlTable = (String) contextForInputValidation.getValue(UserServiceConstant.SQL_TABLE);
        ReferenceConfigurationReader configurationDataAccess = ReferenceConfigurationReader.getInstance();
        Optional<DatabaseDatamodelConnection> sqlDataModelConnectionTable = configurationDataAccess
                .getTableSQLDataSourceByCode(sqlDatasource);

        if (sqlDataModelConnectionTable.isEmpty()) {
            optionConfig.addMessage(context, UserServiceConstant.SQL_DATASOURCE,
                    DintErrorMessages.get_Dint_Service_Sql_Datasource_Deleted());
            optionConfig.addMessage(context, UserServiceConstant.SQL_TABLE,
                    DintErrorMessages.get_Dint_Service_Sql_Table_IsNotExit(sqlTable));
        } else {
            try {
                String datasourceName = sqlDataModelConnectionTable.get().getName();
                Optional<DatabaseTable> dataSourceTable = ReferenceConfigurationReader.getInstance()
                        .getTableDatabaseDataSourceByName(datasourceName);
                if (dataSourceTable.isEmpty() && JNDIUtil.getJNDIDataSource(datasourceName) == null) {
                    optionConfig.addMessage(context, UserServiceConstant.SQL_DATASOURCE,
                            DintErrorMessages.get_Dint_Service_Sql_Datasource_IsNotExit(datasourceName));
                }

                Map<String, String> tables = SQLDatabaseUtil
                        .getTableAndViewBySchema(sqlDataModelConnectionTable.get());
                // Matches against the map's values, not its keys; an empty table selection is not
                // flagged.
                if (!AddonStringUtils.isEmpty(sqlTable) && !tables.containsValue(sqlTable)) {
                    optionConfig.addMessage(context, UserServiceConstant.SQL_TABLE,
                            DintErrorMessages.get_Dint_Service_Sql_Table_IsNotExit(sqlTable));
                }
            } catch (DataIntegrationException ex) {
                DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
                context.addMessage(ex.getUserMessage());
            } catch (Exception ex) {
                // Only the message is logged here, without the stack trace.
                DintLogger.getLoggingCategory().error(ex.getMessage());
                context.addMessage(DintErrorMessages.get_Dint_Service_Sql_CannotGetDatabaseConnection());
            }
        }
    }

    @Override
    protected void writeJS(UserServicePaneWriter writer) {
        super.writeJS(writer);
        UIResourceUtil.addJS(writer, "import-service/sql/display-step.js");
    }

    @Override
    protected void revertMappingAffectingOption(UserServiceEventContext context) {
        // Writes the stored snapshot back into the context, undoing option edits made since it was
        // taken.
        optionConfig.setOptionToContext(context, mappingAffectingOption);
    }

    @Override
    protected void getMappingAffectingOption(UserServiceObjectContext context) {
        // Despite the getter-like name, this stores the current context values as the snapshot for
        // later comparison.
        mappingAffectingOption = optionConfig.getMappingAffectingOption(context);
    }

    @Override
    protected boolean isMappingAffectingOptionChanged(UserServiceEventContext context) {
        MappingAffectingImportSQLOption currentOption = optionConfig.getMappingAffectingOption(context);
        // Compares the stored snapshot with the options now in the context.
        return MappingAffectingImportSQLOption.isChange(mappingAffectingOption, currentOption);
    }

    @Override
    protected boolean isDefaultOptionChanged(UserServiceEventContext context) {
        try {
            ImportSQLOption option = ImportSQLOptionConfiguration.getInstance().getOption(context);
            // Compares against the option captured in setupInitial.
            return this.serviceHandler.isOptionsChanged(option, defaultOption);
        } catch (DataIntegrationException ex) {
            DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
            context.addMessage(ex.getUserMessage());
            return false;
        }
    }

    @Override
    protected boolean isTemplateOptionChanged(UserServiceEventContext context, String templateUuid) {
        try {
            ImportSQLOption option = ImportSQLOptionConfiguration.getInstance().getOption(context);
            // Same check against the options saved in the template with this UUID.
            return this.serviceHandler.isOptionsChanged(option, templateUuid);
        } catch (DataIntegrationException ex) {
            DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
            context.addMessage(ex.getUserMessage());
            return false;
        }
    }

    @Override
    protected UserTemplate createTemplateNotIncludeMapping(UserServiceObjectContext context) {
        try {
            return this.serviceHandler.createTemplateNotIncludeMapping(serviceHandler.getOption(context));
        } catch (DataIntegrationException ex) {
            // The signature cannot throw the checked exception, so it is wrapped and propagates
            // unchecked, unlike the other hooks.
            throw new RuntimeException(ex);
        }
    }

    @Override
    protected Adaptation getDatasetAdaptation() {
        // The dataset comes from the handler's table, not from the dataset field set during setup.
        return serviceHandler.getAdaptationTable().getContainerAdaptation();
    }

    @Override
    protected GraphicalMappingDTO loadTemplateMapping(UserServiceSetupDisplayContext<TableViewEntitySelection> context,
            String templateUuid) throws DataIntegrationException {
        // On failure the error is reported and an empty mapping is returned, so the exception does
        // not reach the caller.
        try {
            ImportSQLOption option = ImportSQLOptionConfiguration.getInstance().getOption(context);
            return this.serviceHandler.loadGraphicalMapping(option, templateUuid);
        } catch (DataIntegrationException ex) {
            DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
            context.addMessage(ex.getUserMessage());
            return new GraphicalMappingDTO();
        }
    }

    @Override
    protected GraphicalMappingDTO createDefaultMappingWithLink(
            UserServiceSetupDisplayContext<TableViewEntitySelection> context) throws DataIntegrationException {
        try {
            ImportSQLOption option = ImportSQLOptionConfiguration.getInstance().getOption(context);
            // Builds the default mapping and then adds key links to that same object in place
            // before returning it.
            GraphicalMappingDTO defaultMapping = this.serviceHandler.createDefaultGraphicalMapping(option);
            this.serviceHandler.generateDefaultGraphicalMappingWithKey(defaultMapping);
            return defaultMapping;
        } catch (DataIntegrationException ex) {
            DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
            context.addMessage(ex.getUserMessage());
            return new GraphicalMappingDTO();
        }
    }

    @Override
    protected UserMessage getConfirmQuestion(boolean isSave) {
        // The save flow uses its own confirmation wording; every other case uses the generic
        // options-changed question.
        if (isSave) {
            return DintInfoMessages
                    .get_Dint_Service_Usertemplate_Mapping_ImportConfirmWhenAnyOptionsChangeToSave();
        }

        return DintInfoMessages.get_Dint_Service_Usertemplate_Mapping_ImportConfirmWhenAnyOptionsChange();
    }

}
