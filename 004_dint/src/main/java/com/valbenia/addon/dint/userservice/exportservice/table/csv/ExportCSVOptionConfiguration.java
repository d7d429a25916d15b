/*
 * Builds, fills, resets and reads back the option form for exporting a table view to CSV, with
 * every value held under one object key in a user-service object context. configOptions creates
 * each form element with defaults from DefaultOptionReader and registers the bean definition.
 * resetValueContext, updateExportCSVOptionFromUserTemplate, setReferencedTables and
 * setReferencingTable later overwrite those values from the admin defaults, from a saved
 * ExportCSVOption or from computed related-table lists. getOption reads the same paths back into
 * an ExportCSVOption bound to the records to export, while setOptionToContext and
 * getMappingAffectingOption move four flags in and out as a MappingAffectingExportCSVOption. The
 * class holds no per-call state, so its one shared instance can serve every caller, and the other
 * methods work on the elements that configOptions registered.
 */
package com.valbenia.addon.dint.userservice.exportservice.table.csv;

import com.onwbp.adaptation.Request;
import com.valbenia.addon.dint.adminconfig.defaultoption.DefaultOptionReader;
import com.valbenia.addon.dint.adminconfig.defaultoption.bean.CSVBean;
import com.valbenia.addon.dint.adminconfig.defaultoption.bean.ExportRelatedDataBean;
import com.valbenia.addon.dint.common.FileUtil;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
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
import com.valbenia.schema.dynamic.BeanElement;
import com.valbenia.service.Session;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceObjectContext;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceObjectContextForInputValidation;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

import java.util.List;
import java.util.Locale;

/**
 * Configure option for Export CSV service.
 * 
 * This is a SINGLETON class. 
 * 
 *
 */
public final class ExportCSVOptionConfiguration
{
    /**
     * Key under which configOptions registers the bean definition; every read and write in this
     * class goes through it, directly or via getObjectKey.
     */
    private static final ObjectKey          OBJECT_KEY = UserServiceConstant.EXPORT_CSV_OBJECTKEY;
    /**
     * Created eagerly when the class is loaded; the instance has no mutable fields, so sharing it
     * between callers keeps nothing from one export to the next.
     */
    private static final ExportCSVOptionConfiguration INSTANCE   = new ExportCSVOptionConfiguration();
    
    /**
     * Get instance of {@link ExportCSVOptionConfiguration}
     *  
     * @return	{@link ExportCSVOptionConfiguration}
     * 
     */
    public static ExportCSVOptionConfiguration getInstance() {
        // Always the same object; callers never get a fresh configuration.
        return INSTANCE;
    }
    
    
    /**
     * Private so that getInstance is the only way to reach the configuration.
     */
    private ExportCSVOptionConfiguration()
    {
    }

    /**
     * Get {@link ObjectKey} of {@link ExportCSVOptionConfiguration}.
     * 
     * @return	{@link ObjectKey}
     * 
     */
    private ObjectKey getObjectKey()
    {
        // Same constant as OBJECT_KEY and the same value setOptionToContext reads from
        // UserServiceConstant, so all methods address one bean.
        return OBJECT_KEY;
    }

    private String getString(ValueContext vc, Path path)
    {
        // Plain cast of the stored value; an unset element returns null rather than an empty
        // string, and a non-string value would raise ClassCastException.
        return (String) vc.getValue(path);
    }

    private boolean getBoolean(ValueContext vc, Path path)
    {
        // The boolean elements may hold no value, for example the visual-mapping flag before a
        // template is loaded.
        Boolean result = (Boolean) vc.getValue(path);
        if (result == null)
        {
            // A missing value counts as false, so a null never reaches the option setters that
            // take a primitive boolean.
            return false;
        }
        return result;
    }

    private final Request createExportRecordRequest(TableViewEntitySelection entitySelection)
    {
        // Starts from the records the user selected in the table view.
        Request tableRequest = entitySelection.getSelectedRecords();
        // The original fetch size is saved so it can be put back when this request is the one
        // returned.
        final int fetchSize = tableRequest.getFetchSize();
        // Narrowed to one row before the size check, so the check works on a request that fetches
        // one row at a time.
        tableRequest.setFetchSize(1);
        // With zero selected records the whole filtered view is exported instead, so a user who
        // selected nothing still gets the rows the view shows, or an empty table if the filter
        // matches none.
        if (EBXContainerReader.getResultSize(tableRequest) == 0) // Export an empty table when no selected record
        {
            // The selected-records request is dropped here, so its changed fetch size has no
            // further effect.
            return entitySelection.getFilteredRecords();
        } else
        {
            // Restores the size saved earlier so the export reads rows with the original fetch
            // size, not one by one.
            tableRequest.setFetchSize(fetchSize);
            // Copies the sort order of the filtered view onto the selection, so selected records
            // come out in the order the view shows them.
            tableRequest.setSortCriteria(entitySelection.getFilteredRecords().getSortCriteria());
            return tableRequest;
        }
    }

    /**
     * Set {@link MappingAffectingExportCSVOption} to the value context of the export CSV option.
     * 
     * @param context		{@link UserServiceObjectContextForInputValidation}
     * @param option		{@link MappingAffectingExportCSVOption}
     * 
     */
    public void setOptionToContext(UserServiceObjectContextForInputValidation context,
            MappingAffectingExportCSVOption option)
    {
        // Same key as OBJECT_KEY; the four paths written here are the same ones
        // getMappingAffectingOption reads, so a value set here round-trips unchanged.
        ObjectKey key = UserServiceConstant.EXPORT_CSV_OBJECTKEY;
        // Each flag is written through its own value context for the element path, replacing
        // whatever the user had entered.
        context.getValueContext(key, UserServiceConstant.INCLUDE_COMPUTED_VALUES_PATH)
                .setNewValue(option.isIncludeComputedValue());
        context.getValueContext(key, UserServiceConstant.EXPORT_PRIMARY_KEY_LABEL)
                .setNewValue(option.isExportPrimaryKeyLabel());
        context.getValueContext(key, UserServiceConstant.EXPORT_FOREIGN_KEY_LABEL)
                .setNewValue(option.isExportForeignKeyLabel());
        context.getValueContext(key, UserServiceConstant.EXPORT_ENUM_LABEL)
                .setNewValue(option.isExportEnumKeyLabel());
    }

