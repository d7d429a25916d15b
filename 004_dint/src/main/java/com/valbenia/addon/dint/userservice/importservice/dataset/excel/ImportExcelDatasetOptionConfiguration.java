/*
 * Builds and manages the option form of an Excel dataset import service. configOptions defines
 * every field (uploaded file, template, header, import mode, list separator, validation flags,
 * sheet-to-table mapping rows, hidden dataspace and dataset, step state, invalid-data download and
 * simulation options) in one bean definition, using administrator defaults, and registers it under
 * a single object key. The other public methods read and write those fields through the service
 * contexts passed in. They convert between the form's TableMappingBean rows and the
 * TableMappingOption objects held by ImportExcelDatasetOption. getOption gathers everything into
 * one option object, reading the uploaded file and creating a file for invalid data;
 * getOptionExcludeFile and setFileMappingToOption split that work into two calls. The singleton
 * holds only constants, so all per-user state lives in the contexts, and every accessor expects
 * the bean that configOptions registered.
 */
package com.valbenia.addon.dint.userservice.importservice.dataset.excel;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.Nomenclature;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.adminconfig.defaultoption.DefaultOptionReader;
import com.valbenia.addon.dint.adminconfig.defaultoption.bean.ExcelBean;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.common.util.FileUtil;
import com.valbenia.addon.dint.dataconnector.spec.EBXWriteMode;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.schema.config.bean.TableMappingBean;
import com.valbenia.addon.dint.service.execution.simulation.SimulationConfig;
import com.valbenia.addon.dint.userservice.SimulationOptionConfig;
import com.valbenia.addon.dint.userservice.common.UICreateRecordPermissionWarningDisplay;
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
import com.valbenia.service.Session;
import com.valbenia.ui.selection.DatasetEntitySelection;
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

public final class ImportExcelDatasetOptionConfiguration {

    /**
     * Key of the registered bean; every accessor addresses fields through it, and
     * resetValueContext and the permission check use the same
     * UserServiceConstant.IMPORT_EXCEL_OBJECTKEY directly.
     */
    private static final ObjectKey OBJECT_KEY = UserServiceConstant.IMPORT_EXCEL_OBJECTKEY;
    /**
     * Eagerly created shared instance; it can be shared because the class keeps no per-call state
     * in fields.
     */
    private static final ImportExcelDatasetOptionConfiguration INSTANCE = new ImportExcelDatasetOptionConfiguration();

    public static ImportExcelDatasetOptionConfiguration getInstance() {
        return INSTANCE;
    }

    public static ObjectKey getObjectKey() {
        return OBJECT_KEY;
    }

    /**
     * Private so that getInstance is the only way to obtain the class.
     */
    private ImportExcelDatasetOptionConfiguration() {

    }

    /**
     * Each config step adds elements to the same definition, and registerBean runs last, once all
     * of them exist, so the form the user sees contains every field that the accessors below read.
     */
    public void configOptions(final UserServiceObjectContextBuilder contextBuilder,
            final Adaptation dataset, final Session session) {
        BeanDefinition definition =
                contextBuilder.createBeanDefinition(ImportExcelBeanDefinition.class);
        // Administrator defaults are read once here and handed to each config step that needs an
        // initial value.
        ExcelBean excelBean = DefaultOptionReader.getDefaultExcelValue();
        configSourceFile(definition);
        configUserTemplate(definition);
        configIncludeColumnHeader(definition, excelBean.isIncludeColumnHeaders());
        configAdvancedOptions(definition, excelBean);
        // The dataset's table choices become the enumeration offered for each mapping row's target
        // tables.
        configTargetTables(definition, excelBean, UIElementConfigurationUtil.getTableOptions(dataset, session));
        configState(definition);
        UIElementConfigurationUtil.configBaseBeanForDownloadInvalidDataFile(definition).setDefaultValue(excelBean.isDownloadFileOfInvalidData());
        // Simulation fields join the same definition; getSimulationConfig later reads them back
        // under the same object key.
        SimulationOptionConfig.getInstance().configOptions(definition);
        contextBuilder.registerBean(getObjectKey(), definition);
    }

    /**
     * Holds the uuid of a saved user template as a plain string; getTemplateUuid reads it and
     * setTemplateUuid and setTemplateOptions write it.
     */
    private void configUserTemplate(BeanDefinition definition) {
        UIElementConfigurationUtil.configBeanElement(
                definition.createElement(
                        UserServiceConstant.LOAD_USER_TEMPLATE_PATH, SchemaTypeName.XS_STRING),
                DintInfoMessages.get_Dint_Service_Import_LoadPreference(),
                DintInfoMessages.get_Dint_Service_Import_LoadPreference_Tooltip(), false);
    }

