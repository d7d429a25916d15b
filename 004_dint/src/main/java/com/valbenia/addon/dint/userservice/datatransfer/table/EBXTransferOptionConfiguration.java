/*
 * Builds the option form of a table-to-table data transfer user service and reads it back, all
 * under one object key. At setup, configOptions registers a bean definition with these fields: the
 * transfer mode, a user template, hidden warning fields, source and target table selectors, and
 * three boolean flags. Their defaults come from DefaultOptionReader and from the current table
 * view selection. The getters later read the same paths into EBXTransferDataOption or
 * MappingAffectingEBXTransferOption, while setOptionToContext and resetValueContext write values
 * back into the form. The paths must therefore match between setup and every reader and writer.
 */
package com.valbenia.addon.dint.userservice.datatransfer.table;

import com.onwbp.adaptation.Request;
import com.valbenia.addon.dint.adminconfig.defaultoption.DefaultOptionReader;
import com.valbenia.addon.dint.adminconfig.defaultoption.bean.TransferBean;
import com.valbenia.addon.dint.common.constant.DintConstants;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.dataconnector.spec.EBXWriteMode;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.schema.config.constraint.DatasetEnumeration;
import com.valbenia.addon.dint.schema.config.constraint.TableEnumeration;
import com.valbenia.addon.dint.schema.config.constraint.TargetTableConstraint;
import com.valbenia.addon.dint.schema.config.uiwidget.SourceWidgetFactory;
import com.valbenia.addon.dint.userservice.common.UIElementConfigurationUtil;
import com.valbenia.addon.dint.userservice.common.UserServiceConstant;
import com.valbenia.addon.dint.userservice.common.constraint.ImportModeWarningConstraint;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.dynamic.BeanDefinition;
import com.valbenia.schema.dynamic.BeanElement;
import com.valbenia.schema.dynamic.BeanFacetDatasetSet;
import com.valbenia.schema.types.dataset.DatasetSet;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceObjectContext;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceObjectContextForInputValidation;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;

public final class EBXTransferOptionConfiguration
{
    /**
     * Key under which configOptions registers the bean and which every getter reads;
     * resetValueContext uses the same UserServiceConstant value directly rather than this field.
     */
    private static final ObjectKey OBJECT_KEY = UserServiceConstant.TRANSFER_DATA_OBJECTKEY;
    /**
     * Eagerly created single instance; the class has no instance fields, so all callers share it
     * through getInstance.
     */
    private static final EBXTransferOptionConfiguration INSTANCE = new EBXTransferOptionConfiguration();

    public static EBXTransferOptionConfiguration getInstance()
    {
        return INSTANCE;
    }

    private EBXTransferOptionConfiguration()
    {
        // private
    }

    /**
     * Returns null when the field is unset and throws ClassCastException if the path holds a value
     * that is not a String.
     */
    private String getString(final ValueContext valueContext, final Path path)
    {
        return (String) valueContext.getValue(path);
    }

    /**
     * Treats an unset field as false, so a flag that was never written behaves like an unchecked
     * box.
     */
    private boolean getBoolean(final ValueContext valueContext, final Path path)
    {
        final Boolean value = (Boolean) valueContext.getValue(path);
        // The null check is needed because auto-unboxing a null Boolean would throw
        // NullPointerException.
        return value == null ? false : value;
    }

    // Uses the selected records, or all filtered records when nothing is selected
    private final Request createExportRecordRequest(final TableViewEntitySelection entitySelection)
    {
        // Request over the records the user selected in the table view; it may match zero rows.
        final Request tableRequest = entitySelection.getSelectedRecords();
        // Keeps the current fetch size so it can be put back once the size check below is done.
        final int fetchSize = tableRequest.getFetchSize();
        tableRequest.setFetchSize(1);
        // On an empty selection the filtered request is returned instead, and the selection
        // request is dropped while still set to fetch size 1.
        if (EBXContainerReader.getResultSize(tableRequest) == 0)
        {
            return entitySelection.getFilteredRecords();
        }
        // Puts the saved fetch size back so the returned request reads with its usual page size.
        tableRequest.setFetchSize(fetchSize);
        // Copies the sort order of the filtered view, so selected records are read in the order
        // the view shows them.
        tableRequest.setSortCriteria(entitySelection.getFilteredRecords().getSortCriteria());
        return tableRequest;
    }

