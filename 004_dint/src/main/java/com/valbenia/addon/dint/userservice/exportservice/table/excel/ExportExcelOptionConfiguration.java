/*
 * Declares, fills and reads the Excel export options, which are held as one bean in the
 * user-service object context under a single object key. configOptions must run while the object
 * context is being built, because every other method looks up value contexts under that key and
 * its paths. It declares the file name, template, header, related-data, separator, hidden-field
 * warning and label elements, taking defaults from the admin default options. The getOption
 * overloads copy the entered values into an ExportExcelOption. resetValueContext,
 * updateExportExcelOptionFromUserTemplate and setOptionToContext write values back into the same
 * bean, from admin defaults, a stored option or a mapping option.
 */
package com.valbenia.addon.dint.userservice.exportservice.table.excel;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.adminconfig.defaultoption.DefaultOptionReader;
import com.valbenia.addon.dint.adminconfig.defaultoption.bean.ExcelBean;
import com.valbenia.addon.dint.adminconfig.defaultoption.bean.ExportRelatedDataBean;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.userservice.UserServiceValueContext;
import com.valbenia.addon.dint.userservice.common.UIElementConfigurationUtil;
import com.valbenia.addon.dint.userservice.common.UserServiceConstant;
import com.valbenia.addon.dint.userservice.common.widgets.relateddata.RelatedBeanConfig;
import com.valbenia.addon.dint.userservice.common.widgets.relateddata.RelatedTableWidgetBean;
import com.valbenia.addon.dint.userservice.common.widgets.relateddata.RelatedTablesWidgetBean;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.dynamic.BeanDefinition;
import com.valbenia.service.Session;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceObjectContext;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceObjectContextForInputValidation;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceValidateContext;

import java.util.List;

/**
 * Stateless singleton: the only fields are two constants, so all option state lives in the
 * contexts that callers pass in.
 */
public final class ExportExcelOptionConfiguration
{
    /**
     * Key under which the option bean is registered and read. Two methods use
     * UserServiceConstant.EXPORT_EXCEL_OBJECTKEY directly, which is the same value.
     */
    private static final ObjectKey OBJECT_KEY =
                                              UserServiceConstant.EXPORT_EXCEL_OBJECTKEY;
    private static final ExportExcelOptionConfiguration INSTANCE = new ExportExcelOptionConfiguration();

    public static ExportExcelOptionConfiguration getInstance() {
        return INSTANCE;
    }

    private ExportExcelOptionConfiguration() {
    }

    private ObjectKey getObjectKey() {
        return OBJECT_KEY;
    }

    /**
     * Adds each option element to one new bean definition, then registers that definition under
     * the object key. The caller supplies the default file name, and the admin Excel defaults
     * supply every other default. Registration comes after all elements are added, so the
     * registered bean carries the full element set that the getters below read.
     */
    public void configOptions(
            UserServiceObjectContextBuilder contextBuilder,
            String defaultFileName)
    {

        BeanDefinition definition = contextBuilder.createBeanDefinition();
        // Admin defaults are read once here and shared by the header, related-data, separator and
        // label elements.
        ExcelBean excelBean = DefaultOptionReader.getDefaultExcelValue();

        // path: {fileName}
        configFileName(
                definition,
                defaultFileName);
        // The template selector and its visual-mapping flag get no default here, so both start
        // empty.
        configLoadPreference(definition);
        // path: {includeColumnHeader}
        configIncludeColumnHeader(
                definition,
                excelBean.isIncludeColumnHeaders());
        // path: {exportRelatedData}
        configExportRelatedData(
                definition,
                excelBean.getExportRelatedData());
        // path: {listSeparator}
        UIElementConfigurationUtil.configBeanForListSeparator(
                definition,
                excelBean.getListSeparator());
        // Creates hidden warning fields; addMessageWarningDatatypeHiddenField attaches messages to
        // them by index.
        configWarningDatatypeHiddenFields(definition);
        // path: {exportLabel}
        UIElementConfigurationUtil.configExportLabel(
                definition,
                excelBean.getExportLabel());

        contextBuilder.registerBean(
                this.getObjectKey(),
                definition);
    }

