/*
 * Singleton that defines the Excel export form of a user service and moves values between that
 * form and the option objects. configOptions builds a bean definition from
 * ExportExcelDatasetOptionBean, seeds its elements with admin defaults from DefaultOptionReader
 * and registers it under one object key, and every other method reads or writes values under that
 * same key. getOption and getMappingAffectingOption turn form values into option objects, while
 * setTemplateOptions, setOptionToContext and resetValueContext write values back. The instance
 * keeps no per-call state.
 */
package com.valbenia.addon.dint.userservice.exportservice.dataset.excel;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.adminconfig.defaultoption.DefaultOptionReader;
import com.valbenia.addon.dint.adminconfig.defaultoption.bean.ExcelBean;
import com.valbenia.addon.dint.adminconfig.defaultoption.bean.ExportLabelBean;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.userservice.exportservice.dataset.excel.step.MappingAffectingExportExcelDatasetOption;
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
import java.util.function.UnaryOperator;
import java.util.stream.Collectors;

import static com.valbenia.addon.dint.userservice.common.UIElementConfigurationUtil.configBeanElement;
import static com.valbenia.addon.dint.userservice.common.UIElementConfigurationUtil.configBeanForListSeparator;
import static com.valbenia.addon.dint.userservice.common.UserServiceConstant.*;

public final class ExportExcelDatasetOptionConfiguration {
    /**
     * Same key as EXPORT_EXCEL_OBJECTKEY, which a few methods use directly; both name the one
     * registered bean.
     */
    private static final ObjectKey OBJECT_KEY = EXPORT_EXCEL_OBJECTKEY;
    private static final ExportExcelDatasetOptionConfiguration INSTANCE = new ExportExcelDatasetOptionConfiguration();
    public static ExportExcelDatasetOptionConfiguration getInstance(){
        return INSTANCE;
    }

    private ExportExcelDatasetOptionConfiguration() {
    }

    private ObjectKey getObjectKey() {
        return OBJECT_KEY;
    }

    /**
     * Returns the raw separator text as entered, unlike getOption, which keeps only its first
     * character; it works on the same input-validation context that addListSeparatorMessage uses
     * to attach errors to this field.
     */
    public String getListSeparator(UserServiceObjectContextForInputValidation context) {
        return (String) context.getValueContext(getObjectKey(), LIST_SEPARATOR_PATH).getValue();
    }

    /**
     * Copies each form value into a new option; the dataset is needed only to turn table paths
     * into AdaptationTable objects. Each Boolean is unboxed into a primitive setter, so every flag
     * must hold a value, which the defaults set in configOptions supply at the start.
     */
    public ExportExcelDatasetOption getOption(UserServiceObjectContext context, Adaptation dataset) {
        ExportExcelDatasetOption option = new ExportExcelDatasetOption();
        ValueContext valueContext = context.getValueContext(getObjectKey());
        String fileName = (String) valueContext.getValue(FILE_NAME_PATH);
        option.setFileName(fileName);
        option.setUserTemplateUuid((String) valueContext.getValue(LOAD_USER_TEMPLATE_PATH));
        Boolean includeColumnHeader = (Boolean) valueContext.getValue(INCLUDE_COLUMN_HEADER_PATH);
        option.setIncludeColumnHeader(includeColumnHeader);
        String listSeparator = (String) valueContext.getValue(LIST_SEPARATOR_PATH);
        // Keeps only the first character, so the text must be non-empty: ";" gives ';' and "ab"
        // gives 'a'.
        option.setListSeparator(listSeparator.charAt(0));
        List<String> multiTables = ((List<String>) valueContext.getValue(MULTI_TABLES.PATH));
        // A non-empty selection exports exactly the chosen tables in their listed order; null or
        // an empty list, as resetValueContext leaves it, falls back to every table path that
        // EBXContainerReader reports for this dataset.
        if (multiTables != null && !multiTables.isEmpty()) {
            option.addTables(getTableSelected(multiTables, dataset));
        } else {
            // The dataspace key and dataset name tell EBXContainerReader where to look up the
            // table paths; each returned path is parsed and resolved in this dataset.
            String dataspaceKey = dataset.getHome().getKey().format();
            List<AdaptationTable> tables = new LinkedList<>();

            for(String path : EBXContainerReader.getAllTablePath(dataspaceKey, dataset.getAdaptationName().getStringName())){
                tables.add(dataset.getTable(Path.parse(path)));
            }
            option.addTables(tables);
        }
        Boolean exportPrimaryKeyLabel = (Boolean) valueContext.getValue(EXPORT_PRIMARY_KEY_LABEL);
        option.setExportPrimaryKeyLabel(exportPrimaryKeyLabel);
        Boolean exportForeignKeyLabel = (Boolean) valueContext.getValue(EXPORT_FOREIGN_KEY_LABEL);
        option.setExportForeignKeyLabel(exportForeignKeyLabel);
        Boolean exportEnumLabel = (Boolean) valueContext.getValue(EXPORT_ENUM_LABEL);
        option.setExportEnumKeyLabel(exportEnumLabel);
        Boolean exportStaticEnum = (Boolean) valueContext.getValue(EXPORT_STATIC_ENUM);
        option.setExportStaticEnum(exportStaticEnum);

        return option;
    }