    /**
     * Use this method to forward to service the options that are affecting
     * the mapping choices
     * 
     * @param context     : the context containing the options
     * @param option      : the options affecting the mapping choices
     */
    public void setOptionToContext(final UserServiceObjectContextForInputValidation context,
            final MappingAffectingEBXTransferOption option)
    {
        // Writes the three target references and the include-computed flag, the same four paths
        // getMappingAffectingOption reads, so a value set here reads back unchanged; transfer
        // mode, source and the other flags are not touched.
        context.getValueContext(OBJECT_KEY, UserServiceConstant.TRANSFER_TARGET_DATASPACE_FULL_PATH).setNewValue(
                option.getTargetTable().getDataspace());
        context.getValueContext(OBJECT_KEY, UserServiceConstant.TRANSFER_TARGET_DATASET_FULL_PATH).setNewValue(
                option.getTargetTable().getDataset());
        context.getValueContext(OBJECT_KEY, UserServiceConstant.TRANSFER_TARGET_TABLE_FULL_PATH)
                .setNewValue(option.getTargetTable().getTable());
        context.getValueContext(OBJECT_KEY, UserServiceConstant.INCLUDE_COMPUTED_VALUES_PATH).setNewValue(option.isIncludeComputedValue());

    }

    /**
     * Use this method to get the options that are affecting the mapping
     * 
     * @param objectContext : the context containing the options
     * @return the options affecting the mapping choices
     */
    public MappingAffectingEBXTransferOption getMappingAffectingOption(final UserServiceObjectContext objectContext)
    {
        // Reads only the target table reference and the include-computed flag; an unset flag
        // becomes false through getBoolean.
        final MappingAffectingEBXTransferOption option = new MappingAffectingEBXTransferOption();

        final ValueContext valueContext = objectContext.getValueContext(OBJECT_KEY);
        option.setTargetTable(createTargetTables(valueContext));
        option.setIncludeComputedValue(getBoolean(valueContext, UserServiceConstant.INCLUDE_COMPUTED_VALUES_PATH));
        return option;
    }

    /**
     * @param context : the setup display context containing the options and the entity selection
     * @return the transfer options
     */
    public EBXTransferDataOption getOption(final UserServiceSetupDisplayContext<TableViewEntitySelection> context)
    {
        // Derives the record request from the view's entity selection, then fills all other fields
        // from the form.
        final Request request = createExportRecordRequest(context.getEntitySelection());
        return getOption(context, request);
    }

    /**
     * @param objectContext : the context containing the options
     * @param request       : the request of the records to transfer
     * @return the transfer options
     */
    public EBXTransferDataOption getOption(final UserServiceObjectContext objectContext, final Request request)
    {
        // Every field comes from the bean registered in configOptions, so this must run after
        // setup has created those paths.
        final ValueContext valueContext = objectContext.getValueContext(OBJECT_KEY);

        final EBXTransferDataOption option = new EBXTransferDataOption();
        option.setRequest(request);
        option.setIgnoreEmptyOrNullValue(getBoolean(valueContext, UserServiceConstant.IGNORE_THE_EMPTY_OR_NULL_VALUES_PATH));
        option.setCheckEmptyOrNullPrimaryKey(getBoolean(valueContext, UserServiceConstant.CHECK_EMPTY_OR_NULL_PRIMARY_KEY_PATH));
        // valueOf throws NullPointerException when the mode is unset and IllegalArgumentException
        // when the string is no EBXWriteMode constant name; configOptions and resetValueContext
        // both seed it from the default transfer bean.
        option.setImportMode(EBXWriteMode.valueOf(getString(valueContext, UserServiceConstant.TRANSFER_MODE_PATH)));
        option.setSourceTables(createSoureTables(valueContext));
        option.setTargetTables(createTargetTables(valueContext));
        option.setIncludeComputedValues(getBoolean(valueContext, UserServiceConstant.INCLUDE_COMPUTED_VALUES_PATH));
        // Null when no user template was chosen, since getString passes an unset value through as
        // is.
        option.setUserTemplateUuid(getString(valueContext, UserServiceConstant.LOAD_USER_TEMPLATE_PATH));
        return option;
    }