    /**
     * Declares the two related-table widgets. The fourth argument is fixed to true for referenced
     * tables, but for referencing tables it comes from the admin include-snapshot default.
     */
    private void configExportRelatedData(
            BeanDefinition definition,
            ExportRelatedDataBean exportRelatedDataBean)
    {
        // path: {exportRelatedData}-{exportReferencedTables}
        RelatedBeanConfig.configExportRelatedTables(
                definition,
                UserServiceConstant.EXPORT_RELATED_TABLES.EXPORT_REFERENCED_TABLES,
                exportRelatedDataBean.getExportReferencedTables(),
                true);

        // path: {exportRelatedData}-{exportTablesReferenceSelectedRecord}
        RelatedBeanConfig.configExportRelatedTables(
                definition,
                UserServiceConstant.EXPORT_RELATED_TABLES.EXPORT_TABLES_REFERENCE_SELECTED_RECORD,
                exportRelatedDataBean.getExportTablesReferenceSelectedRecord(),
                exportRelatedDataBean.getIncludeSnapshotReferencingTable());
    }

    /**
     * addMessageWarningDatatypeHiddenField builds its path by appending an index to
     * baseWarningDatatypeHiddenField, so with 1 passed here a caller using index 1 targets
     * baseWarningDatatypeHiddenField1.
     */
    private void configWarningDatatypeHiddenFields(BeanDefinition definition)
    {
        // path: {baseWarningDatatypeHiddenField}
        UIElementConfigurationUtil.configWarningDatatypeHiddenFields(
                definition,
                1);
    }

    /**
     * Groups the two template-loading elements: a string holding the template UUID and a boolean
     * for loading its visual mapping.
     */
    private void configLoadPreference(BeanDefinition definition)
    {
        configUserTemplate(definition);
        configLoadingUserTemplateVisualMapping(definition);
    }

    /**
     * String element whose value is the selected template UUID, read back by getUserTemplateUuid
     * and getTemplateUuid. Its label and tooltip reuse the import service's load-preference
     * messages.
     */
    private void configUserTemplate(BeanDefinition definition)
    {
        UIElementConfigurationUtil.configBeanElement(
                definition.createElement(
                        UserServiceConstant.LOAD_USER_TEMPLATE_PATH,
                        SchemaTypeName.XS_STRING),
                DintInfoMessages.get_Dint_Service_Import_LoadPreference(),
                DintInfoMessages.get_Dint_Service_Import_LoadPreference_Tooltip(),
                false);
    }

    /**
     * Boolean element with no label, tooltip or default, so its value can be null;
     * isLoadUserTemplateVisualMapping reads null as false.
     */
    private void configLoadingUserTemplateVisualMapping(BeanDefinition definition)
    {
        UIElementConfigurationUtil.configBeanElement(
                definition.createElement(
                        UserServiceConstant.LOAD_USER_TEMPLATE_VISUAL_MAPPING,
                        SchemaTypeName.XS_BOOLEAN),
                null,
                null,
                false);
    }

    /**
     * configBeanElement returns the created element, which lets the caller's default file name be
     * set on it in the same chain.
     */
    private void configFileName(
            BeanDefinition definition,
            String defaultFileName)
    {
        // path: {fileName}
        UIElementConfigurationUtil
                .configBeanElement(
                        definition.createElement(
                                UserServiceConstant.FILE_NAME_PATH,
                                SchemaTypeName.XS_STRING),
                        DintInfoMessages.get_Dint_Service_Export_FileName(),
                        DintInfoMessages.get_Dint_Service_Export_FileName_Tooltip(),
                        true)
                .setDefaultValue(
                        defaultFileName);
    }