    /**
     * Get {@link MappingAffectingExportCSVOption} from {@link UserServiceObjectContext}.
     * 
     * @param objectContext		{@link UserServiceObjectContext}
     * 
     * @return	{@link MappingAffectingExportCSVOption}
     * 
     */
    public MappingAffectingExportCSVOption getMappingAffectingOption(
            UserServiceObjectContext objectContext)
    {
        // Fresh option on every call; it carries only the four flags that affect mapping, not the
        // rest of the form.
        MappingAffectingExportCSVOption option = new MappingAffectingExportCSVOption();
        ValueContext vc = objectContext.getValueContext(OBJECT_KEY);
        // A missing flag reads as false through getBoolean, so an unset element gives a false
        // option field.
        option.setIncludeComputedValue(getBoolean(vc, UserServiceConstant.INCLUDE_COMPUTED_VALUES_PATH));
        option.setExportPrimaryKeyLabel(getBoolean(vc, UserServiceConstant.EXPORT_PRIMARY_KEY_LABEL));
        option.setExportForeignKeyLabel(getBoolean(vc, UserServiceConstant.EXPORT_FOREIGN_KEY_LABEL));
        option.setExportEnumKeyLabel(getBoolean(vc, UserServiceConstant.EXPORT_ENUM_LABEL));
        return option;
    }

    /**
     * Get {@link ExportCSVOption} from {@link TableViewEntitySelection}.
     * 
     * @param context		{@link UserServiceSetupDisplayContext}
     * 
     * @return	{@link ExportCSVOption}
     * 
     */
    public ExportCSVOption getOption(
            UserServiceSetupDisplayContext<TableViewEntitySelection> context)
    {
        // The cast assumes the service runs on a table view selection; createExportRecordRequest
        // then picks between selected and filtered records.
        Request tableRequest = this
                .createExportRecordRequest((TableViewEntitySelection) context.getEntitySelection());
        return getOption(context, tableRequest);
    }

    /**
     * Get {@link ExportCSVOption} from {@link UserServiceObjectContext}.
     * 
     * @param objectContext		{@link UserServiceObjectContext}
     * @param request			{@link Request}
     * 
     * @return	{@link ExportCSVOption}
     * 
     */
    public ExportCSVOption getOption(UserServiceObjectContext objectContext, Request request)
    {

        // All form values for the export come from this one value context.
        ValueContext vc = objectContext.getValueContext(OBJECT_KEY);

        ExportCSVOption o = new ExportCSVOption();
        // The record request is stored as given; this method neither checks nor changes it.
        o.setRequest(request);

        // Null when no user template was chosen, since getString does not replace missing values.
        o.setUserTemplateUuid(getString(vc, UserServiceConstant.LOAD_USER_TEMPLATE_PATH));
        o.setFileNameOption(getString(vc, UserServiceConstant.FILE_NAME_PATH));
        o.setFirstRowHeader(getBoolean(vc, UserServiceConstant.FIRST_ROW_CONTAIN_HEADER_PATH));

        // Only the first character of each stored string is kept, so ";" gives ';' and a longer
        // value such as "ab" gives 'a'; the value must be non-empty, as an empty string makes
        // charAt(0) throw StringIndexOutOfBoundsException.
        o.setFieldSeparator(getString(vc, UserServiceConstant.SEPARATOR_PATH).charAt(0));
        o.setListSeparator(getString(vc, UserServiceConstant.LIST_SEPARATOR_PATH).charAt(0));
        // The delimiter element carries a max-length facet of 1, so valid input has exactly one
        // character to keep.
        o.setDelimiter(getString(vc, UserServiceConstant.DELIMITER_PATH).charAt(0));
        o.setFileEncodingOption(getString(vc, UserServiceConstant.FILE_ENCODING_PATH));

        o.setDateFormat(getString(vc, UserServiceConstant.DATE_FORMAT_PATH));
        o.setDateTimeFormat(getString(vc, UserServiceConstant.DATE_TIME_FORMAT_PATH));
        // The flag is read once and reused to decide whether a locale is parsed at all.
        boolean useLanguage = getBoolean(vc, UserServiceConstant.USE_LANGUAGE_PATH);
        o.setUseLanguage(useLanguage);
        // The stored text is a language tag, such as "fr-FR", turned into a Locale; when the flag
        // is false no locale is set on the option.
        if(useLanguage)	o.setFormattingDataLocale(Locale.forLanguageTag(getString(vc, UserServiceConstant.LANGUAGE_OPTIONS_PATH)));

        
        /* Export related data */
        
        RelatedTablesWidgetBean exportReferencedTable=getExportReferencedTable(vc);
        // The widget bean is expected to be present, as resetValueContext stores one; its checkbox
        // decides whether referenced tables are exported.
        o.setExportReferencedTables(exportReferencedTable.isSelectCheckbox());
        // The level is copied whether or not the checkbox is ticked.
        o.setExportReferencedTablesLevel(exportReferencedTable.getLevel());
        // The chosen table list is only passed on when the checkbox is ticked, so an unticked
        // widget leaves the option without referenced tables.
        if(exportReferencedTable.isSelectCheckbox())	
        {
        	o.setReferencedTable(exportReferencedTable.getRelatedTables());
        }
        
        // Second widget for tables whose records reference the selected ones; it follows the same
        // checkbox rule as the first.
        RelatedTablesWidgetBean exportTablesReference=getExportTablesReference(vc);
        // The checkbox and level are copied unconditionally, like the referenced-tables widget
        // above.
        o.setExportTablesReferenceSelectedRecord(exportTablesReference.isSelectCheckbox());
        o.setExportTablesReferenceSelectedRecordLevel(exportTablesReference.getLevel());
        if(exportTablesReference.isSelectCheckbox())
        {
        	// Only this widget carries an include-snapshot flag, and it is copied together with
        	// the table list.
        	o.setReferencingTable(exportTablesReference.getRelatedTables());
        	o.setIncludeSnapshot(exportTablesReference.isIncludeSnapshot());
        }

        /* Advance Options */
        o.setIncludeComputedValuesOption(
                getBoolean(vc, UserServiceConstant.INCLUDE_COMPUTED_VALUES_PATH));
        // Label flags default to false when unset, through getBoolean.
        o.setExportPrimaryKeyLabel(getBoolean(vc, UserServiceConstant.EXPORT_PRIMARY_KEY_LABEL));
        o.setExportForeignKeyLabel(getBoolean(vc, UserServiceConstant.EXPORT_FOREIGN_KEY_LABEL));

        // Enum-label flag uses the same path that setOptionToContext and getMappingAffectingOption
        // use.
        o.setExportEnumKeyLabel(getBoolean(vc, UserServiceConstant.EXPORT_ENUM_LABEL));
        // Hidden element with no label, set to false by configLoadPreference and copied as is into
        // the option.
        o.setLoadUserTemplateVisualMapping(
                getBoolean(vc, UserServiceConstant.LOAD_USER_TEMPLATE_VISUAL_MAPPING));

        // The option now mixes the record request with every value from the form.
        return o;
    }

