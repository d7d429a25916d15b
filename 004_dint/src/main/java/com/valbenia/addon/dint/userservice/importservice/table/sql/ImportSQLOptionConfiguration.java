/*
 * Defines, fills and reads the SQL import form of a table user service, all under one object key.
 * configOptions builds the bean and its elements at setup time, using admin-configured defaults
 * for the two value flags and the import mode. The reset, template and option-copy methods write
 * values back into a validation context, and getOption and getMappingAffectingOption read them to
 * build option objects. The chosen SQL table is stored in a single string element as a JSON array
 * of schema then name: setTable writes it and the readers parse it back. One shared instance
 * serves all callers.
 */
package com.valbenia.addon.dint.userservice.importservice.table.sql;

import com.onwbp.base.text.UserMessage;
import com.onwbp.com.google.gson.Gson;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.adminconfig.defaultoption.DefaultOptionReader;
import com.valbenia.addon.dint.adminconfig.defaultoption.bean.SQLBean;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.dataaccess.sql.SQLConnectionWrapper;
import com.valbenia.addon.dint.dataaccess.sql.SQLDatabaseUtil;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.SQLOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.SQLTableOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataconnector.spec.EBXWriteMode;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.schema.config.ReferenceConfigurationReader;
import com.valbenia.addon.dint.schema.config.ajaxcomponent.DatabaseDatamodelConnection;
import com.valbenia.addon.dint.schema.config.uiwidget.SqlDataSourceWidgetFactory;
import com.valbenia.addon.dint.schema.config.uiwidget.SqlTableOrViewWidgetFactory;
import com.valbenia.addon.dint.userservice.common.UIElementConfigurationUtil;
import com.valbenia.addon.dint.userservice.common.UserServiceConstant;
import com.valbenia.addon.dint.userservice.importservice.table.ImportModeOptionConfiguration;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.dynamic.BeanDefinition;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServiceObjectContext;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceObjectContextForInputValidation;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;

import java.security.GeneralSecurityException;
import java.sql.SQLException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.naming.NamingException;

public class ImportSQLOptionConfiguration extends ImportModeOptionConfiguration {

    /**
     * Every element created here and every value read or written lives under this key; some
     * methods read the same constant directly instead of through this field.
     */
    private static final ObjectKey OBJECT_KEY = UserServiceConstant.IMPORT_SQL_OBJECTKEY;

    /**
     * Eagerly created singleton; the class holds only static fields, so one instance can be
     * shared.
     */
    private static final ImportSQLOptionConfiguration INSTANCE = new ImportSQLOptionConfiguration();

    public static ImportSQLOptionConfiguration getInstance() {
        return INSTANCE;
    }

    private ImportSQLOptionConfiguration() {
    }

    private ObjectKey getObjectKey() {
        return OBJECT_KEY;
    }

    /**
     * Builds the form bean and registers it under the object key once every element has been
     * created on the definition. Defaults for the two value flags and the import mode come from
     * DefaultOptionReader's SQL settings, read again at each call.
     */
    public void configOptions(UserServiceObjectContextBuilder contextBuilder,
            UserServiceSetupObjectContext<TableViewEntitySelection> setupContext) {
        BeanDefinition definition = contextBuilder.createBeanDefinition();
        SQLBean bean = DefaultOptionReader.getDefaultSQLValue();
        configIgnoreEmptyOrNullValues(definition, bean.isIgnoreTheEmptyOrNullValues());
        configCheckEmptyOrNullPrimaryKeys(definition, bean.isCheckEmptyOrNullPrimaryKey());
        configImportMode(setupContext, definition, bean.getImportMode());
        configLoadUserTemplate(definition);
        configSQLDatasource(definition);
        configSQLTable(definition);

        contextBuilder.registerBean(getObjectKey(), definition);
    }