    /**
     * Uses the file-upload type, so getUploadedFile later casts this field's value to
     * UploadedFile.
     */
    private void configSourceFile(BeanDefinition definition) {
        UIElementConfigurationUtil
                .configBeanElement(
                        definition.createElement(UserServiceConstant.IMPORTED_SOURCE_PATH,
                                BeanDefinition.OSD_FILE_UPLOAD),
                        DintInfoMessages.get_Dint_Service_Import_ImportedSource(),
                        DintInfoMessages.get_Dint_Service_Import_ImportedSource_Tooltip(), true);

    }

    /**
     * Boolean field whose initial value comes from the administrator's include-column-headers
     * default; getOption routes it through HeaderOption.
     */
    private void configIncludeColumnHeader(BeanDefinition definition,
            boolean defaultValue) {
        UIElementConfigurationUtil
                .configBeanElement(
                        definition.createElement(
                                UserServiceConstant.INCLUDE_COLUMN_HEADER_PATH,
                                SchemaTypeName.XS_BOOLEAN),
                        DintInfoMessages.get_Dint_Service_ImportEXCEL_Options_IncludeHeader(),
                        DintInfoMessages
                                .get_Dint_Service_ImportEXCEL_Options_IncludeHeader_Tooltip(), true)
                .setDefaultValue(defaultValue);
    }

    /**
     * Adds the import mode, list separator, header comparison, empty-value and primary-key checks
     * and the ignore-table-failure flag, each defaulting to the matching ExcelBean value;
     * resetValueContext restores the same set of fields.
     */
    private void configAdvancedOptions(BeanDefinition definition,
            ExcelBean excelBean) {
        UIElementConfigurationUtil.configImportMode(definition, excelBean.getImportMode());
        configListSeparator(definition, excelBean.getListSeparator());
        UIElementConfigurationUtil.configBaseBeanForCaseSensitiveCompareHeader(definition)
                .setDefaultValue(excelBean.isCaseSensitiveCompareHeader());
        UIElementConfigurationUtil.configBeanElement(
                definition.createElement(
                        UserServiceConstant.IGNORE_THE_EMPTY_OR_NULL_VALUES_PATH,
                        SchemaTypeName.XS_BOOLEAN),
                DintInfoMessages.get_Dint_Service_Import_IgnoreTheEmptyOrNullValues(),
                DintInfoMessages.get_Dint_Service_Import_IgnoreTheEmptyOrNullValues_Tooltip(),
                true).setDefaultValue(excelBean.isIgnoreTheEmptyOrNullValues());

        UIElementConfigurationUtil.configBaseBeanForCheckEmptyOrNullPrimaryKey(definition)
                .setDefaultValue(excelBean.isCheckEmptyOrNullPrimaryKey());

        // Unlike the fields above, the default here is passed to the five-argument
        // configBeanElement overload instead of through setDefaultValue.
        BeanElement ignoreFailureBean = definition.createElement(
                UserServiceConstant.IGNORE_TABLE_FAILURE_PATH, SchemaTypeName.XS_BOOLEAN);
        UIElementConfigurationUtil.configBeanElement(ignoreFailureBean,
                DintInfoMessages
                        .get_Dint_Service_Dataset_Import_Excel_IgnoreTableFail_Label(),
                DintInfoMessages
                        .get_Dint_Service_Dataset_Import_Excel_IgnoreTableFail_Tooltip(),
                true, excelBean.isIgnoreTableFailure());
    }

    /**
     * Stored as a string although only its first character is used: getOption and
     * getOptionExcludeFile take charAt(0), so a stored ";|" acts as ';'.
     */
    private void configListSeparator(BeanDefinition definition, String defaultValue) {
        UIElementConfigurationUtil.configBeanElement(
                definition.createElement(
                        UserServiceConstant.LIST_SEPARATOR_PATH, SchemaTypeName.XS_STRING),
                DintInfoMessages.get_Dint_Service_Import_ListSeparator(),
                DintInfoMessages.get_Dint_Service_Import_ListSeparator_Tooltip(), true)
                .setDefaultValue(String.valueOf(defaultValue));
    }