    /**
     * Both message helpers attach a message to one field of this bean, the separator or the
     * template choice, rather than to the form as a whole.
     */
    public void addListSeparatorMessage(UserServiceObjectContextForInputValidation context, UserMessage message) {
        context.getValueContext(getObjectKey(), LIST_SEPARATOR_PATH).addMessage(message);
    }

    public void addTemplateMessage(UserServiceObjectContextForInputValidation context, UserMessage message) {
        context.getValueContext(getObjectKey(), LOAD_USER_TEMPLATE_PATH).addMessage(message);
    }
    /**
     * Reads the chosen template id from the object context without building a full option.
     */
    public String getTemplateUuid(UserServiceObjectContext context){
        ValueContext valueContext = context.getValueContext(getObjectKey());
        return (String) valueContext.getValue(LOAD_USER_TEMPLATE_PATH);
    }

    /**
     * Resolves each path string against the dataset in list order, keeping duplicates.
     */
    private List<AdaptationTable> getTableSelected(List<String> multiTables, Adaptation dataset) {
        List<AdaptationTable> adaptationTables = new LinkedList<>();
        for(String table : multiTables){
            AdaptationTable adaptationTable = dataset.getTable(Path.parse(table));
            adaptationTables.add(adaptationTable);
        }
        return adaptationTables;
    }

    /**
     * Writes an option back into the form as the inverse of getOption: tables go in as formatted
     * path strings and the char separator as a one-character string. Example: separator '\t'
     * writes "\t" to the separator field and ";" to the input field, while ',' writes "," to both.
     */
    public void setTemplateOptions(ExportExcelDatasetOption option, UserServiceObjectContextForInputValidation context) {
        ObjectKey key = getObjectKey();
        context.getValueContext(key, LOAD_USER_TEMPLATE_PATH).setNewValue(option.getUserTemplateUuid());
        context.getValueContext(key, FILE_NAME_PATH).setNewValue(option.getFileName());
        context.getValueContext(key, INCLUDE_COLUMN_HEADER_PATH).setNewValue(option.isIncludeColumnHeader());
        List<String> exportedTablePaths = option.getTables().stream().map(table -> table.getTablePath().format()).collect(Collectors.toList());
        context.getValueContext(EXPORT_EXCEL_OBJECTKEY, MULTI_TABLES.PATH).setNewValue(exportedTablePaths);
        String listSeparator = String.valueOf(option.getListSeparator());
        context.getValueContext(key, LIST_SEPARATOR_PATH).setNewValue(listSeparator);
        String inputListSeparator;
        // Whitespace separators cannot be typed in the input field, so fall back to ";"
        if (String.valueOf(' ').equals(listSeparator) || String.valueOf('\t').equals(listSeparator) || String.valueOf('\n').equals(listSeparator)) {
            inputListSeparator = ";";
        }else {
            inputListSeparator = listSeparator;
        }
        // Only the input field gets the fallback; the separator field above keeps the actual
        // whitespace character, which getOption reads.
        context.getValueContext(key, INPUT_LIST_SEPARATOR_PATH).setNewValue(inputListSeparator);
        context.getValueContext(key, EXPORT_PRIMARY_KEY_LABEL).setNewValue(option.isExportPrimaryKeyLabel());
        context.getValueContext(key, EXPORT_FOREIGN_KEY_LABEL).setNewValue(option.isExportForeignKeyLabel());
        context.getValueContext(key, EXPORT_ENUM_LABEL).setNewValue(option.isExportEnumKeyLabel());
        context.getValueContext(key, EXPORT_STATIC_ENUM).setNewValue(option.isExportStaticEnum());
    }


    /**
     * Defines every field that the other methods read or write under this object key, then
     * registers the definition. Admin defaults are read once and passed to the header, separator
     * and label elements; the file name default comes from the caller, and the template and table
     * fields get no default.
     */
    public void configOptions(UserServiceObjectContextBuilder contextBuilder, String defaultFileName) {
        BeanDefinition definition = contextBuilder.createBeanDefinition(ExportExcelDatasetOptionBean.class);

        ExcelBean excelBean  = DefaultOptionReader.getDefaultExcelValue();
        configFileName(definition, defaultFileName);
        configUserTemplate(definition);
        configLoadMultiTables(definition);
        configIncludeColumnHeader(definition, excelBean.isIncludeColumnHeaders());
        configBeanForListSeparator(definition, excelBean.getListSeparator());
        configExportLabel(definition, excelBean.getExportLabel());
        contextBuilder.registerBean(getObjectKey(), definition);
    }