    /**
     * Configuration all options.
     * 
     * @param ctxBuilder	{@link UserServiceObjectContextBuilder}
     * @param tableLabel	Table label
     * 
     */
    public void configOptions(UserServiceObjectContextBuilder ctxBuilder, String tableLabel)
    {
        // One bean definition collects every element; nothing is registered until the final step
        // below.
        BeanDefinition exportCSVOption = ctxBuilder.createBeanDefinition();
        // Admin defaults read once and used for every element's default value in this method.
        CSVBean csvBean = DefaultOptionReader.getDefaultCSVValue();
        
        // Both related-data defaults are checked because either one being active changes the
        // expected file name.
        boolean exportRelatedTable=csvBean.getExportRelatedData().getExportReferencedTables().getActive();
        boolean exportTableReference=csvBean.getExportRelatedData().getExportTablesReferenceSelectedRecord().getActive();
        
        // If either kind of related data is exported by default, the default name gets a .zip
        // suffix; only when both are inactive does it get .csv.
        if(exportRelatedTable||exportTableReference)
        {
        	configFileName(exportCSVOption, FileUtil.normalizeFileName(tableLabel, ".zip"));
        }
        else
        {
        	configFileName(exportCSVOption, FileUtil.normalizeFileName(tableLabel, ".csv"));
        }

        // Creates the user-template selector and its hidden visual-mapping flag before the CSV
        // format elements.
        configLoadPreference(exportCSVOption);
        // Each configBaseBeanFor... helper returns the created element so its default can be set
        // on it right away.
        configBaseBeanForFileEncoding(exportCSVOption).setDefaultValue(csvBean.getFileEncoding());
        configBaseBeanForFirstRowContainHeader(exportCSVOption).setDefaultValue(csvBean.isIncludeColumnHeaders());
        configBaseBeanForSeparator(exportCSVOption).setDefaultValue(csvBean.getFieldSeparator());
        configBaseBeanForListSeparator(exportCSVOption).setDefaultValue(csvBean.getListSeparator());
        configBaseBeanForDelimiter(exportCSVOption).setDefaultValue(csvBean.getDelimiter());
        // Two elements with the same shape as the import settings; getOption never reads these
        // paths, though resetValueContext and this method both leave them in the form.
        configBaseBeanForIgnoreEmptyOrNullValue(exportCSVOption).setDefaultValue(csvBean.isIgnoreTheEmptyOrNullValues());
        configBaseBeanForCheckEmptyOrNullPrimaryKey(exportCSVOption).setDefaultValue(csvBean.isCheckEmptyOrNullPrimaryKey());
        
        configDateFormat(exportCSVOption, csvBean.getDateFormat());
        configDateTimeFormat(exportCSVOption, csvBean.getDateTimeFormat());
        configIncludeComputedValues(exportCSVOption, csvBean.isIncludeComputedValues());
        configExportPrimaryKeyLabel(exportCSVOption, csvBean.getExportLabel().isExportPrimaryKeyLabel());
        configExportForeignKeyLabel(exportCSVOption, csvBean.getExportLabel().isExportForeignKeyLabel());
        configExportEnumLabel(exportCSVOption, csvBean.getExportLabel().isExportEnumLabel());
        // The default locale is stored as a language tag string, the same form getOption parses
        // back with Locale.forLanguageTag.
        configLanguageOptions(exportCSVOption,csvBean.isUseLanguage(),csvBean.getLanguageOptions().toLanguageTag());
        // Two hidden string fields are created here, named baseWarningDatatypeHiddenField0 and
        // baseWarningDatatypeHiddenField1.
        configWarningDatatypeHiddenFields(exportCSVOption, 2);
        // Adds both related-table widgets with the defaults from the export-related-data settings.
        configExportRelatedData(exportCSVOption, csvBean.getExportRelatedData());

        // Registration is the last step, after every element has been created on the definition,
        // under the key all the readers in this class use.
        ctxBuilder.registerBean(OBJECT_KEY, exportCSVOption);
    }
    
    
    private void configExportRelatedData(BeanDefinition exportCSVOption, ExportRelatedDataBean exportRelatedDataBean)
    {
        // For referenced tables the last argument is always true, while for referencing tables it
        // comes from the configured include-snapshot default.
        RelatedBeanConfig.configExportRelatedTables(exportCSVOption, UserServiceConstant.EXPORT_RELATED_TABLES.EXPORT_REFERENCED_TABLES, exportRelatedDataBean.getExportReferencedTables(),true);
        RelatedBeanConfig.configExportRelatedTables(exportCSVOption, UserServiceConstant.EXPORT_RELATED_TABLES.EXPORT_TABLES_REFERENCE_SELECTED_RECORD, exportRelatedDataBean.getExportTablesReferenceSelectedRecord(),exportRelatedDataBean.getIncludeSnapshotReferencingTable());

    }

