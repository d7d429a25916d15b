/*
 * Defines and reads the form fields of the dataset Excel import user service, all held in one bean
 * registered under a single object key. configOptions builds the bean definition: the source
 * upload, user template, header, import-mode, separator, validation, failure-handling,
 * target-table and state elements with their defaults, plus the simulation elements. The public
 * setters push values from a saved template, an upload or an earlier mapping snapshot into the
 * input-validation context. getOption, the getOptionExcludeFile plus setFileMappingToOption pair,
 * and getMappingAffectingOption read the same paths back into option objects, so every path used
 * here must match one created in configOptions.
 */
package com.valbenia.addon.dint.userservice.importservice.dataset.excel;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.common.util.file.FileUtil;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.schema.config.bean.TableMappingBean;
import com.valbenia.addon.dint.service.execution.simulation.SimulationConfig;
import com.valbenia.addon.dint.userservice.SimulationOptionConfig;
import com.valbenia.addon.dint.userservice.common.UIElementConfigurationUtil;
import com.valbenia.addon.dint.userservice.common.UserServiceConstant;
import com.valbenia.addon.dint.userservice.importservice.dataset.excel.step.MappingAffectingImportExcelDatasetOption;
import com.valbenia.addon.dint.userservice.importservice.table.option.HeaderOption;
import com.valbenia.addon.dint.userservice.importservice.table.option.ValidationOption;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.dynamic.BeanDefinition;
import com.valbenia.schema.dynamic.BeanElement;
import com.valbenia.schema.types.file.UploadedFile;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceObjectContext;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceObjectContextForInputValidation;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Stateless singleton: the private constructor and the absence of instance fields mean the one
 * shared INSTANCE can be used by every service call.
 */
public final class ImportExcelDatasetOptionConfig
{
   /**
    * Every read and write in this class addresses the bean through this key, so it must be the key
    * the bean is registered under in configOptions.
    */
   private static final ObjectKey OBJECT_KEY = UserServiceConstant.IMPORT_EXCEL_OBJECTKEY;

   /**
    * Created eagerly when the class loads; with no mutable state, sharing it needs no
    * synchronization.
    */
   private static final ImportExcelDatasetOptionConfig INSTANCE = new ImportExcelDatasetOptionConfig();

   public static ImportExcelDatasetOptionConfig getInstance()
   {
      return INSTANCE;
   }

   public static ObjectKey getObjectKey()
   {
      return OBJECT_KEY;
   }

   private ImportExcelDatasetOptionConfig()
   {
   }

   /**
    * Builds the whole bean definition and registers it under OBJECT_KEY; the value-context lookups
    * in the other methods resolve paths under that key, so they rely on this registration having
    * happened.
    */
   public void configOptions(final UserServiceObjectContextBuilder contextBuilder)
   {
      final BeanDefinition definition = contextBuilder.createBeanDefinition(ImportExcelBeanDefinition.class);

      this.configSourceFile(definition);
      this.configUserTemplate(definition);
      this.configIncludeColumnHeader(definition);
      this.configAdvancedOptions(definition);
      this.configTargetTables(definition);
      this.configState(definition);
      // Set simulation option
      SimulationOptionConfig.getInstance().configOptions(definition);
      // Registration comes after every element, including the simulation ones, has been added to
      // the definition.
      contextBuilder.registerBean(this.getObjectKey(), definition);
   }

   /**
    * Set the User template field.
    *
    * @param definition
    */
   private void configUserTemplate(final BeanDefinition definition)
   {
      // The template field holds a plain string, which getTemplateUuid later casts back; unlike
      // the other fields it passes false as the final flag to configBeanElement.
      UIElementConfigurationUtil.configBeanElement(
         definition.createElement(UserServiceConstant.LOAD_USER_TEMPLATE_PATH, SchemaTypeName.XS_STRING),
         DintInfoMessages.get_Dint_Service_Import_LoadPreference(),
         DintInfoMessages.get_Dint_Service_Import_LoadPreference_Tooltip(),
         false);
   }

