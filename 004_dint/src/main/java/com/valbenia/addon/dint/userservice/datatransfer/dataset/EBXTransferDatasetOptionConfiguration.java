/*
 * Defines, fills and checks the form bean behind the dataset transfer user service: a saved
 * template id, a transfer mode, three boolean options and a repeatable list of target rows
 * (dataspace, dataset, a hidden dataset-after value, tables). configOptions must run on the object
 * context builder first, because every other method reads or writes value contexts under the
 * object key it registers. Defaults come from the admin default-option reader both at setup and in
 * resetValueContext, while setTemplateOptions and setOptionToContext overwrite fields from a saved
 * template or a mapping-affecting option. The check methods run during input validation and attach
 * messages to the offending target field, and checkEmptyDatasetInTargetBean also clears dataset
 * picks that do not fit the dataspace. The class has no instance fields, so the one shared
 * instance carries no state between calls.
 */
package com.valbenia.addon.dint.userservice.datatransfer.dataset;

import static com.valbenia.addon.dint.userservice.common.UserServiceConstant.CHECK_EMPTY_OR_NULL_PRIMARY_KEY_PATH;
import static com.valbenia.addon.dint.userservice.common.UserServiceConstant.EBX_TRANSFER_DATASET;
import static com.valbenia.addon.dint.userservice.common.UserServiceConstant.IGNORE_THE_EMPTY_OR_NULL_VALUES_PATH;
import static com.valbenia.addon.dint.userservice.common.UserServiceConstant.INCLUDE_COMPUTED_VALUES_PATH;
import static com.valbenia.addon.dint.userservice.common.UserServiceConstant.LOAD_USER_TEMPLATE_PATH;
import static com.valbenia.addon.dint.userservice.common.UserServiceConstant.TRANSFER_DATA_OBJECTKEY;
import static com.valbenia.addon.dint.userservice.common.UserServiceConstant.TRANSFER_MODE_PATH;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.adminconfig.defaultoption.DefaultOptionReader;
import com.valbenia.addon.dint.adminconfig.defaultoption.bean.TransferBean;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.dataaccess.usertemplate.loader.UserTemplateLoader;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.EBXTransferOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataconnector.spec.EBXWriteMode;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.userservice.common.UICreateRecordPermissionWarningDisplay;
import com.valbenia.addon.dint.userservice.common.UIElementConfigurationUtil;
import com.valbenia.addon.dint.userservice.common.UserServiceConstant;
import com.valbenia.addon.dint.userservice.common.constraint.ImportModeWarningConstraint;
import com.valbenia.addon.dint.userservice.common.widgets.widgetTarget.TargetDataSetUIWidgetFactory;
import com.valbenia.addon.dint.userservice.common.widgets.widgetTarget.TargetDataSpaceUIWidgetFactory;
import com.valbenia.addon.dint.userservice.common.widgets.widgetTarget.TargetDataTableUIWidgetFactory;
import com.valbenia.addon.dint.userservice.common.widgets.widgetTarget.TargetUIWidgetFactory;
import com.valbenia.addon.dint.userservice.datatransfer.dataset.handler.EBXTransferDatasetTemplateHandler;
import com.valbenia.addon.dint.userservice.datatransfer.dataset.step.MappingAffectingEBXTransferDatasetOption;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.dynamic.BeanDefinition;
import com.valbenia.schema.dynamic.BeanElement;
import com.valbenia.service.Session;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceObjectContext;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceObjectContextForInputValidation;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.collections.map.HashedMap;

public class EBXTransferDatasetOptionConfiguration
{
    /**
     * Same key as TRANSFER_DATA_OBJECTKEY; several methods below use that constant directly, and
     * both forms address the same registered bean.
     */
    private static final ObjectKey OBJECT_KEY = TRANSFER_DATA_OBJECTKEY;
    /**
     * Created eagerly at class load; callers reach it through getInstance and share this single
     * object.
     */
    private static final EBXTransferDatasetOptionConfiguration INSTANCE = new EBXTransferDatasetOptionConfiguration();