    /**
     * Create hidden fields to represent warning datatype that wrong configuration in advance option when validate input 
     * 
     * @param exportCSVOption	Export CSV option
     * @param warningFileNum	Number of warning fields
     * 
     */
    private static void configWarningDatatypeHiddenFields(BeanDefinition exportCSVOption,
            final int warningFileNum)
    {
        // Counts from 0 to warningFileNum - 1, so 2 gives suffixes 0 and 1 and 0 gives no fields
        // at all.
        for (int i = 0; i < warningFileNum; i++)
        {
            // Every hidden field gets the same datatype label and no tooltip; only the numeric
            // suffix in the path tells them apart.
            UIElementConfigurationUtil
                    .configBeanElement(
                            exportCSVOption
                                    .createElement(
                                            Path.parse(
                                                    "baseWarningDatatypeHiddenField"
                                                            + i),
                                            SchemaTypeName.XS_STRING),
                            DintInfoMessages.get_Dint_Service_Datatype_Label(), null, false);
        }
    }
    
    /**
     * Configuration for language options.
     * 
     * @param exportCSVOption		Export CSV option
     * @param defaultUseLanguage	Default use Language
     * @param defaultLanguage		Default language
     * 
     */
    private static void configLanguageOptions(BeanDefinition exportCSVOption, Boolean defaultUseLanguage, String defaultLanguage) 
    {

        // Boolean element that decides whether getOption parses a formatting locale.
        UIElementConfigurationUtil
                .configBeanElement(
                        exportCSVOption.createElement(UserServiceConstant.USE_LANGUAGE_PATH,
                                SchemaTypeName.XS_BOOLEAN),
                        DintInfoMessages.get_Dint_Service_Export_Option_UseLanguage(),
                        DintInfoMessages.get_Dint_Service_Export_Option_UseLanguage_Tooltip(),
                        false)
                .setDefaultValue(defaultUseLanguage);
        
        // String element holding a language tag; getOption only reads it when the flag above is
        // true.
        UIElementConfigurationUtil
        .configBeanElement(
                exportCSVOption.createElement(UserServiceConstant.LANGUAGE_OPTIONS_PATH,
                        SchemaTypeName.XS_STRING),
                DintInfoMessages.get_Dint_Service_Export_Option_Language(),
                DintInfoMessages.get_Dint_Service_Export_Option_Language_Tooltip(),
                false)
        .setDefaultValue(defaultLanguage);

		
	}

	/**
     * Configuration for Export Enum Key Label
     * 
     * @param exportCSVOption		Export CSV option
     * @param defaultValue	Export Enum Key Label
     * 
     */
    private static void configExportEnumLabel(BeanDefinition exportCSVOption, Boolean defaultValue)
    {
        // Built directly on the element with only a label and default, so unlike the elements made
        // through UIElementConfigurationUtil it gets no tooltip.
        BeanElement exportEnumLabel = exportCSVOption.createElement(UserServiceConstant.EXPORT_ENUM_LABEL,
                SchemaTypeName.XS_BOOLEAN);
        exportEnumLabel.setLabel(DintInfoMessages.get_Dint_Service_ExportCSV_ExportEnumLabel());
        exportEnumLabel.setDefaultValue(defaultValue);
    }

    /**
     * Configuration for Export Foreign Key Label
     * 
     * @param exportCSVOption		Export CSV option
     * @param defaultValue	Export Foreign Key Label
     * 
     */
    private static void configExportForeignKeyLabel(BeanDefinition exportCSVOption, Boolean defaultValue)
    {
        // Same direct construction as the enum label: label and default only.
        BeanElement exportForeignKeyLabel = exportCSVOption
                .createElement(UserServiceConstant.EXPORT_FOREIGN_KEY_LABEL, SchemaTypeName.XS_BOOLEAN);
        exportForeignKeyLabel
                .setLabel(DintInfoMessages.get_Dint_Service_ExportCSV_ExportForeignKeyLabel());
        exportForeignKeyLabel.setDefaultValue(defaultValue);
    }

    /**
     * Configuration for Export Primary Key Label
     * 
     * @param exportCSVOption		Export CSV option
     * @param defaultValue	Export Primary Key Label
     * 
     */
    private static void configExportPrimaryKeyLabel(BeanDefinition exportCSVOption, Boolean defaultValue)
    {
        // Same direct construction as the other label flags.
        BeanElement exportPrimaryKeyLabel = exportCSVOption
                .createElement(UserServiceConstant.EXPORT_PRIMARY_KEY_LABEL, SchemaTypeName.XS_BOOLEAN);
        exportPrimaryKeyLabel
                .setLabel(DintInfoMessages.get_Dint_Service_ExportCSV_ExportPrimaryKeyLabel());
        exportPrimaryKeyLabel.setDefaultValue(defaultValue);
    }

