/*
 * Manages property records in the semantic model. A new form gets a generated uuid and code and is
 * flagged not removed. Create, modify and delete are gated by the shared uuid/code check. After a
 * delete, the procedure context is given all privileges, DEXPropertyFactory updates the field data
 * of the object classes that used the property, and then every object-class-property record whose
 * property foreign key equals the deleted uuid is loaded as a DAO bean and deleted. A
 * DataExchangeException during that cascade is logged and stops it. An OperationException
 * propagates.
 */
package com.valbenia.addon.adix.dataexchange.model.triggers;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.semanticmodel.DEXObjectClassProperty;
import com.valbenia.addon.adix.dataexchange.model.dao.config.semanticmodel.DEXPropertyFactory;
import com.valbenia.addon.adix.dataexchange.service.common.UUIDGenerator;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.trigger.AfterDeleteOccurrenceContext;
import com.valbenia.schema.trigger.BeforeCreateOccurrenceContext;
import com.valbenia.schema.trigger.BeforeDeleteOccurrenceContext;
import com.valbenia.schema.trigger.BeforeModifyOccurrenceContext;
import com.valbenia.schema.trigger.NewTransientOccurrenceContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

/**
 * The property table trigger.
 */
public final class PropertyTrigger
    extends TableTrigger
  {
    /*
     * (non-Javadoc)
     * 
     * @see
     * com.valbenia.schema.trigger.TriggerSetup#setup(com.valbenia.schema.trigger.
     * TriggerSetupContext)
     */
    @Override
    public void setup(
        TriggerSetupContext aContext)
      {
      }
    
    /*
     * (non-Javadoc)
     * 
     * @see
     * com.valbenia.schema.trigger.TableTrigger#handleNewContext(com.valbenia.schema
     * .trigger.NewTransientOccurrenceContext)
     */
    @Override
    public void handleNewContext(
        NewTransientOccurrenceContext aContext)
      {
        ValueContextForUpdate vContext = aContext.getOccurrenceContextForUpdate();
        UUIDGenerator generator = new UUIDGenerator(aContext.getAdaptationHome().getRepository());
        // Uuid and code come from one generator built on the repository of the current home.
        vContext.setValue(generator.getUUID(), DataExchangePaths._DataExchange_SemanticModel_Property._Uuid);
        vContext.setValue(generator.getCode(), DataExchangePaths._DataExchange_SemanticModel_Property._Code);
        // New properties start explicitly not removed.
        vContext.setValue(Boolean.FALSE, DataExchangePaths._DataExchange_SemanticModel_Property._IsRemoved);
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
        // All three before-handlers call the same check, so create, modify and delete fail alike
        // when uuid or code is rejected.
        validateONFields(aContext.getOccurrenceContext());
      }
    
    /*
     * (non-Javadoc)
     * 
     * @see
     * com.valbenia.schema.trigger.TableTrigger#handleBeforeModify(com.valbenia
     * .schema.trigger.BeforeModifyOccurrenceContext)
     */
    @Override
    public void handleBeforeModify(
        BeforeModifyOccurrenceContext aContext)
        throws OperationException
      {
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
        // Values come from the occurrence context of the calling event. On delete, they are the
        // stored record's values.
        String uuid = (String) valueContext.getValue(DataExchangePaths._DataExchange_SemanticModel_Property._Uuid);
        String code = (String) valueContext.getValue(DataExchangePaths._DataExchange_SemanticModel_Property._Code);
        // The acceptance rule lives entirely in CommonUtils.
        CommonUtils.getInstance().validateONFields(uuid, code);
      }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.valbenia.schema.trigger.TableTrigger#handleAfterDelete(com.valbenia
     * .schema.trigger.AfterDeleteOccurrenceContext)
     */
    @Override
    public void handleAfterDelete(
        AfterDeleteOccurrenceContext aContext)
        throws OperationException
      {
        ProcedureContext procedureContext = aContext.getProcedureContext();
        // All privileges are granted, so the related updates and deletes run regardless of the
        // deleting user's rights.
        procedureContext.setAllPrivileges(true);
        
        // Get record data
        ValueContext valueContext = aContext.getOccurrenceContext();
        // An empty uuid becomes the text "null" through String.valueOf, and that text drives both
        // cascade steps.
        String uuid = String.valueOf(valueContext.getValue(DataExchangePaths._DataExchange_SemanticModel_Property._Uuid));
        // Related records are searched in the dataset that contains this table.
        Adaptation dataset = aContext.getTable().getContainerAdaptation();
        
        // Update field data of all related object class
        DEXPropertyFactory.getInstance().updateFieldAfterDeletingProperty(procedureContext, dataset,
            uuid);
        
        // Load and delete all related Record Object Class Property
        deleteObjectClassProperty(procedureContext, dataset, uuid);
      }
    
    /**
     * Load all related object class property of the deleting property and delete them.
     *
     * @param procedureContext
     *          the procedure context
     * @param dataset
     *          the dataset
     * @param pkProperty
     *          the deleting property uuid
     * @throws OperationException 
     */
    private void deleteObjectClassProperty(
        ProcedureContext procedureContext,
        Adaptation dataset,
        String pkProperty) throws OperationException
      {
        // The probe bean only carries the filter value. It is never saved.
        DEXObjectClassProperty objClassProperty = new DEXObjectClassProperty(dataset);
        
        // Create a request to search the specific property uuid
        objClassProperty.setFKProperty(pkProperty);
        
        // The filter is on the property foreign-key path of object class properties, matching the
        // uuid just set on the probe.
        StringBuilder request = objClassProperty.createSimpleRequest(DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty._FKProperty);
        
        // The request result must be closed, which the finally block below does on every path.
        RequestResult requestResult = objClassProperty.getRequestResult(request);
        
        try
          {
            // Load all related records and delete them
            Adaptation record;
            
            // Iteration stops when nextAdaptation returns null. With no match, nothing is deleted.
            while ((record = requestResult.nextAdaptation()) != null)
              {
                // Loading each record as a DAO bean lets deletion go through the bean's own delete
                // in this procedure context.
                DEXObjectClassProperty relatedObjectClassProperty = DAOBeanFactory
                    .getInstance().loadDAOBean(dataset, record, DEXObjectClassProperty.class);
                
                relatedObjectClassProperty.delete(procedureContext);
              }
          }
        catch (DataExchangeException ex)
          {
            // A DataExchangeException leaves the remaining matches undeleted and is only logged.
            // The delete of the property itself is not undone here.
            AdixLogger.getLoggingCategory().error(ex.getUserMessage(), ex);
          }
        finally
          {
            // Closing in finally frees the result even when a delete throws OperationException.
            requestResult.close();
          }
      }
  }