    /**
     * The target-tables field is a repeated complex element of TableMappingBean with no minimum
     * and no maximum count, so the form can hold zero or more sheet-to-table rows.
     */
    private void configTargetTables(BeanDefinition definition,
            ExcelBean excelBean,
            Nomenclature<?> tableNomenclature) {
        BeanElement targetTables =
                UIElementConfigurationUtil.configBeanElement(
                        definition.createComplexElement(
                                UserServiceConstant.TARGET_TABLES.TARGET_TABLES_PATH,
                                TableMappingBean.class),
                        DintInfoMessages
                                .get_Dint_Service_Dataset_Import_Excel_Choose_Target_Table(),
                        DintInfoMessages
                                .get_Dint_Service_Dataset_Import_Excel_Choose_Target_Table_Tooltip(),
                        true);
        targetTables.setMinOccurs(0);
        targetTables.setMaxOccursAsUnbounded();
        // The administrator's data-start cell gives the default row and column for every new
        // mapping row.
        int defaultRow = excelBean.getDataTableStartsAt().getRow();
        int defaultColumn = excelBean.getDataTableStartsAt().getColumn();
        configMappingTable(definition, defaultRow, defaultColumn, tableNomenclature);

        // The hidden dataspace and dataset fields get no label or tooltip; they are filled only
        // through setHiddenDataspace and setHiddenDataset.
        definition.createElement(UserServiceConstant.TARGET_TABLES.HIDDEN_DATASPACE_PATH,
                SchemaTypeName.XS_STRING);
        definition.createElement(UserServiceConstant.TARGET_TABLES.HIDDEN_DATASET_PATH,
                SchemaTypeName.XS_STRING);
    }

    /**
     * Adds child fields under the target-tables path, so each mapping row has a checkbox, one
     * start row, one start column and a list of target tables.
     */
    private void configMappingTable(BeanDefinition definition,
            int defaultRow,
            int defaultColumn,
            Nomenclature<?> tableNomenclature) {
        definition.createElement(UserServiceConstant.TARGET_TABLES.TARGET_TABLES_PATH
                .add(UserServiceConstant.TARGET_TABLES.MAPPING_TABLE.CHECKBOX_PATH),
                SchemaTypeName.XS_BOOLEAN);

        BeanElement rowElement =
                definition.createElement(UserServiceConstant.TARGET_TABLES.TARGET_TABLES_PATH
                        .add(UserServiceConstant.TARGET_TABLES.MAPPING_TABLE.SOURCE_ROW),
                        SchemaTypeName.XS_INTEGER);
        // The row and column each occur exactly once per mapping row and start at the
        // administrator's default cell.
        rowElement.setDefaultValue(defaultRow);
        rowElement.setMinOccurs(1);
        rowElement.setMaxOccurs(1);

        BeanElement columnElement = definition.createElement(
                UserServiceConstant.TARGET_TABLES.TARGET_TABLES_PATH
                        .add(UserServiceConstant.TARGET_TABLES.MAPPING_TABLE.SOURCE_COLUMN),
                SchemaTypeName.XS_INTEGER);
        columnElement.setDefaultValue(defaultColumn);
        columnElement.setMinOccurs(1);
        columnElement.setMaxOccurs(1);

        BeanElement targetElement = definition.createElement(
                UserServiceConstant.TARGET_TABLES.TARGET_TABLES_PATH
                        .add(UserServiceConstant.TARGET_TABLES.MAPPING_TABLE.TARGET_PATH),
                SchemaTypeName.XS_STRING);
        // A mapping row may name several target tables; the enumeration restricts each entry to
        // the dataset's table choices.
        targetElement.setMaxOccursAsUnbounded();
        targetElement.addFacetEnumeration(tableNomenclature);
    }

    public void setHiddenDataset(UserServiceObjectContextForInputValidation context,
            String value) {
        context.getValueContext(getObjectKey(),
                        UserServiceConstant.TARGET_TABLES.HIDDEN_DATASET_PATH)
                .setNewValue(value);
    }

    public void setHiddenDataspace(UserServiceObjectContextForInputValidation context,
            String value) {
        context.getValueContext(getObjectKey(),
                        UserServiceConstant.TARGET_TABLES.HIDDEN_DATASPACE_PATH)
                .setNewValue(value);
    }

    /**
     * Replaces the whole mapping list rather than merging with the existing rows.
     */
    public void setTableMappings(UserServiceObjectContextForInputValidation context,
            List<TableMappingBean> beans) {
        context.getValueContext(getObjectKey(),
                        UserServiceConstant.TARGET_TABLES.TARGET_TABLES_PATH)
                .setNewValue(beans);
    }