    /**
     * Configuration for Include Computed Values
     * 
     * @param exportCSVOption		Export CSV option
     * @param defaultValue	Include Computed Values
     * 
     */
    private static void configIncludeComputedValues(BeanDefinition exportCSVOption, Boolean defaultValue)
    {
        // Boolean element whose value is also written by setOptionToContext and read by
        // getMappingAffectingOption.
        UIElementConfigurationUtil
                .configBeanElement(
                        exportCSVOption.createElement(UserServiceConstant.INCLUDE_COMPUTED_VALUES_PATH,
                                SchemaTypeName.XS_BOOLEAN),
                        DintInfoMessages.get_Dint_Service_Export_IncludeComputedValues(),
                        DintInfoMessages.get_Dint_Service_Export_IncludeComputedValues_Tooltip(),
                        true)
                .setDefaultValue(defaultValue);
    }

    /**
     * Configuration for Date Time Format.
     * 
     * @param exportCSVOption		Export CSV option
     * @param defaultValue	Date Time Format value
     * 
     */
    private void configDateTimeFormat(BeanDefinition exportCSVOption, String defaultValue)
    {
        // Free-text element; the stored pattern is passed to the option as a string without any
        // check here.
        UIElementConfigurationUtil
                .configBeanElement(
                        exportCSVOption.createElement(UserServiceConstant.DATE_TIME_FORMAT_PATH,
                                SchemaTypeName.XS_STRING),
                        DintInfoMessages.get_Dint_Service_Export_DateTimeFormat(),
                        DintInfoMessages.get_Dint_Service_Export_DateTimeFormat_Tooltip(),
                        true)
                .setDefaultValue(defaultValue);
    }

    /**
     * Configuration for Date Format.
     * 
     * @param exportCSVOption		Export CSV option
     * @param defaultValue	Date Format value
     * 
     */
    private void configDateFormat(BeanDefinition exportCSVOption, String defaultValue)
    {
        // Free-text element for the date pattern, handled like the date-time pattern.
        UIElementConfigurationUtil.configBeanElement(
                exportCSVOption.createElement(UserServiceConstant.DATE_FORMAT_PATH,
                        SchemaTypeName.XS_STRING),
                DintInfoMessages.get_Dint_Service_Export_DateFormat(),
                DintInfoMessages.get_Dint_Service_Export_DateFormat_Tooltip(),
                true).setDefaultValue(defaultValue);
    }

    /**
     * Configuration for Check Empty Or Null Primary Key.
     * 
     * @param definition		Export CSV option
     * 
     * @return {@link BeanElement}
     * 
     */
    private static BeanElement configBaseBeanForCheckEmptyOrNullPrimaryKey(BeanDefinition definition)
    {
        // Reuses the message keys of the import service for its label and tooltip.
        return UIElementConfigurationUtil
                        .configBeanElement(
                                definition.createElement(
                                        UserServiceConstant.CHECK_EMPTY_OR_NULL_PRIMARY_KEY_PATH,
                                        SchemaTypeName.XS_BOOLEAN),
                                DintInfoMessages.get_Dint_Service_Import_CheckEmptyPrimaryKey(),
                                DintInfoMessages
                                        .get_Dint_Service_Import_CheckEmptyPrimaryKey_Tooltip(),
                                true);
    }

    /**
     * Configuration for Ignore Empty Or Null Value.
     * 
     * @param definition			Export CSV option
     * 
     * @return	{@link BeanElement}
     * 
     */
    private static BeanElement configBaseBeanForIgnoreEmptyOrNullValue(BeanDefinition definition)
    {
        // Also labelled with the import service's message keys.
        return UIElementConfigurationUtil
                .configBeanElement(
                        definition.createElement(
                                UserServiceConstant.IGNORE_THE_EMPTY_OR_NULL_VALUES_PATH,
                                SchemaTypeName.XS_BOOLEAN),
                        DintInfoMessages.get_Dint_Service_Import_IgnoreTheEmptyOrNullValues(),
                        DintInfoMessages
                                .get_Dint_Service_Import_IgnoreTheEmptyOrNullValues_Tooltip(),
                        true);
    }

    /**
     * Configuration for Delimiter.
     * 
     * @param definition			Export CSV option
     * 
     * @return	{@link BeanElement}
     * 
     */
    private static BeanElement configBaseBeanForDelimiter(BeanDefinition definition)
    {
        // String element for the delimiter, built before the length facet is added.
        BeanElement delimiterElement = UIElementConfigurationUtil.configBeanElement(definition.createElement(UserServiceConstant.DELIMITER_PATH, SchemaTypeName.XS_STRING),
                                                                                    DintInfoMessages.get_Dint_Service_Import_Delimiter(),
                                                                                    DintInfoMessages.get_Dint_Service_Import_Delimiter_Tooltip(),
                                                                                    false);
        // Limits input to one character, matching getOption, which keeps only charAt(0).
        delimiterElement.addFacetMaxLength(1);
        // Returned so configOptions can set its default value.
        return delimiterElement;
    }

    /**
     * Configuration for List Separator.
     * 
     * @param definition			Export CSV option
     * 
     * @return	{@link BeanElement}
     * 
     */
    private static BeanElement configBaseBeanForListSeparator(BeanDefinition definition)
    {
        // Unlike the delimiter, no length facet is added, so longer input is accepted here and cut
        // to its first character by getOption.
        return UIElementConfigurationUtil.configBeanElement(
                definition.createElement(UserServiceConstant.LIST_SEPARATOR_PATH, SchemaTypeName.XS_STRING),
                DintInfoMessages.get_Dint_Service_Import_ListSeparator(),
                DintInfoMessages.get_Dint_Service_Import_ListSeparator_Tooltip(), 
                true);
    }

    /**
     * Configuration for Separator.
     * 
     * @param definition			Export CSV option
     * 
     * @return	{@link BeanElement}
     * 
     */
    private static BeanElement configBaseBeanForSeparator(BeanDefinition definition)
    {
        // Also has no length facet; getOption keeps only the first character.
        return UIElementConfigurationUtil.configBeanElement(
                definition.createElement(UserServiceConstant.SEPARATOR_PATH, SchemaTypeName.XS_STRING),
                DintInfoMessages.get_Dint_Service_Import_FieldSeparator(),
                DintInfoMessages.get_Dint_Service_Import_FieldSeparator_Tooltip(), 
                true);
    }

