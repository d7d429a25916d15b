/*
 * Singleton that defines the form of an SQL export user service and moves that form's values in
 * and out. configOptions builds one bean, with defaults from the admin SQL default options, and
 * registers it under a single object key. The getters, setters and message helpers all address
 * elements of that bean, so they assume configOptions has already run. Entered values are read
 * back into ExportSQLOption or MappingAffectingExportSQLOption. Values are written into the form
 * from a MappingAffectingExportSQLOption, a user template or the defaults. The target table is
 * stored as a JSON array string of schema then name: Gson parses it on read and builds it on
 * write.
 */
package com.valbenia.addon.dint.userservice.exportservice.table.sql;

import com.onwbp.base.text.UserMessage;
import com.onwbp.com.google.gson.Gson;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.adminconfig.defaultoption.DefaultOptionReader;
import com.valbenia.addon.dint.adminconfig.defaultoption.bean.SQLBean;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.dataaccess.sql.SQLConnectionWrapper;
import com.valbenia.addon.dint.dataaccess.sql.SQLDatabaseUtil;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.SQLTableOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataconnector.spec.SQLWriteMode;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.schema.config.ReferenceConfigurationReader;
import com.valbenia.addon.dint.schema.config.ajaxcomponent.DatabaseDatamodelConnection;
import com.valbenia.addon.dint.schema.config.uiwidget.SqlDataSourceWidgetFactory;
import com.valbenia.addon.dint.schema.config.uiwidget.SqlTableOrViewWidgetFactory;
import com.valbenia.addon.dint.userservice.common.UIElementConfigurationUtil;
import com.valbenia.addon.dint.userservice.common.UserServiceConstant;
import com.valbenia.addon.dint.userservice.common.constraint.ImportModeWarningConstraint;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.dynamic.BeanDefinition;
import com.valbenia.schema.dynamic.BeanElement;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceObjectContext;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceObjectContextForInputValidation;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

import java.security.GeneralSecurityException;
import java.sql.SQLException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.naming.NamingException;

public final class ExportSQLOptionConfiguration {
  /**
   * Key of the single bean that holds every option of this form; each read and write below goes
   * through it.
   */
  private static final ObjectKey OBJECT_KEY = UserServiceConstant.EXPORT_SQL_OBJECTKEY;

  /**
   * Created eagerly and shared by all callers; the class keeps no mutable state, so one instance
   * serves every service session.
   */
  private static final ExportSQLOptionConfiguration INSTANCE = new ExportSQLOptionConfiguration();

  public static ExportSQLOptionConfiguration getInstance() {
    return INSTANCE;
  }

  private ExportSQLOptionConfiguration() {}

  public ObjectKey getObjectKey() {
    return OBJECT_KEY;
  }

  /**
   * Attaches the message to the bean as a whole, not to one field; addSqlDataSourceMessage and
   * addSqlTableMessage target single fields.
   */
  public void addMessage(
      final UserServiceObjectContextForInputValidation context, final UserMessage message) {
    context.getValueContext(OBJECT_KEY).addMessage(message);
  }

  /**
   * Elements are created in the order of these calls, and the admin defaults are read once per
   * call, so later changes to the defaults only reach newly built forms.
   */
  public void configOptions(final UserServiceObjectContextBuilder contextBuilder) {
    final BeanDefinition definition = contextBuilder.createBeanDefinition();

    final SQLBean bean = DefaultOptionReader.getDefaultSQLValue();
    // mode
    configExportMode(definition, bean.getExportMode());
    configLoadUserTemplate(definition);
    // Database connection
    configSQLDatasource(definition);
    configSQLTable(definition);
    // Include computed value option
    configIncludeComputedValues(definition, bean.isIncludeComputedValues());
    // Export Label
    configExportPrimaryKeyLabel(definition, bean.getExportLabel().isExportPrimaryKeyLabel());
    configExportForeignKeyLabel(definition, bean.getExportLabel().isExportForeignKeyLabel());
    configExportEnumLabel(definition, bean.getExportLabel().isExportEnumLabel());
    contextBuilder.registerBean(getObjectKey(), definition);
  }

