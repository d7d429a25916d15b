/*
 * Drives the options step of a table-to-SQL export service: it renders the datasource, table,
 * user-template, import-mode, computed-values and export-label widgets, checks user-template
 * values against the configured SQL sources, and reports whether options have changed. The setup
 * hooks fill the fields that later calls read: specificSetup sets dataset and tables, setupInitial
 * sets defaultOption, and getMappingAffectingOption takes the snapshot used for warnings and
 * revert. writeContent dereferences dataset, so specificSetup must run before it. Option values
 * are read from and written to the value context through the shared ExportSQLOptionConfiguration
 * singleton, while the service handler compares options, supplies templates and builds graphical
 * mappings. Most DataIntegrationException failures are logged and shown as user messages instead
 * of being thrown.
 */
package com.valbenia.addon.dint.userservice.exportservice.table.sql;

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
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.widget.UICheckBox;
import com.valbenia.ui.form.widget.UIRadioButtonGroup;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceObjectContext;
import com.valbenia.userservice.UserServiceObjectContextForInputValidation;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

import java.util.List;
import java.util.Map;
import java.util.Optional;

public class ExportSQLOptionStep extends TableOptionStep 
{
    /**
     * Singleton through which every read and write of option values in the value context goes.
     */
    private final ExportSQLOptionConfiguration optionConfig = ExportSQLOptionConfiguration.getInstance();
    private ExportSQLServiceHandler serviceHandler;
    /**
     * Set in specificSetup; writeContent passes its schema location to the datasource widget.
     */
    private Adaptation dataset;
    /**
     * Table map from getSqlTables, handed to the table widget; it stays unset when that call
     * throws in specificSetup.
     */
    private Map<String, String> tables;
    /**
     * Baseline snapshot taken by getMappingAffectingOption. Warnings and
     * isMappingAffectingOptionChanged compare against it, and revertMappingAffectingOption writes
     * it back.
     */
    private MappingAffectingExportSQLOption mappingAffectingOption;
    /**
     * Baseline for isDefaultOptionChanged; it stays null when setupInitial fails to read the
     * option.
     */
    private ExportSQLOption defaultOption;

    /**
     * These ids are used both for the empty placeholder divs written into the form and for the
     * client-side calls that show warnings, so the two uses must stay identical.
     */
    private static final String EXPORT_PRIMARY_KEY_LABEL_WARNING_DIV = "export_primary_key_label_warning_div";
    private static final String EXPORT_FOREIGN_KEY_LABEL_WARNING_DIV = "export_fk_key_label_warning_div";
    private static final String EXPORT_ENUMERATION_LABEL_WARNING_DIV = "export_enumeration_label_warning_div";
    private static final String INCLUDE_COMPUTED_FIELD_WARNING_DIV = "include_computed_field_warning_div";


    public ExportSQLOptionStep(TableStepContext stepContext, ExportSQLServiceHandler serviceHandler) 
    {
        super(stepContext);
        this.serviceHandler = serviceHandler;
    }

    /**
     * Reads the current option through the handler and adds each datatype warning it yields as a
     * message; an empty list adds nothing. Failures go up to specificSetup, which reports them.
     */
    private void checkWarningDataType(UserServiceSetupDisplayContext<TableViewEntitySelection> context) throws DataIntegrationException
    {
        ExportSQLOption option = serviceHandler.getOption(context);
        List<UserMessage> warningMessages = serviceHandler.getWarningDatatypeMessages(option);
        for(UserMessage message : warningMessages)
        {
            optionConfig.addMessage(context, message);
        } 
    }