    /**
     * Copies the three target fields as raw strings; any of them may be null, for example right
     * after resetValueContext has cleared them.
     */
    private static TablesRefOption createTargetTables(final ValueContext valueContext)
    {
        final TablesRefOption tablesRefOption = new TablesRefOption();
        tablesRefOption.setDataspace((String) valueContext.getValue(UserServiceConstant.TRANSFER_TARGET_DATASPACE_FULL_PATH));
        tablesRefOption.setDataset((String) valueContext.getValue(UserServiceConstant.TRANSFER_TARGET_DATASET_FULL_PATH));
        tablesRefOption.setTable((String) valueContext.getValue(UserServiceConstant.TRANSFER_TARGET_TABLE_FULL_PATH));
        return tablesRefOption;
    }

    /**
     * Same as for the target, but for the source fields, whose defaults configSourceTables takes
     * from the current view.
     */
    private static TablesRefOption createSoureTables(final ValueContext valueContext)
    {
        final TablesRefOption tablesRefOption = new TablesRefOption();
        tablesRefOption.setDataspace((String) valueContext.getValue(UserServiceConstant.TRANSFER_SOURCE_DATASPACE_FULL_PATH));
        tablesRefOption.setDataset((String) valueContext.getValue(UserServiceConstant.TRANSFER_SOURCE_DATASET_FULL_PATH));
        tablesRefOption.setTable((String) valueContext.getValue(UserServiceConstant.TRANSFER_SOURCE_TABLE_FULL_PATH));
        return tablesRefOption;
    }

    /**
     * Use this method to config the data setup options on the transfer data service
     * 
     * @param setupContext   : the setup context containing the entity selection
     * @param contextBuilder : the context builder used to config the options
     */
    public void configOptions(final UserServiceSetupObjectContext<TableViewEntitySelection> setupContext,
            final UserServiceObjectContextBuilder contextBuilder)
    {
        // The definition is registered under OBJECT_KEY first and then filled; every element
        // created below belongs to that registered bean.
        final BeanDefinition definition = contextBuilder.createBeanDefinition();
        contextBuilder.registerBean(OBJECT_KEY, definition);

        // Admin default values, read once per setup and used for the mode and the three boolean
        // flags.
        final TransferBean bean = DefaultOptionReader.getDefaultTransferValue();

        // Transfer mode starts at the admin default import mode and is checked by
        // ImportModeWarningConstraint.
        configBaseBeanForTransferMode(definition, bean.getImportMode(), ImportModeWarningConstraint.class);
        configBaseBeanForUserTemplate(definition);
        // The visual-mapping flag always starts as false, unlike the other flags, which take admin
        // defaults.
        configLoadingUserTemplateVisualMapping(definition).setDefaultValue(Boolean.FALSE);
        // With count 2, this creates baseWarningDatatypeHiddenField0 and
        // baseWarningDatatypeHiddenField1; the permission call below does the same with its own
        // prefix.
        configWarningDatatypeHiddenFields(definition, 2);
        configWarningPermissionHiddenFields(definition, 2);
        configSourceTables(setupContext, definition);
        configTargetTables(setupContext, definition);
        
        // Each of the three flags has minOccurs 1 and a default from the admin bean, so it starts
        // with a value; getBoolean still maps a missing one to false.
        final BeanElement includeComputedFieldBeanElement = definition.createElement(UserServiceConstant.INCLUDE_COMPUTED_VALUES_PATH, SchemaTypeName.XS_BOOLEAN);
        includeComputedFieldBeanElement.setMinOccurs(1);
        includeComputedFieldBeanElement.setLabel(DintInfoMessages.get_Dint_Service_Export_IncludeComputedValues());
        includeComputedFieldBeanElement.setDescription(DintInfoMessages.get_Dint_Service_DataTransfer_IncludeComputedValues_Tooltip());
        includeComputedFieldBeanElement.setDefaultValue(bean.isIncludeComputedValues());
        
        final BeanElement ignoreEmptyNullValueBeanElement = definition.createElement(
                UserServiceConstant.IGNORE_THE_EMPTY_OR_NULL_VALUES_PATH, SchemaTypeName.XS_BOOLEAN);
        ignoreEmptyNullValueBeanElement.setMinOccurs(1);
        ignoreEmptyNullValueBeanElement.setLabel(DintInfoMessages.get_Dint_Service_Import_IgnoreTheEmptyOrNullValues());
        ignoreEmptyNullValueBeanElement.setDescription(DintInfoMessages.get_Dint_Service_DataTransfer_IgnoreTheEmptyOrNullValues_Tooltip());
        ignoreEmptyNullValueBeanElement.setDefaultValue(bean.isIgnoreTheEmptyOrNullValues());

        final BeanElement checkEmptyOrNullPrimaryKeyBeanElement = definition.createElement(
                UserServiceConstant.CHECK_EMPTY_OR_NULL_PRIMARY_KEY_PATH, SchemaTypeName.XS_BOOLEAN);
        checkEmptyOrNullPrimaryKeyBeanElement.setMinOccurs(1);
        checkEmptyOrNullPrimaryKeyBeanElement.setLabel(DintInfoMessages.get_Dint_Service_DataTransfer_CheckEmptyPrimaryKey());
        checkEmptyOrNullPrimaryKeyBeanElement
                .setDescription(DintInfoMessages.get_Dint_Service_DataTransfer_CheckEmptyPrimaryKey_Tooltip());
        checkEmptyOrNullPrimaryKeyBeanElement.setDefaultValue(bean.isCheckEmptyOrNullPrimaryKey());

    }