    public static EBXTransferDatasetOptionConfiguration getInstance()
    {
        return INSTANCE;
    }

    /**
     * Delegates straight to the template loader; nothing is cached in this class.
     */
    public UserTemplate getTemplate(String templateUuid)
    {
        return UserTemplateLoader.load(templateUuid);
    }

    public String getTemplateUuid(UserServiceObjectContext context)
    {
        ValueContext valueContext = context.getValueContext(OBJECT_KEY);
        // The cast to String relies on configUserTemplate declaring this element as XS_STRING.
        return (String)valueContext.getValue(LOAD_USER_TEMPLATE_PATH);
    }

    public EBXTransferDatasetOption getOption(UserServiceObjectContext context)
    {
        // Path.SELF returns the whole bean object rather than one field; the cast holds because
        // configOptions built the definition from EBXTransferDatasetOptionBean.
        EBXTransferDatasetOptionBean bean = (EBXTransferDatasetOptionBean)context
            .getValueContext(UserServiceConstant.TRANSFER_DATA_OBJECTKEY)
            .getValue(Path.SELF);
        return new EBXTransferDatasetOption(bean);
    }

    public void configOptions(UserServiceObjectContextBuilder contextBuilder)
    {
        // Every element must be created on this definition before registerBean at the end. The
        // admin defaults are read once here, so the mode and the three booleans all start from the
        // same default bean.
        BeanDefinition definition = contextBuilder.createBeanDefinition(EBXTransferDatasetOptionBean.class);
        configUserTemplate(definition);
        TransferBean bean = DefaultOptionReader.getDefaultTransferValue();
        configTransferMode(definition, bean.getImportMode());
        configTargetGroup(definition);
        configIncludeComputedValues(definition, bean.isIncludeComputedValues());
        configBaseBeanForIgnoreEmptyOrNullValue(definition, bean.isIgnoreTheEmptyOrNullValues());
        configBaseBeanForCheckEmptyOrNullPrimaryKey(definition, bean.isCheckEmptyOrNullPrimaryKey());
        // Registering under OBJECT_KEY is what makes the value contexts read and written by the
        // other methods exist.
        contextBuilder.registerBean(OBJECT_KEY, definition);

    }

    private static void configTransferMode(BeanDefinition definition, String value)
    {
        // The import-mode warning constraint is the only facet constraint added anywhere in this
        // class.
        configBaseBeanForTransferMode(definition, value, ImportModeWarningConstraint.class);
    }

    private static BeanElement configBaseBeanForTransferMode(BeanDefinition definition, String value, Class<? extends Constraint<?>> constraint)
    {

        BeanElement configBeanElement = UIElementConfigurationUtil.configBeanElement(definition
            .createElement(TRANSFER_MODE_PATH, SchemaTypeName.XS_STRING),
            DintInfoMessages.get_Dint_Service_DataTransfer_TransferMode(),
            DintInfoMessages.get_Dint_Service_DataTransfer_TransferMode_Tooltip(), true);
        // The default is the admin-configured import mode string passed in, not a fixed value.
        configBeanElement.setDefaultValue(value);
        configBeanElement.addFacetConstraint(constraint);
        return configBeanElement;
    }

    private void configUserTemplate(BeanDefinition definition)
    {
        // Unlike the other simple elements, this one passes false as the last flag and gets no
        // default value.
        UIElementConfigurationUtil.configBeanElement(
            definition.createElement(LOAD_USER_TEMPLATE_PATH, SchemaTypeName.XS_STRING),
            DintInfoMessages.get_Dint_Service_Import_LoadPreference(),
            DintInfoMessages.get_Dint_Service_Import_LoadPreference_Tooltip(),
            false);
    }

    private void configBaseBeanForCheckEmptyOrNullPrimaryKey(BeanDefinition definition, boolean defaultValue)
    {
        UIElementConfigurationUtil.configBeanElement(
            definition.createElement(CHECK_EMPTY_OR_NULL_PRIMARY_KEY_PATH, SchemaTypeName.XS_BOOLEAN),
            DintInfoMessages.get_Dint_Service_Import_CheckEmptyPrimaryKey(),
            DintInfoMessages.get_Dint_Service_DataTransfer_CheckEmptyPrimaryKey_Tooltip(),
            true).setDefaultValue(defaultValue);
    }

