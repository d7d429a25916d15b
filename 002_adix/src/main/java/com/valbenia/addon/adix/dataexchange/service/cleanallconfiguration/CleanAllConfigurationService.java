/*
 * Runs the clean-all-configuration procedure as a background service step reported under the
 * CLEAN_ALL_CONFIGURATION progress type. execute creates the procedure, which reads its table list
 * from the current configuration dataset, and sets the progress total to the procedure's estimate.
 * Only a positive estimate causes the procedure to run through the service context. A failed
 * procedure result becomes an error message and failed flag; otherwise progress is marked
 * terminated.
 */
package com.valbenia.addon.adix.dataexchange.service.cleanallconfiguration;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.dataexchange.dto.DEXContextState;
import com.valbenia.addon.adix.dataexchange.service.common.BaseService;
import com.valbenia.addon.adix.dataexchange.service.common.DEXCallback;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ServiceContext;

/**
 * Service for executing the procedure in charge of cleaning config dataset.
 */
public final class CleanAllConfigurationService extends BaseService<DEXContextState> {

    /**
     * Constructor.
     *
     * @param dexContextState
     *            the dex context to use.
     * @param dexCallback
     *            the callback to apply at the end.
     */
    public CleanAllConfigurationService(final DEXContextState dexContextState,
            final DEXCallback<DEXContextState> dexCallback) {

        super(dexContextState, dexCallback);
    }

    @Override
    protected ProgressType getProgressType() {

        // Identifies this run to the progress UI as a clean-all-configuration operation.
        return ProgressType.CLEAN_ALL_CONFIGURATION;
    }

    @Override
    protected void execute(final ProgressInformation progressInformation) throws DataExchangeException, AdixException, Exception {

        // The procedure writes its per-table results into this object, so it must be a
        // CommonProgressInformation; other subtypes fail here with a ClassCastException.
        final CommonProgressInformation pi = (CommonProgressInformation) progressInformation;

        // Init the procedure
        final CleanAllConfigurationProcedure procedure = new CleanAllConfigurationProcedure(pi);
        // The estimate is the summed count of records the procedure would delete in its mapped
        // tables. It is 0 when every such table is empty or holds only "[ON]" protected records.
        final int estimatedNumberOfTables = procedure.estimateNumberOfTables();

        // Initialize
        pi.setCurrent(0L);
        // The procedure itself advances the current value once per cleaned table.
        pi.setTotal(estimatedNumberOfTables);
        pi.setProcessing(true);

        // With nothing to delete, the procedure does not run, so the hidden view tables are not
        // emptied either. The run is marked terminated without any message.
        if (estimatedNumberOfTables > 0) {

            final ServiceContext serviceContext = this.contextState.getServiceContext();
            // Failures are returned in the ProcedureResult instead of thrown, so they are turned
            // into a user error here.
            final ProcedureResult pResult = serviceContext.execute(procedure);
            if (pResult.hasFailed()) {

                final String exMessage = pResult.getExceptionFullMessage(serviceContext.getLocale());
                pi.addErrorMessage(UserMessage.createError(exMessage));
                pi.setFailed(true);
            }

            // Terminated and failed are kept exclusive, so the UI can tell a finished clean from a
            // failed one.
            if (!pi.hasFailed()) {
                pi.setTerminated(true);
            }
        } else {
            pi.setTerminated(true);
        }
    }
}
