package com.valbenia.addon.adix.dataexchange.service.administrationitems;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageString;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.dto.DEXContextState;
import com.valbenia.addon.adix.dataexchange.service.common.BaseService;
import com.valbenia.addon.adix.dataexchange.service.common.DEXCallback;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.Session;

import java.util.List;

/**
 * The Class DeletionDataMappingService runs a {@link DeletionDataMappingProcedure}.
 */
public final class DeletionDataMappingService extends BaseService<DEXContextState> {

    /**
     * Instantiates a new deletion data mapping service.
     *
     * @param contextState
     *            The {@link DEXContextState} contextual information needed to perform deletion
     *            service.
     * @param callback
     *            the callback after process finished
     */
    public DeletionDataMappingService(DEXContextState contextState, DEXCallback<DEXContextState> callback) {
        super(contextState, callback);
    }

    @Override
    protected ProgressType getProgressType() {
        return ProgressType.DELETION_DATA_MAPPING;
    }

    /**
     * Execute the deletion data mapping service.
     *
     * @param progressInformation
     *            the progress information instance.
     * @throws DataExchangeException
     *             If an error occurs during the data exchange process.
     * @throws AdixException
     *             If an error occurs
     */
    @Override
    protected void execute(ProgressInformation progressInformation) throws DataExchangeException, AdixException, Exception {

        // The progress information passed to this service must be a CommonProgressInformation, or
        // the cast throws ClassCastException.
        CommonProgressInformation pi = (CommonProgressInformation) progressInformation;
        DeletionDataMappingProcedure procedure = this.initProcedureFactory(pi);

        // estimate the process
        int estimatedNumberOfRecords = procedure.estimateNumberOfRecords();

        // The counter is reset and the total set from the estimate before the procedure runs, so
        // progress is measured against that total.
        pi.setCurrent(0L);
        pi.setTotal(estimatedNumberOfRecords);
        pi.setProcessing(true);

        // A zero estimate skips the procedure entirely. The service is marked terminated with no
        // data results.
        if (estimatedNumberOfRecords > 0) {
            ServiceContext serviceContext = this.contextState.getServiceContext();
            ProcedureResult pResult = serviceContext.execute(procedure);
            // On failure the full exception message is reported and data results are not set.
            if (pResult.hasFailed()) {
                String exMessage = pResult.getExceptionFullMessage(serviceContext.getLocale());
                UserMessageString errorMessage = UserMessage.createError(exMessage);
                pi.addErrorMessage(errorMessage);
                pi.setFailed(true);
            } else {
                pi.setDataResults(procedure.getDataResults());
                pi.setTerminated(true);
            }
        } else {
            pi.setTerminated(true);
        }
    }

    /**
     * Init procedure factory.
     *
     * @param progressInformation
     *            the progress information instance.
     * @return the deletion data mapping procedure after initialization.
     * @throws DataExchangeException
     *             If an error occurs during the data exchange process.
     */
    private DeletionDataMappingProcedure initProcedureFactory(CommonProgressInformation progressInformation) throws DataExchangeException {

        ServiceContext serviceContext = this.contextState.getServiceContext();
        Session session = serviceContext.getSession();

        // Selection rules: no selected records falls back to the current adaptation, one record
        // uses the single-record constructor, and several use the list constructor.
        List<Adaptation> records = CommonUtils.getInstance().getSelectedRecords(serviceContext);

        if (records == null || records.isEmpty()) {
            return new DeletionDataMappingProcedure(progressInformation, serviceContext.getCurrentAdaptation(), session);
        }

        if (records.size() == 1) {
            return new DeletionDataMappingProcedure(progressInformation, records.get(0), session);
        }

        return new DeletionDataMappingProcedure(progressInformation, records, session);
    }
}
