/*
 * Validates and fills transformation-function reference records. A new transient record gets a
 * generated UUID and code. Before create or modify, the record must name a non-empty Java class,
 * and the class is instantiated and refused if it is an ON_NoExport, ON_NoImport or ON_NoTransfer
 * definition. Only classes outside the older catalog, other than the adapter class, then have
 * their bidirectional and aggregation flags and per-locale description copied onto the record. The
 * parameter list is copied only on create or when the class changes. Before delete, the record is
 * kept if a field-mapping transformation uses its UUID, or if its class is one of the three ON_No
 * definitions.
 */
package com.valbenia.addon.adix.dataexchange.model.triggers;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.apihelper.AdixTransformerFunctionAdapter;
import com.valbenia.addon.adix.core.apihelper.TransformationFunctionDefinitionAdapter;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingTransformationTableReader;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.service.common.UUIDGenerator;
import com.valbenia.addon.adix.dataexchange.transformation.impl.ON_NoExportDefinition;
import com.valbenia.addon.adix.dataexchange.transformation.impl.ON_NoImportDefinition;
import com.valbenia.addon.adix.dataexchange.transformation.impl.ON_NoTransferDefinition;
import com.valbenia.addon.adix.dataexchange.ui.editor.DescriptionBean;
import com.valbenia.addon.dex.ClassCache;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.transformation.ParameterBean;
import com.valbenia.addon.dex.transformation.ParameterDefinition;
import com.valbenia.addon.dex.transformation.TransformationCatalogBridge;
import com.valbenia.addon.dex.transformation.TransformationDefinition;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.trigger.BeforeCreateOccurrenceContext;
import com.valbenia.schema.trigger.BeforeDeleteOccurrenceContext;
import com.valbenia.schema.trigger.BeforeModifyOccurrenceContext;
import com.valbenia.schema.trigger.NewTransientOccurrenceContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.schema.trigger.ValueChange;
import com.valbenia.schema.trigger.ValueChanges;
import com.valbenia.service.OperationException;
import com.valbenia.service.ValueContextForUpdate;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class TransformationTableTrigger extends TableTrigger
{
    @Override
    public void setup(TriggerSetupContext aContext)
    {
        //Does not have implementation.
    }

    @Override
    public void handleBeforeCreate(BeforeCreateOccurrenceContext aContext) throws OperationException
    {
        // A create passes no change set and isCreate true, so the parameter list is always rebuilt
        // on create.
        handleBeforeCreateOrModify(aContext.getOccurrenceContextForUpdate(), null, true);
    }

    @Override
    public void handleBeforeModify(BeforeModifyOccurrenceContext aContext) throws OperationException
    {
        // A modify passes its change set so that a change of Java class can be detected later.
        handleBeforeCreateOrModify(aContext.getOccurrenceContextForUpdate(), aContext.getChanges(), false);
    }

    @Override
    public void handleBeforeDelete(BeforeDeleteOccurrenceContext aContext) throws OperationException
    {
        ValueContext vContext = aContext.getOccurrenceContext();
        // String.valueOf turns an absent UUID into the text "null" before it is checked against
        // the transformation cache.
        String uuid = String.valueOf(vContext.getValue(DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._Uuid));
        DEXFieldMappingTransformationTableReader fieldMappingTransformationTableIndex = DEXCacheFactory.getDEXCache().getFieldMappingTransformationTableReader();
        // A transformation function still used by a field-mapping transformation cannot be
        // deleted.
        if (fieldMappingTransformationTableIndex.existTransformationFunction(uuid))
        {
            throw OperationException.createError(DataExchangeErrorMessages.get_CannotRemoveRecord(vContext.getAdaptationTable().getTableNode().getLabel(aContext.getSession())));
        }
        String className = (String) aContext.getOccurrenceContext().getValue(DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._JavaClass);
        if (AddonStringUtils.isEmpty(className))
        {
            return;
        }
        // Only classes known to the current transformation catalog go on to the ON_No type check;
        // any other class name allows the delete.
        if (TransformationCatalogBridge.INSTANCE.getTransformationDefinition(className) == null)
        {
            return;
        }
        // The instance comes from ClassCache with this trigger's class loader, not from a fresh
        // reflection call.
        TransformationDefinition obj =
                (TransformationDefinition) ClassCache.getInstance().getJavaInstance(className, this.getClass().getClassLoader());
        if (obj == null)
        {
            return;
        }
        // Deletion is refused only when the instance is one of the three ON_No definitions; any
        // other type returns and allows it.
        if (!ON_NoExportDefinition.class.isInstance(obj) && !ON_NoImportDefinition.class.isInstance(obj)
                && !ON_NoTransferDefinition.class.isInstance(obj))
        {
            return;
        }
        throw OperationException.createError(
                DataExchangeErrorMessages.get_Validation_CannotCreateNewOrUpdateOrDeleteRecordStartWithON());
    }

    private void handleBeforeCreateOrModify(ValueContextForUpdate valueContext, ValueChanges changedValues, boolean isCreate) throws OperationException
    {
        // Missing UUID or code values reach validateONFields as the text "null".
        String uuid = String.valueOf(valueContext.getValue(DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._Uuid));
        String code = String.valueOf(valueContext.getValue(DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._Code));
        CommonUtils.getInstance().validateONFields(uuid, code);
        Object className = valueContext.getValue(DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._JavaClass);
        // A null class name and an empty one are both refused before any reflection is tried.
        if ((className == null) || AddonStringUtils.isEmpty(className.toString()))
        {
            throw OperationException.createError(DataExchangeErrorMessages.get_Validation_EmptyClassName());
        }
        try
        {
            // The adapter class itself is accepted as is, with no instantiation and no derived
            // fields written.
            if (AdixTransformerFunctionAdapter.class.getName().equals(className.toString()))
            {
                return;
            }
            // A class found in the older catalog is instantiated and wrapped in an adapter unless
            // it already implements the current interface. It is refused if it is an ON_No type,
            // and otherwise returns without updating derived fields.
            if (com.valbenia.addon.dataexchange.transformation.TransformationCatalogBridge.getTransformationDefinition(className.toString()) != null)
            {
                com.valbenia.addon.dataexchange.transformation.TransformationDefinition transDef = (com.valbenia.addon.dataexchange.transformation.TransformationDefinition) Class.forName(className.toString()).newInstance();
                TransformationDefinition obj;
                if(TransformationDefinition.class.isInstance(transDef))
                {                    
                    obj = (TransformationDefinition) transDef;
                }
                else 
                {
                    obj = new TransformationFunctionDefinitionAdapter(transDef);
                }
                if (ON_NoExportDefinition.class.isInstance(obj) || ON_NoImportDefinition.class.isInstance(obj)
                        || ON_NoTransferDefinition.class.isInstance(obj))
                {
                    throw OperationException.createError(
                            DataExchangeErrorMessages.get_Validation_CannotCreateNewRecordExtendedNoImportExportTransferFunction());
                }
                return;
            }
            // Any other class is created through its no-argument constructor. Reflection failures
            // go to the catch blocks below.
            TransformationDefinition obj = (TransformationDefinition) Class.forName(className.toString()).newInstance();
            if (ON_NoExportDefinition.class.isInstance(obj) || ON_NoImportDefinition.class.isInstance(obj)
                    || ON_NoTransferDefinition.class.isInstance(obj))
            {
                throw OperationException.createError(
                        DataExchangeErrorMessages.get_Validation_CannotCreateNewRecordExtendedNoImportExportTransferFunction());
            }

            // This is the only path that writes the derived flags, description and parameters.
            updateValuesBeforeCreateOrModify(uuid, code, valueContext, changedValues, isCreate);
        }
        catch (ClassNotFoundException ex)
        {
            // All three reflection failures are logged with their cause and turned into the same
            // "cannot find transformer class" error, which stops the write.
            AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Validation_CannotFindTransformerClass(), ex);
            throw OperationException.createError(DataExchangeErrorMessages.get_Validation_CannotFindTransformerClass());
        }
        catch (InstantiationException ex)
        {
            AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Validation_CannotFindTransformerClass(), ex);
            throw OperationException.createError(DataExchangeErrorMessages.get_Validation_CannotFindTransformerClass());
        }
        catch (IllegalAccessException ex)
        {
            AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Validation_CannotFindTransformerClass(), ex);
            throw OperationException.createError(DataExchangeErrorMessages.get_Validation_CannotFindTransformerClass());
        }
    }

    @Override
    public void handleNewContext(NewTransientOccurrenceContext aContext)
    {
        // Runs when a new transient record is opened, so the UUID and code are already filled when
        // the before-create checks read them.
        ValueContextForUpdate vContext = aContext.getOccurrenceContextForUpdate();
        //Generate UUID and Code for new transformation function type
        UUIDGenerator generator = new UUIDGenerator(aContext.getAdaptationHome().getRepository());
        vContext.setValue(generator.getUUID(), DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._Uuid);
        vContext.setValue(generator.getCode(), DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._Code);
    }

    /**
     * Copies values from the transformation definition onto the record, looking in the current
     * catalog first and then the older catalog through an adapter. It returns without writing
     * anything when neither catalog knows the class.
     */
    private void updateValuesBeforeCreateOrModify(String uuid, String code, ValueContextForUpdate valueContextForUpdate, ValueChanges changedValues, boolean isCreate)
    {
        // When isReadOnlyValue holds for either the UUID or the code, nothing is derived.
        if (CommonUtils.getInstance().isReadOnlyValue(uuid) || CommonUtils.getInstance().isReadOnlyValue(code))
        {
            return;
        }
        String javaClassName = String.valueOf(valueContextForUpdate.getValue(DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._JavaClass));
        boolean isModifiedJavaClass = false;
        if (changedValues != null)
        {
            ValueChange javaClassValueChange = changedValues.getChange(DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._JavaClass);
            // The class counts as changed only when a previous value existed and differs from the
            // current one. For example, a change from "a.B" to "a.C" counts, while a change from
            // null to "a.C" does not, so no parameter rebuild follows on a modify.
            if (javaClassValueChange != null && javaClassValueChange.getValueBefore() != null && !javaClassValueChange.getValueBefore().equals(javaClassName))
            {
                isModifiedJavaClass = true;
            }
        }
        try
        {
            TransformationDefinition transDef = TransformationCatalogBridge.INSTANCE.getTransformationDefinition(javaClassName);
            if (transDef == null)
            {
                com.valbenia.addon.dataexchange.transformation.TransformationDefinition oldTransform = com.valbenia.addon.dataexchange.transformation.TransformationCatalogBridge.getTransformationDefinition(javaClassName);
                if (oldTransform == null)
                {
                    return;
                }
                else
                {
                    transDef = new TransformationFunctionDefinitionAdapter(com.valbenia.addon.dataexchange.transformation.TransformationCatalogBridge.getTransformationDefinition(javaClassName));
                }
            }
            // Each flag node gets its privilege set before the value from the definition is
            // written.
            valueContextForUpdate.setPrivilegeForNode(DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._IsBidirectional);
            valueContextForUpdate.setValue(transDef.isBidirectional(), DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._IsBidirectional);
            valueContextForUpdate.setPrivilegeForNode(DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._IsAggregation);
            valueContextForUpdate.setValue(transDef.isAggregation(), DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._IsAggregation);
            List<Locale> locales = valueContextForUpdate.getNode().getSchemaLocales();
            UserMessage description = transDef.getDescription();
            List<DescriptionBean> descriptions = new ArrayList<DescriptionBean>();
            for (Locale locale : locales)
            {
                descriptions.add(new DescriptionBean(description, locale));
            }
            // The description list holds one bean per schema locale, all carrying the definition's
            // single message.
            valueContextForUpdate.setValue(descriptions, DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._Description);
            // On a plain modify with the class unchanged, the stored parameter list is left as it
            // is, so edited parameter values survive.
            if (isCreate || isModifiedJavaClass)
            {
                // The parameters are those the class declares, with their default values, written
                // under raised privilege; descriptions are in the schema's first locale.
                List<ParameterBean> parameterBeans = new ArrayList<ParameterBean>();
                // A definition with no parameter definitions gives an empty list, which still
                // replaces the old parameters.
                if (transDef.getParameterDefinitions() != null)
                {
                    for (ParameterDefinition paramDef : transDef.getParameterDefinitions())
                    {
                        ParameterBean paramBean = new ParameterBean();
                        paramBean.setParameterName(paramDef.getName());
                        paramBean.setDescription(paramDef.getDescription().formatMessage(locales.get(0)));
                        // The type is stored by its name without prefix, and the value is the
                        // definition's default.
                        paramBean.setType(paramDef.getType().getNameWithoutPrefix());
                        paramBean.setValue(paramDef.getValue());
                        parameterBeans.add(paramBean);
                    }
                }
                valueContextForUpdate.setPrivilegeForNode(DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._Parameters);
                valueContextForUpdate.setValue(parameterBeans, DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._Parameters);
            }
        }
        catch (Exception ex)
        {
            // Any failure while deriving values is logged only at debug level. The record is saved
            // with whatever fields were set before the failure.
            if (AdixLogger.getLoggingCategory().isDebug())
            {
                AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
            }
        }

    }
}
