/*
 * Removes the records that make up a data exchange configuration (applications and their versions
 * and interfaces, data model tables and fields, paths, table and field mappings, semantic object
 * classes and properties) from the data exchange dataset, one record type at a time. Each per-type
 * method builds an AdministrationItemModelDeletionSpec from a schema table path, a DAO class, an
 * optional result slot and the primary keys gathered in the context's data mapping spec, then runs
 * either the generic deleteBeans loop or a dedicated loop. A failure on one record is stored as a
 * message at that record's index in the spec and the loop moves on to the next key. The public
 * entry points fix the order in which the record types are handled. When the context's service
 * action is DELETE_MODEL, tables, fields, properties and object classes are flagged as removed and
 * updated rather than deleted.
 */
package com.valbenia.addon.adix.dataexchange.service.administrationitems;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeBean;
import com.valbenia.addon.adix.core.common.DeletionServiceAction;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBean;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DEXApplication;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DEXApplicationByType;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DEXApplicationByTypeVersion;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DEXApplicationInterface;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DEXApplicationInterfaceConfiguration;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DEXApplicationObjectClass;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DEXAdditionalFieldMapping;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DEXAdditionalFieldMappingTransformation;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DEXFieldMapping;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DEXFieldMappingConfiguration;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DEXFieldMappingTransformation;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DEXTableMapping;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DEXTableMappingConfiguration;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DEXField;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DEXTable;
import com.valbenia.addon.adix.dataexchange.model.dao.config.path.DEXPath;
import com.valbenia.addon.adix.dataexchange.model.dao.config.semanticmodel.DEXObjectClass;
import com.valbenia.addon.adix.dataexchange.model.dao.config.semanticmodel.DEXObjectClassFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.semanticmodel.DEXObjectClassProperty;
import com.valbenia.addon.adix.dataexchange.model.dao.config.semanticmodel.DEXProperty;
import com.valbenia.addon.adix.dataexchange.model.dao.config.semanticmodel.DEXPropertyFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.technicaltables.DEXFieldHierarchicalView;
import com.valbenia.addon.adix.dataexchange.model.dao.config.technicaltables.DEXTableHierarchicalView;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.schema.ConstraintViolationException;
import com.valbenia.schema.PathAccessException;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;

import java.util.List;
import java.util.Set;

/**
 * Utility to perform delete actions
 *
 */
public enum AdministrationItemModelDeletionUtils
{
    /**
     * Single stateless instance; every method works only on the spec and context passed in, so the
     * dedicated loops calling INSTANCE.deleteBean reach the same object as a plain deleteBean
     * call.
     */
    INSTANCE;