  /**
   * Built straight on the definition rather than through configBeanElement, so it gets a label and
   * a default but no tooltip and no last flag.
   */
  private static void configExportPrimaryKeyLabel(
      final BeanDefinition definition, final Boolean defaultValue) {
    final BeanElement exportPrimaryKeyLabel =
        definition.createElement(
            UserServiceConstant.EXPORT_PRIMARY_KEY_LABEL, SchemaTypeName.XS_BOOLEAN);
    exportPrimaryKeyLabel.setLabel(
        DintInfoMessages.get_Dint_Service_ExportCSV_ExportPrimaryKeyLabel());
    exportPrimaryKeyLabel.setDefaultValue(defaultValue);
  }

  private static void configExportForeignKeyLabel(
      final BeanDefinition definition, final Boolean defaultValue) {
    final BeanElement exportForeignKeyLabel =
        definition.createElement(
            UserServiceConstant.EXPORT_FOREIGN_KEY_LABEL, SchemaTypeName.XS_BOOLEAN);
    exportForeignKeyLabel.setLabel(
        DintInfoMessages.get_Dint_Service_ExportCSV_ExportForeignKeyLabel());
    exportForeignKeyLabel.setDefaultValue(defaultValue);
  }

  private static void configExportEnumLabel(
      final BeanDefinition definition, final Boolean defaultValue) {
    final BeanElement exportEnumLabel =
        definition.createElement(
            UserServiceConstant.EXPORT_ENUM_LABEL, SchemaTypeName.XS_BOOLEAN);
    exportEnumLabel.setLabel(DintInfoMessages.get_Dint_Service_ExportCSV_ExportEnumLabel());
    exportEnumLabel.setDefaultValue(defaultValue);
  }

  /**
   * Creates two elements: the chosen user template as a string, and a boolean that records whether
   * its visual mapping should be loaded.
   */
  private void configLoadUserTemplate(final BeanDefinition definition) {
    configUserTemplate(definition);
    configLoadingUserTemplateVisualMapping(definition);
  }

  private void configUserTemplate(final BeanDefinition definition) {
    UIElementConfigurationUtil.configBeanElement(
        definition.createElement(
            UserServiceConstant.LOAD_USER_TEMPLATE_PATH, SchemaTypeName.XS_STRING),
        DintInfoMessages.get_Dint_Service_Import_LoadPreference(),
        DintInfoMessages.get_Dint_Service_Import_LoadPreference_Tooltip(),
        false);
  }

  /**
   * Passes null label and description, so this boolean element carries neither;
   * setLoadingUserTemplateVisualMapping is what sets its value.
   */
  private void configLoadingUserTemplateVisualMapping(final BeanDefinition definition) {
    UIElementConfigurationUtil.configBeanElement(
        definition.createElement(
            UserServiceConstant.LOAD_USER_TEMPLATE_VISUAL_MAPPING, SchemaTypeName.XS_BOOLEAN),
        null,
        null,
        false);
  }

  /**
   * Passes true as the last flag, as the datasource, table and mode elements do; the two user
   * template elements pass false.
   */
  private void configIncludeComputedValues(
      final BeanDefinition definition, final Boolean defaultValue) {
    UIElementConfigurationUtil.configBeanElement(
            definition.createElement(
                UserServiceConstant.INCLUDE_COMPUTED_VALUES_PATH, SchemaTypeName.XS_BOOLEAN),
            DintInfoMessages.get_Dint_Service_Export_IncludeComputedValues(),
            DintInfoMessages.get_Dint_Service_Export_IncludeComputedValues_Tooltip(),
            true)
        .setDefaultValue(defaultValue);
  }

  /**
   * The string held here is the JSON array form ["schema","name"]. getOption and
   * getMappingAffectingOption split it, and setOptionToContext and
   * updateExportSQLOptionFromUserTemplate build it.
   */
  private void configSQLTable(final BeanDefinition definition) {
    UIElementConfigurationUtil.configBeanElement(
            definition.createElement(UserServiceConstant.SQL_TABLE, SchemaTypeName.XS_STRING),
            DintInfoMessages.get_Dint_Service_ExportSQL_SqlTable_Label(),
            DintInfoMessages.get_Dint_Service_ExportSQL_SqlTable_Description(),
            true)
        .setWidget(SqlTableOrViewWidgetFactory.class);
  }

