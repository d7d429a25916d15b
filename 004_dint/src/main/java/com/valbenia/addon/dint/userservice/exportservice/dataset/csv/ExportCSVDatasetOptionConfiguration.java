/*
 * Defines the CSV export form of a dataset user service and moves values between that form and
 * option objects. configOptions creates one bean element per setting, with labels, tooltips and
 * defaults from DefaultOptionReader. It then registers the bean under the export CSV object key,
 * and every later read or write goes through that key and an element path. getOption and
 * getMappingAffectingOption build option objects from the form values. setTemplateOptions,
 * setOptionToContext, setTableExport and resetValueContext write values back into the form.
 * configOptions must run while the object context is built, before any method that reads or writes
 * the bean's paths.
 */
package com.valbenia.addon.dint.userservice.exportservice.dataset.csv;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.adminconfig.defaultoption.DefaultOptionReader;
import com.valbenia.addon.dint.adminconfig.defaultoption.bean.CSVBean;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.userservice.common.UIElementConfigurationUtil;
import com.valbenia.addon.dint.userservice.common.UserServiceConstant;
import com.valbenia.addon.dint.userservice.exportservice.dataset.csv.step.MappingAffectingExportCSVDatasetOption;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.dynamic.BeanDefinition;
import com.valbenia.schema.dynamic.BeanElement;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceObjectContext;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceObjectContextForInputValidation;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceValidateContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.function.UnaryOperator;
import java.util.stream.Collectors;

/**
 * Singleton with no mutable state: its only fields are static final constants, so one shared
 * instance can serve every user service call.
 */
public class ExportCSVDatasetOptionConfiguration {
    /**
     * Holds the same key as UserServiceConstant.EXPORT_CSV_OBJECTKEY, which several methods below
     * use directly, so both forms address the one registered bean.
     */
    private static final ObjectKey OBJECT_KEY = UserServiceConstant.EXPORT_CSV_OBJECTKEY;
    private static final ExportCSVDatasetOptionConfiguration INSTANCE =
            new ExportCSVDatasetOptionConfiguration();

    public static ExportCSVDatasetOptionConfiguration getInstance() {
        return INSTANCE;
    }

    /**
     * Private so that getInstance is the only way to reach the class.
     */
    private ExportCSVDatasetOptionConfiguration() {
    }

    private ObjectKey getObjectKey() {
        return OBJECT_KEY;
    }

    /**
     * Declares every form element on a new bean definition and registers it. The element paths
     * created here are the ones every getter and setter below expects to exist.
     */
    public void configOptions(UserServiceObjectContextBuilder contextBuilder, String defaultFileName) {

        // The bean class given here is the type that getOption casts the whole bean value back to.
        BeanDefinition beanDefinition = contextBuilder.createBeanDefinition(ExportCSVBeanDefinition.class);

        // Admin-configured defaults are read fresh on each call, so a change to them affects forms
        // built afterwards.
        CSVBean bean = DefaultOptionReader.getDefaultCSVValue();


        // The file name default comes from the caller rather than from the admin defaults.
        configFileName(beanDefinition, defaultFileName);
        configTemplate(beanDefinition);
        configFirstRowContainsHeader(beanDefinition, bean.isIncludeColumnHeaders());
        configFieldSeparator(beanDefinition, bean.getFieldSeparator());
        configListseparator(beanDefinition, bean.getListSeparator());
        configCellDelimiter(beanDefinition, bean.getDelimiter());
        configFileEncoding(beanDefinition, bean.getFileEncoding());
        configDateFormat(beanDefinition, bean.getDateFormat());
        configDateTimeFormat(beanDefinition, bean.getDateTimeFormat());
        // The language element is a string, so the default Locale is stored as a BCP 47 tag, such
        // as "fr-FR". getUserLocal turns it back into a Locale.
        configUseLanguage(beanDefinition, bean.isUseLanguage(), bean.getLanguageOptions().toLanguageTag());
        configExportLabel(beanDefinition, bean.getExportLabel().isExportPrimaryKeyLabel(),
                bean.getExportLabel().isExportForeignKeyLabel(), bean.getExportLabel().isExportEnumLabel());
        configIncludeComputedValues(beanDefinition, bean.isIncludeComputedValues());
        // The tables element gets no default. An empty or null list is later read by
        // getMappingAffectingOption as "export every table of the dataset".
        configTargetTables(beanDefinition);

        // Registration comes last so that the bean already holds every element declared above.
        contextBuilder.registerBean(getObjectKey(), beanDefinition);
    }

