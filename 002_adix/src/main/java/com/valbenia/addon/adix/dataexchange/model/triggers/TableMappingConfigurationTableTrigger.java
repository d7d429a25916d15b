/*
 * Table trigger for table mapping configuration records. When a new record is opened, it fills the
 * UUID and code from a repository-bound UUIDGenerator. After a record is deleted, it computes the
 * deleted record's primary key from its occurrence context. It then grants all privileges and
 * deletes every field mapping configuration whose FKTableMappingConfiguration equals that
 * formatted key. Failures in the delete handler are logged and never thrown back to the caller.
 */
package com.valbenia.addon.adix.dataexchange.model.triggers;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DEXFieldMappingConfiguration;
import com.valbenia.addon.adix.dataexchange.service.common.UUIDGenerator;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.trigger.AfterDeleteOccurrenceContext;
import com.valbenia.schema.trigger.NewTransientOccurrenceContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

public final class TableMappingConfigurationTableTrigger extends TableTrigger
{

    @Override
    public void setup(TriggerSetupContext aContext)
    {
        // do nothing here.
    }

    /**
     * In this method, set value for Uuid & Code.
     */
    @Override
    public void handleNewContext(NewTransientOccurrenceContext aContext)
    {
        ValueContextForUpdate vContext = aContext.getOccurrenceContextForUpdate();

        // A new generator is built for each new record, and both the UUID and the code come from
        // it.
        UUIDGenerator generator = new UUIDGenerator(aContext.getAdaptationHome().getRepository());

        vContext.setValue(
                generator.getUUID(),
                DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._Uuid);

        vContext.setValue(
                generator.getCode(),
                DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._Code);
    }

    @Override
    public void handleAfterDelete(AfterDeleteOccurrenceContext aContext) throws OperationException
    {
        try
        {
            ValueContext vContext = aContext.getOccurrenceContext();

            // The primary key is rebuilt from the occurrence context values, since this handler is
            // given those values rather than a live record.
            AdaptationTable table = vContext.getAdaptationTable();

            // Compute primary key for origin of occurrence for aContext
            // before delete.
            PrimaryKey pk = table.computePrimaryKey(aContext.getOccurrenceContext());

            ProcedureContext pContext = aContext.getProcedureContext();
            // All privileges are granted before the dependent field mapping configurations are
            // deleted.
            pContext.setAllPrivileges(true);

            // The key is passed in its formatted string form, and it must match the form in which
            // field mapping configurations store their reference.
            deleteFieldMappingConfigurationByTableMappingConfiguration(pContext,
                    table.getContainerAdaptation(), pk.format());
        }
        catch (Exception ex)
        {
            // Any exception in this handler, including one from the key computation, is logged at
            // error level and not rethrown.
            AdixLogger.getLoggingCategory().error(
                    DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
        }
    }


    private void deleteFieldMappingConfigurationByTableMappingConfiguration(ProcedureContext procedureContext,
            Adaptation dataExchangeDataset, String fkTableMappingConfiguration)
    {
        // The bean serves as a query template: it sets only the foreign key and builds a simple
        // equality request on that one field.
        DEXFieldMappingConfiguration fieldMappingConfig = new DEXFieldMappingConfiguration(
                dataExchangeDataset);


        fieldMappingConfig.setFKTableMappingConfiguration(fkTableMappingConfiguration);

        StringBuilder request = fieldMappingConfig
                .createSimpleRequest(DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration._FKTableMappingConfiguration);
        RequestResult result = fieldMappingConfig.getRequestResult(request);

        try
        {
            // Every field mapping configuration matched by the request is deleted together in a
            // single call.
            DataAccessUtils.getInstance().deleteAll(result, procedureContext);
        }
        catch (Exception ex)
        {
            // A failure here is logged only at debug level, so it does not reach the error log in
            // the handler above.
            if (AdixLogger.getLoggingCategory().isDebug())
                AdixLogger.getLoggingCategory().debug(
                        DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
        }
    }

}