    private void configBaseBeanForIgnoreEmptyOrNullValue(BeanDefinition definition, boolean defaultValue)
    {
        UIElementConfigurationUtil.configBeanElement(
            definition.createElement(IGNORE_THE_EMPTY_OR_NULL_VALUES_PATH, SchemaTypeName.XS_BOOLEAN),
            DintInfoMessages.get_Dint_Service_Import_IgnoreTheEmptyOrNullValues(),
            DintInfoMessages.get_Dint_Service_DataTransfer_IgnoreTheEmptyOrNullValues_Tooltip(),
            true).setDefaultValue(defaultValue);
    }

    private void configIncludeComputedValues(BeanDefinition definition, boolean defaultValue)
    {
        UIElementConfigurationUtil.configBeanElement(
            definition.createElement(INCLUDE_COMPUTED_VALUES_PATH, SchemaTypeName.XS_BOOLEAN),
            DintInfoMessages.get_Dint_Service_Export_IncludeComputedValues(),
            DintInfoMessages.get_Dint_Service_DataTransfer_IncludeComputedValues_Tooltip(),
        true).setDefaultValue(defaultValue);
    }

    private void configTargetGroup(BeanDefinition definition)
    {
        // minOccurs 1 with an unbounded maximum makes the target group a list of
        // TargetDatasetOptionBean, which is why the validators cast the TARGET_PATH value to a
        // List and address rows with addIndex.
        BeanElement targetGroup = definition.createComplexElement(EBX_TRANSFER_DATASET.TARGET_PATH, TargetDatasetOptionBean.class);
        targetGroup.setMinOccurs(1);
        targetGroup.setMaxOccursAsUnbounded();
        targetGroup.setLabel(DintInfoMessages.get_Dint_Service_DataTransfer_Target_Label());
        targetGroup.setWidget(TargetUIWidgetFactory.class);

        // The dataspace uses the dataspace-key type, while the dataset below is a plain string;
        // its membership in the dataspace is checked by checkEmptyDatasetInTargetBean, not by the
        // schema type.
        BeanElement dataspaceTargetBeanElement = definition.createElement(EBX_TRANSFER_DATASET.TARGET.DATASPACE,
            SchemaTypeName.OSD_DATASPACE_KEY);
        dataspaceTargetBeanElement.setLabel(DintInfoMessages.get_Dint_Service_DataTransfer_Target_Dataspace_Label());
        dataspaceTargetBeanElement.setDescription("");
        dataspaceTargetBeanElement.setWidget(TargetDataSpaceUIWidgetFactory.class);

        BeanElement datasetTargetBeanElement = definition.createElement(EBX_TRANSFER_DATASET.TARGET.DATASET,
            SchemaTypeName.XS_STRING);
        datasetTargetBeanElement.setLabel(DintInfoMessages.get_Dint_Service_DataTransfer_Target_Dataset_Label());
        datasetTargetBeanElement.setDescription("");
        datasetTargetBeanElement.setWidget(TargetDataSetUIWidgetFactory.class);

        // This element gets a literal label and no widget; checkTargetBeanContainEmptyTable
        // compares its value with the chosen dataset to decide whether a table list is required.
        BeanElement datasetHiddenTargetBeanElement = definition.createElement(EBX_TRANSFER_DATASET.TARGET.DATASET_AFTER,
            SchemaTypeName.XS_STRING);
        datasetHiddenTargetBeanElement.setLabel("Target dataset after");
        datasetHiddenTargetBeanElement.setMaxOccurs(1);

        // Tables are held as an ArrayList; checkTransferPermission skips a row whose table value
        // is null, and the empty-table check treats null and an empty list alike.
        BeanElement tableTargetBeanElement = definition.createComplexElement(EBX_TRANSFER_DATASET.TARGET.TABLE, ArrayList.class);
        tableTargetBeanElement.setLabel(DintInfoMessages.get_Dint_Service_DataTransfer_Target_Tabel_Label());
        tableTargetBeanElement.setDescription("");
        tableTargetBeanElement.setWidget(TargetDataTableUIWidgetFactory.class);
    }