  private void configSQLDatasource(final BeanDefinition definition) {
    UIElementConfigurationUtil.configBeanElement(
            definition.createElement(UserServiceConstant.SQL_DATASOURCE, SchemaTypeName.XS_STRING),
            DintInfoMessages.get_Dint_Service_ExportSQL_SqlDataSource_Label(),
            DintInfoMessages.get_Dint_Service_ExportSQL_SqlDataSource_Description(),
            true)
        .setWidget(SqlDataSourceWidgetFactory.class);
  }

  /**
   * The export mode is stored under IMPORT_MODE_PATH. Its value must be the name of an
   * SQLWriteMode constant, because getExportMode converts it with valueOf.
   */
  private void configExportMode(final BeanDefinition definition, final String defaultValue) {

    final BeanElement configBeanElement =
        UIElementConfigurationUtil.configBeanElement(
            definition.createElement(
                UserServiceConstant.IMPORT_MODE_PATH, SchemaTypeName.XS_STRING),
            DintInfoMessages.get_Dint_Service_ExportSQL_Mode(),
            DintInfoMessages.get_Dint_Service_Import_ImportMode_Tooltip(),
            true);
    configBeanElement.setDefaultValue(defaultValue);
    // Attaches ImportModeWarningConstraint as a facet, so this class adds no separate check of the
    // mode value.
    configBeanElement.addFacetConstraint(ImportModeWarningConstraint.class);
  }

  /**
   * Lists the tables of the datasource chosen in the form. It returns an empty map when no
   * datasource is chosen or its code has no configured connection; otherwise
   * SQLDatabaseUtil.getTableBySchema fills the map.
   */
  public Map<String, String> getSqlTables(
      UserServiceSetupDisplayContext<TableViewEntitySelection> context)
      throws DataIntegrationException {
    final ValueContext valueContext = context.getValueContext(getObjectKey());
    final String sqlDataSourceCode =
        (String) valueContext.getValue(Path.SELF.add(UserServiceConstant.SQL_DATASOURCE));
    if (AddonStringUtils.isEmpty(sqlDataSourceCode)) {
      return Collections.emptyMap();
    }

    final ReferenceConfigurationReader configurationDataAccess =
        ReferenceConfigurationReader.getInstance();

    final Optional<DatabaseDatamodelConnection> optional =
        configurationDataAccess.getTableSQLDataSourceByCode(sqlDataSourceCode);

    if (optional.isEmpty()) {
      return Collections.emptyMap();
    }

    return SQLDatabaseUtil.getTableBySchema(optional.get());
  }

  /**
   * Enum.valueOf throws IllegalArgumentException for a name with no matching constant and
   * NullPointerException for null, so the mode field must hold a valid constant name.
   */
  public SQLWriteMode getExportMode(final UserServiceObjectContext context) {
    final String mode =
        (String) context.getValueContext(OBJECT_KEY).getValue(UserServiceConstant.IMPORT_MODE_PATH);
    return SQLWriteMode.valueOf(mode);
  }

  /**
   * Collects only the options that shape the mapping: datasource, table, computed values and the
   * three label flags. It opens no connection and leaves out the mode and user template, so it
   * cannot fail on an unreachable database.
   */
  public MappingAffectingExportSQLOption getMappingAffectingOption(
      UserServiceObjectContext objectContext) {
    MappingAffectingExportSQLOption option = new MappingAffectingExportSQLOption();

    final String sqlDatasource =
        (String)
            objectContext.getValueContext(OBJECT_KEY).getValue(UserServiceConstant.SQL_DATASOURCE);
    option.setDataSource(sqlDatasource);

    // SQL Table
    final String sqlTable =
        (String) objectContext.getValueContext(OBJECT_KEY).getValue(UserServiceConstant.SQL_TABLE);
    // An empty table value leaves schema and name unset. Otherwise the value
    // "[\"dbo\",\"CUSTOMER\"]" gives schema dbo and name CUSTOMER, and the array needs at least
    // two entries.
    if (!AddonStringUtils.isEmpty(sqlTable)) {
      Gson gson = new Gson();
      final String[] tables = gson.fromJson(sqlTable, String[].class);
      option.setTargetTableSchema(tables[0]);
      option.setTargetTableName(tables[1]);
    }

    final Boolean includeComputedValue =
        (Boolean)
            objectContext.getValueContext(OBJECT_KEY).getValue(UserServiceConstant.INCLUDE_COMPUTED_VALUES_PATH);
    option.setIncludeComputedValue(includeComputedValue);

    final Boolean exportPrimaryKey =
        (Boolean)
            objectContext.getValueContext(OBJECT_KEY).getValue(UserServiceConstant.EXPORT_PRIMARY_KEY_LABEL);
    option.setExportPrimaryKeyLabel(exportPrimaryKey);

    final Boolean exportForeignKey =
        (Boolean)
            objectContext.getValueContext(OBJECT_KEY).getValue(UserServiceConstant.EXPORT_FOREIGN_KEY_LABEL);
    option.setExportForeignKeyLabel(exportForeignKey);

    final Boolean exportEnumKey =
        (Boolean)
            objectContext.getValueContext(OBJECT_KEY).getValue(UserServiceConstant.EXPORT_ENUM_LABEL);
    option.setExportEnumKeyLabel(exportEnumKey);

    return option;
  }