   /**
    * Set the Imported Source field.
    *
    * @param definition
    */
   private void configSourceFile(final BeanDefinition definition)
   {
      // The element uses the file-upload type, which is why getUploadedFile can cast its value to
      // UploadedFile.
      UIElementConfigurationUtil.configBeanElement(
         definition.createElement(UserServiceConstant.IMPORTED_SOURCE_PATH, BeanDefinition.OSD_FILE_UPLOAD),
         DintInfoMessages.get_Dint_Service_Import_ImportedSource(),
         DintInfoMessages.get_Dint_Service_Import_ImportedSource_Tooltip(),
         true);
   }

   /**
    * Set the Contains Column Header field.
    *
    * @param definition
    */
   private void configIncludeColumnHeader(final BeanDefinition definition)
   {
      // The returned element gets a default of TRUE, so the header box starts ticked and getOption
      // reads true unless the user changes it.
      UIElementConfigurationUtil.configBeanElement(
         definition.createElement(UserServiceConstant.INCLUDE_COLUMN_HEADER_PATH, SchemaTypeName.XS_BOOLEAN),
         DintInfoMessages.get_Dint_Service_ImportEXCEL_Options_IncludeHeader(),
         DintInfoMessages.get_Dint_Service_ImportEXCEL_Options_IncludeHeader_Tooltip(),
         true).setDefaultValue(Boolean.TRUE);

   }

   /**
    * Adds import mode, list separator and the validation and failure flags; defaults:
    * case-sensitive header comparison FALSE, ignore empty values TRUE, check empty primary key
    * TRUE, ignore table failure TRUE.
    */
   private void configAdvancedOptions(final BeanDefinition definition)
   {
      // Set the ImportModeField
      UIElementConfigurationUtil.configImportMode(definition);

      this.configListSeparator(definition);

      // Set the caseSensitiveWhenCompareHeaderField
      final BeanElement caseSensitiveWhenCompareHeaderBean = UIElementConfigurationUtil.configBaseBeanForCaseSensitiveCompareHeader(definition);
      // The helper only creates the base element, so its default is set here rather than inside
      // the helper.
      caseSensitiveWhenCompareHeaderBean.setDefaultValue(Boolean.FALSE);

      // Set the Ignore the empty or null values field
      UIElementConfigurationUtil.configBeanElement(
         definition.createElement(UserServiceConstant.IGNORE_THE_EMPTY_OR_NULL_VALUES_PATH, SchemaTypeName.XS_BOOLEAN),
         DintInfoMessages.get_Dint_Service_Import_IgnoreTheEmptyOrNullValues(),
         DintInfoMessages.get_Dint_Service_Import_IgnoreTheEmptyOrNullValues_Tooltip(),
         true).setDefaultValue(Boolean.TRUE);

      // Set the check empty or null primary key field
      final BeanElement checkEmptyOrNullPrimaryKeyBean = UIElementConfigurationUtil.configBaseBeanForCheckEmptyOrNullPrimaryKey(definition);
      checkEmptyOrNullPrimaryKeyBean.setDefaultValue(Boolean.TRUE);

      // Ignore the failure table field
      final BeanElement ignoreFailureBean = definition.createElement(UserServiceConstant.IGNORE_TABLE_FAILURE_PATH,
         SchemaTypeName.XS_BOOLEAN);
      // This overload takes the default value as its fifth argument instead of a chained
      // setDefaultValue call.
      UIElementConfigurationUtil.configBeanElement(ignoreFailureBean,
         DintInfoMessages.get_Dint_Service_Dataset_Import_Excel_IgnoreTableFail_Label(),
         DintInfoMessages.get_Dint_Service_Dataset_Import_Excel_IgnoreTableFail_Tooltip(),
         true, Boolean.TRUE);

   }

   /**
    * The separator is stored as a string, but only its first character is used when the option is
    * read back (see getOption).
    */
   private void configListSeparator(final BeanDefinition definition)
   {
      final BeanElement separatorBean = UIElementConfigurationUtil.configBeanElement(
         definition.createElement(UserServiceConstant.LIST_SEPARATOR_PATH, SchemaTypeName.XS_STRING),
         DintInfoMessages.get_Dint_Service_Import_ListSeparator(),
         DintInfoMessages.get_Dint_Service_Import_ListSeparator_Tooltip(),
         true);
      // Default is the one-character string holding a newline, so without user input the separator
      // char becomes '\n'.
      separatorBean.setDefaultValue(String.valueOf('\n'));
   }