    /**
     * Adds the template selector element and the visual mapping flag element together.
     */
    private void configLoadUserTemplate(BeanDefinition definition) {
        configUserTemplate(definition);
        configLoadingUserTemplateVisualMapping(definition);
    }

    /**
     * String element holding the selected template's UUID; setTemplateUuid and getTemplateUuid use
     * the same path.
     */
    private void configUserTemplate(BeanDefinition definition) {
        UIElementConfigurationUtil.configBeanElement(
                definition.createElement(UserServiceConstant.LOAD_USER_TEMPLATE_PATH, SchemaTypeName.XS_STRING),
                DintInfoMessages.get_Dint_Service_Import_LoadPreference(),
                DintInfoMessages.get_Dint_Service_Import_LoadPreference_Tooltip(), false);
    }

    /**
     * Boolean element created with null label and description; getOption reads it into the option
     * and setLoadTemplateMapping writes it.
     */
    private void configLoadingUserTemplateVisualMapping(BeanDefinition definition) {
        UIElementConfigurationUtil.configBeanElement(
                definition.createElement(UserServiceConstant.LOAD_USER_TEMPLATE_VISUAL_MAPPING, SchemaTypeName.XS_BOOLEAN),
                null, null, false, Boolean.FALSE);
    }

    /**
     * The admin default is applied to the element returned by configBeanElement, so the form
     * starts with that value.
     */
    private void configCheckEmptyOrNullPrimaryKeys(BeanDefinition definition, Boolean defaultValue) {
        UIElementConfigurationUtil
                .configBeanElement(definition.createElement(UserServiceConstant.CHECK_EMPTY_OR_NULL_PRIMARY_KEY_PATH,
                        SchemaTypeName.XS_BOOLEAN),
                        DintInfoMessages.get_Dint_Service_Import_Sql_CheckEmptyOrNullPrimaryKey(),
                        DintInfoMessages.get_Dint_Service_Import_Sql_CheckEmptyOrNullPrimaryKey_Tooltip(), true)
                .setDefaultValue(defaultValue);
    }

    private void configIgnoreEmptyOrNullValues(BeanDefinition definition, Boolean defaultValue) {
        UIElementConfigurationUtil.configBeanElement(
                definition.createElement(UserServiceConstant.IGNORE_THE_EMPTY_OR_NULL_VALUES_PATH, SchemaTypeName.XS_BOOLEAN),
                DintInfoMessages.get_Dint_Service_Import_Sql_IgnoreTheEmptyOrNullValues(),
                DintInfoMessages.get_Dint_Service_Import_Sql_IgnoreTheEmptyOrNullValues_Tooltip(), true)
                .setDefaultValue(defaultValue);
    }


    /**
     * String element whose value is the JSON array written by setTable; its input uses the widget
     * from SqlTableOrViewWidgetFactory.
     */
    private void configSQLTable(BeanDefinition definition) {
        UIElementConfigurationUtil.configBeanElement(
                definition.createElement(UserServiceConstant.SQL_TABLE, SchemaTypeName.XS_STRING),
                DintInfoMessages.get_Dint_Service_ImportSQL_SqlTable_Label(),
                DintInfoMessages.get_Dint_Service_ImportSQL_SqlTable_Description(), true)
                .setWidget(SqlTableOrViewWidgetFactory.class);
    }

    /**
     * Data source element reuses the export service's label and description messages; its value is
     * the code that getSqlTables and getDatabaseConnection look up.
     */
    private void configSQLDatasource(BeanDefinition definition) {
        UIElementConfigurationUtil.configBeanElement(
                definition.createElement(UserServiceConstant.SQL_DATASOURCE, SchemaTypeName.XS_STRING),
                DintInfoMessages.get_Dint_Service_ExportSQL_SqlDataSource_Label(),
                DintInfoMessages.get_Dint_Service_ExportSQL_SqlDataSource_Description(), true)
                .setWidget(SqlDataSourceWidgetFactory.class);
    }