    /**
     * The default comes from the admin Excel defaults passed in by configOptions.
     */
    private void configIncludeColumnHeader(
            BeanDefinition definition,
            boolean defaultValue)
    {
        // path: {includeColumnHeader}

        UIElementConfigurationUtil
                .configBeanElement(
                        definition.createElement(
                                UserServiceConstant.INCLUDE_COLUMN_HEADER_PATH,
                                SchemaTypeName.XS_BOOLEAN),
                        DintInfoMessages.get_Dint_Service_ExportEXCEL_Options_IncludeHeader(),
                        DintInfoMessages.get_Dint_Service_ExportEXCEL_Options_IncludeHeader_Tooltip(),
                        true)
                .setDefaultValue(
                        defaultValue);
    }

    /**
     * Returns the raw separator string from a validate context, with no first-character extraction
     * and no newline fallback, unlike the private char overload. The result may be null or longer
     * than one character.
     */
    public String getListSeparator(UserServiceValidateContext<?> context)
    {
        return (String) context
                .getValueContext(
                        this.getObjectKey(),
                        UserServiceConstant.LIST_SEPARATOR_PATH)
                .getValue();
    }

    /**
     * Attaches the message to the list separator field itself, so it is reported against that
     * input.
     */
    public void addListSeparatorMessage(UserServiceObjectContextForInputValidation context, UserMessage message) {
    	context.getValueContext(getObjectKey(), UserServiceConstant.LIST_SEPARATOR_PATH).addMessage(message);
    }

    /**
     * Copies only the three label flags into the bean; the static-enum flag is not part of the
     * mapping option.
     */
    public void setOptionToContext(UserServiceObjectContextForInputValidation context, MappingAffectingExportExcelOption option) {
        ObjectKey key = this.getObjectKey();
        context.getValueContext(key, UserServiceConstant.EXPORT_PRIMARY_KEY_LABEL).setNewValue(option.isExportPrimaryKeyLabel());
        context.getValueContext(key, UserServiceConstant.EXPORT_FOREIGN_KEY_LABEL).setNewValue(option.isExportForeignKeyLabel());
        context.getValueContext(key, UserServiceConstant.EXPORT_ENUM_LABEL).setNewValue(option.isExportEnumKeyLabel());
    }

    /**
     * Inverse of setOptionToContext, reading the same three paths. Each value is cast to Boolean
     * and unboxed, so each one must be set, since a null would throw NullPointerException.
     */
    public MappingAffectingExportExcelOption getMappingAffectingOption(UserServiceObjectContext objectContext) {
        MappingAffectingExportExcelOption option = new MappingAffectingExportExcelOption();
        ValueContext valueContext = objectContext.getValueContext(getObjectKey());
        option.setExportPrimaryKeyLabel(isExportPrimaryKeyLabel(valueContext));
        option.setExportForeignKeyLabel(isExportForeignKeyLabel(valueContext));
        option.setExportEnumKeyLabel(isExportEnumLabel(valueContext));
        return option;
    }

    /**
     * Same as the three-argument overload, with the export request attached afterwards.
     */
    public ExportExcelOption getOption(UserServiceObjectContext eventOutcomeContext, Request exportRequest, AdaptationTable adaptationTable, Session session) {
        ExportExcelOption option = getOption(eventOutcomeContext, adaptationTable, session);
        option.setRequest(exportRequest);
        return option;
    }
    
    
    