    private static void configTargetTables(final UserServiceSetupObjectContext<TableViewEntitySelection> setupContext,
            final BeanDefinition definition)
    {
        // The group element only carries the section label; the value fields are created beneath
        // it by their full paths.
        final BeanElement targetGroupBeanElement = definition.createComplexElement(UserServiceConstant.TRANSFER_TARGET_GROUP_PATH);
        targetGroupBeanElement.setLabel(DintInfoMessages.get_Dint_Service_DataTransfer_Target_Label());

        // Intermediate node between the group and the leaf fields; it gets no label or widget
        // here, unlike the source node, which gets a custom widget.
        definition.createComplexElement(UserServiceConstant.TRANSFER_TARGET_PATH);


        // Typed as a dataspace key and limited by a dataspace set facet; no default is set, so the
        // target starts empty and the user must choose it.
        final BeanElement dataspaceTargetBeanElement = definition.createElement(UserServiceConstant.TRANSFER_TARGET_DATASPACE_FULL_PATH,
                SchemaTypeName.OSD_DATASPACE_KEY);
        dataspaceTargetBeanElement.setMinOccurs(1);
        dataspaceTargetBeanElement.setLabel(DintInfoMessages.get_Dint_Service_DataTransfer_Target_Dataspace_Label());
        dataspaceTargetBeanElement.setDescription(DintInfoMessages.get_Dint_Service_DataTransfer_Target_Dataspace_Description());
        dataspaceTargetBeanElement.addFacetDataspaceSet();
        // Unlike the source dataset, which is typed as a dataset name, the target dataset is a
        // plain string limited by DatasetEnumeration.
        final BeanElement datasetTargetBeanElement = definition.createElement(UserServiceConstant.TRANSFER_TARGET_DATASET_FULL_PATH,
                SchemaTypeName.XS_STRING);
        datasetTargetBeanElement.setMinOccurs(1);
        datasetTargetBeanElement.setLabel(DintInfoMessages.get_Dint_Service_DataTransfer_Target_Dataset_Label());
        datasetTargetBeanElement.setDescription(DintInfoMessages.get_Dint_Service_DataTransfer_Target_Dataset_Description());
        datasetTargetBeanElement.addFacetConstraint(DatasetEnumeration.class);


        // No default; its constraint, TargetTableConstraint, adds no message, so any non-empty string passes here.
        final BeanElement tableTargetBeanElement = definition.createElement(UserServiceConstant.TRANSFER_TARGET_TABLE_FULL_PATH,
                SchemaTypeName.XS_STRING);
        tableTargetBeanElement.setMinOccurs(1);
        tableTargetBeanElement.setLabel(DintInfoMessages.get_Dint_Service_DataTransfer_Target_Tabel_Label());
        tableTargetBeanElement.setDescription(DintInfoMessages.get_Dint_Service_DataTransfer_Target_Tabel_Description());
        tableTargetBeanElement.addFacetConstraint(TargetTableConstraint.class);
    }