    public void setTemplateOptions(UserServiceObjectContextForInputValidation context, UserTemplate template)
    {
        // Each field the template stores overwrites the value currently in the form, starting with
        // the template id itself.
        context.getValueContext(OBJECT_KEY, LOAD_USER_TEMPLATE_PATH).setNewValue(template.getUuid());
        EBXTransferOption ebxTransferOption = template.getEbxTransferOption();
        context.getValueContext(OBJECT_KEY, TRANSFER_MODE_PATH).setNewValue(ebxTransferOption.getTransferMode());
        context.getValueContext(OBJECT_KEY, CHECK_EMPTY_OR_NULL_PRIMARY_KEY_PATH).setNewValue(ebxTransferOption.getCheckEmptyOrNullPrimaryKey());
        context.getValueContext(OBJECT_KEY, IGNORE_THE_EMPTY_OR_NULL_VALUES_PATH).setNewValue(ebxTransferOption.getIgnoreTheEmptyOrNullValues());
        context.getValueContext(OBJECT_KEY, INCLUDE_COMPUTED_VALUES_PATH).setNewValue(ebxTransferOption.getIncludeComputedValues());
        // The handler rebuilds the target rows from the template, and the result replaces the
        // existing list as a whole rather than being merged into it.
        List<TargetDatasetOptionBean> targets = EBXTransferDatasetTemplateHandler.getTargetsBeanOptionFromTemplate(template);
        context.getValueContext(OBJECT_KEY, EBX_TRANSFER_DATASET.TARGET_PATH).setNewValue(targets);

    }

    public void addTemplateMessage(UserServiceObjectContextForInputValidation context, UserMessage message)
    {
        // Template messages go on the template id field, not on the transfer options.
        context.getValueContext(OBJECT_KEY, LOAD_USER_TEMPLATE_PATH).addMessage(message);
    }

    public void checkEmptyDatasetInTargetBean(UserServiceObjectContextForInputValidation context)
    {
        // Rows with a null dataspace are skipped in this loop; checkEmptyDataSpace is the method
        // that flags them.
        List<TargetDatasetOptionBean> targetDatasetOptionBeans = (List<TargetDatasetOptionBean>)context
            .getValueContext(UserServiceConstant.TRANSFER_DATA_OBJECTKEY, EBX_TRANSFER_DATASET.TARGET_PATH)
            .getValue();
        for (int i = 0; i < targetDatasetOptionBeans.size(); i++)
        {
            if (targetDatasetOptionBeans.get(i).getDataspace() != null)
            {
                // Example: a dataspace holding d1 and d2; a row with d3 is cleared and flagged, a
                // row with no dataset is flagged but left as is, and a row with d1 passes
                // unchanged. A blank dataspace string yields an empty list, so that row's dataset
                // is cleared and flagged.
                List<String> allDataSetInDataspace = getDatasetsInDataspace(targetDatasetOptionBeans.get(i).getDataspace());
                if (allDataSetInDataspace.isEmpty())
                {
                    // Clearing before flagging leaves the field showing the mandatory message with
                    // no leftover value from the previous dataspace.
                    setNullValueContextTransferDataset(context, i);
                    addMessageToTransferDataset(context, i);
                }
                else
                {
                    // A missing dataset has nothing to clear, so only the message is added.
                    if (targetDatasetOptionBeans.get(i).getDataset() == null)
                    {
                        addMessageToTransferDataset(context, i);
                    }
                    else if (targetDatasetOptionBeans.get(i).getDataset() != null
                        && !allDataSetInDataspace.contains(targetDatasetOptionBeans.get(i).getDataset()))
                    {
                        setNullValueContextTransferDataset(context, i);
                        addMessageToTransferDataset(context, i);
                    }
                }

            }
        }
    }