   /**
    * Set the Target Tables field.
    *
    * @param definition
    */
   private void configTargetTables(final BeanDefinition definition)
   {
      // Target table elements, including the hidden dataset and dataspace paths written by the
      // setters below, are created by the shared helper.
      UIElementConfigurationUtil.configTargetTables(definition);
   }

   /**
    * Writes the dataset into a hidden path under the target-tables group, where it is stored next
    * to the table mappings.
    */
   public void setHiddenDataset(final UserServiceObjectContextForInputValidation context, final String dataset)
   {
      context.getValueContext(this.getObjectKey(), UserServiceConstant.TARGET_TABLES.HIDDEN_DATASET_PATH)
         .setNewValue(dataset);
   }

   public void setHiddenDataspace(
      final UserServiceObjectContextForInputValidation context,
      final String dataspacePath)
   {
      context.getValueContext(this.getObjectKey(), UserServiceConstant.TARGET_TABLES.HIDDEN_DATASPACE_PATH)
         .setNewValue(dataspacePath);
   }

   /**
    * Replaces the whole mapping list at once; no merge with the list already held in the field.
    */
   public void setTableMappings(
      final UserServiceObjectContextForInputValidation context,
      final List<TableMappingBean> mappings)
   {
      context.getValueContext(this.getObjectKey(), UserServiceConstant.TARGET_TABLES.TARGET_TABLES_PATH)
         .setNewValue(mappings);
   }

   /**
    * Set the option to the fields
    *
    * @param option
    * @param context
    */
   public void setTemplateOptions(
      final ImportExcelDatasetOption option,
      final UserServiceObjectContextForInputValidation context)
   {
      // Copies a saved template option back into the form fields one by one; it does not touch the
      // uploaded file, the state or the hidden dataset and dataspace values.
      final ObjectKey key = this.getObjectKey();

      context.getValueContext(key, UserServiceConstant.LOAD_USER_TEMPLATE_PATH).setNewValue(option.getUserTemplateUuid());

      context.getValueContext(key, UserServiceConstant.INCLUDE_COLUMN_HEADER_PATH)
         .setNewValue(option.isFirstRowHeader());

      context.getValueContext(key, UserServiceConstant.IMPORT_MODE_PATH).setNewValue(option.getImportMode());

      // The stored char is turned back into a one-character string, the reverse of charAt(0) in
      // getOption; e.g. ';' becomes ";".
      context.getValueContext(key, UserServiceConstant.LIST_SEPARATOR_PATH)
         .setNewValue(String.valueOf(option.getListSeparator()));

      context.getValueContext(key, UserServiceConstant.CASE_SENSITIVE_COMPARE_HEADER_PATH)
         .setNewValue(option.isCaseSensitiveWhenCompareHeader());

      context.getValueContext(key, UserServiceConstant.IGNORE_THE_EMPTY_OR_NULL_VALUES_PATH)
         .setNewValue(option.isIgnoreEmptyOrNullValue());

      // Set the checkEmptyOrNullPrimaryKeyField value
      context.getValueContext(key, UserServiceConstant.CHECK_EMPTY_OR_NULL_PRIMARY_KEY_PATH)
         .setNewValue(option.isCheckEmptyOrNullPrimaryKey());

      // Set ignore table failure field
      context.getValueContext(key, UserServiceConstant.IGNORE_TABLE_FAILURE_PATH)
         .setNewValue(option.isIgnoreTableFailure());

      // Each TableMappingOption becomes a TableMappingBean: start line goes to source row, start
      // column to source column, and the checked flag is kept so unticked sheets remain in the
      // list.
      final List<TableMappingBean> mappings = option.getTableMappingOptions().stream().map(e -> {
         final TableMappingBean bean = new TableMappingBean(e.getSheetName(), e.getTargetTable());
         bean.setChecked(e.isChecked());
         bean.setSourceTableRow(e.getStartLine());
         bean.setSourceTableColumn(e.getStartColumn());
         return bean;
      }).collect(Collectors.toList());
      this.setTableMappings(context, mappings);
   }