    private void configUserTemplate(BeanDefinition definition) {
        // The template field alone passes false as the last configBeanElement argument; the other
        // fields configured this way pass true.
        configBeanElement(definition.createElement(LOAD_USER_TEMPLATE_PATH, SchemaTypeName.XS_STRING), DintInfoMessages.get_Dint_Service_Import_LoadPreference(), DintInfoMessages.get_Dint_Service_Import_LoadPreference_Tooltip(),false);
    }

    /**
     * Config load multiple tables path
     * @param definition
     */
    private void configLoadMultiTables(BeanDefinition definition) {
        configBeanElement(definition.createComplexElement(MULTI_TABLES.PATH, ArrayList.class), DintInfoMessages.get_Dint_Service_ExportEXCEL_Options_Label_ChooseTables(), DintInfoMessages.get_Dint_Service_ExportEXCEL_Options_Label_ChooseTablesTooltip(), true);
    }

    /**
     * Config file name element
     * @param definition
     */
    private void configFileName(BeanDefinition definition, String defaultFileName) {
        configBeanElement(definition.createElement(FILE_NAME_PATH, SchemaTypeName.XS_STRING), DintInfoMessages.get_Dint_Service_Export_FileName(), DintInfoMessages.get_Dint_Service_Export_FileName_Tooltip(), true)
                .setDefaultValue(defaultFileName);
    }



    /**
     * Config header include element
     * @param definition
     */
    private void configIncludeColumnHeader(BeanDefinition definition, boolean defaultValue) {
        configBeanElement(definition.createElement(INCLUDE_COLUMN_HEADER_PATH, SchemaTypeName.XS_BOOLEAN),
                DintInfoMessages.get_Dint_Service_ExportEXCEL_Options_IncludeHeader(), DintInfoMessages.get_Dint_Service_ExportEXCEL_Options_IncludeHeader_Tooltip(), true)
                .setDefaultValue(defaultValue);

    }

    /**
     * Unlike the other fields, these four checkboxes do not go through configBeanElement; each
     * gets only a label and its admin default, and the static enum default comes from
     * isExportStaticEnumLabel.
     */
    private void configExportLabel(BeanDefinition definition, ExportLabelBean exportLabelBean) {

        BeanElement exportPrimaryKeyLabel = definition.createElement(EXPORT_PRIMARY_KEY_LABEL, SchemaTypeName.XS_BOOLEAN);
        exportPrimaryKeyLabel.setLabel(DintInfoMessages.get_Dint_Service_ExportCSV_ExportPrimaryKeyLabel());
        exportPrimaryKeyLabel.setDefaultValue(exportLabelBean.isExportPrimaryKeyLabel());
        BeanElement exportForeignKeyLabel = definition.createElement(EXPORT_FOREIGN_KEY_LABEL, SchemaTypeName.XS_BOOLEAN);
        exportForeignKeyLabel.setLabel(DintInfoMessages.get_Dint_Service_ExportCSV_ExportForeignKeyLabel());
        exportForeignKeyLabel.setDefaultValue(exportLabelBean.isExportForeignKeyLabel());
        BeanElement exportEnumLabel = definition.createElement(EXPORT_ENUM_LABEL, SchemaTypeName.XS_BOOLEAN);
        exportEnumLabel.setLabel(DintInfoMessages.get_Dint_Service_ExportCSV_ExportEnumLabel());
        exportEnumLabel.setDefaultValue(exportLabelBean.isExportEnumLabel());
		BeanElement exportStaticEnum = definition.createElement(EXPORT_STATIC_ENUM, SchemaTypeName.XS_BOOLEAN);
		exportStaticEnum.setLabel(DintInfoMessages.get_Dint_Service_ExportEXCEL_Option_FromStaticEnumeration());
		exportStaticEnum.setDefaultValue(exportLabelBean.isExportStaticEnumLabel());
    }

    /**
     * Rewrites the file name with the caller's validator only when it is non-empty, so an empty or
     * missing name stays as entered.
     */
    public void updateFileName(UserServiceValidateContext<?> context, UnaryOperator<String> validator) {
        ValueContextForInputValidation valueContext = context.getValueContext(OBJECT_KEY, FILE_NAME_PATH);
        String filePath = (String) valueContext.getValue();
        if(!AddonStringUtils.isEmpty(filePath))  valueContext.setNewValue(validator.apply((String) valueContext.getValue()));
    }

