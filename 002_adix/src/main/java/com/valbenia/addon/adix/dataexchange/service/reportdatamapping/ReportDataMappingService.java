/*
 * Runs the report data mapping as a background service. It takes the current dataset from the
 * service context and sizes the progress bar from the procedure's record estimate. It then runs
 * the procedure through the service context and publishes its result, and any failure, on the
 * shared progress information.
 */
package com.valbenia.addon.adix.dataexchange.service.reportdatamapping;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageString;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.dataexchange.dto.administrationitems.ReportDataMappingContextState;
import com.valbenia.addon.adix.dataexchange.service.common.BaseService;
import com.valbenia.addon.adix.dataexchange.service.common.DEXCallback;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformation;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ServiceContext;

public final class ReportDataMappingService
		extends BaseService<ReportDataMappingContextState> {

	public ReportDataMappingService(
			ReportDataMappingContextState contextState,
			DEXCallback<ReportDataMappingContextState> callback) {

		super(
				contextState,
				callback);
	}

	@Override
	protected void execute(ProgressInformation progressInformation)
			throws DataExchangeException, AdixException, Exception {

		CommonProgressInformation pi =
				(CommonProgressInformation) progressInformation;

		// Get the dataset
		ServiceContext serviceContext =
				contextState.getServiceContext();
		Adaptation dataset =
				serviceContext.getCurrentAdaptation();

		// Create the procedure
		ReportDataMappingProcedure procedure =
				new ReportDataMappingProcedure(
						pi,
						dataset);
		// Estimate the number of records
		int estimatedNumberOfRecords =
				procedure.estimateNumberOfRecords();
		// Resets progress before running. The total is the table count of the source plus the
		// target application, so 3 and 4 give 7, and the procedure advances the current value
		// itself.
		pi.setCurrent(0l);
		pi.setTotal(estimatedNumberOfRecords);
		pi.setProcessing(true);
		// With no tables on either side, the procedure is skipped and the run is marked terminated
		// at once, with no data result set.
		if (estimatedNumberOfRecords > 0) {
			// Execute the procedure
			ProcedureResult pResult =
					serviceContext.execute(procedure);
			// Check for errors and add failure message if any
			if (pResult.hasFailed()) {
				UserMessageString errorMessage = UserMessage.createError(
						pResult.getExceptionFullMessage(
								serviceContext.getLocale()));
				pi.addErrorMessage(errorMessage);
				pi.setFailed(true);
			}
			// The result is set even after a failure and holds whatever the procedure had filled
			// in. Terminated is set only when no failure was recorded.
			pi.setDataResult(procedure.getDataResult());
			if (!pi.hasFailed()) {
				pi.setTerminated(true);
			}
		} else {
			pi.setTerminated(true);
		}
	}

}