    /**
     * Copies a loaded template's settings into the form fields, overwriting what the user entered,
     * and then replaces the mapping rows with the template's mappings.
     */
    public void setTemplateOptions(ImportExcelDatasetOption option,
            UserServiceObjectContextForInputValidation context) {
        ObjectKey key = getObjectKey();
        context.getValueContext(key, UserServiceConstant.LOAD_USER_TEMPLATE_PATH)
                .setNewValue(option.getUserTemplateUuid());
        context.getValueContext(key, UserServiceConstant.INCLUDE_COLUMN_HEADER_PATH)
                .setNewValue(option.isFirstRowHeader());
        context.getValueContext(key, UserServiceConstant.IMPORT_MODE_PATH)
                .setNewValue(option.getImportMode());
        // The char separator goes back through String.valueOf to fit the string field, so ';' is
        // stored as ";".
        context.getValueContext(key, UserServiceConstant.LIST_SEPARATOR_PATH)
                .setNewValue(String.valueOf(option.getListSeparator()));
        context.getValueContext(key, UserServiceConstant.CASE_SENSITIVE_COMPARE_HEADER_PATH)
                .setNewValue(option.isCaseSensitiveWhenCompareHeader());
        context
                .getValueContext(key, UserServiceConstant.IGNORE_THE_EMPTY_OR_NULL_VALUES_PATH)
                .setNewValue(option.isIgnoreEmptyOrNullValue());
        context
                .getValueContext(key, UserServiceConstant.CHECK_EMPTY_OR_NULL_PRIMARY_KEY_PATH)
                .setNewValue(option.isCheckEmptyOrNullPrimaryKey());
        context
                .getValueContext(key, UserServiceConstant.IGNORE_TABLE_FAILURE_PATH)
                .setNewValue(option.isIgnoreTableFailure());

        List<TableMappingBean> beans = option.getTableMappingOptions().stream()
                .map(ImportExcelDatasetOptionConfiguration::createTableMappingBean)
                .collect(Collectors.toList());
        setTableMappings(context, beans);
    }

    /**
     * The value is expected to be a StateBean constant name, as set by configState's DISPLAY_STEP
     * default.
     */
    public void setBeanState(UserServiceObjectContextForInputValidation context, String value) {
        context.getValueContext(getObjectKey(), UserServiceConstant.STATE).setNewValue(value);
    }

    public void setUploadedFile(UserServiceObjectContextForInputValidation context,
            UploadedFile uploadedFile) {
        context.getValueContext(getObjectKey(), UserServiceConstant.IMPORTED_SOURCE_PATH)
                .setNewValue(uploadedFile);
    }

    /**
     * May return null when nothing has been uploaded; showWarningIfHasNoCreateRecordPermission
     * treats null as "no file yet".
     */
    public UploadedFile getUploadedFile(UserServiceObjectContext context) {
        ValueContext uploadFilevalueContext = context.getValueContext(getObjectKey(),
                UserServiceConstant.IMPORTED_SOURCE_PATH);
        return (UploadedFile) uploadFilevalueContext.getValue();
    }

    /**
     * Attaches the message to the template field so it is shown next to that input.
     */
    public void addTemplateMessage(UserServiceObjectContextForInputValidation context,
            UserMessage message) {
        ValueContextForInputValidation valueContext =
                context.getValueContext(getObjectKey(),
                        UserServiceConstant.LOAD_USER_TEMPLATE_PATH);
        valueContext.addMessage(message);
    }

    /**
     * Attaches the message to the source-file field so it is shown next to the upload input.
     */
    public void addUploadedFileMessage(UserServiceObjectContextForInputValidation context,
            UserMessage message) {
        ValueContextForInputValidation valueContext =
                context.getValueContext(getObjectKey(),
                        UserServiceConstant.IMPORTED_SOURCE_PATH);
        valueContext.addMessage(message);
    }

    /**
     * True when validation has left errors on the target-tables node.
     */
    public boolean isTableMappingError(UserServiceObjectContextForInputValidation context) {
        return context.getValueContext(getObjectKey(), UserServiceConstant.TARGET_TABLES.TARGET_TABLES_PATH)
                .hasErrorsOnNode();
    }

    public SimulationConfig getSimulationConfig(UserServiceSetupDisplayContext<?> context) {
        return SimulationOptionConfig.getInstance()
                .getSimulationConfig(context, getObjectKey());
    }