    private void addMessageToTransferDataset(UserServiceObjectContextForInputValidation context, int index)
    {
        // The path is the target row at this index plus the dataset child, so the message lands on
        // that row's dataset field only.
        context.getValueContext(UserServiceConstant.TRANSFER_DATA_OBJECTKEY,
            EBX_TRANSFER_DATASET.TARGET_PATH.addIndex(index).add(EBX_TRANSFER_DATASET.DATASET)).addMessage(
                DintErrorMessages.get_Dint_Service_Transfer_Dataspace_Fied_Target_Dataset_Mandatory());
    }

    private void setNullValueContextTransferDataset(UserServiceObjectContextForInputValidation context, int index)
    {
        // Writing null through the value context updates the form bean, so later checks in the
        // same validation pass see the cleared dataset.
        context.getValueContext(UserServiceConstant.TRANSFER_DATA_OBJECTKEY,
            EBX_TRANSFER_DATASET.TARGET_PATH.addIndex(index).add(EBX_TRANSFER_DATASET.DATASET)).setNewValue(null);
    }

    private List<String> getDatasetsInDataspace(String dataspace)
    {
        // Null or blank input returns a new empty list without calling the container reader.
        if (AddonStringUtils.isEmpty(dataspace))
        {
            return new ArrayList<>();
        }
        return EBXContainerReader.getAllDatasetsOfDataspace(dataspace);
    }

    public void checkDuplicateDatasetInTargetBean(UserServiceObjectContextForInputValidation context)
    {
        List<TargetDatasetOptionBean> listTargetBeanDefinition = (List<TargetDatasetOptionBean>)context
            .getValueContext(UserServiceConstant.TRANSFER_DATA_OBJECTKEY, EBX_TRANSFER_DATASET.TARGET_PATH)
            .getValue();
        // Every dataspace that has a row with a dataset appears as a key, often with an empty set,
        // so a non-empty map alone proves nothing; the per-key set check below is what detects a
        // repeat.
        Map<String, Set<String>> duplicateDataSets = getDuplicateDataSet(listTargetBeanDefinition);
        if (!duplicateDataSets.isEmpty())
        {
            // Walking from the end and returning on the first hit gives one message, on the last
            // row whose dataspace has a repeated dataset, whatever that row's own dataset is.
            // Example: rows (S1,d1),(S1,d2),(S1,d1),(S2,d3) give S1:{d1}, S2:{}; row 3 is skipped,
            // row 2 is flagged, then the method returns.
            for (int i = listTargetBeanDefinition.size() - 1; i >= 0; i--)
            {
                String dataSpace = listTargetBeanDefinition.get(i).getDataspace();
                if (duplicateDataSets.containsKey(dataSpace) && !duplicateDataSets.get(dataSpace).isEmpty())
                {
                    context
                        .getValueContext(UserServiceConstant.TRANSFER_DATA_OBJECTKEY,
                            EBX_TRANSFER_DATASET.TARGET_PATH.addIndex(i).add(EBX_TRANSFER_DATASET.DATASET))
                        .addMessage(DintErrorMessages.get_Dint_Service_Transfer_Dataspace_Fied_Target_Dataset_Duplicated());
                    return;
                }
            }
        }

    }

    // Per dataspace, collects the datasets that are targeted more than once
    private Map<String, Set<String>> getDuplicateDataSet(List<TargetDatasetOptionBean> listTargetBeanDefinition)
    {
        // map keeps every dataset seen per dataspace; duplicate gets a key for each dataspace seen
        // and a non-empty set only once a dataset repeats. Rows without a dataset are ignored
        // entirely.
        Map<String, Set<String>> map = new HashedMap();
        Map<String, Set<String>> duplicate = new HashedMap();
        for (TargetDatasetOptionBean targetBeanDefinition : listTargetBeanDefinition)
        {
            if (targetBeanDefinition.getDataset() != null)
            {
                // A fresh set is made for each row, so if a dataspace has several repeated
                // datasets the stored set holds only the one found last. The caller only tests the
                // set for emptiness, so its result is unaffected.
                Set<String> duplicateDataset = new HashSet<>();
                map.putIfAbsent(targetBeanDefinition.getDataspace(), new LinkedHashSet<>());
                duplicate.putIfAbsent(targetBeanDefinition.getDataspace(), new LinkedHashSet<>());
                // All entries are visited but only the one keyed by this row's dataspace acts;
                // Objects.equals lets a null dataspace match its own key. Set.add returning false
                // means the dataset was already seen in that dataspace.
                map.entrySet().forEach(value ->
                {
                    if (Objects.equals(value.getKey(), targetBeanDefinition.getDataspace()))
                    {
                        if (!value.getValue().add(targetBeanDefinition.getDataset()))
                        {
                            duplicateDataset.add(targetBeanDefinition.getDataset());
                            duplicate.put(targetBeanDefinition.getDataspace(), duplicateDataset);
                        }
                    }
                });
            }
        }
        return duplicate;
    }