  /**
   * Builds the full option the export runs with. Unlike getMappingAffectingOption, it opens a
   * database connection and includes the write mode and template choice, so it throws
   * DataIntegrationException when no connection is obtained.
   */
  public ExportSQLOption getOption(final UserServiceObjectContext context)
      throws DataIntegrationException {
    final String sqlDatasource =
        (String)
            context.getValueContext(OBJECT_KEY).getValue(UserServiceConstant.SQL_DATASOURCE);

    final String sqlTable =
        (String) context.getValueContext(OBJECT_KEY).getValue(UserServiceConstant.SQL_TABLE);

    final Boolean includeComputedValues =
        (Boolean)
            context.getValueContext(OBJECT_KEY).getValue(UserServiceConstant.INCLUDE_COMPUTED_VALUES_PATH);

    final String userTemplate =
        (String)
            context.getValueContext(OBJECT_KEY).getValue(UserServiceConstant.LOAD_USER_TEMPLATE_PATH);

    // A connection is requested only for a non-empty datasource; with none chosen the option keeps
    // no connection.
    ExportSQLOption option = new ExportSQLOption();
    // Get database connection from sql datasource
    if (!AddonStringUtils.isEmpty(sqlDatasource)) {
      option.setDatabaseConnection(getDatabaseConnection(sqlDatasource));
    }
    option.setIncludedComputedValue(includeComputedValues);
    // sql data source
    option.setDataSource(sqlDatasource);
    option.setUserTemplateUuid(userTemplate);
    final Boolean loadMapping =
        (Boolean)
            context
                .getValueContext(OBJECT_KEY)
                .getValue(UserServiceConstant.LOAD_USER_TEMPLATE_VISUAL_MAPPING);
    // A visual-mapping flag that was never set reads as null and is taken as false, so the option
    // always holds a concrete boolean.
    if (loadMapping != null) {
      option.setLoadUserTemplateVisualMapping(loadMapping);
    } else {
      option.setLoadUserTemplateVisualMapping(false);
    }

    if (!AddonStringUtils.isEmpty(sqlTable)) {
      Gson gson = new Gson();
      final String[] tables = gson.fromJson(sqlTable, String[].class);
      option.setTargetTableSchema(tables[0]);
      option.setTargetTableName(tables[1]);
    }

    // Reads the mode through getExportMode, so an empty or unknown mode fails here after the
    // connection may already be open.
    option.setWriteMode(getExportMode(context));

    final Boolean exportPrimaryKeyLabel =
        (Boolean)
            context.getValueContext(OBJECT_KEY).getValue(UserServiceConstant.EXPORT_PRIMARY_KEY_LABEL);
    option.setExportPrimaryKeyLabel(exportPrimaryKeyLabel);
    final Boolean exportForeignKeyLabel =
        (Boolean)
            context.getValueContext(OBJECT_KEY).getValue(UserServiceConstant.EXPORT_FOREIGN_KEY_LABEL);
    option.setExportForeignKeyLabel(exportForeignKeyLabel);
    final Boolean exportEnumLabel =
        (Boolean)
            context.getValueContext(OBJECT_KEY).getValue(UserServiceConstant.EXPORT_ENUM_LABEL);
    option.setExportEnumKeyLabel(exportEnumLabel);

    return option;
  }