    /**
     * Builds the complete option from current field values, including the resolved file, the
     * invalid-data output file and the mapping rows; any failure to read the upload or create the
     * file surfaces as DataIntegrationException.
     */
    public ImportExcelDatasetOption getOption(UserServiceObjectContext context)
            throws DataIntegrationException {
        ValueContext valueContext = context.getValueContext(getObjectKey());
        ImportExcelDatasetOption option = new ImportExcelDatasetOption();
        option.setImportMode((String) valueContext.getValue(
                UserServiceConstant.IMPORT_MODE_PATH));
        // Read before most other fields because the invalid-data file name below is derived from
        // this file's name.
        File file = getFile(context);
        option.setFile(file);

        String listSeparator = (String) valueContext.getValue(UserServiceConstant.LIST_SEPARATOR_PATH);
        // The field must hold at least one character; only the first is kept, e.g. "," becomes
        // ','.
        option.setListSeparator(listSeparator.charAt(0));
        HeaderOption.HeaderOptionBuilder headerOptionBuilder = new HeaderOption.HeaderOptionBuilder();
        headerOptionBuilder.setFirstRowHeader((Boolean) valueContext.getValue(UserServiceConstant.INCLUDE_COLUMN_HEADER_PATH));
        headerOptionBuilder.setCaseSensitiveWhenCompareHeader((Boolean) valueContext.getValue(UserServiceConstant.CASE_SENSITIVE_COMPARE_HEADER_PATH));
        // Only the header flag and case sensitivity are set on the builder, so
        // removeRedundantHeaderCharacter is whatever the builder produces by itself.
        HeaderOption headerOption = headerOptionBuilder.build();
        option.setCaseSensitiveWhenCompareHeader(headerOption.isCaseSensitiveWhenCompareHeader());
        option.setFirstRowHeader(headerOption.isFirstRowHeader());
        option.setRemoveRedundantHeaderCharacter(headerOption.isRemoveRedundantHeaderCharacter());
        Boolean ignoreTableFailValue = (Boolean) valueContext.getValue(UserServiceConstant.IGNORE_TABLE_FAILURE_PATH);
        option.setIgnoreTableFailure(ignoreTableFailValue);
        ValidationOption.ValidationOptionBuilder validationOptionBuilder = ValidationOption.getBuilder();
        Boolean value = (Boolean) valueContext.getValue(UserServiceConstant.CHECK_EMPTY_OR_NULL_PRIMARY_KEY_PATH);
        validationOptionBuilder.setCheckEmptyOrNullPrimaryKey(value);
        validationOptionBuilder.setIgnoreEmptyOrNullValue((Boolean) valueContext.getValue(UserServiceConstant.IGNORE_THE_EMPTY_OR_NULL_VALUES_PATH));
        // Primary-key and empty-value flags pass through ValidationOption before being copied onto
        // the option.
        ValidationOption validationOption = validationOptionBuilder.build();
        option.setCheckEmptyOrNullPrimaryKey(validationOption.isCheckEmptyOrNullPrimaryKey());
        option.setDownloadFileOfInvalidData(getDownloadFileOfInvalidData(context));
        option.setIgnoreEmptyOrNullValue(validationOption.isIgnoreEmptyOrNullValue());
        option.setUserTemplateUuid(getTemplateUuid(context));

        // Each form row becomes a TableMappingOption (sheet name, target tables, start row, start
        // column, checked); a null list yields no mappings rather than an error.
        List<TableMappingOption> tableMappingOptions = new ArrayList<>();
        List<TableMappingBean> beans = (List<TableMappingBean>) valueContext.getValue(
                UserServiceConstant.TARGET_TABLES.TARGET_TABLES_PATH);
        if(Objects.nonNull(beans)){
            for (TableMappingBean bean : beans) {
                tableMappingOptions.add(new TableMappingOption(bean.getSoureTableName(),
                        bean.getTargetTablePath(), bean.getSourceTableRow(),
                        bean.getSourceTableColumn(), bean.isChecked()));
            }
        }
        try {
            // The output name is the upload's name without extension followed by " - Invalid
            // Data.xlsx", so a base name of orders gives "orders - Invalid Data.xlsx".
            String fileName = FileUtil.getFileNameWithoutExtention(file.getName());
            File fileDownloadInvalid = FileUtil.createFile(fileName +" - " + "Invalid Data.xlsx");
            option.setFiledownloadInvalid(fileDownloadInvalid);
        } catch (IOException ex) {
            DintLogger.getLoggingCategory().error(ex.getMessage(),ex);
            throw new DataIntegrationException(UserMessage.createError(ex.getMessage()),ex);
        }

        option.setTableMappingOptions(tableMappingOptions);


        return option;
    }