    private void configTargetTables(BeanDefinition definition) {
        // A list-valued element whose items are table paths as strings, in the form produced by
        // Path.format and read back with Path.parse.
        UIElementConfigurationUtil.configBeanElement(
                definition.createComplexElement(UserServiceConstant.MULTI_TABLES.PATH, ArrayList.class),
                DintInfoMessages.get_Dint_Service_ExportCSV_ChooseTables(),
                DintInfoMessages.get_Dint_Service_ExportCSV_ChooseTablesTooltip(), true);
    }

    private void configIncludeComputedValues(BeanDefinition definition, Boolean defaultValue) {
        UIElementConfigurationUtil
                .configBeanElement(
                        definition.createElement(UserServiceConstant.INCLUDE_COMPUTED_VALUES_PATH,
                                SchemaTypeName.XS_BOOLEAN),
                        DintInfoMessages.get_Dint_Service_Export_IncludeComputedValues(),
                        DintInfoMessages.get_Dint_Service_Export_IncludeComputedValues_Tooltip(), true)
                .setDefaultValue(defaultValue);
    }

    /**
     * These three booleans only get a label and a default through BeanElement directly; unlike the
     * other elements, they do not pass through UIElementConfigurationUtil and get no tooltip.
     */
    private void configExportLabel(BeanDefinition definition, Boolean exportPrimaryKeyDefaultValue,
                                   Boolean eexportForeignKeyDefaultValue, Boolean exportEnumDefaultValue) {

        BeanElement exportPrimaryKeyLabel = definition
                .createElement(UserServiceConstant.EXPORT_PRIMARY_KEY_LABEL, SchemaTypeName.XS_BOOLEAN);
        exportPrimaryKeyLabel.setLabel(DintInfoMessages.get_Dint_Service_ExportCSV_ExportPrimaryKeyLabel());
        exportPrimaryKeyLabel.setDefaultValue(exportPrimaryKeyDefaultValue);

        BeanElement exportForeignKeyLabel = definition
                .createElement(UserServiceConstant.EXPORT_FOREIGN_KEY_LABEL, SchemaTypeName.XS_BOOLEAN);
        exportForeignKeyLabel.setLabel(DintInfoMessages.get_Dint_Service_ExportCSV_ExportForeignKeyLabel());
        exportForeignKeyLabel.setDefaultValue(eexportForeignKeyDefaultValue);

        BeanElement exportEnumLabel = definition
                .createElement(UserServiceConstant.EXPORT_ENUM_LABEL, SchemaTypeName.XS_BOOLEAN);
        exportEnumLabel.setLabel(DintInfoMessages.get_Dint_Service_ExportCSV_ExportEnumLabel());
        exportEnumLabel.setDefaultValue(exportEnumDefaultValue);
    }

