/*
 * Keeps the additional field mapping table in line with its field mappings and with the
 * transformation rows that point at it. Before a create, it resolves the parent field mapping and
 * that mapping's source and target fields through the DEX cache. It then rejects an additional
 * field already used between the same tables, and finally checks the order; before a modify only
 * the order check runs. After a delete, the transformation rows matched on the deleted record's
 * formatted primary key are removed. All lookups read the shared cache from DEXCacheFactory rather
 * than querying the tables directly.
 */
package com.valbenia.addon.adix.dataexchange.model.triggers;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.datamapping.DEXAdditionalFieldMappingBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXAdditionalFieldMappingTableReader;
import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldTableReader;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DEXAdditionalFieldMappingFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DEXAdditionalFieldMappingTransformation;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.trigger.AfterDeleteOccurrenceContext;
import com.valbenia.schema.trigger.BeforeCreateOccurrenceContext;
import com.valbenia.schema.trigger.BeforeModifyOccurrenceContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

import java.util.Iterator;
import java.util.Set;

public final class AdditionalFieldMappingTrigger extends TableTrigger {
    
    /**
     * Nothing to prepare; each handler reads what it needs from its occurrence context and the
     * cache.
     */
    @Override
    public void setup(TriggerSetupContext aContext) {
    }
    
    @Override
    public void handleAfterDelete(AfterDeleteOccurrenceContext aContext) throws OperationException {
        ValueContext vContext = aContext.getOccurrenceContext();
        AdaptationTable additionalMappingTable = vContext.getAdaptationTable();
        // The key is formatted to a string because the transformation side stores it as a string
        // foreign key to match on.
        String pkAdditionalMapping = additionalMappingTable.computePrimaryKey(aContext.getOccurrenceContext()).format();
        ProcedureContext pContext = aContext.getProcedureContext();
        // Grants the procedure full privileges so the dependent deletes below are not limited by
        // the current user's rights.
        pContext.setAllPrivileges(true);
        // The transformation rows are searched in the same dataset that holds the additional
        // mapping table.
        Adaptation dataExchangeDataset = additionalMappingTable.getContainerAdaptation();
        deleteByAdditionalFieldMapping(pContext, dataExchangeDataset, pkAdditionalMapping);
    }
    
    /**
     * Builds a request on the transformation table filtered by the foreign key field, then deletes
     * every matched record in the caller's procedure. Any failure is logged and rethrown
     * unchecked, so it propagates out of the trigger instead of being swallowed.
     */
    private void deleteByAdditionalFieldMapping(final ProcedureContext pContext, final Adaptation dataExchangeDataset, final String fkAdditionalFieldMapping) {
        DEXAdditionalFieldMappingTransformation additionalFieldMappingTransformation = new DEXAdditionalFieldMappingTransformation(dataExchangeDataset);
        additionalFieldMappingTransformation.setFKAdditionalFieldMapping(fkAdditionalFieldMapping);
        // Only the foreign key field is named, so the request filters on the value set just above.
        StringBuilder request = additionalFieldMappingTransformation.createSimpleRequest(DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMappingTransformation._FKAdditionalFieldMapping);
        RequestResult requestResult = additionalFieldMappingTransformation.getRequestResult(request);
        try {
            DataAccessUtils.getInstance().deleteAll(requestResult, pContext);
        } catch (Exception ex) {
            AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
            throw new RuntimeException(ex);
        }
    }
    