    /**
     * Main path from the entered bean values to an ExportExcelOption. Scalar fields are copied
     * first, then the two related-table widgets, then the label flags. Table lists are resolved
     * against the given table and session only when a widget's checkbox is ticked. Otherwise the
     * option keeps whatever default ExportExcelOption gives those lists.
     */
    public ExportExcelOption getOption(UserServiceObjectContext eventOutcomeContext, AdaptationTable adaptationTable, Session session) {
        ValueContext valueContext = eventOutcomeContext.getValueContext(this.getObjectKey());
        ExportExcelOption option = new ExportExcelOption();
        option.setUserTemplateUuid(getUserTemplateUuid(valueContext));
        option.setFileName(getFileName(valueContext));
        option.setIncludeColumnHeader(isIncludeColumnHeader(valueContext));
        option.setListSeparator(getListSeparator(valueContext));
        option.setLoadUserTemplateVisualMapping(isLoadUserTemplateVisualMapping(valueContext));

        /** Handling Export Referenced table Options */
        RelatedTablesWidgetBean exportReferencedTable = getExportReferencedTable(valueContext);
        // The checkbox and level are copied even when unticked, so the level survives in the
        // option without a table list.
        option.setExportReferencedTables(exportReferencedTable.isSelectCheckbox());
        option.setExportReferencedTablesLevel(exportReferencedTable.getLevel());
        if (exportReferencedTable.isSelectCheckbox())
        {
            option.setReferencedTable(
                    ExportExcelServiceHandler.getExportedReferencedTable(adaptationTable, exportReferencedTable, session));
        }
        /**
         * Handling Export referencing table option
         */
        RelatedTablesWidgetBean exportTablesReference = getExportTablesReference(valueContext);
        option.setExportTablesReferenceSelectedRecord(exportTablesReference.isSelectCheckbox());
        option.setExportTablesReferenceSelectedRecordLevel(exportTablesReference.getLevel());
        // The include-snapshot flag is copied only together with the referencing tables; when
        // unticked it keeps the option's default.
        if (exportTablesReference.isSelectCheckbox())
        {
            option.setReferencingTable(
                    ExportExcelServiceHandler.getExportedReferencingTable(adaptationTable, exportTablesReference, session));
            option.setIncludeSnapshot(exportTablesReference.isIncludeSnapshot());
        }

        // These four flags are passed as the Boolean objects stored in the bean.
        option.setExportPrimaryKeyLabel((Boolean) valueContext.getValue(UserServiceConstant.EXPORT_PRIMARY_KEY_LABEL));
        option.setExportForeignKeyLabel((Boolean) valueContext.getValue(UserServiceConstant.EXPORT_FOREIGN_KEY_LABEL));
        option.setExportEnumKeyLabel((Boolean) valueContext.getValue(UserServiceConstant.EXPORT_ENUM_LABEL));
        option.setExportStaticEnum((Boolean) valueContext.getValue(UserServiceConstant.EXPORT_STATIC_ENUM));
        return option;
    }