    /**
     * Creates two linked elements: a flag that turns on locale-based formatting, and the language
     * tag that is used when the flag is set.
     */
    private void configUseLanguage(BeanDefinition definition, Boolean defaultUseLanguage,
                                   String defaultLanguage) {

        UIElementConfigurationUtil
                .configBeanElement(
                        definition.createElement(UserServiceConstant.USE_LANGUAGE_PATH,
                                SchemaTypeName.XS_BOOLEAN),
                        DintInfoMessages.get_Dint_Service_Export_Option_UseLanguage(),
                        DintInfoMessages.get_Dint_Service_Export_Option_UseLanguage_Tooltip(), false)
                .setDefaultValue(defaultUseLanguage);

        UIElementConfigurationUtil
                .configBeanElement(
                        definition.createElement(UserServiceConstant.LANGUAGE_OPTIONS_PATH,
                                SchemaTypeName.XS_STRING),
                        DintInfoMessages.get_Dint_Service_Export_Option_Language(),
                        DintInfoMessages.get_Dint_Service_Export_Option_Language_Tooltip(), false)
                .setDefaultValue(defaultLanguage);

    }


    private void configDateFormat(BeanDefinition definition, String defaultValue) {
        UIElementConfigurationUtil
                .configBeanElement(
                        definition.createElement(UserServiceConstant.DATE_FORMAT_PATH, SchemaTypeName.XS_STRING),
                        DintInfoMessages.get_Dint_Service_Export_DateFormat(),
                        DintInfoMessages.get_Dint_Service_Export_DateFormat_Tooltip(), true)
                .setDefaultValue(defaultValue);

    }

    private void configDateTimeFormat(BeanDefinition definition, String defaultValue) {
        UIElementConfigurationUtil.configBeanElement(
                definition.createElement(UserServiceConstant.DATE_TIME_FORMAT_PATH, SchemaTypeName.XS_STRING),
                DintInfoMessages.get_Dint_Service_Export_DateTimeFormat(),
                DintInfoMessages.get_Dint_Service_Export_DateTimeFormat_Tooltip(), true)
                .setDefaultValue(defaultValue);

    }

    private void configFileEncoding(BeanDefinition definition, String defaultValue) {
        UIElementConfigurationUtil
                .configBeanElement(
                        definition.createElement(UserServiceConstant.FILE_ENCODING_PATH, SchemaTypeName.XS_STRING),
                        DintInfoMessages.get_Dint_Service_ExportCSV_FileEncoding(),
                        DintInfoMessages.get_Dint_Service_ExportCSV_FileEncoding_Tooltip(), true)
                .setDefaultValue(defaultValue);

    }

    /**
     * The delimiter element is capped at one character by a max-length facet, so the form checks
     * any value the user enters against that limit.
     */
    private void configCellDelimiter(BeanDefinition definition, String defaultValue) {
        BeanElement delimiterElement = UIElementConfigurationUtil
                .configBeanElement(
                        definition.createElement(UserServiceConstant.DELIMITER_PATH, SchemaTypeName.XS_STRING),
                        DintInfoMessages.get_Dint_Service_ExportCSV_Delimiter(),
                        DintInfoMessages.get_Dint_Service_ExportCSV_Delimiter_Tooltip(), false);
        // The facet is added before the default value is set, so the element already carries the
        // one-character limit when it gets its default.
        delimiterElement.addFacetMaxLength(1);
        delimiterElement.setDefaultValue(defaultValue);
    }

    private void configListseparator(BeanDefinition definition, String defaultValue) {
        UIElementConfigurationUtil
                .configBeanElement(
                        definition.createElement(UserServiceConstant.LIST_SEPARATOR_PATH, SchemaTypeName.XS_STRING),
                        DintInfoMessages.get_Dint_Service_ExportCSV_ListSeparator(),
                        DintInfoMessages.get_Dint_Service_ExportCSV_ListSeparator_Tooltip(), true)
                .setDefaultValue(defaultValue);
    }

    private void configFieldSeparator(BeanDefinition beanDefinition, String defaultValue) {
        UIElementConfigurationUtil
                .configBeanElement(
                        beanDefinition.createElement(UserServiceConstant.SEPARATOR_PATH, SchemaTypeName.XS_STRING),
                        DintInfoMessages.get_Dint_Service_ExportCSV_FieldSeparator(),
                        DintInfoMessages.get_Dint_Service_ExportCSV_FieldSeparator_Tooltip(), true)
                .setDefaultValue(defaultValue);

    }