    private static void configSourceTables(final UserServiceSetupObjectContext<TableViewEntitySelection> setupContext,
            final BeanDefinition definition)
    {
        // Same layout as the target: a labelled group, an inner node, then dataspace, dataset and
        // table leaf fields.
        final BeanElement sourceGroupBeanElement = definition.createComplexElement(UserServiceConstant.TRANSFER_SOURCE_GROUP_PATH);
        sourceGroupBeanElement.setLabel(DintInfoMessages.get_Dint_Service_DataTransfer_Source_Label());

        final BeanElement sourceBeanElement = definition.createComplexElement(UserServiceConstant.TRANSFER_SOURCE_PATH);
        // The inner source node is drawn by SourceWidgetFactory instead of the default rendering.
        sourceBeanElement.setWidget(SourceWidgetFactory.class);

        final BeanElement dataspaceSourceBeanElement = definition.createElement(UserServiceConstant.TRANSFER_SOURCE_DATASPACE_FULL_PATH,
                SchemaTypeName.OSD_DATASPACE_KEY);
        dataspaceSourceBeanElement.setMinOccurs(1);
        dataspaceSourceBeanElement.setLabel(DintInfoMessages.get_Dint_Service_DataTransfer_Source_Dataspace_Label());
        dataspaceSourceBeanElement.setDescription(DintInfoMessages.get_Dint_Service_DataTransfer_Source_Dataspace_Description());
        dataspaceSourceBeanElement.addFacetDataspaceSet();
        // Defaults to the key of the dataspace the current view belongs to, formatted as a string.
        dataspaceSourceBeanElement.setDefaultValue(setupContext.getEntitySelection().getDataspace().getKey().format());

        final BeanElement datasetSourceBeanElement = definition.createElement(UserServiceConstant.TRANSFER_SOURCE_DATASET_FULL_PATH,
                SchemaTypeName.OSD_DATASET_NAME);
        datasetSourceBeanElement.setMinOccurs(1);
        datasetSourceBeanElement.setLabel(DintInfoMessages.get_Dint_Service_DataTransfer_Source_Dataset_Label());
        datasetSourceBeanElement.setDescription(DintInfoMessages.get_Dint_Service_DataTransfer_Source_Dataset_Description());
        // Defaults to the name of the dataset the view is showing.
        datasetSourceBeanElement.setDefaultValue(setupContext.getEntitySelection().getDataset().getAdaptationName().getStringName());
        // The facet finds its dataspace through a path relative to this field's parent, so the
        // dataset list follows the dataspace chosen in the same form.
        final BeanFacetDatasetSet facetSourceDatasetSet = datasetSourceBeanElement.addFacetDatasetSet(Path.PARENT.add(UserServiceConstant.TRANSFER_DATASPACE_PATH));
        // Offers only datasets matching the DintConstants pattern, plus their direct children.
        facetSourceDatasetSet.includeDatasetsMatching(DintConstants.DATASETS_MATCHING_PATTERN, DatasetSet.DatasetChildrenPolicy.INCLUDE_DIRECT_CHILDREN);

        final BeanElement tableSoureBeanElement = definition.createElement(UserServiceConstant.TRANSFER_SOURCE_TABLE_FULL_PATH,
                SchemaTypeName.XS_STRING);
        tableSoureBeanElement.setMinOccurs(1);
        tableSoureBeanElement.setLabel(DintInfoMessages.get_Dint_Service_DataTransfer_Source_Tabel_Label());
        tableSoureBeanElement.setDescription(DintInfoMessages.get_Dint_Service_DataTransfer_Source_Tabel_Description());
        // Defaults to the schema path of the current table, formatted as a string, and is limited
        // by TableEnumeration.
        tableSoureBeanElement.setDefaultValue(setupContext.getEntitySelection().getTable().getTableNode().getPathInSchema().format());
        tableSoureBeanElement.addFacetConstraint(TableEnumeration.class);
    }

    /**
     * Creates fieldNumber string fields with suffixes 0 to fieldNumber - 1; a count of 0 creates
     * none. Every field gets the same permission label and a null description.
     */
    private static void configWarningPermissionHiddenFields(final BeanDefinition definition, final int fieldNumber)
    {
        for (int i = 0; i < fieldNumber; i++)
        {
            final BeanElement permissionMessageBaseBeanField = definition.createElement(Path.parse("baseWarningPermissionHiddenField" + i),
                    SchemaTypeName.XS_STRING);
            UIElementConfigurationUtil.configBeanElement(permissionMessageBaseBeanField, DintInfoMessages.get_Dint_Service_Permission_Label(),
                    null, false);
        }
    }