    public void checkTargetBeanContainEmptyTable(UserServiceObjectContextForInputValidation context)
    {
        List<TargetDatasetOptionBean> targetDatasetOptionBeans = (List<TargetDatasetOptionBean>)context.getValueContext(
            UserServiceConstant.TRANSFER_DATA_OBJECTKEY, EBX_TRANSFER_DATASET.TARGET_PATH).getValue();
        for (int i = 0; i < targetDatasetOptionBeans.size(); i++)
        {
            TargetDatasetOptionBean targetDatasetOptionBean = targetDatasetOptionBeans.get(i);
            // A table list is required only when the hidden dataset-after value is non-empty and
            // equals the chosen dataset; rows where the two differ, or where dataset-after is
            // blank, pass without a check. A null table and an empty list both count as missing.
            if (!AddonStringUtils.isEmpty(targetDatasetOptionBean.getDatasetAfter()) && targetDatasetOptionBean
                .getDatasetAfter()
                .equals(targetDatasetOptionBean.getDataset())
                && (targetDatasetOptionBeans.get(i).getTable() == null || targetDatasetOptionBeans.get(i).getTable().isEmpty()))
            {
                context
                    .getValueContext(UserServiceConstant.TRANSFER_DATA_OBJECTKEY,
                        EBX_TRANSFER_DATASET.TARGET_PATH.addIndex(i).add(EBX_TRANSFER_DATASET.TABLE))
                    .addMessage(DintErrorMessages.get_Dint_Service_Transfer_Dataspace_Fied_Target_Table_Mandatory());
            }
        }

    }

    public void checkEmptyDataSpace(UserServiceObjectContextForInputValidation context)
    {
        List<TargetDatasetOptionBean> targetDatasetOptionBeans = (List<TargetDatasetOptionBean>)context
            .getValueContext(UserServiceConstant.TRANSFER_DATA_OBJECTKEY, EBX_TRANSFER_DATASET.TARGET_PATH)
            .getValue();
        for (int i = 0; i < targetDatasetOptionBeans.size(); i++)
        {
            // Both null and the empty string count as missing; unlike
            // checkEmptyDatasetInTargetBean, nothing is cleared, only a message is added on the
            // row's dataspace field.
            if (targetDatasetOptionBeans.get(i).getDataspace() == null || targetDatasetOptionBeans.get(i).getDataspace().isEmpty())
            {
                context.getValueContext(UserServiceConstant.TRANSFER_DATA_OBJECTKEY,
                    EBX_TRANSFER_DATASET.TARGET_PATH.addIndex(i).add(EBX_TRANSFER_DATASET.DATASPACE))
                    .addMessage(DintErrorMessages.get_Dint_Service_Transfer_Dataspace_Fied_Target_Dataspace_Mandatory());
            }

        }

    }

    public void setTemplateUuid(UserServiceEventContext context, String templateUuid)
    {
        // Only the template id is written here; every other option keeps its current value.
        context.getValueContext(OBJECT_KEY, LOAD_USER_TEMPLATE_PATH).setNewValue(templateUuid);
    }