   /**
    * The state is kept as an enum name string; configState sets DISPLAY_STEP as its default.
    */
   public void setBeanState(final UserServiceObjectContextForInputValidation context, final String stateName)
   {
      context.getValueContext(this.getObjectKey(), UserServiceConstant.STATE).setNewValue(stateName);
   }

   /**
    * Stores the upload reference that getUploadedFile and getFile later read.
    */
   public void setUploadedFile(UserServiceObjectContextForInputValidation context, UploadedFile uploadReference)
   {
      context.getValueContext(this.getObjectKey(), UserServiceConstant.IMPORTED_SOURCE_PATH).setNewValue(uploadReference);
   }

   public UploadedFile getUploadedFile(final UserServiceObjectContext context)
   {
      final ValueContext uploadFilevalueContext = context.getValueContext(this.getObjectKey(), UserServiceConstant.IMPORTED_SOURCE_PATH);
      // Returns whatever the upload field holds; when nothing was uploaded this value may be null,
      // and getFile passes it on to FileUtil.getFileFrom.
      return (UploadedFile) uploadFilevalueContext.getValue();
   }

   /**
    * Set message for Template
    *
    * @param context
    * @param message
    */
   public void addTemplateMessage(
      final UserServiceObjectContextForInputValidation context,
      final UserMessage message)
   {
      // Attaches the message to the template field node so it is shown against that field.
      final ValueContextForInputValidation valueContext = context.getValueContext(
         this.getObjectKey(),
         UserServiceConstant.LOAD_USER_TEMPLATE_PATH);
      valueContext.addMessage(message);
   }

   /**
    * Set message for UploadedFile
    *
    * @param context
    * @param message
    */
   public void addUploadedFileMessage(
      final UserServiceObjectContextForInputValidation context,
      final UserMessage message)
   {
      // Attaches the message to the upload field node.
      final ValueContextForInputValidation valueContext = context.getValueContext(
         this.getObjectKey(),
         UserServiceConstant.IMPORTED_SOURCE_PATH);
      valueContext.addMessage(message);
   }

   /**
    * Check table mapping is error
    *
    * @param context
    * @return
    */
   public boolean isTableMappingError(final UserServiceObjectContextForInputValidation context)
   {
      // Reports errors only on the target-tables node itself; messages added to other fields do
      // not count.
      return context.getValueContext(this.getObjectKey(), UserServiceConstant.TARGET_TABLES.TARGET_TABLES_PATH)
         .hasErrorsOnNode();
   }

   public SimulationConfig getSimulationConfig(final UserServiceSetupDisplayContext<?> context)
   {
      // Passing this object key makes the simulation helper read its elements from this same bean.
      return SimulationOptionConfig.getInstance().getSimulationConfig(context, this.getObjectKey());
   }