    private void configFirstRowContainsHeader(BeanDefinition beanDefinition, Boolean defaultValue) {
        UIElementConfigurationUtil
                .configBeanElement(
                        beanDefinition.createElement(UserServiceConstant.FIRST_ROW_CONTAIN_HEADER_PATH,
                                SchemaTypeName.XS_BOOLEAN),
                        DintInfoMessages.get_Dint_Service_ExportCSV_FirstRowContainHeader(),
                        DintInfoMessages.get_Dint_Service_ExportCSV_FirstRowContainHeader_Tooltip(), true)
                .setDefaultValue(defaultValue);

    }

    /**
     * Holds the UUID of a saved user template, read by getTemplateUuid and written by
     * setTemplateUuid. It has no default, and its label and tooltip reuse the import service's
     * messages.
     */
    private void configTemplate(BeanDefinition beanDefinition) {
        UIElementConfigurationUtil.configBeanElement(
                beanDefinition.createElement(UserServiceConstant.LOAD_USER_TEMPLATE_PATH, SchemaTypeName.XS_STRING),
                DintInfoMessages.get_Dint_Service_Import_LoadPreference(),
                DintInfoMessages.get_Dint_Service_Import_LoadPreference_Tooltip(), false);
    }

    private void configFileName(BeanDefinition beanDefinition, String defaultFileName) {
        UIElementConfigurationUtil
                .configBeanElement(
                        beanDefinition.createElement(UserServiceConstant.FILE_NAME_PATH, SchemaTypeName.XS_STRING),
                        DintInfoMessages.get_Dint_Service_Export_FileName(),
                        DintInfoMessages.get_Dint_Service_Export_FileName_Tooltip(), true)
                .setDefaultValue(defaultFileName);
    }


    /**
     * Reads the whole bean at Path.SELF and wraps it with the dataset. The cast relies on
     * configOptions having registered ExportCSVBeanDefinition under this key.
     */
    public ExportCSVDatasetOption getOption(UserServiceObjectContext context, Adaptation dataset) {
        ExportCSVBeanDefinition bean =
                (ExportCSVBeanDefinition) context.getValueContext(UserServiceConstant.EXPORT_CSV_OBJECTKEY, Path.SELF)
                        .getValue();
        return new ExportCSVDatasetOption(bean, dataset);
    }

    /**
     * Returns the raw value of the use-language element, which this method does not default when
     * it is unset.
     */
    public Boolean getChoseUseLanguage(UserServiceSetupDisplayContext<DatasetEntitySelection> context) {
        return (Boolean) context
                .getValueContext(UserServiceConstant.EXPORT_CSV_OBJECTKEY, UserServiceConstant.USE_LANGUAGE_PATH)
                .getValue();
    }

    /**
     * Parses the stored tag back into a Locale; for example, "de-CH" gives German with region
     * Switzerland. Locale.forLanguageTag throws NullPointerException on a null tag, so this needs
     * the language element to hold a value.
     */
    public Locale getUserLocal(UserServiceSetupDisplayContext<DatasetEntitySelection> context) {
        return Locale.forLanguageTag((String) context
                .getValueContext(UserServiceConstant.EXPORT_CSV_OBJECTKEY, UserServiceConstant.LANGUAGE_OPTIONS_PATH)
                .getValue());
    }

    /**
     * Adds the message to the template element's value context, so it is reported against that
     * field in input validation.
     */
    public void addTemplateMessage(UserServiceObjectContextForInputValidation context, UserMessage message) {
        ValueContextForInputValidation vcfv =
                context.getValueContext(getObjectKey(), UserServiceConstant.LOAD_USER_TEMPLATE_PATH);
        vcfv.addMessage(message);
    }