    /**
     * Builds an option from a UserServiceValueContext instead of the object context. Here the
     * related-table paths are read as plain booleans and levels, not as widget beans. No table
     * lists or include-snapshot flag are set, so those keep the option's defaults.
     */
    public ExportExcelOption getOption(UserServiceValueContext valueContext, Request request)
    {
       ExportExcelOption option = new ExportExcelOption();
		option.setRequest(request);

         option.setUserTemplateUuid(valueContext.getString(UserServiceConstant.LOAD_USER_TEMPLATE_PATH));
         option.setFileName(valueContext.getString(UserServiceConstant.FILE_NAME_PATH));
         option.setIncludeColumnHeader(valueContext.getBoolean(UserServiceConstant.INCLUDE_COLUMN_HEADER_PATH));

         String listSeparatorFromVaueContext= valueContext.getString(UserServiceConstant.LIST_SEPARATOR_PATH);
		// First character of the stored string, or newline when it is null or empty. For example
		// ";|" gives ';' and "" gives '\n'. This matches the private getListSeparator.
		char listSeparator =(listSeparatorFromVaueContext!=null && !listSeparatorFromVaueContext.isEmpty())? listSeparatorFromVaueContext.charAt(0) :'\n';
		 option.setListSeparator(listSeparator);
         option.setLoadUserTemplateVisualMapping(valueContext.getBoolean(UserServiceConstant.LOAD_USER_TEMPLATE_VISUAL_MAPPING));
         boolean exportReferencedTables = valueContext
                 .getBoolean(UserServiceConstant.EXPORT_RELATED_TABLES.EXPORT_REFERENCED_TABLES);
         boolean exportTablesReferenceSelectedRecord = valueContext
                 .getBoolean(UserServiceConstant.EXPORT_RELATED_TABLES.EXPORT_TABLES_REFERENCE_SELECTED_RECORD);
         // A missing level becomes 0. For example, a null value yields level 0, while a stored 2
         // is kept as 2.
         Integer exportReferencedLevelObj = (Integer) valueContext.getValue(UserServiceConstant.EXPORT_RELATED_TABLES.EXPORT_REFERENCED_TABLES_LEVEL);
         int exportReferencedTablesLevel;
         if (exportReferencedLevelObj != null)
         {
        	 exportReferencedTablesLevel = exportReferencedLevelObj;
         }
         else
         {
        	 exportReferencedTablesLevel = 0;
         }
         // Same null-to-0 rule for the referencing-table level.
         Integer exportReferencingLevelObj = (Integer) valueContext
                 .getValue(UserServiceConstant.EXPORT_RELATED_TABLES.EXPORT_TABLES_REFERENCE_SELECTED_RECORD_LEVEL);
         int exportTablesReferenceSelectedRecordLevel;
         if (exportReferencingLevelObj != null)
         {
        	 exportTablesReferenceSelectedRecordLevel = exportReferencingLevelObj;
         }
         else
         {
        	 exportTablesReferenceSelectedRecordLevel = 0;
         }

         option.setExportReferencedTables(exportReferencedTables);
         option.setExportReferencedTablesLevel(exportReferencedTablesLevel);
         option.setExportTablesReferenceSelectedRecord(exportTablesReferenceSelectedRecord);
         option.setExportTablesReferenceSelectedRecordLevel(exportTablesReferenceSelectedRecordLevel);
         option.setExportPrimaryKeyLabel(valueContext.getBoolean(UserServiceConstant.EXPORT_PRIMARY_KEY_LABEL));
         option.setExportForeignKeyLabel(valueContext.getBoolean(UserServiceConstant.EXPORT_FOREIGN_KEY_LABEL));
         option.setExportEnumKeyLabel(valueContext.getBoolean(UserServiceConstant.EXPORT_ENUM_LABEL));
         option.setExportStaticEnum(valueContext.getBoolean(UserServiceConstant.EXPORT_STATIC_ENUM));
        return option;
    }

    /**
     * Casts the referencing-table widget value; getOption dereferences the result, so this value
     * must be set.
     */
    private final RelatedTablesWidgetBean getExportTablesReference(ValueContext valueContext)
    {
        return (RelatedTablesWidgetBean) valueContext
                .getValue(UserServiceConstant.EXPORT_RELATED_TABLES.EXPORT_TABLES_REFERENCE_SELECTED_RECORD);
    }

    /**
     * Casts the referenced-table widget value, read at the same path the value-context overload
     * reads as a boolean.
     */
    private final RelatedTablesWidgetBean getExportReferencedTable(ValueContext valueContext)
    {
        return (RelatedTablesWidgetBean) valueContext.getValue(UserServiceConstant.EXPORT_RELATED_TABLES.EXPORT_REFERENCED_TABLES);
    }

    /**
     * Only the first character is kept. "ab" gives 'a', "|" gives '|', and null or "" gives the
     * newline fallback.
     */
    private char getListSeparator(ValueContext valueContext)
    {
        String listSeparatorFromVaueContext = ((String) valueContext.getValue(UserServiceConstant.LIST_SEPARATOR_PATH));
        if (null != listSeparatorFromVaueContext && !listSeparatorFromVaueContext.isEmpty())
        {
            return listSeparatorFromVaueContext.charAt(0);
        }
        return '\n';
    }