   /**
    * Get the options in context
    *
    * @param context
    * @return
    * @throws DataIntegrationException
    */
   public ImportExcelDatasetOption getOption(final UserServiceObjectContext context) throws DataIntegrationException
   {

      // The bean-level value context is fetched once, and each value below is read by a path
      // relative to it.
      final ValueContext valueContext = context.getValueContext(this.getObjectKey());
      final ImportExcelDatasetOption option = new ImportExcelDatasetOption();

      // Set value for Import Mode field
      option.setImportMode((String) valueContext.getValue(UserServiceConstant.IMPORT_MODE_PATH));

      // Set value for uploaded file
      final File file = this.getFile(context);
      // getFile converts the upload to a File and wraps any IOException in
      // DataIntegrationException, so a read failure stops option building here.
      option.setFile(file);

      // Set value for List Separator field
      final String listSeparator = (String) valueContext.getValue(UserServiceConstant.LIST_SEPARATOR_PATH);
      // Only the first character is kept, e.g. ";|" gives ';'; an empty string makes charAt(0)
      // throw StringIndexOutOfBoundsException and a null value throws NullPointerException.
      option.setListSeparator(listSeparator.charAt(0));

      // Set value for Header options
      final HeaderOption.HeaderOptionBuilder headerOptionBuilder = new HeaderOption.HeaderOptionBuilder();
      headerOptionBuilder.setFirstRowHeader(
         (Boolean) valueContext.getValue(UserServiceConstant.INCLUDE_COLUMN_HEADER_PATH));
      headerOptionBuilder.setCaseSensitiveWhenCompareHeader(
         (Boolean) valueContext.getValue(UserServiceConstant.CASE_SENSITIVE_COMPARE_HEADER_PATH));

      // Values are taken from the built HeaderOption rather than the raw fields, so
      // removeRedundantHeaderCharacter, which has no form field here, comes from whatever the
      // builder sets.
      final HeaderOption headerOption = headerOptionBuilder.build();
      option.setCaseSensitiveWhenCompareHeader(headerOption.isCaseSensitiveWhenCompareHeader());
      option.setFirstRowHeader(headerOption.isFirstRowHeader());
      option.setRemoveRedundantHeaderCharacter(headerOption.isRemoveRedundantHeaderCharacter());

      // Set the value for ignore table failure
      final Boolean ignoreTableFailValue = (Boolean) valueContext.getValue(UserServiceConstant.IGNORE_TABLE_FAILURE_PATH);
      // This flag bypasses any builder and is passed on exactly as read, null included.
      option.setIgnoreTableFailure(ignoreTableFailValue);

      // Set value for Validation option

      final ValidationOption.ValidationOptionBuilder validationOptionBuilder = ValidationOption.getBuilder();
      final Boolean value = (Boolean) valueContext.getValue(UserServiceConstant.CHECK_EMPTY_OR_NULL_PRIMARY_KEY_PATH);
      validationOptionBuilder.setCheckEmptyOrNullPrimaryKey(value);
      validationOptionBuilder.setIgnoreEmptyOrNullValue(
         (Boolean) valueContext.getValue(UserServiceConstant.IGNORE_THE_EMPTY_OR_NULL_VALUES_PATH));

      // As with headers, the download-invalid-data flag has no form field and comes only from the
      // built ValidationOption.
      final ValidationOption validationOption = validationOptionBuilder.build();
      option.setCheckEmptyOrNullPrimaryKey(validationOption.isCheckEmptyOrNullPrimaryKey());
      option.setDownloadFileOfInvalidData(validationOption.isDownloadFileOfInvalidData());
      option.setIgnoreEmptyOrNullValue(validationOption.isIgnoreEmptyOrNullValue());

      // Get template UUID
      option.setUserTemplateUuid(this.getTemplateUuid(context));

      // Set table mapping for option.
      final List<TableMappingOption> tableMappingOptions = new ArrayList<>();
      final List<TableMappingBean> tableMapping = (List<TableMappingBean>) valueContext.getValue(
         UserServiceConstant.TARGET_TABLES.TARGET_TABLES_PATH);
      // When the mapping field holds no list, the option gets an empty list instead of null.
      if (Objects.nonNull(tableMapping))
      {
         for (final TableMappingBean bean : tableMapping)
         {
            // Each bean becomes a TableMappingOption keeping row, column and checked flag, the
            // reverse of the conversion in setTemplateOptions.
            tableMappingOptions.add(new TableMappingOption(
               bean.getSoureTableName(),
               bean.getTargetTablePath(),
                bean.getSourceTableRow(),bean.getSourceTableColumn(),
               bean.isChecked()));
         }
      }
      try
      {
         // Names the invalid-data file after the upload: if the helper returns "sales" for
         // "sales.xlsx", the new file is "sales - Invalid Data.xlsx".
         final String fileName = FileUtil.getFileNameWithoutExtention(file.getName());
         final File fileDownloadInvalid = FileUtil.createFile(fileName + " - Invalid Data.xlsx");
         option.setFiledownloadInvalid(fileDownloadInvalid);
      }
      catch (final IOException ex)
      {
         DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
         // The IOException is logged and rethrown with its own message as the user-facing error,
         // so callers only need to handle DataIntegrationException.
         throw new DataIntegrationException(UserMessage.createError(ex.getMessage()), ex);
      }
      // The mappings are attached only after the invalid-data file has been created, so a failure
      // there throws before any option is returned.
      option.setTableMappingOptions(tableMappingOptions);

      return option;
   }

