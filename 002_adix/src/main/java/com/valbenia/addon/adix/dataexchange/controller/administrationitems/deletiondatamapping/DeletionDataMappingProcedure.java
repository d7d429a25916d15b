package com.valbenia.addon.adix.dataexchange.controller.administrationitems.deletiondatamapping;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.controller.administrationitems.DeletionCommonProcedure;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.ApplicationType;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.service.ProcedureContext;

import java.util.Locale;

/** It contains the procedure to delete the data model and data mapping. */
public final class DeletionDataMappingProcedure extends DeletionCommonProcedure
{
    
    /***
     * Constructor
     *
     * @param progressInformation
     *            strategy to log the info/debug messages and change the wait message. {@code
     *            progressInformation should not be null}
     * @param applicationByTypeRecord
     *            application by type.
     * @param locale
     *            to print the message
     * @throws DataExchangeException
     */
    public DeletionDataMappingProcedure(final CommonProgressInformation progressInformation,
            final Adaptation applicationByTypeRecord, final Locale locale) throws DataExchangeException
    {
        super(progressInformation, applicationByTypeRecord, locale, "deleteMapping");
    }
    
    
    @Override
    public void execute(final ProcedureContext procedureContext)
    {
        // Exceptions from the deletion steps are caught here and reported as progress error
        // messages. They are then rethrown so that the procedure fails.
        try
        {
            // Delete with all privileges
            procedureContext.setAllPrivileges(true);
            // this prevents triggers from running.
            procedureContext.setTriggerActivation(false);
            
            // The data model and mapping are always deleted first. The semantic model is deleted
            // only for EBX application types.
            deleteDataModelAndMapping(procedureContext, this.dataset, this.dataMappingSpec,
                    this.resultSpec, getProgressInformation());
            
            if (this.applicationByType.getFKApplicationType().isEBX())
            {
                deleteSemanticModel(procedureContext, this.dataset, this.dataMappingSpec,
                        this.resultSpec, getProgressInformation());
            }
            
        }
        catch (final Exception ex)
        {
            final UserMessage errorMessage =
                    DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex);
            // The same message goes to the user through the progress information and to the add-on
            // log.
            getProgressInformation().addErrorMessage(errorMessage);
            AdixLogger.getLoggingCategory().error(errorMessage);
            throw new RuntimeException(ex);
        }
        finally
        {
            // The results are stored in the finally block, so counts gathered before an exception
            // still reach the result page.
            setDataResults(this.dataResults, this.resultSpec);
        }
    }
    
    
    @Override
    public int estimateNumberOfRecords()
    {
        // The data model count is the base. EBX types add one record per key in four lists; for
        // example 10 + 2 + 3 + 4 + 5 gives 24.
        int totalRecords = this.estimateNumberOfRecordsForDataModel();
        
        final ApplicationType applicationType = this.applicationByType.getFKApplicationType();
        
        if (applicationType.isEBX())
        {
            totalRecords =
                    totalRecords + this.dataMappingSpec.getPkApplicationObjectClasses().size()
                            + this.dataMappingSpec.getPkObjectClasses().size()
                            + this.dataMappingSpec.getPkObjectClassProperties().size()
                            + this.dataMappingSpec.getPkProperties().size();
        }
        
        return totalRecords;
    }
    
    
    @Override
    public String getWaitingMessage()
    {
        // The message is formatted in the locale passed to the constructor.
        return DataExchangeInfoMessages
                .get_Ui_Message_DeletionDataMapping_DefaultWaitingMessage().formatMessage(
                        this.locale);
    }
    
}