    /**
     * Utility method to delete DAOBean
     */
    public void deleteBean(AdministrationItemModelDeletionSpec spec,
                            DAOBean dao,
                            int index)
    {
        // The delete runs in the spec's procedure context, and any exception it throws is
        // contained here so the caller's loop can move on to the next key; success and failure are
        // reported only through the spec's counters and messages, never through a return value.
        try
        {
            // The procedure context comes from the spec, which takes it from the deletion context
            // it was built with, so all deletions of one run share the same context.
            dao.delete(spec.getProcedureContext());
            // Reached only when delete returns normally, so the deleted-record counter never
            // includes failed records.
            spec.increaseNumberDeletedRecord();
        }
        catch(OperationException e)
        {
            // The log entry carries the exception, while the user-facing result gets a message
            // built from the record's formatted primary key and the spec's table label, stored at
            // this record's index.
            AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Import_Message_ErrorDeletingRecord(e));
            spec.addErrorMessageForDataResult(index, DataExchangeErrorMessages.get_DeleteDataMapping_Message_FailToDeleteRecord(dao.getPrimaryKey()
                    .format(), spec.getTableLabel()));
        }
        catch(ConstraintViolationException cve)
        {
            // Constraint violations get their own log text, but the result message recorded for
            // the user is the same as for the other failures.
            AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Import_Message_ErrorDeletingRecord_ConstraintViolation(cve));
            spec.addErrorMessageForDataResult(index, DataExchangeErrorMessages.get_DeleteDataMapping_Message_FailToDeleteRecord(dao.getPrimaryKey()
                    .format(), spec.getTableLabel()));
        }
        catch(Exception ex)
        {
            // Catch-all for anything else thrown by the delete, including runtime exceptions, so
            // that one bad record never stops the remaining deletions of the same type.
            AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Import_Message_ErrorDeletingRecord(ex));
            spec.addErrorMessageForDataResult(index, DataExchangeErrorMessages.get_DeleteDataMapping_Message_FailToDeleteRecord(dao.getPrimaryKey()
                    .format(), spec.getTableLabel()));
        }
    }

    /**
     * Generic utility method to delete DAOBeans provided in specifications of this deletion
     */
    public void deleteBeans(AdministrationItemModelDeletionSpec spec)
    {
        // Generic loop used by most record types: a null spec means there is nothing to do.
        if(spec == null)
        {
            return;
        }
        // A null or empty key set returns at once, without advancing the progress counter, so
        // types with nothing to delete leave no trace in the result.
        Set<PrimaryKey> primaryKeys = spec.getPrimaryKeys();
        if(primaryKeys == null || primaryKeys.isEmpty())
        {
            return;
        }
        try
        {
            // index is the position of the key in the set's iteration order and ties each error
            // message to one result row; for keys k0, k1, k2 where k1 fails to load, the message
            // lands at index 1 and k2 still uses index 2.
            int index = 0;
            // The dataset is read once from the spec and reused for every lookup in the loop.
            Adaptation dexDataset = spec.getDataExchangeDataset();
            for(PrimaryKey pk : primaryKeys)
            {
                try
                {
                    // Loads the record with the DAO class given to the spec; a
                    // DataExchangeException here is handled per key below, while deleteBean throws
                    // nothing back and records its own failures.
                    DAOBean dao = DAOBeanFactory.getInstance().loadDAOBean(dexDataset, pk, spec.getDaoBeanClass());
                    deleteBean(spec, dao, index);
                }
                catch(DataExchangeException e)
                {
                    // Unlike the delete failures in deleteBean, a load failure stores the
                    // exception's own user message as is and logs it only at debug level.
                    final UserMessage userMessage = e.getUserMessage();
                    if(AdixLogger.getLoggingCategory().isDebug())
                    {
                        AdixLogger.getLoggingCategory().debug(userMessage);
                    }
                    spec.addErrorMessageForDataResult(index, userMessage);
                }
                // Advanced for every key, whatever its outcome, so the progress counter ends equal
                // to the number of keys when the loop completes.
                spec.increaseCurrent();
                index++;
            }

        }
        catch(ClassCastException e)
        {
            // A ClassCastException or PathAccessException escapes the per-key try and ends the
            // loop, so the keys not yet visited are neither processed nor counted; the spec's
            // progress information is flagged with an error instead of a per-row message.
            AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(e));
            spec.addErrorMessageForProgressInformation();
        }
        catch(PathAccessException e)
        {
            // Handled exactly like the ClassCastException above: error log, loop aborted, progress
            // information flagged.
            AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(e));
            spec.addErrorMessageForProgressInformation();
        }
    }

    private void deleteFieldMappingTransformations(DeletionConfigurationProcedureContext deletionContext)
    {
        // Same construction pattern in every per-type method: the schema path of the target table,
        // the DAO class used to load each record, the matching result slot from the context's
        // result spec (null when the context carries none), the context itself, and then
        // setPrimaryKeys with the keys gathered for this type, the setter returning the spec so
        // the call chains.
        final AdministrationItemModelDeletionSpec spec = new AdministrationItemModelDeletionSpec(DataExchangePaths._DataExchange_DataMapping_FieldMappingTransformation.getPathInSchema(),
                                                                                                 DEXFieldMappingTransformation.class,
                                                                                                 deletionContext.getResultSpec() == null ? null
                                                                                                         : deletionContext.getResultSpec()
                                                                                                                 .getFieldMappingTransformationResult(),
                                                                                                 deletionContext).setPrimaryKeys(deletionContext.getDataMappingSpec()
                                                                                                         .getPkFieldMappingTransformations());
        // Field mapping transformations go through the generic loop, so each is physically deleted
        // whatever the service action.
        deleteBeans(spec);
    }

    private void deleteFieldMappingConfigurations(DeletionConfigurationProcedureContext deletionContext)
    {
        // Spec for field mapping configurations, filled with the configuration keys from the data
        // mapping spec and the configuration result slot.
        final AdministrationItemModelDeletionSpec spec = new AdministrationItemModelDeletionSpec(DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration.getPathInSchema(),
                                                                                                 DEXFieldMappingConfiguration.class,
                                                                                                 deletionContext.getResultSpec() == null ? null
                                                                                                         : deletionContext.getResultSpec()
                                                                                                                 .getFieldMappingConfigurationResult(),
                                                                                                 deletionContext).setPrimaryKeys(deletionContext.getDataMappingSpec()
                                                                                                         .getPkFieldMappingConfigurations());
        // Generic deletion; an empty key set makes this a no-op.
        deleteBeans(spec);
    }

    private void deleteFieldMappings(DeletionConfigurationProcedureContext deletionContext)
    {
        // Spec for field mappings, taking the field mapping keys and result slot.
        final AdministrationItemModelDeletionSpec spec = new AdministrationItemModelDeletionSpec(DataExchangePaths._DataExchange_DataMapping_FieldMapping.getPathInSchema(),
                                                                                                 DEXFieldMapping.class,
                                                                                                 deletionContext.getResultSpec() == null ? null
                                                                                                         : deletionContext.getResultSpec()
                                                                                                                 .getFieldMappingResult(),
                                                                                                 deletionContext).setPrimaryKeys(deletionContext.getDataMappingSpec()
                                                                                                         .getPkFieldMappings());
        // Runs after the transformations and configurations in both orchestrators that call it.
        deleteBeans(spec);
    }

    private void deleteTableMappingConfigurations(DeletionConfigurationProcedureContext deletionContext)
    {
        // Spec for table mapping configurations, built from their keys and result slot.
        final AdministrationItemModelDeletionSpec spec = new AdministrationItemModelDeletionSpec(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration.getPathInSchema(),
                                                                                                 DEXTableMappingConfiguration.class,
                                                                                                 deletionContext.getResultSpec() == null ? null
                                                                                                         : deletionContext.getResultSpec()
                                                                                                                 .getTableMappingConfigurationResult(),
                                                                                                 deletionContext).setPrimaryKeys(deletionContext.getDataMappingSpec()
                                                                                                         .getPkTableMappingConfigurations());
        // Physically deletes each table mapping configuration through the generic loop.
        deleteBeans(spec);
    }

    public void deleteApplicationInterfaceConfigurations(DeletionConfigurationProcedureContext deletionContext)
    {
        // Public like deleteTableMappings, so callers can delete interface configurations on their
        // own; the spec takes the interface configuration keys and result slot.
        final AdministrationItemModelDeletionSpec spec = new AdministrationItemModelDeletionSpec(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration.getPathInSchema(),
                                                                                                 DEXApplicationInterfaceConfiguration.class,
                                                                                                 deletionContext.getResultSpec() == null ? null
                                                                                                         : deletionContext.getResultSpec()
                                                                                                                 .getInterfaceConfigurationResult(),
                                                                                                 deletionContext).setPrimaryKeys(deletionContext.getDataMappingSpec()
                                                                                                         .getPkInterfaceConfigurations());
        // Also called by deleteDataModelAndMapping, after the application by type versions.
        deleteBeans(spec);
    }

    public void deleteTableMappings(DeletionConfigurationProcedureContext deletionContext)
    {
        // Spec for table mappings, built from the table mapping keys and result slot.
        final AdministrationItemModelDeletionSpec spec = new AdministrationItemModelDeletionSpec(DataExchangePaths._DataExchange_DataMapping_TableMapping.getPathInSchema(),
                                                                                                 DEXTableMapping.class,
                                                                                                 deletionContext.getResultSpec() == null ? null
                                                                                                         : deletionContext.getResultSpec()
                                                                                                                 .getTableMappingResult(),
                                                                                                 deletionContext).setPrimaryKeys(deletionContext.getDataMappingSpec()
                                                                                                         .getPkTableMappings());
        // Called last among the mapping types in both deleteDataMapping and
        // deleteDataModelAndMapping.
        deleteBeans(spec);
    }

    /**
     * Deletes only the mapping records, in a fixed order from additional field mapping
     * transformations down to table mappings; it does not check the service action, so these
     * records are always physically deleted, and data model tables, fields, paths and applications
     * are left in place.
     */
    public void deleteDataMapping(DeletionConfigurationProcedureContext deletionContext)
    {
        deleteAdditionalFieldMappingTransformations(deletionContext);
        deleteAdditionalFieldMappings(deletionContext);
        deleteFieldMappingTransformations(deletionContext);
        deleteFieldMappingConfigurations(deletionContext);
        deleteFieldMappings(deletionContext);
        deleteTableMappingConfigurations(deletionContext);
        deleteTableMappings(deletionContext);
    }

    private void deleteAdditionalFieldMappings(DeletionConfigurationProcedureContext deletionContext)
    {
        // Spec built for the additional field mapping table, with the additional field mapping
        // keys and result slot, despite the local variable's name.
        AdministrationItemModelDeletionSpec fieldMappingTransformationSpec = new AdministrationItemModelDeletionSpec(DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMapping.getPathInSchema(),
                                                                                                                     DEXAdditionalFieldMapping.class,
                                                                                                                     deletionContext.getResultSpec() == null ? null
                                                                                                                             : deletionContext.getResultSpec()
                                                                                                                                     .getAdditionalFieldMappingResult(),
                                                                                                                     deletionContext).setPrimaryKeys(deletionContext.getDataMappingSpec()
                                                                                                                             .getPkAdditionalFieldMappings());
        // Generic deletion of the additional field mappings, run after their transformations in
        // both orchestrators.
        deleteBeans(fieldMappingTransformationSpec);
    }

    private void deleteAdditionalFieldMappingTransformations(DeletionConfigurationProcedureContext deletionContext)
    {
        // Spec for additional field mapping transformations, the first mapping type handled by
        // both deleteDataMapping and deleteDataModelAndMapping.
        AdministrationItemModelDeletionSpec additionalFieldMappingTransformationSpec = new AdministrationItemModelDeletionSpec(DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMappingTransformation.getPathInSchema(),
                                                                                                                               DEXAdditionalFieldMappingTransformation.class,
                                                                                                                               deletionContext.getResultSpec() == null ? null
                                                                                                                                       : deletionContext.getResultSpec()
                                                                                                                                               .getAdditionalFieldMappingTransformationResult(),
                                                                                                                               deletionContext).setPrimaryKeys(deletionContext.getDataMappingSpec()
                                                                                                                                       .getPkAdditionalFieldMappingTransformations());
        // Physically deletes each additional field mapping transformation through the generic
        // loop.
        deleteBeans(additionalFieldMappingTransformationSpec);
    }

    public void deleteObjectClassProperties(DeletionConfigurationProcedureContext deletionContext)
    {
        // Spec for the object class property records that join object classes to properties;
        // deleteSemanticModel runs this only when the action is not DELETE_MODEL.
        AdministrationItemModelDeletionSpec objectClassPropertiesSpec = new AdministrationItemModelDeletionSpec(DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty.getPathInSchema(),
                                                                                                                 DEXObjectClassProperty.class,
                                                                                                                 deletionContext.getResultSpec() == null ? null
                                                                                                                         : deletionContext.getResultSpec()
                                                                                                                                 .getObjectClassPropertyResult(),
                                                                                                                 deletionContext).setPrimaryKeys(deletionContext.getDataMappingSpec()
                                                                                                                         .getPkObjectClassProperties());
        // Generic deletion of the object class properties, before the properties themselves are
        // handled.
        deleteBeans(objectClassPropertiesSpec);
    }

    public void deleteProperties(DeletionConfigurationProcedureContext deletionContext)
    {
        // Properties use a dedicated loop because DELETE_MODEL flags them instead of deleting
        // them, and because a physical delete has to be followed by an update of the related
        // fields.
        final AdministrationItemModelDeletionSpec spec = new AdministrationItemModelDeletionSpec(DataExchangePaths._DataExchange_SemanticModel_Property.getPathInSchema(),
                                                                                                 DEXProperty.class,
                                                                                                 deletionContext.getResultSpec() == null ? null
                                                                                                         : deletionContext.getResultSpec()
                                                                                                                 .getPropertyResult(),
                                                                                                 deletionContext).setPrimaryKeys(deletionContext.getDataMappingSpec()
                                                                                                         .getPkProperties());
        try
        {
            // Counts only the keys that are actually processed; keys skipped by the check below
            // advance neither index nor progress.
            int index = 0;
            // The dataset and procedure context are read once and shared by the load, update,
            // delete and follow-up calls inside the loop.
            Adaptation dexDataset = spec.getDataExchangeDataset();
            ProcedureContext procedureContext = spec.getProcedureContext();
            for(PrimaryKey pkProperty : spec.getPrimaryKeys())
            {
                // Null keys and keys whose formatted form equals "[ON] Undefined" are skipped; for
                // keys p0, that value, p1, the key p1 is handled with index 1.
                if(pkProperty == null || "[ON] Undefined".equals(pkProperty.format()))
                {
                    continue;
                }
                try
                {
                    // A failed load raises DataExchangeException, which is handled at the end of
                    // this iteration with a generic fail-to-delete message.
                    DEXProperty tblProperty = DAOBeanFactory.getInstance().loadDAOBean(dexDataset, pkProperty, DEXProperty.class);
                    // With DELETE_MODEL the record is kept and only its removed flag is set; any
                    // other action deletes it for good.
                    if(DeletionServiceAction.DELETE_MODEL.equals(deletionContext.getDeletionService()))
                    {
                        // The flag is a Boolean and can be null; null counts as not yet removed.
                        final Boolean isRemoved = tblProperty.isRemoved();
                        if(isRemoved != null && isRemoved)
                        {
                            // An already removed property is counted as invalid and is not written
                            // again.
                            spec.increaseNumberInvalidRecord();
                        }
                        else
                        {
                            // The updated counter is raised before the update is tried, so a
                            // property whose update then fails is counted as updated and also gets
                            // an error message.
                            spec.increaseNumberUpdatedRecord();
                            // Setting the flag on the loaded bean has no effect in the dataset
                            // until update runs in the procedure context.
                            tblProperty.setRemoved(Boolean.TRUE);
                            try
                            {
                                // Persists the removed flag through the same procedure context the
                                // deletions use.
                                tblProperty.update(procedureContext);
                            }
                            catch(OperationException e)
                            {
                                // An update failure yields the property-specific update error
                                // message, logged only at debug level and stored at this record's
                                // index.
                                final UserMessageRef errorMessage = DataExchangeErrorMessages.get_Generation_Exceptions_ErrorUpdatingProperty(e);
                                if(AdixLogger.getLoggingCategory().isDebug())
                                {
                                    AdixLogger.getLoggingCategory().debug(errorMessage);
                                }
                                spec.addErrorMessageForDataResult(index, errorMessage);
                            }
                            catch(ConstraintViolationException cve)
                            {
                                // Constraint violations on the update are reported with the same
                                // property update message as operation failures.
                                final UserMessageRef errorMessage = DataExchangeErrorMessages.get_Generation_Exceptions_ErrorUpdatingProperty(cve);
                                if(AdixLogger.getLoggingCategory().isDebug())
                                {
                                    AdixLogger.getLoggingCategory().debug(errorMessage);
                                }
                                spec.addErrorMessageForDataResult(index, errorMessage);
                            }
                        }
                        // The progress counter is advanced here and continue then skips the shared
                        // increment at the end of the loop body, so each flagged property is
                        // counted once.
                        spec.increaseCurrent();
                        continue;
                    }
                    else
                    {
                        // deleteBean records its own failure in the spec and returns nothing, so
                        // the next call runs after every deleteBean call on this branch.
                        INSTANCE.deleteBean(spec, tblProperty, index);
                        // Passes the deleted property's key in formatted form so that the factory
                        // can update the fields tied to that property in the same procedure
                        // context.
                        DEXPropertyFactory.getInstance().updateFieldAfterDeletingProperty(procedureContext,
                                                                                          dexDataset,
                                                                                          pkProperty.format());
                    }
                }
                catch(DataExchangeException e)
                {
                    // Logs the exception's message at error level, but the user result gets the
                    // generic fail-to-delete message built from the formatted key and the table
                    // label.
                    AdixLogger.getLoggingCategory().error(e.getUserMessage());
                    spec.addErrorMessageForDataResult(index,
                                                      DataExchangeErrorMessages.get_DeleteDataMapping_Message_FailToDeleteRecord(pkProperty.format(),
                                                                                                                                 spec.getTableLabel()));
                }
                // Reached on the physical-delete path and after a load failure; together with
                // index++ it moves both the progress counter and the row index on.
                spec.increaseCurrent();
                index++;
            }

        }
        catch(ClassCastException e)
        {
            // Unexpected class or path errors end the loop for the remaining properties and flag
            // the spec's progress information instead of a single row.
            AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(e));
            spec.addErrorMessageForProgressInformation();
        }
        catch(PathAccessException e)
        {
            AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(e));
            spec.addErrorMessageForProgressInformation();
        }
    }

    private void deleteApplicationByTypeVersions(DeletionConfigurationProcedureContext deletionContext)
    {
        // Spec for application by type versions, built from the version keys and the version
        // result slot.
        final AdministrationItemModelDeletionSpec spec = new AdministrationItemModelDeletionSpec(DataExchangePaths._DataExchange_Application_ApplicationByTypeVersion.getPathInSchema(),
                                                                                                 DEXApplicationByTypeVersion.class,
                                                                                                 deletionContext.getResultSpec() == null ? null
                                                                                                         : deletionContext.getResultSpec()
                                                                                                                 .getVersionResult(),
                                                                                                 deletionContext).setPrimaryKeys(deletionContext.getDataMappingSpec()
                                                                                                         .getPkVersions());
        // Generic deletion; deleteDataModelAndMapping runs it after the tables and before the
        // interface configurations.
        deleteBeans(spec);
    }

    private void deleteApplicationInterfaces(DeletionConfigurationProcedureContext deletionContext)
    {
        // Spec for application interfaces, built from the interface keys and the interfaces result
        // slot.
        final AdministrationItemModelDeletionSpec spec = new AdministrationItemModelDeletionSpec(DataExchangePaths._DataExchange_Application_ApplicationInterface.getPathInSchema(),
                                                                                                 DEXApplicationInterface.class,
                                                                                                 deletionContext.getResultSpec() == null ? null
                                                                                                         : deletionContext.getResultSpec()
                                                                                                                 .getInterfacesResult(),
                                                                                                 deletionContext).setPrimaryKeys(deletionContext.getDataMappingSpec()
                                                                                                         .getPkInterfaces());
        // The last step of deleteDataModelAndMapping when the action is not DELETE_MODEL.
        deleteBeans(spec);
    }

    /**
     * Private utility method to delete DEXTableHierarchicalView related to the given DEXTable
     *
     * @param pContext
     * @param dexDataset
     * @param dexTable
     */
    private void deleteRecordByDEXFieldRecord(ProcedureContext pContext, Adaptation dexDataset, DEXTable dexTable)
            throws OperationException
    {
        // A new, unsaved hierarchical view bean is filled only with three foreign-key values taken
        // from the table (its own key, its application's key and its application type value), and
        // delete is then issued with those values; OperationException goes back to deleteTables,
        // which reports it.
        final DEXTableHierarchicalView bean = new DEXTableHierarchicalView(dexDataset);
        // Every value is formatted from the loaded table, so the table bean must be fully loaded
        // before this runs, which deleteTables ensures by calling it after loadDAOBean.
        bean.setFKTable(dexTable.getPrimaryKey().format());
        bean.setFKApplication(dexTable.getApplication().getPrimaryKey().format());
        bean.setFKApplicationType(dexTable.getFKApplicationType().getValue());
        bean.delete(pContext);
    }

    /**
     * Private utility method to delete DEXFieldHierarchicalView related to the given DEXField
     *
     * @param pContext
     * @param dexDataset
     * @param dexfield
     */
    private void deleteRecordByDEXFieldRecord(ProcedureContext pContext, Adaptation dexDataset, DEXField dexfield)
            throws OperationException
    {
        // Field counterpart of the table version: the view bean is keyed by the field's table key
        // and the field's own key, and any OperationException goes back to deleteFields, which
        // only logs it at debug level.
        final DEXFieldHierarchicalView bean = new DEXFieldHierarchicalView(dexDataset);
        bean.setFKTable(dexfield.getTable().getPrimaryKey().format());
        bean.setFKField(dexfield.getPrimaryKey().format());
        bean.delete(pContext);
    }

    /**
     * Specific deletion for tables
     */
    private final void deleteTables(DeletionConfigurationProcedureContext deletionContext)
    {
        // Tables use a dedicated loop because DELETE_MODEL flags them instead of deleting them,
        // and because a physical delete also has to remove the matching table hierarchical view
        // record.
        final AdministrationItemModelDeletionSpec spec = new AdministrationItemModelDeletionSpec(DataExchangePaths._DataExchange_DataModel_Table.getPathInSchema(),
                                                                                                 DEXTable.class,
                                                                                                 deletionContext.getResultSpec() == null ? null
                                                                                                         : deletionContext.getResultSpec()
                                                                                                                 .getTableResult(),
                                                                                                 deletionContext).setPrimaryKeys(deletionContext.getDataMappingSpec()
                                                                                                         .getPkTables());

        try
        {

            // Position of the key among the processed keys, used to place error messages in the
            // table result.
            int index = 0;
            Adaptation dexDataset = spec.getDataExchangeDataset();
            ProcedureContext procedureContext = spec.getProcedureContext();
            for(PrimaryKey pkTable : spec.getPrimaryKeys())
            {
                // Only null keys are skipped here; unlike properties and object classes there is
                // no check for the undefined key value.
                if(pkTable == null)
                {
                    continue;
                }
                try
                {
                    // Loads the table record; a load failure ends up in the DataExchangeException
                    // handler below, which stores the exception's own user message.
                    DEXTable tblTable = DAOBeanFactory.getInstance().loadDAOBean(dexDataset, pkTable, DEXTable.class);
                    // DELETE_MODEL sets the removed flag; any other action deletes the table and
                    // its view record.
                    if(DeletionServiceAction.DELETE_MODEL.equals(deletionContext.getDeletionService()))
                    {
                        // A null flag counts as not removed, so such tables get flagged and
                        // updated.
                        final Boolean isRemoved = tblTable.isRemoved();
                        if(isRemoved != null && isRemoved)
                        {
                            // Tables already flagged as removed are counted as invalid and left
                            // untouched.
                            spec.increaseNumberInvalidRecord();
                        }
                        else
                        {
                            // Counted as updated before the update is attempted, so the count
                            // includes tables whose update then fails.
                            spec.increaseNumberUpdatedRecord();
                            tblTable.setRemoved(Boolean.TRUE);
                            try
                            {
                                // Writes the removed flag through the shared procedure context.
                                tblTable.update(procedureContext);
                            }
                            catch(OperationException e)
                            {
                                // Table update failures are reported with the table-specific
                                // update error, logged at debug level and stored at this table's
                                // index.
                                final UserMessageRef errorMessage = DataExchangeErrorMessages.get_Generation_Exceptions_ErrorUpdatingTable(e);
                                if(AdixLogger.getLoggingCategory().isDebug())
                                {
                                    AdixLogger.getLoggingCategory().debug(errorMessage);
                                }
                                spec.addErrorMessageForDataResult(index, errorMessage);
                            }
                            catch(ConstraintViolationException cve)
                            {
                                // A constraint violation on the update gets the same table update
                                // message.
                                final UserMessageRef errorMessage = DataExchangeErrorMessages.get_Generation_Exceptions_ErrorUpdatingTable(cve);
                                if(AdixLogger.getLoggingCategory().isDebug())
                                {
                                    AdixLogger.getLoggingCategory().debug(errorMessage);
                                }
                                spec.addErrorMessageForDataResult(index, errorMessage);
                            }
                        }
                        // The continue that follows skips the shared progress increment below, so
                        // this branch counts each flagged table exactly once.
                        spec.increaseCurrent();
                        continue;
                    }
                    else
                    {
                        // The table is deleted first and its hierarchical view record second;
                        // deleteBean does not report its outcome, so the view deletion is
                        // attempted in every case.
                        INSTANCE.deleteBean(spec, tblTable, index);
                        try
                        {
                            // Removes the view row built from the table's keys; a failure here
                            // adds a second message at the same index as any deleteBean failure.
                            deleteRecordByDEXFieldRecord(procedureContext, dexDataset, tblTable);
                        }
                        catch(OperationException e)
                        {
                            // A view deletion failure is reported with the generic deleting-record
                            // error built from the exception and is logged only at debug level.
                            final UserMessageRef errorMessage = DataExchangeErrorMessages.get_Import_Message_ErrorDeletingRecord(e);
                            if(AdixLogger.getLoggingCategory().isDebug())
                            {
                                AdixLogger.getLoggingCategory().debug(errorMessage);
                            }
                            spec.addErrorMessageForDataResult(index, errorMessage);
                        }
                        catch(ConstraintViolationException cve)
                        {
                            // Constraint violations from the view deletion are stored with the
                            // same deleting-record message.
                            final UserMessageRef errorMessage = DataExchangeErrorMessages.get_Import_Message_ErrorDeletingRecord(cve);
                            if(AdixLogger.getLoggingCategory().isDebug())
                            {
                                AdixLogger.getLoggingCategory().debug(errorMessage);
                            }
                            spec.addErrorMessageForDataResult(index, errorMessage);
                        }
                    }
                }
                catch(DataExchangeException e)
                {
                    // Unlike the field and property loops, a load failure for a table stores the
                    // exception's own user message rather than the generic fail-to-delete text.
                    final UserMessage userMessage = e.getUserMessage();
                    if(AdixLogger.getLoggingCategory().isDebug())
                    {
                        AdixLogger.getLoggingCategory().debug(userMessage);
                    }
                    spec.addErrorMessageForDataResult(index, userMessage);
                }
                // Advances progress and the row index for each table on the physical-delete path
                // and after a load failure.
                spec.increaseCurrent();
                index++;
            }

        }
        catch(ClassCastException e)
        {
            // Unexpected class or path errors stop the loop for the remaining tables and flag the
            // progress information.
            AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(e));
            spec.addErrorMessageForProgressInformation();
        }
        catch(PathAccessException e)
        {
            AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(e));
            spec.addErrorMessageForProgressInformation();
        }
    }

    /**
     * Specific deletion for fields
     */
    private final void deleteFields(DeletionConfigurationProcedureContext deletionContext)
    {
        // Fields follow the same pattern as tables: flagged under DELETE_MODEL, otherwise deleted
        // together with their field hierarchical view record.
        final AdministrationItemModelDeletionSpec spec = new AdministrationItemModelDeletionSpec(DataExchangePaths._DataExchange_DataModel_Field.getPathInSchema(),
                                                                                                 DEXField.class,
                                                                                                 deletionContext.getResultSpec() == null ? null
                                                                                                         : deletionContext.getResultSpec()
                                                                                                                 .getFieldResult(),
                                                                                                 deletionContext).setPrimaryKeys(deletionContext.getDataMappingSpec()
                                                                                                         .getPkFields());

        try
        {

            // Row index for messages in the field result, advanced only for keys that are not
            // skipped.
            int index = 0;
            Adaptation dexDataset = spec.getDataExchangeDataset();
            ProcedureContext procedureContext = spec.getProcedureContext();
            // Null keys are skipped below; there is no check for the undefined key value here
            // either.
            for(PrimaryKey pkField : spec.getPrimaryKeys())
            {
                if(pkField == null)
                {
                    continue;
                }
                try
                {
                    // Loads the field; a DataExchangeException from the load is reported at the
                    // end of the iteration with the generic fail-to-delete message.
                    final DEXField tblField = DAOBeanFactory.getInstance().loadDAOBean(dexDataset, pkField, DEXField.class);
                    // DELETE_MODEL keeps the field and sets its removed flag; any other action
                    // deletes it.
                    if(DeletionServiceAction.DELETE_MODEL.equals(deletionContext.getDeletionService()))
                    {
                        // Fields whose flag is null are treated as not yet removed.
                        final Boolean isRemoved = tblField.isRemoved();
                        if(isRemoved != null && isRemoved)
                        {
                            // An already removed field counts as invalid and is not updated again.
                            spec.increaseNumberInvalidRecord();
                        }
                        else
                        {
                            // The updated counter rises before the update attempt, so a failed
                            // update is both counted and reported.
                            spec.increaseNumberUpdatedRecord();
                            tblField.setRemoved(Boolean.TRUE);
                            try
                            {
                                // Persists the removed flag in the shared procedure context.
                                tblField.update(procedureContext);
                            }
                            catch(OperationException e)
                            {
                                // Field update failures use the field-specific update error,
                                // logged at debug level and stored at this field's index.
                                final UserMessageRef errorMessage = DataExchangeErrorMessages.get_Generation_Exceptions_ErrorUpdatingField(e);
                                if(AdixLogger.getLoggingCategory().isDebug())
                                {
                                    AdixLogger.getLoggingCategory().debug(errorMessage);
                                }
                                spec.addErrorMessageForDataResult(index, errorMessage);
                            }
                            catch(ConstraintViolationException cve)
                            {
                                // Constraint violations on the update produce the same field
                                // update message.
                                final UserMessageRef errorMessage = DataExchangeErrorMessages.get_Generation_Exceptions_ErrorUpdatingField(cve);
                                if(AdixLogger.getLoggingCategory().isDebug())
                                {
                                    AdixLogger.getLoggingCategory().debug(errorMessage);
                                }
                                spec.addErrorMessageForDataResult(index, errorMessage);
                            }
                        }
                        // Counted here because continue bypasses the shared increment at the end
                        // of the loop body.
                        spec.increaseCurrent();
                        continue;
                    }
                    else
                    {
                        // Called directly rather than through INSTANCE, which is the same object;
                        // failures are recorded inside deleteBean.
                        deleteBean(spec, tblField, index);
                        try
                        {
                            // The field's view record is removed whether or not deleteBean
                            // succeeded.
                            deleteRecordByDEXFieldRecord(procedureContext, dexDataset, tblField);
                        }
                        catch(OperationException oe)
                        {
                            // Unlike the table loop, a failure to delete the field's view record
                            // is only logged at debug level and adds no message to the field
                            // result.
                            if(AdixLogger.getLoggingCategory().isDebug())
                            {
                                AdixLogger.getLoggingCategory()
                                        .debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(oe));
                            }
                        }
                    }
                }
                catch(DataExchangeException e)
                {
                    // Load failures are logged at error level, and the user result gets the
                    // generic message with the formatted field key and table label.
                    AdixLogger.getLoggingCategory().error(e.getUserMessage());
                    spec.addErrorMessageForDataResult(index,
                                                      DataExchangeErrorMessages.get_DeleteDataMapping_Message_FailToDeleteRecord(pkField.format(),
                                                                                                                                 spec.getTableLabel()));
                }
                // Advances progress and the row index for each field that was deleted or failed to
                // load.
                spec.increaseCurrent();
                index++;
            }

        }
        catch(ClassCastException e)
        {
            // In this loop unexpected class and path errors are logged only at debug level, but
            // they still stop the loop and flag the progress information.
            AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(e));
            spec.addErrorMessageForProgressInformation();
        }
        catch(PathAccessException e)
        {
            AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(e));
            spec.addErrorMessageForProgressInformation();
        }
    }

    /**
     * Delete field and table paths
     */
    private void deleteFieldAndTablePaths(DeletionConfigurationProcedureContext deletionContext)
    {

        // Spec for path records, built from the path keys and path result slot;
        // deleteDataModelAndMapping runs this first when the action is not DELETE_MODEL.
        final AdministrationItemModelDeletionSpec spec = new AdministrationItemModelDeletionSpec(DataExchangePaths._DataExchange_Path_Path.getPathInSchema(),
                                                                                                 DEXPath.class,
                                                                                                 deletionContext.getResultSpec() == null ? null
                                                                                                         : deletionContext.getResultSpec()
                                                                                                                 .getPathResult(),
                                                                                                 deletionContext).setPrimaryKeys(deletionContext.getDataMappingSpec()
                                                                                                         .getPkPaths());
        // Paths are always deleted physically by the generic loop.
        deleteBeans(spec);
    }

    /**
     * Delete Object classes
     */
    private void deleteObjectClasses(DeletionConfigurationProcedureContext deletionContext)
    {

        // Object classes use a dedicated loop for the DELETE_MODEL flagging and for the table
        // update that follows a physical delete.
        final AdministrationItemModelDeletionSpec spec = new AdministrationItemModelDeletionSpec(DataExchangePaths._DataExchange_SemanticModel_ObjectClass.getPathInSchema(),
                                                                                                 DEXObjectClass.class,
                                                                                                 deletionContext.getResultSpec() == null ? null
                                                                                                         : deletionContext.getResultSpec()
                                                                                                                 .getObjectClassResult(),
                                                                                                 deletionContext).setPrimaryKeys(deletionContext.getDataMappingSpec()
                                                                                                         .getPkObjectClasses());

        try
        {
            // Row index for the object class result; skipped keys and records that are not found
            // do not advance it.
            int index = 0;
            Adaptation dexDataset = spec.getDataExchangeDataset();
            ProcedureContext procedureContext = spec.getProcedureContext();
            for(PrimaryKey pkObjectClass : spec.getPrimaryKeys())
            {
                // Null keys and keys formatted as "[ON] Undefined" are skipped, as in
                // deleteProperties.
                if(pkObjectClass == null || "[ON] Undefined".equals(pkObjectClass.format()))
                {
                    continue;
                }
                try
                {
                    // Unlike the other loops, a missing record yields null here instead of an
                    // exception.
                    DEXObjectClass tblObjectClass = DAOBeanFactory.getInstance().loadDAOBeanOrNull(dexDataset,
                                                                                                   pkObjectClass,
                                                                                                   DEXObjectClass.class);
                    // A missing object class is skipped silently, with no message, no counter
                    // change and no index advance.
                    if(tblObjectClass == null)
                    {
                        continue;
                    }
                    // DELETE_MODEL flags the object class; any other action deletes it and updates
                    // the tables that refer to it.
                    if(DeletionServiceAction.DELETE_MODEL.equals(deletionContext.getDeletionService()))
                    {
                        // A null removed flag counts as not removed.
                        final Boolean isRemoved = tblObjectClass.isRemoved();
                        if(isRemoved != null && isRemoved)
                        {
                            // Object classes already flagged are counted as invalid and left as
                            // they are.
                            spec.increaseNumberInvalidRecord();
                        }
                        else
                        {
                            // Counted as updated before the update runs, so failed updates are
                            // included in the count.
                            spec.increaseNumberUpdatedRecord();
                            tblObjectClass.setRemoved(Boolean.TRUE);
                            try
                            {
                                // Writes the removed flag through the shared procedure context.
                                tblObjectClass.update(procedureContext);
                            }
                            catch(OperationException e)
                            {
                                // Object class update failures use their own update error message,
                                // logged at debug level and stored at this index.
                                final UserMessageRef errorMessage = DataExchangeErrorMessages.get_Generation_Exceptions_ErrorUpdatingObjectClass(e);
                                if(AdixLogger.getLoggingCategory().isDebug())
                                {
                                    AdixLogger.getLoggingCategory().debug(errorMessage);
                                }
                                spec.addErrorMessageForDataResult(index, errorMessage);
                            }
                            catch(ConstraintViolationException cve)
                            {
                                // Constraint violations on the update are stored with the same
                                // object class update message.
                                final UserMessageRef errorMessage = DataExchangeErrorMessages.get_Generation_Exceptions_ErrorUpdatingObjectClass(cve);
                                if(AdixLogger.getLoggingCategory().isDebug())
                                {
                                    AdixLogger.getLoggingCategory().debug(errorMessage);
                                }
                                spec.addErrorMessageForDataResult(index, errorMessage);
                            }
                        }
                        // Counted here because the continue skips the shared increment at the end
                        // of the loop body.
                        spec.increaseCurrent();
                        continue;
                    }
                    else
                    {

                        // deleteBean records any failure in the spec, and the table update below
                        // runs after it in every case.
                        INSTANCE.deleteBean(spec, tblObjectClass, index);
                        // Passes the object class key in formatted form so that the factory can
                        // update the tables tied to the deleted object class within the same
                        // procedure context.
                        DEXObjectClassFactory.getInstance().updateTableAfterDeletingObjectClass(procedureContext,
                                                                                                dexDataset,
                                                                                                pkObjectClass.format());
                    }
                }
                catch(DataExchangeException e)
                {
                    // Other DataExchangeExceptions are logged at error level and reported with the
                    // generic fail-to-delete message for this key.
                    AdixLogger.getLoggingCategory().error(e.getUserMessage());
                    spec.addErrorMessageForDataResult(index,
                                                      DataExchangeErrorMessages.get_DeleteDataMapping_Message_FailToDeleteRecord(pkObjectClass.format(),
                                                                                                                                 spec.getTableLabel()));
                }
                // Advances progress and the row index for each object class that was deleted or
                // failed.
                spec.increaseCurrent();
                index++;
            }
        }
        catch(ClassCastException e)
        {
            // Unexpected class or path errors stop the loop for the remaining object classes and
            // flag the progress information.
            AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(e));
            spec.addErrorMessageForProgressInformation();
        }
        catch(PathAccessException e)
        {
            AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(e));
            spec.addErrorMessageForProgressInformation();
        }
    }

    private void deleteApplicationObjectClasses(DeletionConfigurationProcedureContext deletionContext)
    {
        // Spec for application object class records, built from their keys and result slot;
        // deleteSemanticModel runs it before the object classes.
        final AdministrationItemModelDeletionSpec spec = new AdministrationItemModelDeletionSpec(DataExchangePaths._DataExchange_Application_ApplicationObjectClass.getPathInSchema(),
                                                                                                 DEXApplicationObjectClass.class,
                                                                                                 deletionContext.getResultSpec() == null ? null
                                                                                                         : deletionContext.getResultSpec()
                                                                                                                 .getApplicationObjectClassResult(),
                                                                                                 deletionContext).setPrimaryKeys(deletionContext.getDataMappingSpec()
                                                                                                         .getPkApplicationObjectClasses());
        // Generic physical deletion, used only when the action is not DELETE_MODEL.
        deleteBeans(spec);
    }

    /**
     * Method to remove all data model and mapping objects
     */
    public void deleteDataModelAndMapping(DeletionConfigurationProcedureContext deletionContext)
    {
        // With DELETE_MODEL only fields and then tables are handled, and both are flagged rather
        // than deleted; mappings, paths, versions and interfaces stay as they are.
        if(DeletionServiceAction.DELETE_MODEL.equals(deletionContext.getDeletionService()))
        {
            deleteFields(deletionContext);
            deleteTables(deletionContext);
        }
        else
        {
            // For any other action everything is deleted in a fixed order: paths, then mapping
            // transformations, additional mappings, configurations and field mappings, then
            // fields, table mappings and tables, and finally versions, interface configurations
            // and interfaces.
            deleteFieldAndTablePaths(deletionContext);
            deleteAdditionalFieldMappingTransformations(deletionContext);
            deleteAdditionalFieldMappings(deletionContext);
            deleteFieldMappingTransformations(deletionContext);
            deleteFieldMappingConfigurations(deletionContext);
            deleteFieldMappings(deletionContext);
            // deleteFields and deleteTables check the action again themselves, so on this branch
            // they always take their physical-delete path.
            deleteFields(deletionContext);
            deleteTableMappingConfigurations(deletionContext);
            deleteTableMappings(deletionContext);
            deleteTables(deletionContext);
            deleteApplicationByTypeVersions(deletionContext);
            deleteApplicationInterfaceConfigurations(deletionContext);
            deleteApplicationInterfaces(deletionContext);
        }
    }

    public void deleteApplicationByTypesAndApplications(DeletionConfigurationProcedureContext deletionContext)
    {
        // Application by type records are deleted before the applications, each through the
        // generic loop, whatever the service action.
        deleteApplicationByType(deletionContext);
        deleteApplication(deletionContext);
    }

    /**
     * Method to remove all semantic model objects
     */
    public void deleteSemanticModel(DeletionConfigurationProcedureContext deletionContext)
    {
        // With DELETE_MODEL, properties are flagged before object classes and the link records are
        // kept; otherwise the object class properties go first, then properties, application
        // object classes and object classes.
        if(DeletionServiceAction.DELETE_MODEL.equals(deletionContext.getDeletionService()))
        {
            deleteProperties(deletionContext);
            deleteObjectClasses(deletionContext);
        }
        else
        {
            deleteObjectClassProperties(deletionContext);
            deleteProperties(deletionContext);
            deleteApplicationObjectClasses(deletionContext);
            deleteObjectClasses(deletionContext);
        }
    }

    /**
     * Utility method to know if the given application by type is a EBX interface.
     * @param applicationByType
     * @param applicationByTypes to ensure the result when applicationByType is null
     * @return true if this application by type is EBX or if it is null and applicationByTypes contains an EBX application by type,
     *         false else.
     */
    public boolean hasEBXApplicationType(DEXApplicationByTypeBean applicationByType, List<DEXApplicationByTypeBean> applicationByTypes)
    {
        // When no single application by type is given, the list decides: a null or empty list
        // gives false, and the first entry whose application type is EBX gives true, so a list
        // with one EBX entry among three gives true.
        if (applicationByType == null)
        {
            if (applicationByTypes == null || applicationByTypes.isEmpty())
            {
                return false;
            }

            for (DEXApplicationByTypeBean bean : applicationByTypes)
            {
                if (bean.getApplicationType().isEBX())
                {
                    return true;
                }

            }

            return false;

        }
        else
        {
            // When a single application by type is given, only its own type counts and the list is
            // ignored.
            return applicationByType.getApplicationType().isEBX();
        }

    }

    private void deleteApplicationByType(DeletionConfigurationProcedureContext deletionContext)
    {
        // Spec for application by type records, built from their keys and result slot.
        final AdministrationItemModelDeletionSpec spec = new AdministrationItemModelDeletionSpec(DataExchangePaths._DataExchange_Application_ApplicationByType.getPathInSchema(),
                                                                                                 DEXApplicationByType.class,
                                                                                                 deletionContext.getResultSpec() == null ? null
                                                                                                         : deletionContext.getResultSpec()
                                                                                                                 .getApplicationByTypeResult(),
                                                                                                 deletionContext).setPrimaryKeys(deletionContext.getDataMappingSpec()
                                                                                                         .getPkApplicationByTypes());
        // Run by deleteApplicationByTypesAndApplications before the applications themselves.
        deleteBeans(spec);
    }

    private void deleteApplication(DeletionConfigurationProcedureContext deletionContext)
    {
        // Spec for application records, built from the application keys and the application result
        // slot.
        final AdministrationItemModelDeletionSpec spec = new AdministrationItemModelDeletionSpec(DataExchangePaths._DataExchange_Application_Application.getPathInSchema(),
                                                                                                 DEXApplication.class,
                                                                                                 deletionContext.getResultSpec() == null ? null
                                                                                                         : deletionContext.getResultSpec()
                                                                                                                 .getApplicationResult(),
                                                                                                 deletionContext).setPrimaryKeys(deletionContext.getDataMappingSpec()
                                                                                                         .getPkApplications());
        // Generic physical deletion of the applications, the last step of
        // deleteApplicationByTypesAndApplications.
        deleteBeans(spec);
    }
}