    /**
     * Clears data source, table and template, and puts the import mode and both flags back to the
     * admin defaults; the visual mapping flag is left as it is.
     */
    public final void resetValueContext(UserServiceObjectContextForInputValidation context) {
        SQLBean bean = DefaultOptionReader.getDefaultSQLValue();
        setDataSource(context, null);
        setTable(context, null, null);
        setTemplateUuid(context, null);
        setImportMode(context, bean.getImportMode());
        setCheckEmptyOrNullPrimaryKey(context, bean.isCheckEmptyOrNullPrimaryKey());
        setIgnoreEmptyOrNullValue(context, bean.isIgnoreTheEmptyOrNullValues());
    }

    /**
     * Copies only data source and table into the context; template, import mode and both flags
     * keep their current values.
     */
    public void setOptionToContext(UserServiceObjectContextForInputValidation context,
                                   MappingAffectingImportSQLOption option) {
        setDataSource(context, option.getDataSource());
        String tableSchema = option.getTargetTableSchema();
        String tableName = option.getTargetTableName();
        setTable(context, tableSchema, tableName);
    }

    /**
     * Loads a saved template into the form, using only the first table of the template's SQL
     * option. With an empty table list the table element is cleared. Example: tables [(sales,
     * orders), (sales, items)] set the table element to ["sales","orders"].
     */
    public final void setTemplateOption(UserServiceObjectContextForInputValidation context, UserTemplate template) {
        SQLOption sqlOption = template.getSqlOption();
        setDataSource(context, sqlOption.getDataSource());
        List<SQLTableOption> tableOptions = sqlOption.getTables();
        if (tableOptions.isEmpty()) {
            setTable(context, null, null);
        } else {
            SQLTableOption tableOption = tableOptions.get(0);
            String tableSchema = tableOption.getSchema();
            String tableName = tableOption.getName();
            setTable(context, tableSchema, tableName);
        }
        setTemplateUuid(context, template.getUuid());
        setImportMode(context, sqlOption.getImportMode());
        setCheckEmptyOrNullPrimaryKey(context, sqlOption.isCheckEmptyOrNullPrimaryKey());
        setIgnoreEmptyOrNullValue(context, sqlOption.isIgnoreEmptyOrNullValues());
    }

    private void setIgnoreEmptyOrNullValue(UserServiceObjectContextForInputValidation context,
                                           boolean ignoreEmptyOrNullValue) {
        context.getValueContext(OBJECT_KEY, UserServiceConstant.IGNORE_THE_EMPTY_OR_NULL_VALUES_PATH)
                .setNewValue(ignoreEmptyOrNullValue);
    }

    private void setCheckEmptyOrNullPrimaryKey(UserServiceObjectContextForInputValidation context,
                                               boolean checkEmptyOrNullPrimaryKey) {
        context.getValueContext(OBJECT_KEY, UserServiceConstant.CHECK_EMPTY_OR_NULL_PRIMARY_KEY_PATH)
                .setNewValue(checkEmptyOrNullPrimaryKey);
    }

    private void setImportMode(UserServiceObjectContextForInputValidation context, String importMode) {
        context.getValueContext(OBJECT_KEY, UserServiceConstant.IMPORT_MODE_PATH).setNewValue(importMode);
    }

    private void setTemplateUuid(UserServiceObjectContextForInputValidation context, String templateUuid) {
        context.getValueContext(OBJECT_KEY, UserServiceConstant.LOAD_USER_TEMPLATE_PATH).setNewValue(templateUuid);
    }

    /**
     * Stores the table as a JSON array of schema then name: schema dbo and table customers give
     * ["dbo","customers"]. If either part is null the element is set to null, so a half-known
     * table never reaches the form.
     */
    private void setTable(UserServiceObjectContextForInputValidation context, String schema, String table) {
        String json = null;
        if (schema != null && table != null) {
            json = new Gson().toJson(new String[]{schema, table});
        }
        context.getValueContext(OBJECT_KEY, UserServiceConstant.SQL_TABLE).setNewValue(json);
    }

