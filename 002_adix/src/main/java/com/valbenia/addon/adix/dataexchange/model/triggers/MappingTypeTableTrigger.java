/*
 * Guards creating, modifying and deleting mapping-type records by reading each record's uuid and
 * code and handing them to the shared CommonUtils check. The three before-handlers share one
 * private method. Any OperationException that the check throws leaves the handler uncaught and so
 * stops the operation.
 */
package com.valbenia.addon.adix.dataexchange.model.triggers;

import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.trigger.BeforeCreateOccurrenceContext;
import com.valbenia.schema.trigger.BeforeDeleteOccurrenceContext;
import com.valbenia.schema.trigger.BeforeModifyOccurrenceContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.service.OperationException;

/**
 * The mapping type table trigger.
 */
public final class MappingTypeTableTrigger
    extends TableTrigger
  {
    /*
     * (non-Javadoc)
     * 
     * @see com.valbenia.schema.trigger.TriggerSetup#setup(com.valbenia.schema.
     * trigger .TriggerSetupContext)
     */
    @Override
    public void setup(
        TriggerSetupContext aContext)
      {
      }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.valbenia.schema.trigger.TableTrigger#handleBeforeCreate(com.valbenia
     * .schema.trigger.BeforeCreateOccurrenceContext)
     */
    @Override
    public void handleBeforeCreate(
        BeforeCreateOccurrenceContext aContext)
        throws OperationException
      {
        // The creation context holds the values about to be stored, so the check sees the record
        // as submitted.
        validateONFields(aContext.getOccurrenceContext());
      }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.valbenia.schema.trigger.TableTrigger#handleBeforeModify(com.valbenia
     * .schema.trigger.BeforeModifyOccurrenceContext)
     */
    @Override
    public void handleBeforeModify(
        BeforeModifyOccurrenceContext aContext)
        throws OperationException
      {
        // Modification is checked on the new values, so a change to uuid or code must also pass
        // the same check.
        validateONFields(aContext.getOccurrenceContext());
      }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.valbenia.schema.trigger.TableTrigger#handleBeforeDelete(com.valbenia
     * .schema.trigger.BeforeDeleteOccurrenceContext)
     */
    @Override
    public void handleBeforeDelete(
        BeforeDeleteOccurrenceContext aContext)
        throws OperationException
      {
        // Deletion is checked too, on the values of the stored record, so a record failing the
        // check cannot be removed here.
        validateONFields(aContext.getOccurrenceContext());
      }
    
    /**
     * Validates the oN fields.
     *
     * @param valueContext
     *          the value context
     * @throws OperationException
     *           the operation exception
     */
    private void validateONFields(
        ValueContext valueContext)
        throws OperationException
      {
        // Both fields are read as Strings. An empty field reaches the check as null.
        String uuid = (String) valueContext.getValue(DataExchangePaths._DataExchange_ReferenceData_MappingType._Uuid);
        String code = (String) valueContext.getValue(DataExchangePaths._DataExchange_ReferenceData_MappingType._Code);
        // What counts as valid is decided entirely inside CommonUtils. This class adds no rule of
        // its own.
        CommonUtils.getInstance().validateONFields(uuid, code);
      }
  }