   /**
    * Get the options in context
    *
    * @param context
    * @return
    * @throws DataIntegrationException
    */
   public ImportExcelDatasetOption getOptionExcludeFile(final UserServiceObjectContext context) throws DataIntegrationException
   {

      // Builds the same option as getOption minus the file, the table mappings, the invalid-data
      // file and the download-invalid-data flag; setFileMappingToOption fills in the first three
      // on the same option.
      final ValueContext valueContext = context.getValueContext(this.getObjectKey());
      final ImportExcelDatasetOption option = new ImportExcelDatasetOption();

      // Set value for Import Mode field
      option.setImportMode((String) valueContext.getValue(UserServiceConstant.IMPORT_MODE_PATH));

      // Set value for List Separator field
      final String listSeparator = (String) valueContext.getValue(UserServiceConstant.LIST_SEPARATOR_PATH);
      // Same first-character rule as in getOption: an empty or null separator throws here.
      option.setListSeparator(listSeparator.charAt(0));

      // Set value for Header options
      final HeaderOption.HeaderOptionBuilder headerOptionBuilder = new HeaderOption.HeaderOptionBuilder();
      headerOptionBuilder.setFirstRowHeader(
         (Boolean) valueContext.getValue(UserServiceConstant.INCLUDE_COLUMN_HEADER_PATH));
      headerOptionBuilder.setCaseSensitiveWhenCompareHeader(
         (Boolean) valueContext.getValue(UserServiceConstant.CASE_SENSITIVE_COMPARE_HEADER_PATH));

      final HeaderOption headerOption = headerOptionBuilder.build();
      option.setCaseSensitiveWhenCompareHeader(headerOption.isCaseSensitiveWhenCompareHeader());
      option.setFirstRowHeader(headerOption.isFirstRowHeader());
      option.setRemoveRedundantHeaderCharacter(headerOption.isRemoveRedundantHeaderCharacter());

      // Set the value for ignore table failure
      final Boolean ignoreTableFailValue = (Boolean) valueContext.getValue(UserServiceConstant.IGNORE_TABLE_FAILURE_PATH);
      // Passed through as read, like in getOption.
      option.setIgnoreTableFailure(ignoreTableFailValue);

      // Set value for Validation option

      final ValidationOption.ValidationOptionBuilder validationOptionBuilder = ValidationOption.getBuilder();
      final Boolean value = (Boolean) valueContext.getValue(UserServiceConstant.CHECK_EMPTY_OR_NULL_PRIMARY_KEY_PATH);
      validationOptionBuilder.setCheckEmptyOrNullPrimaryKey(value);
      validationOptionBuilder.setIgnoreEmptyOrNullValue(
         (Boolean) valueContext.getValue(UserServiceConstant.IGNORE_THE_EMPTY_OR_NULL_VALUES_PATH));

      final ValidationOption validationOption = validationOptionBuilder.build();
      option.setCheckEmptyOrNullPrimaryKey(validationOption.isCheckEmptyOrNullPrimaryKey());
      option.setIgnoreEmptyOrNullValue(validationOption.isIgnoreEmptyOrNullValue());

      // Get template UUID
      option.setUserTemplateUuid(this.getTemplateUuid(context));

      // The returned option has no file yet, so it cannot be used for the import until
      // setFileMappingToOption has run on it.
      return option;
   }