    private void setDataSource(UserServiceObjectContextForInputValidation context, String dataSource) {
        context.getValueContext(OBJECT_KEY, UserServiceConstant.SQL_DATASOURCE).setNewValue(dataSource);
    }

    /**
     * Lists tables and views for the data source currently chosen in the form. An empty data
     * source code yields an empty map instead of an error, and so does a code with no matching
     * connection in ReferenceConfigurationReader. Otherwise SQLDatabaseUtil queries that
     * connection.
     */
    public Map<String, String> getSqlTables(UserServiceSetupDisplayContext<TableViewEntitySelection> context)
            throws DataIntegrationException {
        String sqlDataSourceCode = (String) context.getValueContext(getObjectKey())
                .getValue(Path.SELF.add(UserServiceConstant.SQL_DATASOURCE));
        if (AddonStringUtils.isEmpty(sqlDataSourceCode)) {
            return Collections.emptyMap();
        }
        ReferenceConfigurationReader configurationDataAccess = ReferenceConfigurationReader.getInstance();
        Optional<DatabaseDatamodelConnection> optional = configurationDataAccess
                .getTableSQLDataSourceByCode(sqlDataSourceCode);
        if (optional.isEmpty()) {
            return Collections.emptyMap();
        }

        return SQLDatabaseUtil.getTableAndViewBySchema(optional.get());
    }

    /**
     * Only writes the visual mapping flag; getOption later copies it into ImportSQLOption.
     */
    public void setLoadTemplateMapping(boolean loadTemplateMapping, UserServiceObjectContextForInputValidation context) {
        context.getValueContext(OBJECT_KEY, UserServiceConstant.LOAD_USER_TEMPLATE_VISUAL_MAPPING).setNewValue(loadTemplateMapping);
    }

    /**
     * Builds an option with only the data source, schema and table; unlike getOption, it opens no
     * database connection here.
     */
    public MappingAffectingImportSQLOption getMappingAffectingOption(UserServiceObjectContext objectContext) {
        MappingAffectingImportSQLOption option = new MappingAffectingImportSQLOption();
        ObjectKey objectKey = UserServiceConstant.IMPORT_SQL_OBJECTKEY;
        String sqlDatasource =getDataSource(objectContext);
        option.setDataSource(sqlDatasource);

        String sqlTable = (String) objectContext.getValueContext(objectKey).getValue(UserServiceConstant.SQL_TABLE);
        if (!AddonStringUtils.isEmpty(sqlTable)) {
            Gson gson = new Gson();
            // Parses the JSON written by setTable: index 0 is the schema, index 1 the table name.
            String[] tables = gson.fromJson(sqlTable, String[].class);
            option.setTargetTableSchema(tables[0]);
            option.setTargetTableName(tables[1]);
        }
        return option;
    }

