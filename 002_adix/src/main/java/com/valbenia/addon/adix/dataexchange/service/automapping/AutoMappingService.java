/*
 * Runs an automatic-mapping procedure as a background service step and reports progress and
 * outcome through an AutoMappingProgressInformation. execute builds the procedure and takes its
 * record estimate as both the progress total and a guard. When the estimate is positive, it runs
 * the procedure through the service context and copies any failure message and the procedure's
 * result into the progress object. It then marks the run terminated unless it failed.
 */
package com.valbenia.addon.adix.dataexchange.service.automapping;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.dataexchange.dto.DEXContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.service.common.BaseService;
import com.valbenia.addon.adix.dataexchange.service.common.DEXCallback;
import com.valbenia.addon.adix.dataexchange.ui.ajax.AutoMappingProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformation;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ServiceContext;

import java.util.Locale;

/**
 * Service for executing the {@link AutoMappingProcedure procedure}.
 */
public class AutoMappingService extends BaseService<DEXContextState> {

    /**
     * Constructor.
     *
     * @param state The dex context state.
     * @param callback The callback to apply at the end.
     */
    public AutoMappingService(final DEXContextState state, final DEXCallback<DEXContextState> callback) {

        super(state, callback);
    }

    @SuppressWarnings({"unqualified-field-access", "detection_not_accessible_for_analysis"})
    @Override
    protected void execute(final ProgressInformation progressInformation) throws DataExchangeException, AdixException, Exception {

        // The caller must pass an AutoMappingProgressInformation; any other ProgressInformation
        // subtype fails here with a ClassCastException.
        final AutoMappingProgressInformation pi = (AutoMappingProgressInformation) progressInformation;

        // Create and estimate
        final AutoMappingProcedure procedure = new AutoMappingProcedure(pi);
        // A zero estimate has already added an empty-data-model error message to the progress
        // information by the time this returns.
        final int estimatedNumberOfRecords = estimateNumberOfRecords(pi, procedure);

        // Initialize
        pi.setCurrent(0L);
        pi.setTotal(estimatedNumberOfRecords);
        pi.setProcessing(true);

        // With nothing to map, the procedure is never run and progress is marked terminated, not
        // failed, although the empty-model error message is still attached.
        if (estimatedNumberOfRecords > 0) {

            final ServiceContext serviceContext = this.contextState.getServiceContext();
            // Procedure failures come back in the ProcedureResult instead of being thrown, so they
            // must be checked explicitly here.
            final ProcedureResult procedureResult = serviceContext.execute(procedure);
            if (procedureResult.hasFailed()) {

                final Locale locale = serviceContext.getSession().getLocale();
                final String message = procedureResult.getExceptionFullMessage(locale);
                pi.addErrorMessage(UserMessage.createError(message));
                pi.setFailed(true);
            }

            // The result is copied even after a failure, so whatever the procedure produced before
            // failing stays visible to the UI.
            pi.setAutoMappingResult(procedure.getResult());

            // A failed run is never marked terminated; failed and terminated are mutually
            // exclusive outcomes of this branch.
            if (!pi.hasFailed()) {
                pi.setTerminated(true);
            }
        } else {
            pi.setTerminated(true);
        }
    }

    /**
     * Delegates the count to the procedure and, when it is zero, records the empty-data-model
     * error so the user sees why nothing happened.
     */
    private int estimateNumberOfRecords(final AutoMappingProgressInformation pi, final AutoMappingProcedure procedure) {

        final int result = procedure.estimateNumberOfRecords();
        if (0 == result) {
            pi.addErrorMessage(DataExchangeErrorMessages.get_Validation_EmptyDataModel());
        }
        return result;
    }
}