    /**
     * Set option to context
     */
    public void setTemplateOptions(ExportCSVDatasetOption option, UserServiceObjectContextForInputValidation context) {
        // Copies a loaded template's settings into the form, one element at a time, under a single
        // key.
        ObjectKey key = getObjectKey();

        context.getValueContext(key,UserServiceConstant.LOAD_USER_TEMPLATE_PATH).setNewValue(option.getUserTemplateUuid());
        context.getValueContext(key, UserServiceConstant.FILE_NAME_PATH).setNewValue(option.getFileName());
        context.getValueContext(key, UserServiceConstant.FIRST_ROW_CONTAIN_HEADER_PATH).setNewValue(option.isFirstRowHeader());
        // Each separator and the delimiter go through String.valueOf, so the string elements
        // receive text whatever type the option getters return.
        context.getValueContext(key, UserServiceConstant.SEPARATOR_PATH).setNewValue(String.valueOf(option.getFieldSeparator()));
        context.getValueContext(key, UserServiceConstant.LIST_SEPARATOR_PATH).setNewValue(String.valueOf(option.getListSeparator()));
        context.getValueContext(key, UserServiceConstant.DELIMITER_PATH).setNewValue(String.valueOf(option.getDelimiter()));
        context.getValueContext(key, UserServiceConstant.FILE_ENCODING_PATH).setNewValue(option.getFileEncodingOption());
        context.getValueContext(key, UserServiceConstant.DATE_FORMAT_PATH).setNewValue(option.getDateFormat());
        context.getValueContext(key, UserServiceConstant.DATE_TIME_FORMAT_PATH).setNewValue(option.getDateTimeFormat());
        context.getValueContext(key, UserServiceConstant.USE_LANGUAGE_PATH).setNewValue(option.isUseLanguage());
        // The language tag is written only when the template uses a language. Otherwise, the
        // element keeps whatever value it held before.
        if (option.isUseLanguage()) {
            context.getValueContext(key, UserServiceConstant.LANGUAGE_OPTIONS_PATH).setNewValue(option.getFormattingDataLocale().toLanguageTag());
        }
        context.getValueContext(key, UserServiceConstant.EXPORT_PRIMARY_KEY_LABEL).setNewValue(option.isExportPrimaryKeyLabel());
        context.getValueContext(key, UserServiceConstant.EXPORT_FOREIGN_KEY_LABEL).setNewValue(option.isExportForeignKeyLabel());
        context.getValueContext(key, UserServiceConstant.EXPORT_ENUM_LABEL).setNewValue(option.isExportEnumKeyLabel());
        context.getValueContext(key, UserServiceConstant.INCLUDE_COMPUTED_VALUES_PATH).setNewValue(option.isIncludeComputedValuesOption());

        // Table paths are turned into strings with Path.format, the same form that
        // getTableSelected later parses with Path.parse.
        List<String> exportedTablePaths =
                option.getTables().stream().map(table -> table.getTablePath().format()).collect(Collectors.toList());
        context.getValueContext(key, UserServiceConstant.MULTI_TABLES.PATH).setNewValue(exportedTablePaths);

    }

    /**
     * Reads the template UUID from the bean's value context by path. It is null when no template
     * was chosen.
     */
    public String getTemplateUuid(UserServiceObjectContext context) {
        ValueContext valueContext = context.getValueContext(getObjectKey());
        return (String) valueContext.getValue(UserServiceConstant.LOAD_USER_TEMPLATE_PATH);
    }


    /**
     * A null or empty file name, as judged by AddonStringUtils.isEmpty, is left as it is.
     * Otherwise, the validator's result replaces the current value.
     */
    public void updateFileName(UserServiceValidateContext<?> context, UnaryOperator<String> validator) {
        ValueContextForInputValidation valueContext = context.getValueContext(OBJECT_KEY, UserServiceConstant.FILE_NAME_PATH);
        String filePath = (String) valueContext.getValue();
        if (!AddonStringUtils.isEmpty(filePath)) {
            valueContext.setNewValue(validator.apply(filePath));
        }
    }