    /**
     * Unboxes the stored Boolean, so the header value must be non-null.
     */
    private boolean isIncludeColumnHeader(ValueContext valueContext) {
        return (Boolean) valueContext.getValue(UserServiceConstant.INCLUDE_COLUMN_HEADER_PATH);
    }

    private boolean isExportPrimaryKeyLabel(ValueContext valueContext) {
        return (Boolean) valueContext.getValue(UserServiceConstant.EXPORT_PRIMARY_KEY_LABEL);
    }

    private boolean isExportForeignKeyLabel(ValueContext valueContext) {
        return (Boolean) valueContext.getValue(UserServiceConstant.EXPORT_FOREIGN_KEY_LABEL);
    }

    private boolean isExportEnumLabel(ValueContext valueContext) {
        return (Boolean) valueContext.getValue(UserServiceConstant.EXPORT_ENUM_LABEL);
    }

    private String getFileName(ValueContext valueContext) {
        return (String) valueContext.getValue(UserServiceConstant.FILE_NAME_PATH);
    }

    /**
     * Reads the template UUID from an already-resolved value context of the option bean.
     */
    public String getUserTemplateUuid(ValueContext valueContext) {
        return (String) valueContext.getValue(UserServiceConstant.LOAD_USER_TEMPLATE_PATH);
    }

    /**
     * Same UUID, looked up through an event context by object key and path.
     */
    public String getUserTemplateUuid(UserServiceEventContext valueContext)
    {
        return (String) valueContext.getValueContext(
                this.getObjectKey(),
                UserServiceConstant.LOAD_USER_TEMPLATE_PATH).getValue();
    }

    /**
     * Setup-display variant; it names the object key constant directly, which is the same key
     * configOptions registers under.
     */
    public String getUserTemplateUuid(UserServiceSetupDisplayContext<?> context)
    {
        ValueContextForInputValidation userTemplateContext =
                context.getValueContext(UserServiceConstant.EXPORT_EXCEL_OBJECTKEY,
                        UserServiceConstant.LOAD_USER_TEMPLATE_PATH);
        return (String) userTemplateContext.getValue();
    }

    /**
     * Null-safe read: a missing value counts as false, unlike the other boolean getters here,
     * which unbox directly.
     */
    private boolean isLoadUserTemplateVisualMapping(ValueContext valueContext)
    {
        Boolean loadMapping = (Boolean) valueContext.getValue(UserServiceConstant.LOAD_USER_TEMPLATE_VISUAL_MAPPING);
        return (loadMapping != null) && (loadMapping.booleanValue());
    }

