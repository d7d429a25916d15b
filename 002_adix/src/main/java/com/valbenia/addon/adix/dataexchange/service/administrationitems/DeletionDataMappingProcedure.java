/*
 * Deletes the data model and mapping configuration for one application-by-type record or for a
 * list of them, with the deletion action fixed to DELETE_DATA_MAPPING. execute builds a deletion
 * context from the inherited dataset, session, mapping spec, progress information and result spec.
 * It deletes the data model and mapping, then the semantic model when an EBX application type is
 * present. estimateNumberOfRecords uses the same EBX test, so the estimate covers the same steps.
 */
package com.valbenia.addon.adix.dataexchange.service.administrationitems;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.common.DeletionServiceAction;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Session;

import java.util.List;

/**
 * This {@link DeletionDataMappingProcedure} delete the data model and mapping configuration of a
 * given application by type bean.<br>
 *
 */
public final class DeletionDataMappingProcedure extends DeletionCommonProcedure {

    /**
     * Used for a single record; the list form below is used when several records are selected.
     */
    public DeletionDataMappingProcedure(CommonProgressInformation dtexProgressInformation, Adaptation applicationByTypeRecord, Session session)
            throws DataExchangeException {
        super(dtexProgressInformation, applicationByTypeRecord, session, DeletionServiceAction.DELETE_DATA_MAPPING);
    }

    public DeletionDataMappingProcedure(CommonProgressInformation dtexProgressInformation, List<Adaptation> selectedRecords, Session session)
            throws DataExchangeException {
        super(dtexProgressInformation, selectedRecords, session, DeletionServiceAction.DELETE_DATA_MAPPING);
    }

    /**
     * Run the deletion data procedure.
     *
     * @param procedureContext
     *            the given procedure context
     */
    public void execute(ProcedureContext procedureContext) {

        try {

            // Set before the context is built, so every deletion step runs with all privileges and
            // with triggers switched off.
            procedureContext.setAllPrivileges(true);
            procedureContext.setTriggerActivation(false);
            DeletionConfigurationProcedureContext deletionContext = new DeletionConfigurationProcedureContext(procedureContext, this.dataset,
                    this.session, this.dataMappingSpec).setProgressInformation(this.progressInformation)
                            .setDeletionService(DeletionServiceAction.DELETE_DATA_MAPPING).setResultSpec(this.resultSpec);

            AdministrationItemModelDeletionUtils.INSTANCE.deleteDataModelAndMapping(deletionContext);

            // The same check is used in estimateNumberOfRecords, so the progress total covers the
            // semantic model exactly when it is deleted here.
            if (AdministrationItemModelDeletionUtils.INSTANCE.hasEBXApplicationType(this.applicationByType, this.applicationByTypes)) {
                AdministrationItemModelDeletionUtils.INSTANCE.deleteSemanticModel(deletionContext);
            }
        } catch (Exception ex) {
            UserMessage errorMessage = DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex);
            // The error is first put on the progress information, so it is reported along with the
            // failed procedure.
            this.progressInformation.addErrorMessage(errorMessage);
            AdixLogger.getLoggingCategory().error(errorMessage);
            // Rethrown so that the procedure fails and its partial deletion is undone.
            throw new RuntimeException(ex);
        } finally {
            // Runs on success and on failure alike, so the collected data results are always moved
            // into the result spec.
            this.setDataResults(this.dataResults, this.resultSpec);
        }

    }

    /**
     * Number of record to estimate for this procedure.
     */
    @Override
    public int estimateNumberOfRecords() {

        int totalRecords = this.estimateNumberOfRecordsForDataModel();
        // The semantic model records are counted only when an EBX application type is present,
        // matching execute.
        if (AdministrationItemModelDeletionUtils.INSTANCE.hasEBXApplicationType(this.applicationByType, this.applicationByTypes)) {
            totalRecords += this.estimateNumberOfRecordsForSemanticModel();
        }

        return totalRecords;
    }

    /**
     * Get the progress waiting message when switching from a task to another
     *
     * @return the progress waiting message.
     */
    @Override
    public String getWaitingMessage() {
        // Formatted in the session's locale.
        return DataExchangeInfoMessages.get_Ui_Message_DeletionDataMapping_DefaultWaitingMessage().formatMessage(this.session.getLocale());
    }

}