    /**
     * Writes the template id from an event context; setTemplateOptions writes it as part of a full
     * option.
     */
    public void setTemplateUuid(UserServiceEventContext context, String templateUuid) {
        context.getValueContext(getObjectKey(), LOAD_USER_TEMPLATE_PATH).setNewValue(templateUuid);
    }

    /**
     * Collects only the three label flags and the table list, with the same all-tables fallback as
     * getOption; file name, separator, header and static enum are left out.
     */
    public MappingAffectingExportExcelDatasetOption getMappingAffectingOption(UserServiceObjectContext objectContext, Adaptation dataset){
        MappingAffectingExportExcelDatasetOption option = new MappingAffectingExportExcelDatasetOption();

        ValueContext valueContext = objectContext.getValueContext(getObjectKey());
        option.setExportPrimaryKeyLabel((Boolean) valueContext.getValue(EXPORT_PRIMARY_KEY_LABEL));
        option.setExportForeignKeyLabel((Boolean) valueContext.getValue(EXPORT_FOREIGN_KEY_LABEL));
        option.setExportEnumKeyLabel((Boolean) valueContext.getValue(EXPORT_ENUM_LABEL));
        List<String> multiTables = (List<String>) valueContext.getValue(MULTI_TABLES.PATH);
        if(multiTables != null && !multiTables.isEmpty()) {
            option.addTables(getTableSelected(multiTables, dataset));
        }
        else {
            String dataspaceKey = dataset.getHome().getKey().format();
            List<AdaptationTable> tables = new LinkedList<>();

            for(String path : EBXContainerReader.getAllTablePath(dataspaceKey, dataset.getAdaptationName().getStringName())){
                tables.add(dataset.getTable(Path.parse(path)));
            }
            option.addTables(tables);
        }
        return option;
    }

    /**
     * Inverse of getMappingAffectingOption: writes the three label flags and the tables as
     * formatted path strings, leaving the other form fields untouched.
     */
    public void setOptionToContext(UserServiceObjectContextForInputValidation context, MappingAffectingExportExcelDatasetOption option){
        ObjectKey key = getObjectKey();

        context.getValueContext(key, EXPORT_PRIMARY_KEY_LABEL).setNewValue(option.isExportPrimaryKeyLabel());
        context.getValueContext(key, EXPORT_FOREIGN_KEY_LABEL).setNewValue(option.isExportForeignKeyLabel());
        context.getValueContext(key, EXPORT_ENUM_LABEL).setNewValue(option.isExportEnumKeyLabel());
        List<String> exportedTablePaths = option.getTables().stream().map(table -> table.getTablePath().format()).collect(Collectors.toList());
        context.getValueContext(key, MULTI_TABLES.PATH).setNewValue(exportedTablePaths);
    }

    /**
     * Preselects tables by path while the display is set up; the strings are stored as given, and
     * getOption later parses each one against the dataset.
     */
    public void setTableExport(UserServiceSetupDisplayContext<DatasetEntitySelection> context, List<String> tables) {
        context.getValueContext(getObjectKey(), MULTI_TABLES.PATH).setNewValue(tables);
    }

    /**
     * Restores the admin defaults for the header, the separator and the four label flags and
     * clears the table choice; the file name, template id and input separator field keep their
     * current values.
     */
    public void resetValueContext(UserServiceEventContext context){
        ObjectKey objectkey = EXPORT_EXCEL_OBJECTKEY;
        ExcelBean bean =DefaultOptionReader.getDefaultExcelValue();
        context.getValueContext(objectkey, INCLUDE_COLUMN_HEADER_PATH).setNewValue(bean.isIncludeColumnHeaders());
        context.getValueContext(objectkey, LIST_SEPARATOR_PATH).setNewValue(bean.getListSeparator());
        context.getValueContext(objectkey, EXPORT_PRIMARY_KEY_LABEL).setNewValue(bean.getExportLabel().isExportPrimaryKeyLabel());
        context.getValueContext(objectkey, EXPORT_FOREIGN_KEY_LABEL).setNewValue(bean.getExportLabel().isExportForeignKeyLabel());
        context.getValueContext(objectkey, EXPORT_ENUM_LABEL).setNewValue(bean.getExportLabel().isExportEnumLabel());
        context.getValueContext(objectkey, EXPORT_STATIC_ENUM).setNewValue(bean.getExportLabel().isExportStaticEnumLabel());
        // An empty list makes getOption and getMappingAffectingOption export every table of the
        // dataset.
        context.getValueContext(objectkey, MULTI_TABLES.PATH).setNewValue(Collections.EMPTY_LIST);
    }
}