    /**
     * Reads the form values into a new ImportSQLOption. A non-empty data source is turned into a
     * connection through getDatabaseConnection, which can throw DataIntegrationException; an empty
     * one leaves the connection null. Unlike getMappingAffectingOption, this also reads the flags,
     * the template UUID and the import mode.
     */
    public ImportSQLOption getOption(UserServiceObjectContext context) throws DataIntegrationException {
        ObjectKey objectKey = UserServiceConstant.IMPORT_SQL_OBJECTKEY;
        String sqlDatasource = getDataSource(context);
        String sqlTable = (String) context.getValueContext(objectKey).getValue(UserServiceConstant.SQL_TABLE);
        
        Boolean ignoreTheEmptyOrNullValues = (Boolean) context.getValueContext(objectKey)
                .getValue(UserServiceConstant.IGNORE_THE_EMPTY_OR_NULL_VALUES_PATH);
        
        Boolean checkEmptyOrNullPrimaryKey = (Boolean) context.getValueContext(objectKey)
                .getValue(UserServiceConstant.CHECK_EMPTY_OR_NULL_PRIMARY_KEY_PATH);

        ImportSQLOption option = new ImportSQLOption();

        if (!AddonStringUtils.isEmpty(sqlDatasource)) {
            option.setDatabaseConnection(getDatabaseConnection(sqlDatasource));
        }

        // The Boolean values are unboxed into the option's primitive fields, so these elements
        // need a non-null value at this point.
        option.setCheckEmptyOrNullPrimaryKey(checkEmptyOrNullPrimaryKey);
        option.setIgnoreTheEmptyOrNullValues(ignoreTheEmptyOrNullValues);
        option.setDataSource(sqlDatasource);
        option.setUserTemplateUuid(getTemplateUuid(context));

        Boolean loadTemplateMapping = (Boolean) context.getValueContext(objectKey,
                UserServiceConstant.LOAD_USER_TEMPLATE_VISUAL_MAPPING).getValue();
        option.setLoadUserTemplateVisualMapping(loadTemplateMapping);
        
        if (!AddonStringUtils.isEmpty(sqlTable)) {
            Gson gson = new Gson();
            String[] tables = gson.fromJson(sqlTable, String[].class);
            option.setTargetTableSchema(tables[0]);
            option.setTargetTableName(tables[1]);
        }

        option.setWriteMode(getImportMode(context));

        return option;
    }


    /**
     * Resolves a data source code to a connection. An empty result and the security, naming or SQL
     * exceptions all end as the same DataIntegrationException message. Exceptions are logged and
     * kept as the cause.
     */
    public SQLConnectionWrapper getDatabaseConnection(String dataSource) throws DataIntegrationException {

        try {
            Optional<SQLConnectionWrapper> databaseConnection = SQLDatabaseUtil.getDatabaseConnection(dataSource);
            if (!databaseConnection.isPresent()) {
                throw new DataIntegrationException(DintErrorMessages.get_Dint_Service_Sql_CannotGetDatabaseConnection());
            } else {
                return databaseConnection.get();
            }
        } catch (GeneralSecurityException | NamingException | SQLException ex) {
            DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
            throw new DataIntegrationException(DintErrorMessages.get_Dint_Service_Sql_CannotGetDatabaseConnection(), ex);
        }
    }

    private String getDataSource(UserServiceObjectContext context) {
        return (String) context.getValueContext(OBJECT_KEY).getValue(UserServiceConstant.SQL_DATASOURCE);
    }

  /**
   * Returns the UUID stored by setTemplateUuid, or null after resetValueContext has cleared it.
   */
  public String getTemplateUuid(UserServiceObjectContext context) {
    return (String)context.getValueContext(OBJECT_KEY, UserServiceConstant.LOAD_USER_TEMPLATE_PATH).getValue();
  }

  private EBXWriteMode getImportMode(UserServiceObjectContext context) {
      ObjectKey objectKey = UserServiceConstant.IMPORT_SQL_OBJECTKEY;
    String mode = (String) context.getValueContext(objectKey).getValue(UserServiceConstant.IMPORT_MODE_PATH);
    // valueOf needs the stored string to match an EBXWriteMode constant name exactly; a null or
    // unknown mode throws instead of falling back to a default.
    return EBXWriteMode.valueOf(mode);
  }

  /**
   * Attaches the message to the whole SQL import bean rather than to one element; the overload
   * below targets one element by path.
   */
  public void addMessage(UserServiceObjectContextForInputValidation context, UserMessage message) {
    context.getValueContext(UserServiceConstant.IMPORT_SQL_OBJECTKEY).addMessage(message);
  }

  public void addMessage(UserServiceObjectContextForInputValidation context, Path path, UserMessage message) {
    context.getValueContext(UserServiceConstant.IMPORT_SQL_OBJECTKEY, path).addMessage(message);
  }

}