    /**
     * Builds the same option as getOption except for the file, the invalid-data output file, the
     * mapping rows and the download-invalid-data flag; setFileMappingToOption adds the file and
     * mappings afterwards.
     */
    public ImportExcelDatasetOption getOptionExcludeFile(UserServiceObjectContext context)
            throws DataIntegrationException {
        ValueContext valueContext = context.getValueContext(getObjectKey());
        ImportExcelDatasetOption option = new ImportExcelDatasetOption();
        option.setImportMode((String) valueContext.getValue(UserServiceConstant.IMPORT_MODE_PATH));

        String listSeparator = (String) valueContext.getValue(UserServiceConstant.LIST_SEPARATOR_PATH);
        option.setListSeparator(listSeparator.charAt(0));
        HeaderOption.HeaderOptionBuilder headerOptionBuilder = new HeaderOption.HeaderOptionBuilder();
        headerOptionBuilder.setFirstRowHeader((Boolean) valueContext.getValue(UserServiceConstant.INCLUDE_COLUMN_HEADER_PATH));
        headerOptionBuilder.setCaseSensitiveWhenCompareHeader((Boolean) valueContext.getValue(UserServiceConstant.CASE_SENSITIVE_COMPARE_HEADER_PATH));
        HeaderOption headerOption = headerOptionBuilder.build();
        option.setCaseSensitiveWhenCompareHeader(headerOption.isCaseSensitiveWhenCompareHeader());
        option.setFirstRowHeader(headerOption.isFirstRowHeader());
        option.setRemoveRedundantHeaderCharacter(headerOption.isRemoveRedundantHeaderCharacter());
        Boolean ignoreTableFailValue = (Boolean) valueContext.getValue(UserServiceConstant.IGNORE_TABLE_FAILURE_PATH);
        option.setIgnoreTableFailure(ignoreTableFailValue);
        ValidationOption.ValidationOptionBuilder validationOptionBuilder = ValidationOption.getBuilder();
        Boolean value = (Boolean) valueContext.getValue(UserServiceConstant.CHECK_EMPTY_OR_NULL_PRIMARY_KEY_PATH);
        validationOptionBuilder.setCheckEmptyOrNullPrimaryKey(value);
        validationOptionBuilder.setIgnoreEmptyOrNullValue((Boolean) valueContext.getValue(UserServiceConstant.IGNORE_THE_EMPTY_OR_NULL_VALUES_PATH));
        ValidationOption validationOption = validationOptionBuilder.build();
        option.setCheckEmptyOrNullPrimaryKey(validationOption.isCheckEmptyOrNullPrimaryKey());
        option.setIgnoreEmptyOrNullValue(validationOption.isIgnoreEmptyOrNullValue());
        option.setUserTemplateUuid(getTemplateUuid(context));
        return option;
    }

    /**
     * Second half of the split build: resolves the uploaded file, converts the mapping rows and
     * creates the invalid-data output file, using the same naming and error handling as getOption.
     */
    public void setFileMappingToOption(ImportExcelDatasetOption option,
            UserServiceObjectContext context) throws DataIntegrationException {
        ValueContext valueContext = context.getValueContext(getObjectKey());
        File file = getFile(context);
        option.setFile(file);
        List<TableMappingOption> tableMappingOptions = new ArrayList<>();
        List<TableMappingBean> beans = (List<TableMappingBean>) valueContext.getValue(
                UserServiceConstant.TARGET_TABLES.TARGET_TABLES_PATH);
        if(Objects.nonNull(beans)){
            for (TableMappingBean bean : beans) {
                tableMappingOptions.add(new TableMappingOption(bean.getSoureTableName(),
                        bean.getTargetTablePath(), bean.getSourceTableRow(),
                        bean.getSourceTableColumn(), bean.isChecked()));
            }
        }
        try {
            String fileName = FileUtil.getFileNameWithoutExtention(file.getName());
            File fileDownloadInvalid = FileUtil.createFile(fileName +" - " + "Invalid Data.xlsx");
            option.setFiledownloadInvalid(fileDownloadInvalid);
        } catch (IOException ex) {
            DintLogger.getLoggingCategory().error(ex.getMessage(),ex);
            throw new DataIntegrationException(UserMessage.createError(ex.getMessage()),ex);
        }
        option.setTableMappingOptions(tableMappingOptions);
    }

    /**
     * Reads the template uuid from a value context that already sits at the bean level, so the
     * path is relative to it.
     */
    public String getTemplateUuid(ValueContextForInputValidation context) {
        return (String) context.getValue(UserServiceConstant.LOAD_USER_TEMPLATE_PATH);
    }

    /**
     * Same value as the other overload, read from the service object context through the object
     * key.
     */
    public String getTemplateUuid(UserServiceObjectContext context) {
        ValueContext valueContext = context.getValueContext(getObjectKey());
        return (String) valueContext
                .getValue(UserServiceConstant.LOAD_USER_TEMPLATE_PATH);
    }

    /**
     * Converts the uploaded file into a File; a read failure is logged and turned into the
     * read-file error message instead of the raw exception text.
     */
    public File getFile(UserServiceObjectContext context)
            throws DataIntegrationException {
        try {
            return FileUtil.getFileFrom(getUploadedFile(context));
        } catch (IOException ex) {
            DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
            throw new DataIntegrationException(DintErrorMessages.get_Dint_Service_Error_ReadFile(), ex);
        }
    }

    /**
     * Hidden state field with no label or tooltip, starting at DISPLAY_STEP; setBeanState moves it
     * to another step.
     */
    private void configState(BeanDefinition definition) {
        UIElementConfigurationUtil
                .configBeanElement(
                        definition.createElement(UserServiceConstant.STATE, SchemaTypeName.XS_STRING),
                        null, null, true)
                .setDefaultValue(ImportExcelBeanDefinition.StateBean.DISPLAY_STEP.name());
    }

    /**
     * Raw separator string, returned so that validation can inspect it before getOption takes its
     * first character.
     */
    public String getListSeparator(UserServiceObjectContextForInputValidation context) {
        return (String) context
                .getValueContext(getObjectKey(), UserServiceConstant.LIST_SEPARATOR_PATH)
                .getValue();
    }