    /**
     * Writes through the event context, so a template can be selected from an event handler rather
     * than only during validation.
     */
    public void setTemplateUuid(UserServiceEventContext context, String templateUuid) {
        context.getValueContext(getObjectKey(), UserServiceConstant.LOAD_USER_TEMPLATE_PATH).setNewValue(templateUuid);
    }

    /**
     * Gathers the options that affect column mapping: three label flags, the computed-values flag,
     * and the tables to export.
     */
    public MappingAffectingExportCSVDatasetOption getMappingAffectingOption(
            UserServiceObjectContext objectContext, Adaptation dataset) {
        MappingAffectingExportCSVDatasetOption option = new MappingAffectingExportCSVDatasetOption();
        ValueContext valueContext = objectContext.getValueContext(OBJECT_KEY);

        // Each flag goes through getBoolean, so an unset element counts as false.
        option.setIncludeComputedValue(
                getBoolean(valueContext, UserServiceConstant.INCLUDE_COMPUTED_VALUES_PATH));
        option
                .setExportPrimaryKeyLabel(getBoolean(valueContext, UserServiceConstant.EXPORT_PRIMARY_KEY_LABEL));
        option
                .setExportForeignKeyLabel(getBoolean(valueContext, UserServiceConstant.EXPORT_FOREIGN_KEY_LABEL));
        option.setExportEnumKeyLabel(getBoolean(valueContext, UserServiceConstant.EXPORT_ENUM_LABEL));
        // Unchecked cast: the tables element is declared with ArrayList, and setters in this class
        // store lists of table path strings there.
        List<String> multiTables = (List<String>) valueContext.getValue(UserServiceConstant.MULTI_TABLES.PATH);
        // With no table chosen, every table of the dataset is exported. EBXContainerReader lists
        // their paths from the dataspace key and the dataset name, and each path is resolved
        // against the dataset.
        if (multiTables == null || multiTables.isEmpty()) {
            String dataspaceKey = dataset.getHome().getKey().format();
            List<AdaptationTable> tables = new LinkedList<>();
            List<String> allTablePath =
                    EBXContainerReader.getAllTablePath(dataspaceKey, dataset.getAdaptationName().getStringName());
            for (String tablePath : allTablePath) {
                tables.add(dataset.getTable(Path.parse(tablePath)));
            }
            option.addTables(tables);
        } else {
            // Otherwise, only the chosen tables are resolved, in the order the user picked them.
            option.addTables(getTableSelected(multiTables, dataset));
        }
        return option;
    }

    /**
     * Writes back only the fields that getMappingAffectingOption reads. When that method had
     * filled in every table, the full list is stored here, so the element is no longer empty.
     */
    public void setOptionToContext(UserServiceObjectContextForInputValidation context,
                                   MappingAffectingExportCSVDatasetOption option) {
        ObjectKey key = UserServiceConstant.EXPORT_CSV_OBJECTKEY;
        context.getValueContext(key, UserServiceConstant.INCLUDE_COMPUTED_VALUES_PATH)
                .setNewValue(option.isIncludeComputedValue());
        context.getValueContext(key, UserServiceConstant.EXPORT_PRIMARY_KEY_LABEL)
                .setNewValue(option.isExportPrimaryKeyLabel());
        context.getValueContext(key, UserServiceConstant.EXPORT_FOREIGN_KEY_LABEL)
                .setNewValue(option.isExportForeignKeyLabel());
        context.getValueContext(key, UserServiceConstant.EXPORT_ENUM_LABEL)
                .setNewValue(option.isExportEnumKeyLabel());

        List<String> exportedTablePaths =
                option.getTables().stream().map(table -> table.getTablePath().format()).collect(Collectors.toList());
        context.getValueContext(key, UserServiceConstant.MULTI_TABLES.PATH).setNewValue(exportedTablePaths);
    }

