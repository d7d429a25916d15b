/*
 * Keeps object class records consistent over their life. A new form gets a generated uuid and code
 * and is flagged not removed. Create, modify and delete are gated by the shared uuid/code check.
 * After a delete, the object class table is updated through DEXObjectClassFactory, then every
 * object-class-property record and every application-object-class record whose object-class
 * foreign key equals the deleted uuid is deleted. The two cascade helpers share one pattern: a
 * probe DAO carries the foreign key, a request built from it lists the matching records, and each
 * match is loaded as a DAO bean and deleted in the same procedure context.
 */
package com.valbenia.addon.adix.dataexchange.model.triggers;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DEXApplicationObjectClass;
import com.valbenia.addon.adix.dataexchange.model.dao.config.semanticmodel.DEXObjectClassFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.semanticmodel.DEXObjectClassProperty;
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
 * The object class table trigger.
 */
public final class ObjectClassTrigger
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
        
        // The generator gives both identifiers, so a new record starts with a uuid and code before
        // the user edits anything.
        vContext.setValue(generator.getUUID(), DataExchangePaths._DataExchange_SemanticModel_ObjectClass._Uuid);
        vContext.setValue(generator.getCode(), DataExchangePaths._DataExchange_SemanticModel_ObjectClass._Code);
        // New object classes start as not removed. The flag is set explicitly, not left empty.
        vContext.setValue(Boolean.FALSE, DataExchangePaths._DataExchange_SemanticModel_ObjectClass._IsRemoved);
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
        // Before create, modify and delete all delegate to validateONFields, so a failing
        // uuid/code blocks each of the three operations in the same way.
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
        // Values are read from the occurrence context of whichever event called this, so on delete
        // they are the stored values.
        String uuid = (String) valueContext.getValue(DataExchangePaths._DataExchange_SemanticModel_ObjectClass._Uuid);
        String code = (String) valueContext.getValue(DataExchangePaths._DataExchange_SemanticModel_ObjectClass._Code);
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
        // Grants all privileges to this procedure context, so the cascaded updates and deletes
        // that follow do not depend on the permissions of the user who deleted the object class.
        procedureContext.setAllPrivileges(true);
        
        // Get data from deleting record
        ValueContext valueContext = aContext.getOccurrenceContext();
        // String.valueOf turns an empty uuid into the text "null", which is then used as the
        // foreign-key value in all three cascade steps.
        String uuid = String.valueOf(valueContext.getValue(DataExchangePaths._DataExchange_SemanticModel_ObjectClass._Uuid));
        // The dataset holding this table is also passed to the cascades, which look for related
        // records in that same dataset.
        Adaptation dataset = aContext.getTable().getContainerAdaptation();
        
        // Update Table Object Class
        DEXObjectClassFactory.getInstance().updateTableAfterDeletingObjectClass(procedureContext,
            dataset, uuid);
        
        // Load and delete all related Record Object Class Property
        deleteObjectClassProperty(procedureContext, dataset, uuid);
        
        // Load and delete all related Record Application Object Class
        deleteApplicationObjectClass(procedureContext, dataset, uuid);
      }
    
    /**
     * Load all related object class property of the deleting object class and delete them.
     *
     * @param procedureContext
     *          the procedure context
     * @param dataset
     *          the dataset
     * @param pkObjectClass
     *          the object class uuid
     * @throws OperationException
     */
    private void deleteObjectClassProperty(
        ProcedureContext procedureContext,
        Adaptation dataset,
        String pkObjectClass)
        throws OperationException
      {
        // The probe bean only carries the foreign key used to build the filter. It is not saved.
        DEXObjectClassProperty objClassProperty = new DEXObjectClassProperty(dataset);
        
        objClassProperty.setFKObjectClass(pkObjectClass);
        
        // The request filters on the object-class foreign-key path, whose value was set on the
        // probe just above, so only properties of the deleted class match.
        StringBuilder request = objClassProperty.createSimpleRequest(DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty._FKObjectClass);
        
        RequestResult requestResult = objClassProperty.getRequestResult(request);
        
        try
          {
            Adaptation record;
            
            // Records are streamed one at a time until nextAdaptation returns null. No match means
            // no deletes.
            while ((record = requestResult.nextAdaptation()) != null)
              {
                // Each matching record is wrapped in a DAO bean, so deletion goes through the
                // bean's own delete logic rather than a raw record removal.
                DEXObjectClassProperty relatedObjectClassProperty = DAOBeanFactory
                    .getInstance().loadDAOBean(dataset, record, DEXObjectClassProperty.class);
                
                relatedObjectClassProperty.delete(procedureContext);
              }
          }
        catch (DataExchangeException ex)
          {
            // A DataExchangeException ends the loop. Later matches are left in place and the error
            // is only logged. An OperationException from delete still propagates to the caller.
            AdixLogger.getLoggingCategory().error(ex.getUserMessage(), ex);
          }
        finally
          {
            // The result is closed on every path, including when a delete throws.
            requestResult.close();
          }
      }
    
    /**
     * Load all related application object class of the deleting object class and delete them.
     *
     * @param procedureContext
     *          the procedure context
     * @param dataset
     *          the dataset
     * @param pkObjectClass
     *          the uuid
     * @throws OperationException
     */
    private void deleteApplicationObjectClass(
        ProcedureContext procedureContext,
        Adaptation dataset,
        String pkObjectClass)
        throws OperationException
      {
        // Same pattern as the property cascade, applied to application object classes that point
        // at the deleted class.
        DEXApplicationObjectClass appObjectClass = new DEXApplicationObjectClass(dataset);
        
        appObjectClass.setFKObjectClass(pkObjectClass);
        
        // Filters on the application-object-class foreign key, not on the object-class-property
        // path used above.
        StringBuilder request = appObjectClass.createSimpleRequest(DataExchangePaths._DataExchange_Application_ApplicationObjectClass._FKObjectClass);
        
        RequestResult requestResult = appObjectClass.getRequestResult(request);
        
        try
          {
            Adaptation record;
            
            // Each match is deleted inside the same privileged procedure context that
            // handleAfterDelete set up.
            while ((record = requestResult.nextAdaptation()) != null)
              {
                DEXApplicationObjectClass relatedApplicationObjectClass = DAOBeanFactory
                    .getInstance().loadDAOBean(dataset, record, DEXApplicationObjectClass.class);
                
                relatedApplicationObjectClass.delete(procedureContext);
              }
          }
        catch (DataExchangeException ex)
          {
            // As above, a DataExchangeException only logs and stops further deletes for this
            // table.
            AdixLogger.getLoggingCategory().error(ex.getUserMessage(), ex);
          }
        finally
          {
            // Closing here releases the request result even when the loop exits early.
            requestResult.close();
          }
      }
  }