    /**
     * The parent content is written first. The rows that follow are written after the current
     * object is set to the export SQL key, and the script calls come only after endTableFormRow
     * closes the form table.
     */
    @Override
    public final void writeContent(UserServicePaneContext context, UserServicePaneWriter writer) 
    {
        super.writeContent(context, writer);

        writer.setCurrentObject(UserServiceConstant.EXPORT_SQL_OBJECTKEY);
        writer.startTableFormRow();
        writer.startFormRow(UserServiceConstant.SQL_DATASOURCE); 
        SqlDataSourceWidget sqlDatasourceUI = (SqlDataSourceWidget)writer.newCustomWidget(UserServiceConstant.SQL_DATASOURCE, new SqlDataSourceWidgetFactory());
        sqlDatasourceUI.setSchemaLocation(dataset.getSchemaLocation());
        sqlDatasourceUI.setServiceType(ServiceType.EXPORT);

        writer.addWidget(sqlDatasourceUI);
        writer.endFormRow();

        // The hook is registered with the dropdown id that the widget generated, so a later
        // datasource change can show the warning in the datasource warning div.
        String registerChangeEvent = "optionAffectMappingHandler.registerEventOnSQLDataSourceChange('%s','%s')";
        writer.addJS_cr(String.format(registerChangeEvent, sqlDatasourceUI.getDropDownDatasourceId(), "sql_datasource_warning_div")); 
     
        writer.startFormRow(UserServiceConstant.SQL_TABLE); 
        SqlTableOrViewWidget sqlTableWidget = (SqlTableOrViewWidget)writer.newCustomWidget(UserServiceConstant.SQL_TABLE, new SqlTableOrViewWidgetFactory());
        sqlTableWidget.setTables(tables);
        // The table widget is given the step's reload script, which it can run when the selected
        // table changes.
        sqlTableWidget.setReloadSQLOptionJS(getReloadJS());
        sqlTableWidget.setServiceType(ServiceType.EXPORT);

        writer.addWidget(sqlTableWidget);
        writer.endFormRow();

        writeUserTemplateDisplay(writer,UserServiceConstant.LOAD_USER_TEMPLATE_PATH);

        writeImportMode(writer);
            
        writeIncludeComputedValues(writer);

        writeExportLabel(writer);

        writer.endTableFormRow();
        // The scripts come after all widgets and placeholder divs, because they refer to those
        // element ids.
        writeJS(writer);
        writeAffectMappingWarningJS(context, writer);
        UIResourceUtil.addJS( writer, "option-mapping-warning/display-warning-option.js"); 
    }

    /**
     * Writes the computed-values radio group; its change callback receives the id of the warning
     * div written right after it.
     */
    private void writeIncludeComputedValues(UserServicePaneWriter writer)
    {
            writer.startFormRow(UserServiceConstant.INCLUDE_COMPUTED_VALUES_PATH);

            UIRadioButtonGroup radioButtonGroup = writer.newRadioButtonGroup(UserServiceConstant.INCLUDE_COMPUTED_VALUES_PATH);
            radioButtonGroup.setActionOnAfterValueChanged(JsFunctionCall.on("optionAffectMappingHandler.onIncludeComputedValueChange",INCLUDE_COMPUTED_FIELD_WARNING_DIV));
            writer.addWidget(radioButtonGroup);
            writer.add("<div id='" + INCLUDE_COMPUTED_FIELD_WARNING_DIV + "'></div>");
            
            writer.endFormRow();
    }

