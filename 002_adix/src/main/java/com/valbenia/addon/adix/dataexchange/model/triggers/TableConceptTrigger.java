/*
 * Table trigger for data model table records. A new record gets a UUID, a code and IsRemoved set
 * to false, and a duplicated record gets a fresh UUID before it is created. Before a create or a
 * modify, it requires the application, application type, object class and path, and checks that
 * the path is in the path cache, has a matching application type and is a table path. After a
 * create it adds a hierarchical view record, and after a create or a modify it runs
 * migrateNoSourceField with all privileges. After a delete it removes the dependent table path,
 * fields, table mappings and hierarchical view record.
 */
package com.valbenia.addon.adix.dataexchange.model.triggers;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.adaptation.XPathExpressionHelper;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableReader;
import com.valbenia.addon.adix.core.cache.path.DEXPathBean;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DEXTableMapping;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DEXField;
import com.valbenia.addon.adix.dataexchange.model.dao.config.path.DEXPath;
import com.valbenia.addon.adix.dataexchange.model.dao.config.technicaltables.DEXTableHierarchicalView;
import com.valbenia.addon.adix.dataexchange.service.common.UUIDGenerator;
import com.valbenia.addon.adix.dataexchange.service.migration.MigrationUtils;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.ConstraintViolationException;
import com.valbenia.schema.trigger.AfterCreateOccurrenceContext;
import com.valbenia.schema.trigger.AfterDeleteOccurrenceContext;
import com.valbenia.schema.trigger.AfterModifyOccurrenceContext;
import com.valbenia.schema.trigger.BeforeCreateOccurrenceContext;
import com.valbenia.schema.trigger.BeforeModifyOccurrenceContext;
import com.valbenia.schema.trigger.NewTransientOccurrenceContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

/**
 * This class allows user to automatically generate the code for defining DEXTable
 *
 * When a record is duplicated, a new UUID is generated for it.
 */
public final class TableConceptTrigger extends TableTrigger
{

    @Override
    public void setup(TriggerSetupContext aContext)
    {
        // do nothing here.
    }

    @Override
    public void handleBeforeCreate(BeforeCreateOccurrenceContext aContext) throws OperationException
    {
        ValueContextForUpdate vContext = aContext.getOccurrenceContextForUpdate();

        // A duplicated record would otherwise keep the source record's UUID. Only the UUID is
        // replaced here, and the copied code is left as it is.
        if (aContext.isDuplicatingOccurrence())
        {

            // Generate new UUID.
            UUIDGenerator generator = new UUIDGenerator(aContext.getAdaptationHome().getRepository());
            vContext.setValue(generator.getUUID(), DataExchangePaths._DataExchange_DataModel_Table._Uuid);
        }

        // Add validation rule for FKObjectClass & FKPath in Table
        handleBeforeCreateOrModify(vContext);

    }

    @Override
    public void handleBeforeModify(BeforeModifyOccurrenceContext aContext) throws OperationException
    {
        // Add validation rule for FKObjectClass & FKPath in Table
        handleBeforeCreateOrModify(aContext.getOccurrenceContextForUpdate());

    }