    /**
     * Configuration for First Row Contain Header.
     * 
     * @param definition			Export CSV option
     * 
     * @return	{@link BeanElement}
     * 
     */
    private static BeanElement configBaseBeanForFirstRowContainHeader(BeanDefinition definition)
    {
        // Boolean element whose value decides whether a header row is written, read by getOption
        // through getBoolean.
        return UIElementConfigurationUtil.configBeanElement(
                definition.createElement(UserServiceConstant.FIRST_ROW_CONTAIN_HEADER_PATH,
                        SchemaTypeName.XS_BOOLEAN),
                DintInfoMessages.get_Dint_Service_Import_FirstRowContainHeader(),
                DintInfoMessages.get_Dint_Service_Import_FirstRowContainHeader_Tooltip(), 
                true);
    }

    /**
     * Configuration for File Encoding.
     * 
     * @param definition			Export CSV option
     * 
     * @return	{@link BeanElement}
     * 
     */
    private static BeanElement configBaseBeanForFileEncoding(BeanDefinition definition)
    {
        // String element; the encoding text is passed to the option without change.
        return UIElementConfigurationUtil.configBeanElement(
                definition.createElement(UserServiceConstant.FILE_ENCODING_PATH, SchemaTypeName.XS_STRING),
                DintInfoMessages.get_Dint_Service_Import_FileEncoding(), 
                DintInfoMessages.get_Dint_Service_Import_FileEncoding_Tooltip(), 
                true);
    }

    /**
     * Configuration for File Name.
     * 
     * @param exportCSVOption		Export CSV option
     * @param fileName				File name
     * 
     */
    private static void configFileName(BeanDefinition exportCSVOption, String fileName)
    {
        // The default name passed in already carries its .zip or .csv suffix from configOptions.
        UIElementConfigurationUtil.configBeanElement(
                exportCSVOption.createElement(UserServiceConstant.FILE_NAME_PATH, SchemaTypeName.XS_STRING),
                DintInfoMessages.get_Dint_Service_Export_FileName(), 
                DintInfoMessages.get_Dint_Service_Export_FileName_Tooltip(),
                true).setDefaultValue(fileName);
    }

    /**
     * Template selector and visual-mapping flag are created together, and the flag always starts
     * as false.
     */
    private static void configLoadPreference(BeanDefinition exportCSVOption)
    {
        configBaseBeanForUserTemplate(exportCSVOption);
        // Explicit false so the element holds a value even before any template is loaded.
        configLoadingUserTemplateVisualMapping(exportCSVOption).setDefaultValue(Boolean.FALSE);
    }

    /**
     * Null label and tooltip, since the element is not meant to be shown with a caption.
     */
    private static BeanElement configLoadingUserTemplateVisualMapping(BeanDefinition exportCSVOption)
    {
    	//@formatter:off
        return UIElementConfigurationUtil.configBeanElement(
                exportCSVOption.createElement(UserServiceConstant.LOAD_USER_TEMPLATE_VISUAL_MAPPING, SchemaTypeName.XS_BOOLEAN), 
                null, 
                null,
                false);
        //@formatter:on
    }

    /**
     * No default is set, so getOption returns a null template id until one is chosen.
     */
    private static BeanElement configBaseBeanForUserTemplate(BeanDefinition exportCSVOption)
    {

		// Returned element is not used by configLoadPreference; only the creation matters there.
		return UIElementConfigurationUtil.configBeanElement(
                exportCSVOption.createElement(UserServiceConstant.LOAD_USER_TEMPLATE_PATH, SchemaTypeName.XS_STRING),
                DintInfoMessages.get_Dint_Service_Import_LoadPreference(), 
                DintInfoMessages.get_Dint_Service_Import_LoadPreference_Tooltip(), 
                false);
        
    }