    /**
     * Same loop as the permission fields, but with the datatype prefix and label.
     */
    private static void configWarningDatatypeHiddenFields(final BeanDefinition definition, final int fieldNumber)
    {
        for (int i = 0; i < fieldNumber; i++)
        {
            final BeanElement datatypeMessageBaseBeanField = definition.createElement(Path.parse("baseWarningDatatypeHiddenField" + i),
                    SchemaTypeName.XS_STRING);
            UIElementConfigurationUtil.configBeanElement(datatypeMessageBaseBeanField, DintInfoMessages.get_Dint_Service_Datatype_Label(),
                    null, false);
        }
    }

    /**
     * Returns the element so that configOptions can set its default of false.
     */
    private static BeanElement configLoadingUserTemplateVisualMapping(final BeanDefinition definition)
    {
        final BeanElement loadUserTemplateVisualMapping = definition.createElement(UserServiceConstant.LOAD_USER_TEMPLATE_VISUAL_MAPPING,
                SchemaTypeName.XS_BOOLEAN);
        return UIElementConfigurationUtil.configBeanElement(loadUserTemplateVisualMapping, null, null, false);
    }

    /**
     * String field that holds the chosen user template id, later read by getOption; it has no
     * default.
     */
    private static BeanElement configBaseBeanForUserTemplate(final BeanDefinition definition)
    {
        final BeanElement loadUserTempateBaseBeanField = definition.createElement(UserServiceConstant.LOAD_USER_TEMPLATE_PATH, SchemaTypeName.XS_STRING);
        return UIElementConfigurationUtil.configBeanElement(loadUserTempateBaseBeanField, DintInfoMessages.get_Dint_Service_Import_LoadPreference(), DintInfoMessages.get_Dint_Service_Import_LoadPreference_Tooltip(),
                false);
    }

    /**
     * Creates the transfer mode field, sets its default and attaches the given constraint class,
     * then returns the element it configured.
     */
    private static BeanElement configBaseBeanForTransferMode(final BeanDefinition definition, final String value,
            final Class<? extends Constraint<?>> constraint)
    {
        final BeanElement baseBeanField = definition.createElement(UserServiceConstant.TRANSFER_MODE_PATH, SchemaTypeName.XS_STRING);
        final BeanElement configBeanElement = UIElementConfigurationUtil.configBeanElement(baseBeanField, DintInfoMessages.get_Dint_Service_DataTransfer_TransferMode(), DintInfoMessages.get_Dint_Service_DataTransfer_TransferMode_Tooltip(), true);
        configBeanElement.setDefaultValue(value);
        configBeanElement.addFacetConstraint(constraint);
        return configBeanElement;
    }
    
    /**
     * Restores the mode and the three flags to admin defaults and clears the target dataspace,
     * table and dataset to null. The source fields and the user template keep their values.
     * Defaults are read again on each call, so admin changes made since setup are applied.
     */
    public void resetValueContext(final UserServiceEventContext context)
    {
        final TransferBean bean = DefaultOptionReader.getDefaultTransferValue();
        context.getValueContext(UserServiceConstant.TRANSFER_DATA_OBJECTKEY, UserServiceConstant.TRANSFER_MODE_PATH).setNewValue(bean.getImportMode());
        context.getValueContext(UserServiceConstant.TRANSFER_DATA_OBJECTKEY, UserServiceConstant.TRANSFER_TARGET_DATASPACE_FULL_PATH).setNewValue(null);
        context.getValueContext(UserServiceConstant.TRANSFER_DATA_OBJECTKEY, UserServiceConstant.TRANSFER_TARGET_TABLE_FULL_PATH).setNewValue(null);
        context.getValueContext(UserServiceConstant.TRANSFER_DATA_OBJECTKEY, UserServiceConstant.TRANSFER_TARGET_DATASET_FULL_PATH).setNewValue(null);
        context.getValueContext(UserServiceConstant.TRANSFER_DATA_OBJECTKEY, UserServiceConstant.CHECK_EMPTY_OR_NULL_PRIMARY_KEY_PATH).setNewValue(bean.isCheckEmptyOrNullPrimaryKey());
        context.getValueContext(UserServiceConstant.TRANSFER_DATA_OBJECTKEY, UserServiceConstant.IGNORE_THE_EMPTY_OR_NULL_VALUES_PATH).setNewValue(bean.isIgnoreTheEmptyOrNullValues());
        context.getValueContext(UserServiceConstant.TRANSFER_DATA_OBJECTKEY, UserServiceConstant.INCLUDE_COMPUTED_VALUES_PATH).setNewValue(bean.isIncludeComputedValues());    
    }
}