   /**
    * Adds the upload file, the table mappings and the invalid-data file to an option built by
    * getOptionExcludeFile, reading from the same bean and key.
    */
   public void setFileMappingToOption(final ImportExcelDatasetOption option, final UserServiceObjectContext context)
         throws DataIntegrationException
   {
      final ValueContext valueContext = context.getValueContext(this.getObjectKey());
      // The file is resolved first; a read failure throws before the option's mapping list is
      // changed.
      final File file = this.getFile(context);
      option.setFile(file);

      // Set table mapping for option.
      final List<TableMappingOption> tableMappingOptions = new ArrayList<>();
      // Same null-to-empty rule as in getOption: a missing list leaves an empty mapping list on
      // the option.
      final List<TableMappingBean> tableMapping = (List<TableMappingBean>) valueContext
            .getValue(UserServiceConstant.TARGET_TABLES.TARGET_TABLES_PATH);
      if (Objects.nonNull(tableMapping))
      {
         for (final TableMappingBean bean : tableMapping)
         {
            tableMappingOptions.add(new TableMappingOption(
                  bean.getSoureTableName(),
                  bean.getTargetTablePath(),
                  bean.getSourceTableRow(),bean.getSourceTableColumn(),
                  bean.isChecked()));
         }
      }
      try
      {
         final String fileName = FileUtil.getFileNameWithoutExtention(file.getName());
         // Same naming rule as in getOption: the upload's base name plus " - Invalid Data.xlsx".
         final File fileDownloadInvalid = FileUtil.createFile(fileName + " - Invalid Data.xlsx");
         option.setFiledownloadInvalid(fileDownloadInvalid);
      }
      catch (final IOException ex)
      {
         DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
         throw new DataIntegrationException(UserMessage.createError(ex.getMessage()), ex);
      }
      // Mappings are set last, so if file creation fails the option keeps its earlier mapping
      // list.
      option.setTableMappingOptions(tableMappingOptions);
   }

   /**
    * Get the template uuid
    *
    * @param context
    * @return
    */
   public String getTemplateUuid(final ValueContextForInputValidation context)
   {
      // Expects a value context already scoped to this bean, so the path is read without the
      // object key.
      return (String) context.getValue(UserServiceConstant.LOAD_USER_TEMPLATE_PATH);
   }

   /**
    * Overload for a service-level context: the bean context is looked up first, then the template
    * path read from it.
    */
   public String getTemplateUuid(final UserServiceObjectContext context)
   {
      final ValueContext valueContext = context.getValueContext(this.getObjectKey());
      return (String) valueContext.getValue(UserServiceConstant.LOAD_USER_TEMPLATE_PATH);
   }

   /**
    * Get the File from context
    *
    * @param context
    * @return
    * @throws DataIntegrationException
    */
   public File getFile(final UserServiceObjectContext context) throws DataIntegrationException
   {
      // Converts the stored upload to a File, replacing an IOException with the generic read-file
      // error message while keeping the cause.
      try
      {
         return FileUtil.getFileFrom(this.getUploadedFile(context));
      }
      catch (final IOException ex)
      {
         DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
         throw new DataIntegrationException(DintErrorMessages.get_Dint_Service_Error_ReadFile(), ex);
      }
   }

   /**
    * The state field gets null label and tooltip and starts at DISPLAY_STEP; setBeanState changes
    * it between steps.
    */
   private void configState(final BeanDefinition definition)
   {
      final BeanElement stateBean = UIElementConfigurationUtil.configBeanElement(
         definition.createElement(UserServiceConstant.STATE, SchemaTypeName.XS_STRING),
         null,
         null,
         true);
      stateBean.setDefaultValue(ImportExcelBeanDefinition.StateBean.DISPLAY_STEP.name());
   }

   public String getListSeparator(final UserServiceObjectContextForInputValidation context)
   {
      // Returns the raw string, not reduced to one character, so a validator can inspect its full
      // length before getOption uses only its first character.
      return (String) context.getValueContext(this.getObjectKey(), UserServiceConstant.LIST_SEPARATOR_PATH).getValue();
   }

   public void addListSeparatorMessage(final UserServiceObjectContextForInputValidation context, final UserMessage message)
   {
      // Attaches the message to the separator field node.
      context.getValueContext(this.getObjectKey(), UserServiceConstant.LIST_SEPARATOR_PATH).addMessage(message);
   }

   public void setTemplateUuid(final UserServiceEventContext context, final String templateUuid)
   {
      // Same template path as setTemplateOptions, but written through an event context.
      context.getValueContext(this.getObjectKey(), UserServiceConstant.LOAD_USER_TEMPLATE_PATH).setNewValue(templateUuid);
   }