    /**
     * Lets validation attach a message to the separator field.
     */
    public void addListSeparatorMessage(UserServiceObjectContextForInputValidation context,
            UserMessage message) {
        context.getValueContext(getObjectKey(), UserServiceConstant.LIST_SEPARATOR_PATH)
                .addMessage(message);
    }

    /**
     * Same write as in setTemplateOptions, but through an event context, so it can be called from
     * an event handler.
     */
    public void setTemplateUuid(UserServiceEventContext context, String templateUuid) {
        context.getValueContext(getObjectKey(),
                UserServiceConstant.LOAD_USER_TEMPLATE_PATH).setNewValue(templateUuid);
    }

    private String getImportMode(UserServiceSetupDisplayContext<?> context) {
        return (String) context.getValueContext(getObjectKey())
                .getValue(UserServiceConstant.IMPORT_MODE_PATH);
    }

    /**
     * Runs the action on the import-mode field's validation context only when the predicate
     * accepts the current mode; the mode may be null and the predicate receives it unchanged. For
     * example, a predicate matching insert modes lets the caller add a message to that field for
     * those modes only.
     */
    public void checkImportMode(UserServiceSetupDisplayContext<?> context,
            Predicate<String> checker,
            Consumer<ValueContextForInputValidation> action) {
        String importMode = getImportMode(context);
        if (!checker.test(importMode)) {
            return;
        }
        ValueContextForInputValidation valueContext =
                context.getValueContext(getObjectKey(),
                        UserServiceConstant.IMPORT_MODE_PATH);
        action.accept(valueContext);
    }

    /**
     * Returns the raw row list, which may be null; callers that iterate should check for null, as
     * the builders here do.
     */
    public List<TableMappingBean> getTableMapping(UserServiceObjectContext context) {
        return (List<TableMappingBean>) context
                .getValueContext(getObjectKey(), UserServiceConstant.TARGET_TABLES.TARGET_TABLES_PATH)
                .getValue();
    }

    /**
     * Captures only the settings that affect mapping (header inclusion, case-sensitive header
     * comparison and the mapping rows); setOptionToContext writes the same three back, so the two
     * form a round trip.
     */
    public MappingAffectingImportExcelDatasetOption getMappingAffectingOption(UserServiceObjectContext serviceObjectContext){
        MappingAffectingImportExcelDatasetOption option = new MappingAffectingImportExcelDatasetOption();
        ValueContext valueContext = serviceObjectContext.getValueContext(OBJECT_KEY);
        option.setCaseSensitiveWhenCompareHeader((Boolean) valueContext.getValue(UserServiceConstant.CASE_SENSITIVE_COMPARE_HEADER_PATH));
        option.setIncludeColumnHeader((Boolean) valueContext.getValue(UserServiceConstant.INCLUDE_COLUMN_HEADER_PATH));
        List<TableMappingOption> tableMappingOptions = new ArrayList<>();
        List<TableMappingBean> beans = (List<TableMappingBean>) valueContext.getValue(
                UserServiceConstant.TARGET_TABLES.TARGET_TABLES_PATH);
        if(Objects.nonNull(beans)){
            for (TableMappingBean bean : beans) {
                tableMappingOptions.add(new TableMappingOption(bean.getSoureTableName(),
                        bean.getTargetTablePath(), bean.getSourceTableRow(),
                        bean.getSourceTableColumn(), bean.isChecked()));
            }
        }

        option.setTableMappingOptions(tableMappingOptions);
        return option;
    }

    public void setOptionToContext(UserServiceObjectContextForInputValidation context,
            MappingAffectingImportExcelDatasetOption option) {
        context.getValueContext(OBJECT_KEY, UserServiceConstant.CASE_SENSITIVE_COMPARE_HEADER_PATH).setNewValue(option.isCaseSensitiveWhenCompareHeader());
        context.getValueContext(OBJECT_KEY, UserServiceConstant.INCLUDE_COLUMN_HEADER_PATH).setNewValue(option.isIncludeColumnHeader());


        // Rows are rebuilt from the option and replace the current list as a whole.
        List<TableMappingBean> beans = option.getTableMappingOptions().stream()
                .map(ImportExcelDatasetOptionConfiguration::createTableMappingBean)
                .collect(Collectors.toList());
        setTableMappings(context, beans);
    }

    /**
     * Inverse of the row-to-option conversion: sheet name and target tables go to the constructor,
     * start line to the row, start column to the column.
     */
    private static TableMappingBean createTableMappingBean(TableMappingOption mapping) {
        TableMappingBean bean = new TableMappingBean(mapping.getSheetName(),
                mapping.getTargetTable());
        bean.setChecked(mapping.isChecked());
        bean.setSourceTableRow(mapping.getStartLine());
        bean.setSourceTableColumn(mapping.getStartColumn());
        return bean;
    }