    /**
     * Restores admin defaults for the header, separator, related-table widgets and label flags.
     * The file name, template UUID and visual-mapping flag are left as they are. The caller
     * supplies the table lists placed inside each freshly built widget bean.
     */
    public void resetValueContext(
            UserServiceEventContext context,
            List<RelatedTableWidgetBean> referencingTable,
            List<RelatedTableWidgetBean> referencedTable)
    {
        ObjectKey objectkey = this.getObjectKey();
        ExcelBean bean = DefaultOptionReader.getDefaultExcelValue();

        context.getValueContext(objectkey,
                UserServiceConstant.INCLUDE_COLUMN_HEADER_PATH).setNewValue(bean.isIncludeColumnHeaders());

        context.getValueContext(objectkey,
                UserServiceConstant.LIST_SEPARATOR_PATH).setNewValue(bean.getListSeparator());

        // The input separator field is set to a fixed ";" rather than to an admin default.
        context.getValueContext(objectkey,
                UserServiceConstant.INPUT_LIST_SEPARATOR_PATH).setNewValue(";");

        // path:{exportReferencedTables}-{_RELATEDTABLES}
        RelatedTablesWidgetBean referencedTables=new RelatedTablesWidgetBean();
        referencedTables.setLevel(bean.getExportRelatedData().getExportReferencedTables().getLevel());
        referencedTables.setSelectCheckbox(bean.getExportRelatedData().getExportReferencedTables().getActive());
        referencedTables.setRelatedTables(referencedTable);

       context.getValueContext(objectkey,
                UserServiceConstant.EXPORT_RELATED_TABLES.EXPORT_REFERENCED_TABLES).setNewValue(referencedTables);


        RelatedTablesWidgetBean referencingTables=new RelatedTablesWidgetBean();
        referencingTables.setLevel(bean.getExportRelatedData().getExportTablesReferenceSelectedRecord().getLevel());
        referencingTables.setSelectCheckbox(bean.getExportRelatedData().getExportTablesReferenceSelectedRecord().getActive());
        // Only the referencing widget carries the include-snapshot flag, matching what getOption
        // reads back.
        referencingTables.setIncludeSnapshot(bean.getExportRelatedData().getIncludeSnapshotReferencingTable());
        referencingTables.setRelatedTables(referencingTable);

        context.getValueContext(objectkey,
               UserServiceConstant.EXPORT_RELATED_TABLES.EXPORT_TABLES_REFERENCE_SELECTED_RECORD).setNewValue(referencingTables);

        // Unlike setOptionToContext, the reset also restores the static-enum flag.
        context.getValueContext(objectkey,UserServiceConstant.EXPORT_PRIMARY_KEY_LABEL).setNewValue(bean.getExportLabel().isExportPrimaryKeyLabel());
        context.getValueContext(objectkey,UserServiceConstant.EXPORT_FOREIGN_KEY_LABEL).setNewValue(bean.getExportLabel().isExportForeignKeyLabel());
        context.getValueContext(objectkey,UserServiceConstant.EXPORT_ENUM_LABEL).setNewValue(bean.getExportLabel().isExportEnumLabel());
        context.getValueContext(objectkey,UserServiceConstant.EXPORT_STATIC_ENUM).setNewValue(bean.getExportLabel().isExportStaticEnumLabel());

    }
    /**
     * Same value as getUserTemplateUuid, read through a UserServiceObjectContext.
     */
    public String getTemplateUuid(UserServiceObjectContext context)
    {
        ValueContext userTemplateContext =
                context.getValueContext(this.getObjectKey(), UserServiceConstant.LOAD_USER_TEMPLATE_PATH);
        return (String) userTemplateContext.getValue();
    }