  /**
   * Turns both failure paths into a DataIntegrationException with the same message: an empty
   * Optional, and a security, naming or SQL exception. Only the exception path is logged first,
   * and the method never returns null.
   */
  public SQLConnectionWrapper getDatabaseConnection(final String dataSource) throws DataIntegrationException {
    SQLConnectionWrapper databaseConnection = null;
    try {
      final Optional<SQLConnectionWrapper> optional =
          SQLDatabaseUtil.getDatabaseConnection(dataSource);
      if (!optional.isPresent()) {
        throw new DataIntegrationException(
            DintErrorMessages.get_Dint_Service_Sql_CannotGetDatabaseConnection());
      }
      databaseConnection = optional.get();

    } catch (GeneralSecurityException | NamingException | SQLException ex) {
      DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
      throw new DataIntegrationException(
          DintErrorMessages.get_Dint_Service_Sql_CannotGetDatabaseConnection(), ex);
    }

    return databaseConnection;
  }

  /**
   * Writes the flag as a new value in the validation context; getOption later reads it back from
   * the same element.
   */
  public void setLoadingUserTemplateVisualMapping(
      final boolean value, final UserServiceObjectContextForInputValidation context) {
    final ValueContextForInputValidation userTemplateContext =
        context.getValueContext(OBJECT_KEY, UserServiceConstant.LOAD_USER_TEMPLATE_VISUAL_MAPPING);
    userTemplateContext.setNewValue(value);
  }

  /**
   * Returns the user template identifier stored by updateExportSQLOptionFromUserTemplate, or
   * whatever value the field holds.
   */
  public String getTemplateUuid(final UserServiceObjectContext context) {
    final ValueContext userTemplateContext =
        context.getValueContext(OBJECT_KEY, UserServiceConstant.LOAD_USER_TEMPLATE_PATH);
    return (String) userTemplateContext.getValue();
  }

  /**
   * Clears datasource and table and restores the mode, computed values and label flags from the
   * admin defaults. The user template and visual-mapping elements keep their values.
   */
  public void resetValueContext(final UserServiceEventContext context) {

    SQLBean bean = DefaultOptionReader.getDefaultSQLValue();
    context.getValueContext(OBJECT_KEY, UserServiceConstant.SQL_DATASOURCE).setNewValue(null);
    context.getValueContext(OBJECT_KEY, UserServiceConstant.SQL_TABLE).setNewValue(null);
    context
        .getValueContext(OBJECT_KEY, UserServiceConstant.IMPORT_MODE_PATH)
        .setNewValue(bean.getExportMode());
    context.getValueContext(OBJECT_KEY, UserServiceConstant.INCLUDE_COMPUTED_VALUES_PATH).setNewValue(bean.isIncludeComputedValues());
    context
        .getValueContext(OBJECT_KEY, UserServiceConstant.EXPORT_PRIMARY_KEY_LABEL)
        .setNewValue(bean.getExportLabel().isExportPrimaryKeyLabel());
    context
        .getValueContext(OBJECT_KEY, UserServiceConstant.EXPORT_FOREIGN_KEY_LABEL)
        .setNewValue(bean.getExportLabel().isExportForeignKeyLabel());
    context
        .getValueContext(OBJECT_KEY, UserServiceConstant.EXPORT_ENUM_LABEL)
        .setNewValue(bean.getExportLabel().isExportEnumLabel());
  }

  /**
   * Inverse of getMappingAffectingOption: it writes the same fields back, re-encoding schema and
   * name as a JSON array. A read followed by this write keeps the table choice; mode and user
   * template are not touched.
   */
  public void setOptionToContext(
      final UserServiceObjectContextForInputValidation context,
      MappingAffectingExportSQLOption option) {

    // Same constant as OBJECT_KEY, so these writes land in the bean the getters read.
    final ObjectKey key = UserServiceConstant.EXPORT_SQL_OBJECTKEY;

    context
        .getValueContext(key, UserServiceConstant.SQL_DATASOURCE)
        .setNewValue(option.getDataSource());

    String tableSchema = option.getTargetTableSchema();
    String tableName = option.getTargetTableName();
    String[] sqlTableValue = {tableSchema, tableName};
    Gson gson = new Gson();
    String table = gson.toJson(sqlTableValue);
    context.getValueContext(key, UserServiceConstant.SQL_TABLE).setNewValue(table);

    context
        .getValueContext(key, UserServiceConstant.INCLUDE_COMPUTED_VALUES_PATH)
        .setNewValue(option.isIncludeComputedValue());

    context
        .getValueContext(key, UserServiceConstant.EXPORT_PRIMARY_KEY_LABEL)
        .setNewValue(option.isExportPrimaryKeyLabel());
    context
        .getValueContext(key, UserServiceConstant.EXPORT_FOREIGN_KEY_LABEL)
        .setNewValue(option.isExportForeignKeyLabel());
    context
        .getValueContext(key, UserServiceConstant.EXPORT_ENUM_LABEL)
        .setNewValue(option.isExportEnumKeyLabel());
  }