    /**
     * Always declares hasTemplateOrMappingDTO and the localized warning text; escapeEcmaScript
     * keeps quotes in the message from ending the JS string literal early. The baseline constants
     * and the calls that show warnings at load time are emitted only when a snapshot exists and a
     * template or mapping is present.
     */
    private void writeAffectMappingWarningJS(UserServicePaneContext context, UserServicePaneWriter writer) 
    {
        writer.addJS_cr("const hasTemplateOrMappingDTO = " + hasTemplateOrMappingDTO() + ";");
        writer.addJS_cr("const affectMappingWarningMessage = '" + StringEscapeUtils.escapeEcmaScript(DintErrorMessages.get_Option_Affecting_Mapping_Waring().formatMessage(writer.getLocale())) + "'");  
        if (mappingAffectingOption != null && hasTemplateOrMappingDTO()) 
        {
            writer.addJS("const originDataSource   = '" + mappingAffectingOption.getDataSource() + "';");
            writeGlobalJSParam(writer, "originExportPKLabel", mappingAffectingOption.isExportPrimaryKeyLabel());
            writeGlobalJSParam(writer, "originForeignKey", mappingAffectingOption.isExportForeignKeyLabel());
            writeGlobalJSParam(writer, "originEnumeration", mappingAffectingOption.isExportEnumKeyLabel());
            writeGlobalJSParam(writer, "originIncludeComputedValue", mappingAffectingOption.isIncludeComputedValue());
            MappingAffectingExportSQLOption currentOption = optionConfig.getMappingAffectingOption(context);
            // Each check compares the snapshot with the values now in the context. For example, if
            // the datasource in the snapshot differs from the current one, the datasource warning
            // is visible as soon as the pane renders, not only after the next client-side change.
            if (MappingAffectingExportSQLOption.isChangeDatasource(mappingAffectingOption, currentOption)) 
                writer.addJS("optionAffectMappingHandler.displayWarningMessage('sql_datasource_warning_div', true);");

            if (MappingAffectingExportSQLOption.isChangeSchemaOrTable(mappingAffectingOption, currentOption)) 
                writer.addJS("optionAffectMappingHandler.displayWarningMessage('sql_table_warning_div', true);");

            if (MappingAffectingExportSQLOption.isChangeExportPrimaryKeyLabel(mappingAffectingOption, currentOption)) 
                writer.addJS("optionAffectMappingHandler.displayWarningMessage('" + EXPORT_PRIMARY_KEY_LABEL_WARNING_DIV + "', true);");

            if (MappingAffectingExportSQLOption.isChangeExportForeignKeyLabel(mappingAffectingOption, currentOption)) 
                writer.addJS("optionAffectMappingHandler.displayWarningMessage('" + EXPORT_FOREIGN_KEY_LABEL_WARNING_DIV + "', true);");

             if (MappingAffectingExportSQLOption.isChangeExportEnumKeyLabel(mappingAffectingOption, currentOption)) 
                writer.addJS("optionAffectMappingHandler.displayWarningMessage('" + EXPORT_ENUMERATION_LABEL_WARNING_DIV + "', true);");

            if (MappingAffectingExportSQLOption.isChangeIncludeComputedValue(mappingAffectingOption, currentOption)) 
                writer.addJS("optionAffectMappingHandler.displayWarningMessage('" + INCLUDE_COMPUTED_FIELD_WARNING_DIV + "', true);");
        }
       
    }

    /**
     * Booleans are emitted as quoted strings, so client code sees text rather than a boolean. For
     * example, writeGlobalJSParam(writer, "originForeignKey", true) writes const originForeignKey
     * = 'true';.
     */
    private static void writeGlobalJSParam(UserServicePaneWriter writer, String variableName, boolean value) 
    {
        String parameterName = "const %s   = '%s';";
        writer.addJS(String.format(parameterName, variableName, String.valueOf(value)));
    }


    /**
     * The codes and labels are matched by index, so both arrays must keep the same length and
     * order.
     */
    private void writeImportMode(UserServicePaneWriter writer)
	{
        UIFormUtil.addDropDownList(writer, 
                                   UserServiceConstant.IMPORT_MODE_PATH,  
                                    new String[]{"UPDATE_OR_INSERT","REPLACE_ALL_CONTENT","UPDATE_ONLY","INSERT_ONLY", "DELETE_ONLY"}, 
                                    new UserMessageRef[]{DintInfoMessages.get_Dint_Service_Import_ImportMode_UPDATE_OR_INSERT(), 
                                                        DintInfoMessages.get_Dint_Service_Import_ImportMode_REPLACE_ALL_CONTENT(),
                                                        DintInfoMessages.get_Dint_Service_Import_ImportMode_UPDATE_ONLY(),
                                                        DintInfoMessages.get_Dint_Service_Import_ImportMode_INSERT_ONLY(),
                                                        DintInfoMessages.get_Dint_Service_Import_ImportMode_DELETE_ONLY()});
    }

    /**
     * dataset is assigned before the try block so it is set even when the table lookup fails. If
     * getSqlTables throws, checkWarningDataType is skipped, and the error is attached to the
     * export SQL object's value context.
     */
    @Override
    protected void specificSetup(UserServiceSetupDisplayContext<TableViewEntitySelection> context,
                                UserServiceDisplayConfigurator config) 
    {
        dataset = context.getEntitySelection().getDataset();
        try 
        {
            tables = ExportSQLOptionConfiguration.getInstance().getSqlTables(context);
            checkWarningDataType(context);
        } 
        catch (DataIntegrationException ex) 
        {
            DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
            context.getValueContext(UserServiceConstant.EXPORT_SQL_OBJECTKEY).addMessage(ex.getUserMessage());
        }
    }
    
    /**
     * Captures the starting option as the baseline for isDefaultOptionChanged. A failure is only
     * logged, with no user message, and defaultOption is left null.
     */
    @Override
    protected void setupInitial(UserServiceSetupDisplayContext<TableViewEntitySelection> context) 
    {
        try 
        {
            defaultOption = ExportSQLOptionConfiguration.getInstance().getOption(context);
        } catch (DataIntegrationException ex) 
        {
            DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
        }
    }