	/**
	 * Inverse of the three-argument getOption: writes a stored option back into the bean fields.
	 * The visual-mapping flag is not written back. The separator char is turned into a
	 * one-character string, so ';' becomes ";", which getListSeparator reads back as ';'.
	 */
	public void updateExportExcelOptionFromUserTemplate(UserServiceObjectContextForInputValidation context, ExportExcelOption option)
    {
          // set load user template
    	ObjectKey key = this.getObjectKey();
        context.getValueContext(key,UserServiceConstant.LOAD_USER_TEMPLATE_PATH).setNewValue(option.getUserTemplateUuid());
        // set fileName
        context.getValueContext(key,UserServiceConstant.FILE_NAME_PATH).setNewValue(option.getFileName());
        // set export column header
        context.getValueContext(key,UserServiceConstant.INCLUDE_COLUMN_HEADER_PATH).setNewValue(option.isIncludeColumnHeader());
        // set list separator
        context.getValueContext(key,UserServiceConstant.LIST_SEPARATOR_PATH).setNewValue(String.valueOf(option.getListSeparator()));


	  /** Handling Export Referenced table Options */
	   ValueContextForInputValidation contextExportReferencedTables = context.getValueContext(key,UserServiceConstant.EXPORT_RELATED_TABLES.EXPORT_REFERENCED_TABLES);
	   // The helper receives the current widget value along with the option's table list, level
	   // and checkbox. The resulting bean replaces the stored one.
	   RelatedTablesWidgetBean exportReferencedTables = ExportExcelServiceHandler
		      .createRelatedTableWidgetBean((RelatedTablesWidgetBean)contextExportReferencedTables.getValue(),
			        option.getReferencedTable(),
			        option.getExportReferencedTablesLevel(),
			        option.isExportReferencedTables());

	   contextExportReferencedTables.setNewValue(exportReferencedTables);

	   ValueContextForInputValidation contextExportTablesReferenceSelectedRecord = context.getValueContext(key,UserServiceConstant.EXPORT_RELATED_TABLES.EXPORT_TABLES_REFERENCE_SELECTED_RECORD);
	   /**
	    * Handling Export referencing table option
	    */
	   RelatedTablesWidgetBean exportTablesReferenceSelectedRecordLevel = ExportExcelServiceHandler.createRelatedTableWidgetBean((RelatedTablesWidgetBean)contextExportTablesReferenceSelectedRecord.getValue(),option.getReferencingTable(), option.getExportTablesReferenceSelectedRecordLevel(), option.isExportTablesReferenceSelectedRecord());
	   // The include-snapshot flag is set after the helper runs, so it comes from the option
	   // rather than from the current widget value.
	   exportTablesReferenceSelectedRecordLevel.setIncludeSnapshot(option.isIncludeSnapshot());
	   contextExportTablesReferenceSelectedRecord.setNewValue(exportTablesReferenceSelectedRecordLevel);

        // Unlike setOptionToContext, all four label flags are restored, including static enum.
        context.getValueContext(key,UserServiceConstant.EXPORT_PRIMARY_KEY_LABEL).setNewValue(option.isExportPrimaryKeyLabel());
        context.getValueContext(key,UserServiceConstant.EXPORT_FOREIGN_KEY_LABEL).setNewValue(option.isExportForeignKeyLabel());
        context.getValueContext(key,UserServiceConstant.EXPORT_ENUM_LABEL).setNewValue(option.isExportEnumKeyLabel());
        context.getValueContext(key,UserServiceConstant.EXPORT_STATIC_ENUM).setNewValue(option.isExportStaticEnum());
    }




    /**
     * Builds the field path by appending the index to baseWarningDatatypeHiddenField; for example,
     * index 1 parses baseWarningDatatypeHiddenField1. The index must match a field that was
     * created, or no value context exists for it.
     */
    public void addMessageWarningDatatypeHiddenField(UserServiceSetupDisplayContext<?> context, UserMessage message, int index)
    {
        context.getValueContext(
                UserServiceConstant.EXPORT_EXCEL_OBJECTKEY,
                Path.parse("baseWarningDatatypeHiddenField" + index)).addMessage(message);
    }

    /**
     * Writes only the table list, into the _RELATEDTABLES child of the referenced-table widget,
     * leaving its checkbox and level untouched.
     */
    public void setReferencedTables(UserServiceObjectContextForInputValidation context, List<RelatedTableWidgetBean> createReferencedTable) {
        context.getValueContext(
                this.getObjectKey(),
                UserServiceConstant.EXPORT_RELATED_TABLES.EXPORT_REFERENCED_TABLES.add(UserServiceConstant.EXPORT_RELATED_TABLES._RELATEDTABLES))
               .setNewValue(createReferencedTable);

    }

    /**
     * Same as setReferencedTables, for the _RELATEDTABLES child of the referencing-table widget.
     */
    public void setReferencingTable(UserServiceObjectContextForInputValidation context, List<RelatedTableWidgetBean> createReferencingTable)
    {
        context.getValueContext(this.getObjectKey(),
        		UserServiceConstant.EXPORT_RELATED_TABLES.EXPORT_TABLES_REFERENCE_SELECTED_RECORD.add(UserServiceConstant.EXPORT_RELATED_TABLES._RELATEDTABLES)).setNewValue(createReferencingTable);

    }

}