    /**
     * Reset {@link UserServiceEventContext}
     * 
     * @param context					{@link UserServiceEventContext}
     * @param referencingTable			List of {@link RelatedTableWidgetBean} related to tables that has referencing Primary Keys 
     * @param referencedTable			List of {@link RelatedTableWidgetBean} related to tables that has Foreign Keys
     * 
     */
    public void resetValueContext(UserServiceEventContext context,
            List<RelatedTableWidgetBean> referencingTable,
            List<RelatedTableWidgetBean> referencedTable)
    {
        // Same key as OBJECT_KEY, taken through getObjectKey.
        ObjectKey KEY = this.getObjectKey();
        // Defaults are read fresh on each reset rather than kept from configOptions.
        CSVBean csvBean = DefaultOptionReader.getDefaultCSVValue();

        // Each format, language and label value goes back to its admin default; the file name,
        // user template, visual-mapping flag and the two empty-value flags keep their current
        // values.
        context.getValueContext(KEY, UserServiceConstant.FIRST_ROW_CONTAIN_HEADER_PATH).setNewValue(csvBean.isIncludeColumnHeaders());
        context.getValueContext(KEY, UserServiceConstant.SEPARATOR_PATH).setNewValue(csvBean.getFieldSeparator());
        context.getValueContext(KEY, UserServiceConstant.LIST_SEPARATOR_PATH).setNewValue(csvBean.getListSeparator());
        context.getValueContext(KEY, UserServiceConstant.DELIMITER_PATH).setNewValue(csvBean.getDelimiter());
        context.getValueContext(KEY, UserServiceConstant.FILE_ENCODING_PATH).setNewValue(csvBean.getFileEncoding());
        context.getValueContext(KEY, UserServiceConstant.USE_LANGUAGE_PATH).setNewValue(csvBean.isUseLanguage());
        // Stored as a language tag string, the same form configOptions uses for the default.
        context.getValueContext(KEY, UserServiceConstant.LANGUAGE_OPTIONS_PATH).setNewValue(csvBean.getLanguageOptions().toLanguageTag());
        context.getValueContext(KEY, UserServiceConstant.DATE_FORMAT_PATH).setNewValue(csvBean.getDateFormat());
        context.getValueContext(KEY, UserServiceConstant.DATE_TIME_FORMAT_PATH).setNewValue(csvBean.getDateTimeFormat());
        context.getValueContext(KEY, UserServiceConstant.INCLUDE_COMPUTED_VALUES_PATH).setNewValue(csvBean.isIncludeComputedValues());
        context.getValueContext(KEY, UserServiceConstant.EXPORT_PRIMARY_KEY_LABEL).setNewValue(csvBean.getExportLabel().isExportPrimaryKeyLabel());
        context.getValueContext(KEY, UserServiceConstant.EXPORT_FOREIGN_KEY_LABEL).setNewValue(csvBean.getExportLabel().isExportForeignKeyLabel());
        context.getValueContext(KEY, UserServiceConstant.EXPORT_ENUM_LABEL).setNewValue(csvBean.getExportLabel().isExportEnumLabel());
        
        // New widget beans are built from the defaults plus the table lists passed in, then stored
        // whole over the previous widget values.
        RelatedTablesWidgetBean referencedTables=new RelatedTablesWidgetBean();
        referencedTables.setLevel(csvBean.getExportRelatedData().getExportReferencedTables().getLevel());
        referencedTables.setSelectCheckbox(csvBean.getExportRelatedData().getExportReferencedTables().getActive());
        // The list is stored as given; a null list leaves the widget without related tables.
        referencedTables.setRelatedTables(referencedTable);
        context.getValueContext(KEY, UserServiceConstant.EXPORT_RELATED_TABLES.EXPORT_REFERENCED_TABLES).setNewValue(referencedTables);

        
        RelatedTablesWidgetBean referencingTables=new RelatedTablesWidgetBean();
        referencingTables.setLevel(csvBean.getExportRelatedData().getExportTablesReferenceSelectedRecord().getLevel());
        referencingTables.setSelectCheckbox(csvBean.getExportRelatedData().getExportTablesReferenceSelectedRecord().getActive());
        referencingTables.setRelatedTables(referencingTable);
        // Only the referencing widget carries the include-snapshot default.
        referencingTables.setIncludeSnapshot(csvBean.getExportRelatedData().getIncludeSnapshotReferencingTable());
        context.getValueContext(KEY, UserServiceConstant.EXPORT_RELATED_TABLES.EXPORT_TABLES_REFERENCE_SELECTED_RECORD).setNewValue(referencingTables);
        
        
    }
    
    /**
     * Get {@link RelatedTablesWidgetBean} that related to tables referencing to this table,
     * 
     * @param vc	{@link ValueContext}
     * 
     * @return	{@link RelatedTablesWidgetBean} 
     * 
     */
    private final RelatedTablesWidgetBean getExportTablesReference(ValueContext vc)
    {
    	// Cast of the whole widget value; getOption reads its checkbox, level, list and snapshot
    	// flag.
    	return (RelatedTablesWidgetBean)vc.getValue(UserServiceConstant.EXPORT_RELATED_TABLES.EXPORT_TABLES_REFERENCE_SELECTED_RECORD);
    }
    
    /**
     * Get {@link RelatedTablesWidgetBean} that related to tables referenced by this table.
     * 
     * @param vc	{@link ValueContext}
     * 
     * @return	{@link RelatedTablesWidgetBean}
     * 
     */
    private final RelatedTablesWidgetBean getExportReferencedTable(ValueContext vc)
    {
    	// Same cast for the widget of referenced tables.
    	return (RelatedTablesWidgetBean)vc.getValue(UserServiceConstant.EXPORT_RELATED_TABLES.EXPORT_REFERENCED_TABLES);
    }
    
    /**
     * Set referenced table
     * 
     * @param context				{@link UserServiceSetupDisplayContext} for this EBX service
     * @param referencedTable		{@link List} of {@link RelatedTableWidgetBean}
     * 
     */
    public void setReferencedTables(UserServiceSetupDisplayContext<TableViewEntitySelection> context, List<RelatedTableWidgetBean> referencedTable) {
        // Writes only the related-tables child of the widget, so its level and checkbox keep their
        // current values.
        context.getValueContext(this.getObjectKey(), UserServiceConstant.EXPORT_RELATED_TABLES.EXPORT_REFERENCED_TABLES.add(UserServiceConstant.EXPORT_RELATED_TABLES._RELATEDTABLES)).setNewValue(referencedTable);
	}

    /**
     * Set referencing table
     * 
     * @param context {@link UserServiceSetupDisplayContext} for this EBX service
     * @param createReferencingTable {@link List} of {@link RelatedTableWidgetBean} 
     * 
     */
	public void setReferencingTable(UserServiceSetupDisplayContext<TableViewEntitySelection> context,
			List<RelatedTableWidgetBean> createReferencingTable) 
	{	
		// Same child path under the referencing widget; its level, checkbox and snapshot flag are
		// left unchanged.
		context.getValueContext(this.getObjectKey(), UserServiceConstant.EXPORT_RELATED_TABLES.EXPORT_TABLES_REFERENCE_SELECTED_RECORD.add(UserServiceConstant.EXPORT_RELATED_TABLES._RELATEDTABLES)).setNewValue(createReferencingTable);
	}	
	