    /**
     * Resolves each path with dataset.getTable and keeps the input order, one table per path, with
     * repeats kept.
     */
    private List<AdaptationTable> getTableSelected(List<String> multiTables, Adaptation dataset) {
        List<AdaptationTable> adaptationTables = new LinkedList<>();
        for (String table : multiTables) {
            AdaptationTable adaptationTable = dataset.getTable(Path.parse(table));
            adaptationTables.add(adaptationTable);
        }
        return adaptationTables;
    }

    /**
     * Maps an unset (null) Boolean to false. For example, an untouched enum-label checkbox with no
     * default gives false instead of raising a NullPointerException on unboxing.
     */
    private boolean getBoolean(ValueContext valueContext, Path path) {
        Boolean value = (Boolean) valueContext.getValue(path);
        return value == null ? false : value.booleanValue();
    }

    /**
     * Function to set a list of table after user select from table list
     *
     * @param context    Context input validation
     * @param tablePaths new table path list selected
     */
    public void setTableExport(UserServiceObjectContextForInputValidation context, List<String> tablePaths) {
        // Replaces the whole table list. An empty list makes getMappingAffectingOption fall back
        // to every table of the dataset.
        context.getValueContext(getObjectKey(), UserServiceConstant.MULTI_TABLES.PATH).setNewValue(tablePaths);
    }

    /**
     * Restores the admin defaults from DefaultOptionReader. The file name and the template UUID
     * are left unchanged.
     */
    public void resetValueContext(UserServiceEventContext context) {

        ObjectKey KEY = UserServiceConstant.EXPORT_CSV_OBJECTKEY;
        CSVBean bean = DefaultOptionReader.getDefaultCSVValue();

        context.getValueContext(KEY, UserServiceConstant.FIRST_ROW_CONTAIN_HEADER_PATH)
                .setNewValue(bean.isIncludeColumnHeaders());
        context.getValueContext(KEY, UserServiceConstant.SEPARATOR_PATH)
                .setNewValue(bean.getFieldSeparator());
        context.getValueContext(KEY, UserServiceConstant.LIST_SEPARATOR_PATH)
                .setNewValue(bean.getListSeparator());
        context.getValueContext(KEY, UserServiceConstant.DELIMITER_PATH)
                .setNewValue(bean.getDelimiter());
        context.getValueContext(KEY, UserServiceConstant.FILE_ENCODING_PATH)
                .setNewValue(bean.getFileEncoding());
        context.getValueContext(KEY, UserServiceConstant.USE_LANGUAGE_PATH)
                .setNewValue(bean.isUseLanguage());
        // Unlike setTemplateOptions, this always writes the language tag, even when use-language
        // is false.
        context.getValueContext(KEY, UserServiceConstant.LANGUAGE_OPTIONS_PATH)
                .setNewValue(bean.getLanguageOptions().toLanguageTag());
        context.getValueContext(KEY, UserServiceConstant.DATE_FORMAT_PATH)
                .setNewValue(bean.getDateFormat());
        context.getValueContext(KEY, UserServiceConstant.DATE_TIME_FORMAT_PATH)
                .setNewValue(bean.getDateTimeFormat());
        context.getValueContext(KEY, UserServiceConstant.INCLUDE_COMPUTED_VALUES_PATH)
                .setNewValue(bean.isIncludeComputedValues());
        context.getValueContext(KEY, UserServiceConstant.EXPORT_PRIMARY_KEY_LABEL)
                .setNewValue(bean.getExportLabel().isExportPrimaryKeyLabel());
        context.getValueContext(KEY, UserServiceConstant.EXPORT_FOREIGN_KEY_LABEL)
                .setNewValue(bean.getExportLabel().isExportForeignKeyLabel());
        context.getValueContext(KEY, UserServiceConstant.EXPORT_ENUM_LABEL)
                .setNewValue(bean.getExportLabel().isExportEnumLabel());
        // Clears the chosen tables with the shared immutable empty list, which later stands for
        // "all tables".
        context.getValueContext(KEY, UserServiceConstant.MULTI_TABLES.PATH)
                .setNewValue(Collections.EMPTY_LIST);
    }
}