    /**
     * The cast result is unboxed to boolean, so the field must hold a value; configOptions gives
     * it a default for that reason.
     */
    public boolean getDownloadFileOfInvalidData(UserServiceObjectContext context) {
        return (Boolean) context
                .getValueContext(getObjectKey(),
                        UserServiceConstant.DOWNLOAD_INVALID_DATA_FILE_PATH)
                .getValue();
    }

    /**
     * Restores the advanced fields to the administrator defaults while leaving the uploaded file,
     * template, download flag and state untouched. beans must not be null, and an empty list keeps
     * the current mapping rows instead of clearing them.
     */
    public void resetValueContext(UserServiceEventContext context, List<TableMappingBean> beans) {
        ExcelBean bean = DefaultOptionReader.getDefaultExcelValue();
        context.getValueContext(UserServiceConstant.IMPORT_EXCEL_OBJECTKEY,
                UserServiceConstant.IMPORT_MODE_PATH).setNewValue(bean.getImportMode());
        // The default separator string is stored as is, unlike setTemplateOptions, which converts
        // a char.
        context.getValueContext(UserServiceConstant.IMPORT_EXCEL_OBJECTKEY,
                UserServiceConstant.LIST_SEPARATOR_PATH).setNewValue(bean.getListSeparator());
        context.getValueContext(UserServiceConstant.IMPORT_EXCEL_OBJECTKEY,
                UserServiceConstant.CASE_SENSITIVE_COMPARE_HEADER_PATH).setNewValue(bean.isCaseSensitiveCompareHeader());
        context.getValueContext(UserServiceConstant.IMPORT_EXCEL_OBJECTKEY,
                UserServiceConstant.CHECK_EMPTY_OR_NULL_PRIMARY_KEY_PATH).setNewValue(bean.isCheckEmptyOrNullPrimaryKey());
        context.getValueContext(UserServiceConstant.IMPORT_EXCEL_OBJECTKEY,
                UserServiceConstant.INCLUDE_COLUMN_HEADER_PATH).setNewValue(bean.isIncludeColumnHeaders());
        context.getValueContext(UserServiceConstant.IMPORT_EXCEL_OBJECTKEY,
                UserServiceConstant.IGNORE_THE_EMPTY_OR_NULL_VALUES_PATH).setNewValue(bean.isIgnoreTheEmptyOrNullValues());
        context.getValueContext(UserServiceConstant.IMPORT_EXCEL_OBJECTKEY,
                UserServiceConstant.IGNORE_TABLE_FAILURE_PATH).setNewValue(bean.isIgnoreTableFailure());
        if (!beans.isEmpty()){
            setTableMappings(context, beans);
        }

    }

    /**
     * May return null if the field has no value, because the Boolean is returned without unboxing.
     */
    public Boolean getIgnoreTableFailure(UserServiceObjectContext context) {
        ValueContext valueContext = context.getValueContext(getObjectKey());
        return (Boolean) valueContext.getValue(UserServiceConstant.IGNORE_TABLE_FAILURE_PATH);
    }

    /**
     * Warns when the chosen import mode inserts records into tables the user may not be allowed to
     * create records in. It does nothing until a file is uploaded, builds the full option (which
     * reads the file and creates the invalid-data file), checks only insert modes, and then checks
     * every target table named by any mapping row.
     */
    public void showWarningIfHasNoCreateRecordPermission(UserServiceSetupDisplayContext<DatasetEntitySelection> context) {
        try {
            if (getUploadedFile(context) == null) {
                return;
            }

            ImportExcelDatasetOption option = getOption(context);
            UICreateRecordPermissionWarningDisplay createPermissionWarning= new UICreateRecordPermissionWarningDisplay(context, UserServiceConstant.IMPORT_EXCEL_OBJECTKEY,context.getSession());
            // EBXWriteMode.valueOf requires the stored mode to match a constant name exactly, so
            // the null check must come first.
            if (option.getImportMode() == null || !createPermissionWarning.isInsertMode(EBXWriteMode.valueOf(option.getImportMode()))) {
                return;
            }
            List<String> tables = new ArrayList<>();
            if (option.getTableMappingOptions()!=null){
                // Target tables from all mapping rows are pooled, so a table named in two rows is
                // passed twice.
                option.getTableMappingOptions().forEach(tableMappingOption -> tables.addAll(tableMappingOption.getTargetTable()));
            }
            createPermissionWarning.checkCreatePermission(context.getEntitySelection().getDataset(),tables);
        } catch (DataIntegrationException ex) {
            DintLogger.getLoggingCategory().error(ex.getUserMessage());
            context.addMessage(ex.getUserMessage());
        }
    }
}