    public MappingAffectingEBXTransferDatasetOption getMappingAffectingOption(UserServiceObjectContext objectContext)
    {
        // Same bean read as getOption, but wrapped in the narrower mapping-affecting option type.
        EBXTransferDatasetOptionBean bean = (EBXTransferDatasetOptionBean)objectContext
            .getValueContext(UserServiceConstant.TRANSFER_DATA_OBJECTKEY)
            .getValue(Path.SELF);
        return MappingAffectingEBXTransferDatasetOption.of(bean);
    }

    public void setOptionToContext(UserServiceObjectContextForInputValidation context, MappingAffectingEBXTransferDatasetOption option)
    {
        // Only the computed-values flag and the target list are written; the transfer mode and the
        // two empty-value flags keep what the form already holds.
        context.getValueContext(OBJECT_KEY, INCLUDE_COMPUTED_VALUES_PATH).setNewValue(option.isIncludeComputedValue());
        List<TargetDatasetOptionBean> targets = option.getTargets();
        context.getValueContext(OBJECT_KEY, EBX_TRANSFER_DATASET.TARGET_PATH).setNewValue(targets);
    }

    public void setTargetsOption(UserServiceObjectContextForInputValidation context, List<TargetDatasetOptionBean> targets)
    {
        // Replaces the whole target list; rows not in the new list are dropped.
        context.getValueContext(OBJECT_KEY, EBX_TRANSFER_DATASET.TARGET_PATH).setNewValue(targets);
    }

    public void resetValueContext(UserServiceEventContext context)
    {
        // Uses the same default source as configOptions. The template id is left untouched, and
        // the targets become an empty list.
        TransferBean bean = DefaultOptionReader.getDefaultTransferValue();
        context.getValueContext(TRANSFER_DATA_OBJECTKEY, TRANSFER_MODE_PATH).setNewValue(bean.getImportMode());
        context.getValueContext(TRANSFER_DATA_OBJECTKEY, CHECK_EMPTY_OR_NULL_PRIMARY_KEY_PATH).setNewValue(bean.isCheckEmptyOrNullPrimaryKey());
        context
            .getValueContext(TRANSFER_DATA_OBJECTKEY, IGNORE_THE_EMPTY_OR_NULL_VALUES_PATH)
            .setNewValue(bean.isIgnoreTheEmptyOrNullValues());
        context.getValueContext(TRANSFER_DATA_OBJECTKEY, INCLUDE_COMPUTED_VALUES_PATH).setNewValue(bean.isIncludeComputedValues());
        context.getValueContext(TRANSFER_DATA_OBJECTKEY, EBX_TRANSFER_DATASET.TARGET_PATH).setNewValue(new ArrayList<>());
    }

    public void checkTransferPermission(UserServiceObjectContextForInputValidation context, Session session)
    {
        EBXTransferDatasetOption option = getOption(context);
        List<TargetDatasetOptionBean> targetDatasetOptionBeans = option.getTargets();
        // With no target rows there is nothing to check, so no warning helper is created.
        if (targetDatasetOptionBeans == null || targetDatasetOptionBeans.isEmpty())
        {
            return;
        }
        UICreateRecordPermissionWarningDisplay createPermissionWarning = new UICreateRecordPermissionWarningDisplay(context, OBJECT_KEY,
            session);
        EBXWriteMode writeMode = option.getTransferMode();
        // Create-permission warnings only matter when the helper reports the selected mode as
        // insert mode; in any other mode the method returns without messages.
        if (!createPermissionWarning.isInsertMode(writeMode))
        {
            return;
        }
        for (TargetDatasetOptionBean targetBean : targetDatasetOptionBeans)
        {
            // Rows missing a dataspace, a dataset or a table value are skipped rather than flagged
            // here; the other check methods report missing fields.
            if (AddonStringUtils.isEmpty(targetBean.getDataspace()) || AddonStringUtils.isEmpty(targetBean.getDataset())
                || targetBean.getTable() == null)
            {
                continue;
            }
            // The dataset is looked up by dataspace and dataset name, then passed with the row's
            // tables to the helper's checkCreatePermission.
            Adaptation dataset = EBXContainerReader.getDatasetInDataspace(targetBean.getDataspace(), targetBean.getDataset());
            createPermissionWarning.checkCreatePermission(dataset, targetBean.getTable());
        }
    }
}