   private String getImportMode(final UserServiceSetupDisplayContext<?> context)
   {
      return (String) context.getValueContext(this.getObjectKey())
         .getValue(UserServiceConstant.IMPORT_MODE_PATH);
   }

   /**
    * Runs the action on the import-mode field only when the checker accepts the current mode; the
    * checker must accept a null mode, since the field may be unset.
    */
   public void checkImportMode(
      final UserServiceSetupDisplayContext<?> context,
      final Predicate<String> checker,
      final Consumer<ValueContextForInputValidation> action)
   {
      final String importMode = this.getImportMode(context);
      if (!checker.test(importMode))
      {
         return;
      }
      final ValueContextForInputValidation valueContext = context.getValueContext(
         this.getObjectKey(),
         UserServiceConstant.IMPORT_MODE_PATH);
      // The action gets the field-level context, so it can add messages directly to the
      // import-mode field.
      action.accept(valueContext);
   }

   public List<TableMappingBean> getTableMapping(final UserServiceObjectContext context)
   {
      // Returns the stored list as is, without conversion; it may be null when no mapping was set.
      return (List<TableMappingBean>) context.getValueContext(
         this.getObjectKey(),
         UserServiceConstant.TARGET_TABLES.TARGET_TABLES_PATH).getValue();
   }

   /**
    * Captures only the settings that decide the mapping, the two header flags and the table
    * mappings; OBJECT_KEY is the same key getObjectKey returns.
    */
   public MappingAffectingImportExcelDatasetOption getMappingAffectingOption(UserServiceObjectContext serviceObjectContext) {
      MappingAffectingImportExcelDatasetOption option = new MappingAffectingImportExcelDatasetOption();
      final ValueContext valueContext = serviceObjectContext.getValueContext(OBJECT_KEY);
      option.setCaseSensitiveWhenCompareHeader((Boolean) valueContext.getValue(UserServiceConstant.CASE_SENSITIVE_COMPARE_HEADER_PATH));
      option.setIncludeColumnHeader((Boolean) valueContext.getValue(UserServiceConstant.INCLUDE_COLUMN_HEADER_PATH));


      final List<TableMappingOption> tableMappingOptions = new ArrayList<>();
      final List<TableMappingBean> tableMapping = (List<TableMappingBean>) valueContext.getValue(
              UserServiceConstant.TARGET_TABLES.TARGET_TABLES_PATH);
      // Same null-to-empty rule and bean-to-option conversion as getOption, so the snapshot never
      // holds a null list.
      if (Objects.nonNull(tableMapping))
      {
         for (final TableMappingBean bean : tableMapping)
         {
            tableMappingOptions.add(new TableMappingOption(
                    bean.getSoureTableName(),
                    bean.getTargetTablePath(),
                    bean.getSourceTableRow(),bean.getSourceTableColumn(),
                    bean.isChecked()));
         }
      }
      option.setTableMappingOptions(tableMappingOptions);

      return option;
   }

   /**
    * Restores a snapshot taken by getMappingAffectingOption, writing both header flags and
    * replacing the mapping list with beans rebuilt the same way as in setTemplateOptions.
    */
   public void setOptionToContext(UserServiceObjectContextForInputValidation context, MappingAffectingImportExcelDatasetOption pastOption) {
      context.getValueContext(OBJECT_KEY, UserServiceConstant.CASE_SENSITIVE_COMPARE_HEADER_PATH).setNewValue(pastOption.isCaseSensitiveWhenCompareHeader());
      context.getValueContext(OBJECT_KEY, UserServiceConstant.INCLUDE_COLUMN_HEADER_PATH).setNewValue(pastOption.isIncludeColumnHeader());

      final List<TableMappingBean> mappings = pastOption.getTableMappingOptions().stream().map(e -> {
         final TableMappingBean bean = new TableMappingBean(e.getSheetName(), e.getTargetTable());
         bean.setChecked(e.isChecked());
         bean.setSourceTableRow(e.getStartLine());
         bean.setSourceTableColumn(e.getStartColumn());
         return bean;
      }).collect(Collectors.toList());
      this.setTableMappings(context, mappings);
   }
}