  /**
   * Fills the form from a stored user template. The datasource, table, computed-values flag and
   * label flags are always overwritten. The mode is overwritten only when the template has one,
   * and otherwise keeps its current value.
   */
  public void updateExportSQLOptionFromUserTemplate(
      final UserServiceObjectContextForInputValidation context, final UserTemplate userTemplate) {

    final ObjectKey key = UserServiceConstant.EXPORT_SQL_OBJECTKEY;

    // User template
    context
        .getValueContext(key, UserServiceConstant.LOAD_USER_TEMPLATE_PATH)
        .setNewValue(userTemplate.getUuid());

    context
        .getValueContext(key, UserServiceConstant.SQL_DATASOURCE)
        .setNewValue(userTemplate.getSqlOption().getDataSource());

    List<SQLTableOption> sqlOptions = userTemplate.getSqlOption().getTables();
    String table = null;
    // A null or empty table list leaves table as null, so the table field is cleared.
    if (sqlOptions != null && !sqlOptions.isEmpty()) {
      // table
      for (SQLTableOption tableSQLOption : sqlOptions) {
        String tableSchema = tableSQLOption.getSchema();
        String tableName = tableSQLOption.getName();
        String[] sqlTableValue = {tableSchema, tableName};
        Gson gson = new Gson();
        table = gson.toJson(sqlTableValue);
      }
    }

    context.getValueContext(key, UserServiceConstant.SQL_TABLE).setNewValue(table);

    // Export mode
    if (userTemplate.getSqlOption().getImportMode() != null) {
      context
          .getValueContext(key, UserServiceConstant.IMPORT_MODE_PATH)
          .setNewValue(userTemplate.getSqlOption().getImportMode());
    }

    // Computed value
    context
        .getValueContext(key, UserServiceConstant.INCLUDE_COMPUTED_VALUES_PATH)
        .setNewValue(userTemplate.getSqlOption().isIncludeComputedValues());

    // Export option
    // Export Primary key
    context
        .getValueContext(key, UserServiceConstant.EXPORT_PRIMARY_KEY_LABEL)
        .setNewValue(userTemplate.getSqlOption().isExportPrimaryKeyLabel());
    // Export Foreign key
    context
        .getValueContext(key, UserServiceConstant.EXPORT_FOREIGN_KEY_LABEL)
        .setNewValue(userTemplate.getSqlOption().isExportForeignKeyLabel());
    // Export Enumeration
    context
        .getValueContext(key, UserServiceConstant.EXPORT_ENUM_LABEL)
        .setNewValue(userTemplate.getSqlOption().isExportEnumerationLabel());
  }

  /**
   * Returns the raw datasource code, or null when none is chosen.
   */
  public String getSqlDatasource(UserServiceObjectContext context) {
    return (String)
        context.getValueContext(OBJECT_KEY).getValue(UserServiceConstant.SQL_DATASOURCE);
  }

  /**
   * Returns the stored JSON array string, not the parsed schema and name.
   */
  public String getSqlTable(UserServiceObjectContext context) {
    return (String) context.getValueContext(OBJECT_KEY).getValue(UserServiceConstant.SQL_TABLE);
  }

  /**
   * Attaches the message to the datasource field, so it shows beside that input rather than on the
   * whole form.
   */
  public void addSqlDataSourceMessage(
      UserServiceObjectContextForInputValidation context, UserMessage userMessage) {
    context.getValueContext(OBJECT_KEY, UserServiceConstant.SQL_DATASOURCE).addMessage(userMessage);
  }

  /**
   * Attaches the message to the table field only.
   */
  public void addSqlTableMessage(
      UserServiceObjectContextForInputValidation context, UserMessage userMessage) {
    context.getValueContext(OBJECT_KEY, UserServiceConstant.SQL_TABLE).addMessage(userMessage);
  }
}
