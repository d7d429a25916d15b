/*
 * Fills derived fields on table-mapping records and keeps deletes consistent with the mappings
 * that depend on them. Before a create or modify, it builds a display name from the source table's
 * application universal name and application type name. It also stores, for the forward and
 * opposite validator classes, a description list with one entry per schema locale. Before a
 * delete, it refuses to remove a record when any cached field mapping links a field of its source
 * table to a field of its target table. After a delete, it removes the table-mapping-configuration
 * records whose foreign key is the deleted record's formatted primary key. Failures in the
 * create/modify path and the after-delete path are only logged, so the write still goes ahead.
 */
package com.valbenia.addon.adix.dataexchange.model.triggers;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.apihelper.ValidatorDefinitionAdapter;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingTableReader;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldTableReader;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DEXTableMappingConfiguration;
import com.valbenia.addon.adix.dataexchange.ui.editor.DescriptionBean;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.validator.ValidatorCatalogBridge;
import com.valbenia.addon.dex.validator.ValidatorDefinition;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.trigger.AfterDeleteOccurrenceContext;
import com.valbenia.schema.trigger.BeforeCreateOccurrenceContext;
import com.valbenia.schema.trigger.BeforeDeleteOccurrenceContext;
import com.valbenia.schema.trigger.BeforeModifyOccurrenceContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class TableMappingTableTrigger extends TableTrigger
{
    @Override
    public void setup(TriggerSetupContext aContext)
    {
        //Does not have implementation
    }

    @Override
    public void handleBeforeCreate(BeforeCreateOccurrenceContext aContext) throws OperationException
    {
        handleBeforeCreateOrModify(aContext.getOccurrenceContextForUpdate());
    }

    @Override
    public void handleBeforeModify(BeforeModifyOccurrenceContext aContext) throws OperationException
    {
        handleBeforeCreateOrModify(aContext.getOccurrenceContextForUpdate());
    }

    private void handleBeforeCreateOrModify(ValueContextForUpdate vContext)
    {
        try
        {
            // String.valueOf turns an absent value into the text "null", and that text is what the
            // table cache is then asked for.
            String fkSourceTable = String.valueOf(vContext.getValue(DataExchangePaths._DataExchange_DataMapping_TableMapping._FKTableSource));
            StringBuilder generatedName = new StringBuilder();
            DEXTableBean sourceTableBean = DEXCacheFactory.getDEXCache().getTableReader().getDEXTableBean(fkSourceTable);
            // Each early return skips every later step, so neither the generated name nor the
            // validator descriptions are written.
            if(sourceTableBean == null || sourceTableBean.getApplication() == null || sourceTableBean.getApplicationType() == null)
            {
                return;
            }
            DEXApplicationBean sourceApplicationBean = DEXCacheFactory.getDEXCache().getApplicationTableReader().getDEXApplicationBean(sourceTableBean.getApplication());
            if(sourceApplicationBean == null)
            {
                return;
            }
            // For example, universal name "App1" with type name "Batch" gives "App1 (Batch)". An
            // empty type name leaves just "App1".
            generatedName.append(sourceApplicationBean.getUniversalName());
            String appTypeName = DEXCacheFactory.getDEXCache().getApplicationTypeTableReader().getApplicationTypeName(sourceTableBean.getApplicationType().getValue());
            if(!AddonStringUtils.isEmpty(appTypeName))
            {
                generatedName.append(" ").append("(").append(appTypeName).append(")");
            }
            // Privilege on the node is set before the generated name is written to it.
            vContext.setPrivilegeForNode(DataExchangePaths._DataExchange_DataMapping_TableMapping._ApplicationByTypeName);
            vContext.setValue(generatedName.toString(), DataExchangePaths._DataExchange_DataMapping_TableMapping._ApplicationByTypeName);

            String javaClassName = String.valueOf(vContext.getValue(DataExchangePaths._DataExchange_DataMapping_TableMapping._Validator_JavaClass));
            // When neither validator catalog knows the class, this writes an empty description
            // list.
            vContext.setValue(getDescription(vContext, javaClassName), DataExchangePaths._DataExchange_DataMapping_TableMapping._Validator_JavaDescription);

            String oppositeJavaClassName = String.valueOf(vContext.getValue(DataExchangePaths._DataExchange_DataMapping_TableMapping._Validator_OppositeJavaClass));
            vContext.setValue(getDescription(vContext, oppositeJavaClassName), DataExchangePaths._DataExchange_DataMapping_TableMapping._Validator_OppositeJavaDescription);
        }
        catch (Exception ex)
        {
            if (AdixLogger.getLoggingCategory().isDebug())
            {
                AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
            }
        }
    }

    /**
     * Looks the class up in the current validator catalog first, then in the older catalog,
     * wrapping an older definition in an adapter. The same description message is paired with
     * every schema locale, so a schema with two locales yields two beans that share one message.
     * An unknown class yields an empty list, not null.
     */
    private List<DescriptionBean> getDescription(ValueContext vContext, String javaClassName)
    {
        ValidatorDefinition valsDef = ValidatorCatalogBridge.INSTANCE.getValidatorDefinition(javaClassName);
        ArrayList<DescriptionBean> descriptions = new ArrayList<DescriptionBean>();
        if (valsDef == null)
        {
            com.valbenia.addon.dataexchange.validator.ValidatorDefinition oldValsDef = com.valbenia.addon.dataexchange.validator.ValidatorCatalogBridge.getValidatorDefinition(javaClassName);
            if (oldValsDef == null)
            {
                return descriptions;
            }
            valsDef = new ValidatorDefinitionAdapter(oldValsDef);
        }
        List<Locale> locales = vContext.getNode().getSchemaLocales();
        UserMessage description = valsDef.getDescription();
        for (Locale locale : locales)
        {
            descriptions.add(new DescriptionBean(description, locale));
        }
        return descriptions;
    }

    @Override
    public void handleAfterDelete(AfterDeleteOccurrenceContext aContext) throws OperationException
    {
        try
        {
            ValueContext vContext = aContext.getOccurrenceContext();
            AdaptationTable table = vContext.getAdaptationTable();
            // The primary key is computed from the occurrence context of the record just deleted.
            // Its formatted text is the value that configuration records hold as their
            // table-mapping foreign key.
            PrimaryKey pk = table.computePrimaryKey(aContext.getOccurrenceContext());
            ProcedureContext pContext = aContext.getProcedureContext();
            // All privileges are granted on the procedure context before the dependent
            // configuration records are deleted.
            pContext.setAllPrivileges(true);
            deleteTableMappingConfigurationByTableMapping(pContext,table.getContainerAdaptation(),pk.format());
        }
        catch (Exception ex)
        {
            // Unlike the create/modify path, failures here are logged at error level, whatever the
            // debug setting.
            AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
        }
    }

    private void deleteTableMappingConfigurationByTableMapping(ProcedureContext pContext,
            Adaptation dataExchangeDataset,
            String fkTableMapping)
    {
        DEXTableMappingConfiguration tableMappingConfig = new DEXTableMappingConfiguration(dataExchangeDataset);
        // The foreign key is set on the configuration object before the request is built on the
        // _FKTableMapping path. The result is then the set of records passed to deleteAll.
        tableMappingConfig.setFKTableMapping(fkTableMapping);

        StringBuilder request = tableMappingConfig.createSimpleRequest(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._FKTableMapping);

        RequestResult result = tableMappingConfig.getRequestResult(request);
        try
        {
            // A failure while deleting is logged only at debug level and is not passed to
            // handleAfterDelete.
            DataAccessUtils.getInstance().deleteAll(result, pContext);
        }
        catch (Exception ex)
        {
            if (AdixLogger.getLoggingCategory().isDebug())
            {
                AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
            }
        }
    }

    @Override
    public void handleBeforeDelete(BeforeDeleteOccurrenceContext aContext) throws OperationException
    {
        ValueContext vContext = aContext.getOccurrenceContext();
        String pkTableSource = (String) vContext.getValue(DataExchangePaths._DataExchange_DataMapping_TableMapping._FKTableSource);
        String pkTableTaget = (String) vContext.getValue(DataExchangePaths._DataExchange_DataMapping_TableMapping._FKTableTarget);
        // The check uses the source and target table keys of the record being deleted, read as
        // strings.
        if (isFieldMappingExisted(pkTableSource, pkTableTaget))
        {
            // The error message names the table by its label in the session's locale.
            throw OperationException.createError(DataExchangeErrorMessages.get_CannotRemoveRecord(vContext.getAdaptationTable().getTableNode().getLabel(aContext.getSession())));
        }
    }

    /**
     * Scans every cached field mapping and returns true on the first one whose source field
     * belongs to pkSourceTable and whose target field belongs to pkTargetTable. Direction matters:
     * with source T1 and target T2, a mapping from a T1 field to a T2 field matches, but one from
     * T2 to T1 does not.
     */
    private boolean isFieldMappingExisted(String pkSourceTable, String pkTargetTable)
    {
        DEXFieldMappingTableReader fieldMappingTblInd = DEXCacheFactory.getDEXCache().getFieldMappingTableReader();
        DEXFieldTableReader fieldTblInd = DEXCacheFactory.getDEXCache().getFieldTableReader();
        Set<DEXFieldMappingBean> allFMBeans = fieldMappingTblInd.getAllFieldMappingBeans();
        for (DEXFieldMappingBean fmBean : allFMBeans)
        {
            // Null beans, and mappings whose source or target field is not in the field cache, are
            // skipped rather than counted as matches.
            if (fmBean == null)
            {
                continue;
            }
            DEXFieldBean srcFieldBean = fieldTblInd.getDEXFieldBean(fmBean.getSourceField());
            if (srcFieldBean == null)
            {
                continue;
            }
            DEXFieldBean tarFieldBean = fieldTblInd.getDEXFieldBean(fmBean.getTargetField());
            if (tarFieldBean == null)
            {
                continue;
            }
            if (!pkSourceTable.equals(srcFieldBean.getTable()) || !pkTargetTable.equals(tarFieldBean.getTable()))
            {
                continue;
            }
            return true;
        }
        return false;
    }
}
