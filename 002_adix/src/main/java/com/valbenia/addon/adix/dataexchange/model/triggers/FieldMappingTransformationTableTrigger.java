/*
 * Fills a newly created field-mapping-transformation record's parameter list from the referenced
 * transformation function's own parameter list, unless the record already carries any parameter
 * with a value. The function is looked up by the record's foreign key through the
 * transformation-function reader of the shared DEX cache. The list is written back into the stored
 * record through the trigger's procedure context. An OperationException raised along this path is
 * logged, not rethrown, so the creation itself still stands.
 */
package com.valbenia.addon.adix.dataexchange.model.triggers;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.referencedata.DEXTransformationFunctionBean;
import com.valbenia.addon.adix.core.cache.referencedata.DEXTransformationFunctionTableReader;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.transformation.ParameterBean;
import com.valbenia.schema.trigger.AfterCreateOccurrenceContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

import java.util.List;

/**
 * The field mapping transformation table trigger.
 */
public final class FieldMappingTransformationTableTrigger
    extends TableTrigger
  {
    /* (non-Javadoc)
     * @see com.valbenia.schema.trigger.TriggerSetup#setup(com.valbenia.schema.trigger.TriggerSetupContext)
     */
    @Override
    public void setup(
        TriggerSetupContext aContext)
      {
      }
    
    /* (non-Javadoc)
     * @see com.valbenia.schema.trigger.TableTrigger#handleAfterCreate(com.valbenia.schema.trigger.AfterCreateOccurrenceContext)
     */
    @Override
    public void handleAfterCreate(
        AfterCreateOccurrenceContext aContext)
        throws OperationException
      {
        try
          {
            Adaptation newRecord = aContext.getAdaptationOccurrence();
            String fkTransformationFunction = newRecord.getString(DataExchangePaths._DataExchange_DataMapping_FieldMappingTransformation._FKTransformationFunction);
            
            Object parameterValue = newRecord.get(DataExchangePaths._DataExchange_DataMapping_FieldMappingTransformation._Parameters);
            
            // A parameters value that is not a List, including null, skips this check, and the
            // record is filled from the function.
            if (List.class.isInstance(parameterValue))
              {
                @SuppressWarnings("unchecked")
                List<ParameterBean> parameters = (List<ParameterBean>)parameterValue;
                
                if (parameters.isEmpty() == false)
                  {
                    for (ParameterBean parameter : parameters)
                      {
                        // One non-null value is enough to keep what the user entered. A list whose
                        // values are all null, or an empty list, is replaced.
                        if (parameter.getValue() != null)
                          {
                            return;
                          }
                      }
                  }
              }
            
            ProcedureContext procedureContext = aContext.getProcedureContext();
            
            //Get transformation function table index
            DEXTransformationFunctionTableReader transformationFunctionTableIndex = DEXCacheFactory.getDEXCache().getTransformationFunctionTableReader();
            
            DEXTransformationFunctionBean transformation = transformationFunctionTableIndex.getDEXTransformationFunctionBean(fkTransformationFunction);
            
            // An unknown or empty function key yields no bean, so there is nothing to copy.
            if (transformation == null) return;
            
            List<ParameterBean> paramBeans = transformation.getParameters();
            
            // A function without parameters leaves the record's parameters unchanged.
            if (paramBeans == null || paramBeans.isEmpty()) return;
            
            // The record already exists at this point, so it is changed through an update context
            // opened on its name, not through the creation context.
            ValueContextForUpdate valueContextForUpdate = procedureContext.getContext(newRecord.getAdaptationName());
            
            // The whole list is set at once, so any null-valued entries the record had are
            // dropped.
            valueContextForUpdate.setValue(paramBeans, DataExchangePaths._DataExchange_DataMapping_FieldMappingTransformation._Parameters);
            
            procedureContext.doModifyContent(newRecord, valueContextForUpdate);
          }
        catch (OperationException ex)
          {
            // Logging here keeps a failed prefill from undoing the creation that fired this
            // trigger.
            AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
          }
      }
  }