    @Override
    protected Optional<UserTemplate> getUserTemplate(String templateName) 
    {
        return this.serviceHandler.getUserTemplate(templateName);
    }

    @Override
    protected String getTemplateUuid(UserServiceObjectContext context) 
    {
        return optionConfig.getTemplateUuid(context);
    }

    /**
     * Delegates the reset of the option values in the context to the shared configuration.
     */
    @Override
    protected void resetValueContext(UserServiceEventContext context) 
    {
        optionConfig.resetValueContext(context);
    }

    /**
     * Template values are applied first, so the validation that follows checks the template's
     * datasource and table.
     */
    @Override
    protected void updateOptionsFromUserTemplate(UserServiceObjectContextForInputValidation context, 
                                                 UserTemplate template) 
    {
        optionConfig.updateExportSQLOptionFromUserTemplate(context, template);
        validateExistingSQLDataSource(context);
    }

    /**
     * When the connection code is unknown, both the datasource-deleted and the missing-table
     * messages are added. Otherwise the datasource message is added only when neither the database
     * table configuration nor a JNDI lookup finds the name. A non-empty table name is then checked
     * against the values of the schema's table map. For example, "ORDERS" against a map holding
     * only "CUSTOMERS" adds the missing-table message.
     */
    private void validateExistingSQLDataSource(UserServiceObjectContextForInputValidation context) 
    {
        String sqlDatasource = optionConfig.getSqlDatasource(context);
        String sqlTable = optionConfig.getSqlTable(context);

        ReferenceConfigurationReader configurationDataAccess =  ReferenceConfigurationReader.getInstance();
        Optional<DatabaseDatamodelConnection> sqlDataModelConnectionTable = configurationDataAccess.getTableSQLDataSourceByCode(sqlDatasource);
        if(sqlDataModelConnectionTable.isEmpty())
        {
            optionConfig.addSqlDataSourceMessage(context,DintErrorMessages.get_Dint_Service_Sql_Datasource_Deleted());
            optionConfig.addSqlTableMessage(context,DintErrorMessages.get_Dint_Service_Sql_Table_IsNotExit(sqlTable));
        } 
        else 
        {
            try 
            {
                String datasourceName = sqlDataModelConnectionTable.get().getName();
                Optional<DatabaseTable> dataSourceTable = ReferenceConfigurationReader.getInstance().getTableDatabaseDataSourceByName(datasourceName);
                if(dataSourceTable.isEmpty() && JNDIUtil.getJNDIDataSource(datasourceName) == null) 
                {
                    optionConfig.addSqlDataSourceMessage(context, DintErrorMessages.get_Dint_Service_Sql_Datasource_IsNotExit(datasourceName));
                }
                Map<String, String> tables = SQLDatabaseUtil.getTableBySchema(sqlDataModelConnectionTable.get());
                if(!AddonStringUtils.isEmpty(sqlTable) && !tables.containsValue(sqlTable))
                {
                    optionConfig.addSqlTableMessage(context, DintErrorMessages.get_Dint_Service_Sql_Table_IsNotExit(sqlTable));
                }
            }
            catch (DataIntegrationException ex) 
            {
                DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
                context.addMessage(ex.getUserMessage());
            }
            catch (Exception ex) 
            {
                DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
                context.addMessage(DintErrorMessages.get_Dint_Service_Sql_CannotGetDatabaseConnection());
            }
        }
    }

    /**
     * When reading the option fails, this returns false, so the error counts as "no structural
     * change".
     */
    @Override
    protected boolean isStructureOptionsChanged(UserServiceEventContext context, 
                                                UserTemplate template) 
    {
        try {
            return serviceHandler.isStructureOptionChanged(optionConfig.getOption(context), template);
        } 
        catch (DataIntegrationException ex) 
        {
            DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
            context.addMessage(ex.getUserMessage());
            return false;
        }
    }

    /**
     * The context is not used; the handler supplies the full template list.
     */
    @Override
    protected List<UserTemplate> getUserTemplates(UserServiceSetupDisplayContext<TableViewEntitySelection> context) 
    {
        return serviceHandler.getUserTemplate();
    }