    // check FKObjectClass & FKPath in Table
    private void handleBeforeCreateOrModify(ValueContextForUpdate vContext) throws OperationException
    {
        // The four values are read from the record being saved, so changes made in the same edit
        // are the ones validated.
        String fkApplication = (String) vContext.getValue(DataExchangePaths._DataExchange_DataModel_Table._FKApplication);
        String fkApplicationType = (String) vContext.getValue(DataExchangePaths._DataExchange_DataModel_Table._FKApplicationType);
        String fkObjectClass = (String) vContext.getValue(DataExchangePaths._DataExchange_DataModel_Table._FKObjectClass);
        String fkPath = (String) vContext.getValue(DataExchangePaths._DataExchange_DataModel_Table._FKPath);

        // If any of the four values is empty, the save is refused with the mandatory-fields
        // message before any cache lookup is made.
        if (AddonStringUtils.isEmpty(fkApplication) ||
                AddonStringUtils.isEmpty(fkApplicationType) ||
                AddonStringUtils.isEmpty(fkObjectClass) ||
                AddonStringUtils.isEmpty(fkPath))
            throw OperationException
                        .createError(DataExchangeErrorMessages.get_Validation_EmptyMandatoryFields());

        try
        {
            // A value that does not parse lands in the generic catch below and is reported as an
            // unexpected error.
            ApplicationType appType = ApplicationType.parse(fkApplicationType);

            // get tablePathBean
            DEXPathBean tablePathBean = DEXCacheFactory.getDEXCache().getPathTableReader()
                        .getDEXPathBean(fkPath);

            // A path missing from the path cache gives the same message as an application type
            // mismatch.
            if (tablePathBean == null)
            {
                throw OperationException
                            .createError(DataExchangeErrorMessages.get_Validation_InvalidPathWithApplicationType());
            }

            ApplicationType appTypeOfTablePath = tablePathBean.getApplicationType();

            // check if assigned applicationType not euqals with appType of
            // tablePath
            if (!appType.getValue().equals(appTypeOfTablePath.getValue()))
            {
                throw OperationException
                            .createError(DataExchangeErrorMessages.get_Validation_InvalidPathWithApplicationType());
            }

            // Even a path whose application type matches is refused unless its path type is a
            // table path.
            if (!tablePathBean.getPathType().isTablePath())
            {
                throw OperationException
                            .createError(DataExchangeErrorMessages.get_Validation_InvalidPathType());
            }
        }
        catch (OperationException ex)
        {
            // Validation errors are rethrown as they are, so they are not wrapped into the
            // unexpected-error message below.
            throw ex;
        }
        catch (Exception ex)
        {
            // Any other failure, such as a parse or cache error, becomes an OperationException
            // carrying the unexpected-error message.
            throw OperationException
                        .createError(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
        }

    }

    @Override
    public void handleNewContext(NewTransientOccurrenceContext aContext)
    {
        ValueContextForUpdate vContext = aContext.getOccurrenceContextForUpdate();

        UUIDGenerator generator = new UUIDGenerator(aContext.getAdaptationHome().getRepository());

        // The UUID and the code both come from the one generator created above.
        vContext.setValue(generator.getUUID(), DataExchangePaths._DataExchange_DataModel_Table._Uuid);

        vContext.setValue(generator.getCode(), DataExchangePaths._DataExchange_DataModel_Table._Code);

        // Set default value false for flag of IsRemoved.
        vContext.setValue(Boolean.FALSE, DataExchangePaths._DataExchange_DataModel_Table._IsRemoved);
    }

    @Override
    public void handleAfterCreate(AfterCreateOccurrenceContext aContext) throws OperationException
    {
        // The hierarchical view record is created before the migration runs. A failure in it is
        // thrown and the migration is skipped.
        createRecordByDEXTabeRecord(aContext.getProcedureContext(), aContext.getAdaptationOccurrence());

        handleAfterCreateOrModify(aContext.getProcedureContext(), aContext.getOccurrenceContext(),
                aContext.getOccurrenceContext().getAdaptationTable().getContainerAdaptation());

    }

    // create DEXTabe by createdRecord
    private void createRecordByDEXTabeRecord(ProcedureContext pContext, Adaptation createdRecord) throws OperationException
    {
        // The view record is created in the same container as the new record. It takes the new
        // record's formatted primary key as FKTable and copies its application and application
        // type.
        DEXTableHierarchicalView bean = new DEXTableHierarchicalView(createdRecord.getContainer());
        bean.setFKTable(createdRecord.getOccurrencePrimaryKey().format());
        bean.setFKApplication(createdRecord
                .getString(DataExchangePaths._DataExchange_DataModel_Table._FKApplication));
        bean.setFKApplicationType(createdRecord
                .getString(DataExchangePaths._DataExchange_DataModel_Table._FKApplicationType));

        bean.create(pContext);

    }

    @Override
    public void handleAfterModify(AfterModifyOccurrenceContext aContext)
    {
        handleAfterCreateOrModify(aContext.getProcedureContext(), aContext.getOccurrenceContext(),
                aContext.getOccurrenceContext().getAdaptationTable().getContainerAdaptation());
    }

    /**
     * This is shared by after-create and after-modify. The dataset passed in is the container of
     * the table that holds the record.
     */
    private void handleAfterCreateOrModify(ProcedureContext pContext, ValueContext vContext,
            Adaptation dexDataset)
    {
        // grant all privileges for the migration below
        pContext.setAllPrivileges(true);

        String tableUUID = (String) vContext.getValue(DataExchangePaths._DataExchange_DataModel_Table._Uuid);

        // The type is parsed again here, and this relies on the before-create or before-modify
        // validation having accepted it.
        ApplicationType applicationType = ApplicationType
                .parse((String) vContext.getValue(DataExchangePaths._DataExchange_DataModel_Table._FKApplicationType));

        // The migration is keyed by the table's UUID and limited to its application type.
        MigrationUtils.getInstance().migrateNoSourceField(dexDataset, pContext, tableUUID,
                applicationType);

    }

    /**
     * Deletes the related table path, fields, table mappings and hierarchical view record.
     */
    @Override
    public void handleAfterDelete(AfterDeleteOccurrenceContext aContext) throws OperationException
    {
        // All privileges are granted before the dependent deletions that follow, in the same way
        // as for the migration after a create or a modify.
        ProcedureContext procedureContext = aContext.getProcedureContext();
        procedureContext.setAllPrivileges(true);

        ValueContext valueContext = aContext.getOccurrenceContext();

        String uuid = String.valueOf(valueContext
                .getValue(DataExchangePaths._DataExchange_DataModel_Table._Uuid));

        String fkTablePath = String.valueOf(valueContext
                .getValue(DataExchangePaths._DataExchange_DataModel_Table._FKPath));

        // If the record has no UUID, nothing dependent is deleted.
        if (AddonStringUtils.isEmpty(uuid))
            return;

        // The dependent records are deleted in this order: the table path, but only when one is
        // set, then the fields, then the table mappings, and last the hierarchical view record.
        Adaptation dataset = aContext.getTable().getContainerAdaptation();
        if (!AddonStringUtils.isEmpty(fkTablePath))
            deleteTablePath(procedureContext, dataset, uuid, fkTablePath);

        deleteField(procedureContext, uuid, dataset);

        deleteTableMapping(procedureContext, uuid, dataset);

        // delete DEXTable record when deleting a DEXTable
        deleteRecordByDEXTableRecord(procedureContext, dataset, valueContext);

    }

    private void deleteRecordByDEXTableRecord(ProcedureContext pContext, Adaptation dexDataset,
            ValueContext valueContext) throws OperationException
    {
        // The view record is identified by the deleted record's UUID, application and application
        // type, each converted with String.valueOf. Any failure in delete is thrown to the caller.
        DEXTableHierarchicalView bean = new DEXTableHierarchicalView(dexDataset);
        bean.setFKTable(String.valueOf(valueContext.getValue(DataExchangePaths._DataExchange_DataModel_Table._Uuid)));
        bean.setFKApplication(String.valueOf(valueContext.getValue(DataExchangePaths._DataExchange_DataModel_Table._FKApplication)));
        bean.setFKApplicationType(String.valueOf(valueContext.getValue(DataExchangePaths._DataExchange_DataModel_Table._FKApplicationType)));

        bean.delete(pContext);

    }

    // /////////////////////////////deleteTableMapping/////////////////////////////
    private void deleteTableMapping(ProcedureContext pContext, String tableUUID, Adaptation dataset) throws OperationException
    {
        // This removes every table mapping that uses the table as its source or as its target.
        DEXTableMapping tableMapping = new DEXTableMapping(dataset);
        StringBuilder request = createRequestByTable(tableUUID);
        RequestResult result = tableMapping.getRequestResult(request);
        try
        {
            DataAccessUtils.getInstance().deleteAll(result, pContext);
        }
        catch (ConstraintViolationException ex)
        {
            if (AdixLogger.getLoggingCategory().isDebug())
                AdixLogger.getLoggingCategory().debug(
                        DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
        }
        catch (OperationException ex)
        {
            if (AdixLogger.getLoggingCategory().isDebug())
                AdixLogger.getLoggingCategory().debug(
                        DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
        }

    }

    /**
     * The request is built as "<source path> = X or <target path> = X". Here X is the UUID encoded
     * as a delimited string literal, so quotes inside it cannot break the predicate.
     */
    private StringBuilder createRequestByTable(String uuid)
    {
        StringBuilder request = new StringBuilder();
        request.append(DataExchangePaths._DataExchange_DataMapping_TableMapping._FKTableSource
                .format());
        request.append(" = ");
        request.append(XPathExpressionHelper.encodeLiteralStringWithDelimiters(uuid));
        request.append(" or ");
        request.append(DataExchangePaths._DataExchange_DataMapping_TableMapping._FKTableTarget
                .format());
        request.append(" = ");
        request.append(XPathExpressionHelper.encodeLiteralStringWithDelimiters(uuid));

        return request;
    }

    ////////////////////////////////////delete field //////////////////////////////////
    private void deleteField(ProcedureContext pContext, String tableUUID, Adaptation dataset) throws OperationException
    {
        // If the dataset has no field table, or the UUID is null, the method returns without
        // deleting anything.
        AdaptationTable fieldTable = dataset.getTable(DataExchangePaths._DataExchange_DataModel_Field
                .getPathInSchema());

        if (tableUUID == null || fieldTable == null)
            return;

        // The request matches field records whose FKTable equals the table's UUID.
        DEXField field = new DEXField(fieldTable);
        field.setFKTable(tableUUID);
        StringBuilder request = field
                .createSimpleRequest(DataExchangePaths._DataExchange_DataModel_Field._FKTable);

        RequestResult result = field.getRequestResult(request);
        try
        {
            DataAccessUtils.getInstance().deleteAll(result, pContext);
        }
        catch (ConstraintViolationException ex)
        {
            // Delete failures are logged at debug level and not thrown, so the deletion of the
            // table mappings still follows.
            if (AdixLogger.getLoggingCategory().isDebug())
                AdixLogger.getLoggingCategory().debug(
                        DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
        }
        catch (OperationException ex)
        {
            if (AdixLogger.getLoggingCategory().isDebug())
                AdixLogger.getLoggingCategory().debug(
                        DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
        }

    }

    // delete tablePath
    private void deleteTablePath(ProcedureContext procedureContext, Adaptation dataset,
            String pkCurrentTable, String fkTablePath) throws OperationException
    {
        // get table path
        try
        {
            // The path record is loaded through the DAO factory, using the stored path value
            // parsed as a primary key.
            DEXPath tablePath = DAOBeanFactory.getInstance().loadDAOBean(dataset,
                    PrimaryKey.parseString(fkTablePath), DEXPath.class);

            DEXTableReader tableIndex = DEXCacheFactory.getDEXCache().getTableReader();

            // The path is kept when the table cache reports that another table uses the same path,
            // so shared paths survive the deletion.
            boolean canDeleted = !tableIndex.isExistedAnotherTableContainsSamePath(pkCurrentTable,
                    fkTablePath);

            if (canDeleted)
                tablePath.delete(procedureContext);
        }
        catch (DataExchangeException ex)
        {
            // A DataExchangeException from the load or the cache is only logged at debug level,
            // and the remaining deletions continue.
            if (AdixLogger.getLoggingCategory().isDebug())
                AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
        }

    }

}