    /**
     * Returns without checks when the field mapping key is empty, or when the mapping or either of
     * its fields is absent from the cache, so such records are saved unchecked.
     */
    @Override
    public void handleBeforeCreate(BeforeCreateOccurrenceContext aContext) throws OperationException {
        final ValueContextForUpdate vContext = aContext.getOccurrenceContextForUpdate();
        String fkFieldMapping = (String) vContext.getValue(DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMapping._FKFieldMapping);
        if (AddonStringUtils.isEmpty(fkFieldMapping)) {
            return;
        }

        final DEXFieldMappingBean fieldMappingBean = DEXCacheFactory.getDEXCache().getFieldMappingTableReader().getDEXFieldMappingBean(fkFieldMapping);
        if (fieldMappingBean == null) {
            return;
        }

        final DEXFieldTableReader fieldTblInd = DEXCacheFactory.getDEXCache().getFieldTableReader();
        final DEXFieldBean srcFieldBean = fieldTblInd.getDEXFieldBean(fieldMappingBean.getSourceField());
        if(srcFieldBean == null) {
            return;
        }

        final DEXFieldBean tarFieldBean = fieldTblInd.getDEXFieldBean(fieldMappingBean.getTargetField());
        if(tarFieldBean == null) {
            return;
        }

        final String fkAdditionalField = (String) vContext.getValue(DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMapping._FKAdditionalField);
        // Asks whether this additional field is already attached to another field mapping between
        // the same source and target tables; for example, a second mapping between tables A and B
        // that reuses field F is refused.
        final boolean isUsedAsAdditionalField = DEXAdditionalFieldMappingFactory.getInstance().isUsedAsAdditionalField(srcFieldBean.getTable(), tarFieldBean.getTable(), fkAdditionalField, fieldTblInd);

        if (isUsedAsAdditionalField) {
            throw OperationException.createError(DataExchangeErrorMessages.get_Validation_AdditionalFieldMappedAnotherFieldMapping());
        }

        // Reached only when every lookup succeeded and the field is not in use elsewhere.
        checkOrder(vContext, fkFieldMapping, fkAdditionalField);
    }
    
    /**
     * Only the order is re-checked on modify; the reuse check done before create is not repeated
     * here.
     */
    @Override
    public void handleBeforeModify(BeforeModifyOccurrenceContext aContext) throws OperationException {
        final ValueContextForUpdate vContext = aContext.getOccurrenceContextForUpdate();
        final String fkFieldMapping = (String) vContext.getValue(DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMapping._FKFieldMapping);
        if (AddonStringUtils.isEmpty(fkFieldMapping)) {
            return;
        }
        
        final String fkAdditionalField = (String) vContext.getValue(DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMapping._FKAdditionalField);
        checkOrder(vContext, fkFieldMapping, fkAdditionalField);
    }
    
    /**
     * Rejects the record when another additional field of the same field mapping already holds the
     * same order value. Entries for the same additional field are skipped, which lets a saved
     * record keep its own order. Example: with siblings F1 at order 1 and F2 at order 2, saving F3
     * with order 2 fails naming F2, while saving F2 with order 2 passes.
     */
    private void checkOrder(final ValueContextForUpdate vContext, final String fkFieldMapping, final String fkAdditionalField) throws OperationException {
        final Integer currentOrder = (Integer) vContext.getValue(DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMapping._Order);
        // A missing order is reported as a mandatory-field error before any comparison, since the
        // loop below unboxes it.
        if (currentOrder == null) {
            throw OperationException.createError(DataExchangeErrorMessages.get_Import_Message_MandatoryMissing(DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMapping._Order));
        }

        final DEXAdditionalFieldMappingTableReader additionalFieldMappingTableIndex = DEXCacheFactory.getDEXCache().getAdditionalFieldMappingTableReader();
        final Set<DEXAdditionalFieldMappingBean> addFMByFieldMapping = additionalFieldMappingTableIndex.getAdditionalFieldMappingByFieldMapping(fkFieldMapping);
        // No siblings in the cache means no conflict is possible.
        if (addFMByFieldMapping == null || addFMByFieldMapping.isEmpty()) {
            return;
        }

        final DEXFieldTableReader fieldTblInd = DEXCacheFactory.getDEXCache().getFieldTableReader();
        final Iterator<DEXAdditionalFieldMappingBean> addFMByFieldMappingIterator = addFMByFieldMapping.iterator();
        DEXAdditionalFieldMappingBean additionalFMBean;
        DEXFieldBean additionalFieldBean;
        String additionalFieldName;
        while (addFMByFieldMappingIterator.hasNext()) {
            additionalFMBean = addFMByFieldMappingIterator.next();
            if (additionalFMBean != null && !fkAdditionalField.equals(additionalFMBean.getAdditionalField())) {
                if (currentOrder.intValue() == additionalFMBean.getOrder()) {
                    
                    additionalFieldBean = fieldTblInd.getDEXFieldBean(additionalFMBean.getAdditionalField());
                    // The error shows the field's display name when the cache knows the field,
                    // otherwise the raw key.
                    additionalFieldName = additionalFieldBean == null ? additionalFMBean.getAdditionalField() : additionalFieldBean.getName();
                    throw OperationException.createError(DataExchangeErrorMessages.get_Validation_InvalidOrder(additionalFieldName));
                }
            }
        }
    }
}