	/**
	 * Update export option when select user template
	 * 
	 * @param context				{@link UserServiceObjectContextForInputValidation} for {@link ExportCSVOptionConfiguration}
	 * @param option				{@link ExportCSVOption}
	 * @param session				{@link Session} of this service
	 * 
	 */
    public void updateExportCSVOptionFromUserTemplate(UserServiceObjectContextForInputValidation context, ExportCSVOption option, Session session) 
    {
    	// Every write below goes to the same bean that getOption reads.
    	ObjectKey key = this.getObjectKey();
    	
    	// Template id and file name are copied first so the form shows which template supplied the
    	// values.
    	context.getValueContext(key, UserServiceConstant.LOAD_USER_TEMPLATE_PATH).setNewValue(option.getUserTemplateUuid());
    	context.getValueContext(key, UserServiceConstant.FILE_NAME_PATH).setNewValue(option.getFileNameOption());
    	context.getValueContext(key, UserServiceConstant.FIRST_ROW_CONTAIN_HEADER_PATH).setNewValue(option.isFirstRowHeader());
    	// Each separator char is turned back into a one-character string, the reverse of charAt(0)
    	// in getOption, so ';' is stored as ";".
    	context.getValueContext(key, UserServiceConstant.SEPARATOR_PATH).setNewValue(String.valueOf(option.getFieldSeparator()));
    	context.getValueContext(key, UserServiceConstant.LIST_SEPARATOR_PATH).setNewValue(String.valueOf(option.getListSeparator()));
    	context.getValueContext(key, UserServiceConstant.DELIMITER_PATH).setNewValue(String.valueOf(option.getDelimiter()));
    	context.getValueContext(key, UserServiceConstant.FILE_ENCODING_PATH).setNewValue(option.getFileEncodingOption());
    	context.getValueContext(key, UserServiceConstant.DATE_FORMAT_PATH).setNewValue(option.getDateFormat());
    	context.getValueContext(key, UserServiceConstant.DATE_TIME_FORMAT_PATH).setNewValue(option.getDateTimeFormat());
    	// The four flags are copied from the template, overwriting the user's current choices.
    	context.getValueContext(key, UserServiceConstant.INCLUDE_COMPUTED_VALUES_PATH).setNewValue(option.isIncludeComputedValuesOption());
    	context.getValueContext(key, UserServiceConstant.EXPORT_PRIMARY_KEY_LABEL).setNewValue(option.isExportPrimaryKeyLabel());
    	context.getValueContext(key, UserServiceConstant.EXPORT_FOREIGN_KEY_LABEL).setNewValue(option.isExportForeignKeyLabel());
    	context.getValueContext(key, UserServiceConstant.EXPORT_ENUM_LABEL).setNewValue(option.isExportEnumKeyLabel());

    	ValueContextForInputValidation contextExportReferencedTables = context.getValueContext(key, UserServiceConstant.EXPORT_RELATED_TABLES.EXPORT_REFERENCED_TABLES);
    	// Child path for the checkbox alone, so its value can be set even when the rest of the
    	// widget is kept.
    	ValueContextForInputValidation contextExportReferencedTablesSelectCheckbox = context.getValueContext(key, UserServiceConstant.EXPORT_RELATED_TABLES.EXPORT_REFERENCED_TABLES.add(UserServiceConstant.EXPORT_RELATED_TABLES._SELECT_CHECKBOX));
    	// The checkbox always follows the template, ticked or not.
    	contextExportReferencedTablesSelectCheckbox.setNewValue(option.isExportReferencedTables());
    	// Only a ticked template replaces the whole widget; when unticked, the earlier table list
    	// and level stay in the form.
    	if(option.isExportReferencedTables())
    	{
    		// Passes false as the last argument because the referenced-tables widget has no
    		// include-snapshot option.
    		contextExportReferencedTables.setNewValue(ExportCSVServiceHandler.createRelatedTableWidgetBean(option.getReferencedTable(), option.getExportReferencedTablesLevel(), option.isExportReferencedTables(),false));
    	}
    	
    	
    	ValueContextForInputValidation contextExportTablesReferenceSelectedRecord = context.getValueContext(key, UserServiceConstant.EXPORT_RELATED_TABLES.EXPORT_TABLES_REFERENCE_SELECTED_RECORD);
       	ValueContextForInputValidation contextExportTablesReferenceSelectedRecordSelectCheckbox = context.getValueContext(key, UserServiceConstant.EXPORT_RELATED_TABLES.EXPORT_TABLES_REFERENCE_SELECTED_RECORD.add(UserServiceConstant.EXPORT_RELATED_TABLES._SELECT_CHECKBOX));
       	// Same rule as above: the checkbox always follows the template.
       	contextExportTablesReferenceSelectedRecordSelectCheckbox.setNewValue(option.isExportTablesReferenceSelectedRecord());
       	if(option.isExportTablesReferenceSelectedRecord())
    	{
       		// The referencing widget is rebuilt with the template's include-snapshot flag as well
       		// as its list and level.
       		contextExportTablesReferenceSelectedRecord.setNewValue(ExportCSVServiceHandler.createRelatedTableWidgetBean(option.getReferencingTable(),option.getExportTablesReferenceSelectedRecordLevel(), option.isExportTablesReferenceSelectedRecord(),option.isIncludeSnapshot()));
    	}
       	
       	// The use-language flag is copied even when the template has no locale.
       	context.getValueContext(key, UserServiceConstant.USE_LANGUAGE_PATH).setNewValue(option.isUseLanguage());	
		// A template without a formatting locale falls back to the session locale, so the language
		// element always gets a tag, for example "en-US" from an English-US session.
		if(option.getFormattingDataLocale()!=null)
		{
	       	context.getValueContext(key, UserServiceConstant.LANGUAGE_OPTIONS_PATH).setNewValue(option.getFormattingDataLocale().toLanguageTag());
		}
		else
		{
	       	context.getValueContext(key, UserServiceConstant.LANGUAGE_OPTIONS_PATH).setNewValue(session.getLocale().toLanguageTag());	
		}
		
    }
}