    @Override
    protected UserMessage getProcessButtonLabel() 
    {
        return DintInfoMessages.get_Dint_Service_Button_Export();
    }

    /**
     * Writes three checkboxes for primary-key, foreign-key and enumeration labels. Each sits in
     * its own div followed by its warning div, and each change callback is paired with the id of
     * that div.
     */
    private void writeExportLabel(UserServicePaneWriter writer)
    {

        UIFormLabelSpec labelSpec = new UIFormLabelSpec(DintInfoMessages.get_Dint_Service_ExportCSV_ExportLabelFormrow());
        writer.startFormRow(labelSpec);
        writer.add("<div>");
        UICheckBox fromPrimarykeyCheckBox = writer.newCheckBox(UserServiceConstant.EXPORT_PRIMARY_KEY_LABEL);
        fromPrimarykeyCheckBox.setActionOnAfterValueChanged(JsFunctionCall.on("optionAffectMappingHandler.onCheckPrimaryKeyCheckBoxChange",EXPORT_PRIMARY_KEY_LABEL_WARNING_DIV));
        writer.addWidget(fromPrimarykeyCheckBox);
        addLabel(writer, DintInfoMessages.get_Dint_Service_ExportCSV_PkLabel_Tooltip(), DintInfoMessages.get_Dint_Service_ExportCSV_ExportPrimaryKeyLabel());
        writer.add("</div>");
        writer.add("<div id='" + EXPORT_PRIMARY_KEY_LABEL_WARNING_DIV + "'></div>");


        writer.add("<div>");
        UICheckBox fromForeignkeyCheckBox = writer.newCheckBox(UserServiceConstant.EXPORT_FOREIGN_KEY_LABEL);
        fromForeignkeyCheckBox.setActionOnAfterValueChanged(JsFunctionCall.on("optionAffectMappingHandler.onCheckForeignKeyCheckBoxChange",EXPORT_FOREIGN_KEY_LABEL_WARNING_DIV));
        writer.addWidget(fromForeignkeyCheckBox);
        addLabel(writer, DintInfoMessages.get_Dint_Service_ExportCSV_ForeignKeyLabel_Tooltip(), DintInfoMessages.get_Dint_Service_ExportCSV_ExportForeignKeyLabel());
        writer.add("</div>");
        writer.add("<div id='" + EXPORT_FOREIGN_KEY_LABEL_WARNING_DIV + "'></div>");

        writer.add("<div>");
        UICheckBox fromEnumCheckBox = writer.newCheckBox(UserServiceConstant.EXPORT_ENUM_LABEL);
        fromEnumCheckBox.setActionOnAfterValueChanged(JsFunctionCall.on("optionAffectMappingHandler.onCheckEnumerationCheckBoxChange",EXPORT_ENUMERATION_LABEL_WARNING_DIV));
        writer.addWidget(fromEnumCheckBox);
        addLabel(writer, DintInfoMessages.get_Dint_Service_ExportCSV_EnumLabel_Tooltip(), DintInfoMessages.get_Dint_Service_ExportCSV_ExportEnumLabel());
        writer.add("</div>");
        writer.add("<div id='" + EXPORT_ENUMERATION_LABEL_WARNING_DIV + "'></div>");

        writer.endFormRow();

    }

    /**
     * The tooltip becomes the description of the label's documentation pane.
     */
    private void addLabel(UserServicePaneWriter writer, UserMessage tooltip, UserMessage label)
	{
		UIFormLabelSpec.DocumentationPane document = new UIFormLabelSpec.DocumentationPane();
		document.setDescription(tooltip);
		writer.addUILabel(new UIFormLabelSpec(document, label));
	} 

    /**
     * The parent scripts are added before the SQL display-step script.
     */
    @Override
    protected void writeJS(UserServicePaneWriter writer) 
    {
        super.writeJS(writer);
        UIResourceUtil.addJS( writer, "export-service/sql/display-step.js");
    }

    @Override
    protected void revertMappingAffectingOption(UserServiceEventContext context) 
    {
        optionConfig.setOptionToContext(context, mappingAffectingOption);
    }

    /**
     * Despite its name this returns nothing; it stores the current mapping-affecting values in the
     * mappingAffectingOption field.
     */
    @Override
    protected void getMappingAffectingOption(UserServiceObjectContext context) 
    {
        mappingAffectingOption = optionConfig.getMappingAffectingOption(context);
    }

    /**
     * Compares the stored snapshot with the mapping-affecting values now in the context.
     */
    @Override
    protected boolean isMappingAffectingOptionChanged(UserServiceEventContext context) 
    {
        MappingAffectingExportSQLOption currentOption = optionConfig.getMappingAffectingOption(context);
        return MappingAffectingExportSQLOption.isChange(mappingAffectingOption, currentOption);
    }

    /**
     * Compares the current option with the baseline from setupInitial and returns false when
     * reading the option fails.
     */
    @Override
    protected boolean isDefaultOptionChanged(UserServiceEventContext context) 
    {
        try
        {
            ExportSQLOption option = ExportSQLOptionConfiguration.getInstance().getOption(context);
            return serviceHandler.isOptionsChanged(option, defaultOption);
        }
        catch (DataIntegrationException ex) 
        {
            DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
            context.addMessage(ex.getUserMessage());
            return false;
        }
    }

    /**
     * Like isDefaultOptionChanged, but the comparison is made against the template with the given
     * uuid.
     */
    @Override
    protected boolean isTemplateOptionChanged(UserServiceEventContext context, String templateUuid) 
    {
        try
        {
            ExportSQLOption option = ExportSQLOptionConfiguration.getInstance().getOption(context);
            return serviceHandler.isOptionsChanged(option, templateUuid);
        }
        catch (DataIntegrationException ex) 
        {
            DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
            context.addMessage(ex.getUserMessage());
            return false;
        }
    }

    /**
     * Resolved from the handler's table container, not from the dataset field that specificSetup
     * sets.
     */
    @Override
    protected Adaptation getDatasetAdaptation() 
    {
        return serviceHandler.getAdaptationTable().getContainerAdaptation();
    }

    
    /**
     * Unlike the other hooks, this one wraps a failure in a RuntimeException, so the error goes up
     * to the caller instead of becoming a user message.
     */
    @Override
    protected UserTemplate createTemplateNotIncludeMapping(UserServiceObjectContext context) 
    {
        try 
        {
            return serviceHandler.createTemplateNotIncludeMapping( ExportSQLOptionConfiguration.getInstance().getOption(context));
        }
        catch (DataIntegrationException ex) 
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * On failure the user gets the error message and an empty GraphicalMappingDTO is returned in
     * place of the template mapping.
     */
    @Override
    protected GraphicalMappingDTO loadTemplateMapping(UserServiceSetupDisplayContext<TableViewEntitySelection> context, 
                                                      String templateUuid) throws DataIntegrationException 
    {
        try 
        {
            ExportSQLOption option = ExportSQLOptionConfiguration.getInstance().getOption(context);
            return serviceHandler.loadGraphicalMapping(option, templateUuid);
        } catch (DataIntegrationException ex) 
        {
            DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
            context.addMessage(ex.getUserMessage());
            return new GraphicalMappingDTO();
        }
    }

    /**
     * Builds the default mapping for the current option and returns the same object after
     * generateDefaultGraphicalMappingWithKey has been applied to it. On failure an empty DTO is
     * returned and a message is added.
     */
    @Override
    protected GraphicalMappingDTO createDefaultMappingWithLink(UserServiceSetupDisplayContext<TableViewEntitySelection> context) 
    throws DataIntegrationException 
    {
        try 
        {
            ExportSQLOption option = ExportSQLOptionConfiguration.getInstance().getOption(context);
            GraphicalMappingDTO defaultMapping = serviceHandler.createDefaultGraphicalMapping(option);
            serviceHandler.generateDefaultGraphicalMappingWithKey(defaultMapping);
            return defaultMapping;
        } catch (DataIntegrationException ex) 
        {
            DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
            context.addMessage(ex.getUserMessage());
            return new GraphicalMappingDTO();
        }
    }

    /**
     * isSave selects the save-specific wording of the confirmation shown when options change.
     */
    @Override
    protected UserMessage getConfirmQuestion(boolean isSave) 
    {
        if(isSave)
            return DintInfoMessages.get_Dint_Service_Usertemplate_Mapping_ExportConfirmWhenAnyOptionsChangeToSave();
        else
            return DintInfoMessages.get_Dint_Service_Usertemplate_Mapping_ExportConfirmWhenAnyOptionsChange();
    }
}
