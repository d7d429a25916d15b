/*
 * Drives CleanUnusedPathsProcedure on the current dataset and tracks it in a
 * CommonProgressInformation. execute builds the procedure and takes its estimate as the progress
 * total. It runs the procedure through the service context only when that estimate is positive.
 * The procedure itself stores the data results on the progress object, so this service records
 * only failures and the terminated flag.
 */
package com.valbenia.addon.adix.dataexchange.service.administrationitems;

import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageString;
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
 * Service Clean Unused Paths
 */
public final class CleanUnusedPathsService
    extends BaseService<DEXContextState>
{

  public CleanUnusedPathsService(final DEXContextState contextState,
      final DEXCallback<DEXContextState> callback)
  {
    super(contextState, callback);

  }

  /*
   * (non-Javadoc)
   * @see com.valbenia.addon.adix.dataexchange.service.common.BaseService#getProgressType()
   */
  @Override
  protected ProgressType getProgressType()
  {
    // Tags this service's progress with CLEAN_UNUSED_PATHS, separate from the ADMINISTRATION_ITEM
    // type used by the administration items service.
    return ProgressType.CLEAN_UNUSED_PATHS;
  }

  /*
   * (non-Javadoc)
   * @see
   * com.valbenia.addon.adix.dataexchange.service.common.BaseService#execute(com.
   * valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformation)
   */
  @Override
  protected void execute(final ProgressInformation progressInformation)
      throws DataExchangeException, AdixException, Exception
  {
    final CommonProgressInformation pi = (CommonProgressInformation) progressInformation;
    final ServiceContext serviceContext = contextState.getServiceContext();
    // The current adaptation is passed as the DEX dataset, so the service has to be launched on
    // the dataset that holds the path table.
    final CleanUnusedPathsProcedure procedure = new CleanUnusedPathsProcedure(pi,
        serviceContext.getCurrentAdaptation());
    final int estimatedNumberOfRecords = procedure.estimateNumberOfRecords();
    pi.setCurrent(0L);
    pi.setTotal(estimatedNumberOfRecords);
    pi.setProcessing(true);
    // An estimate of zero or less skips the procedure and marks the run terminated at once.
    if (estimatedNumberOfRecords > 0)
    {
      final ProcedureResult pResult = serviceContext.execute(procedure);
      // The failure message is built from the full exception text in the service context's locale,
      // and the failed flag keeps the run from being marked terminated below.
      if (pResult.hasFailed())
      {
        final UserMessageString errorMessage = UserMessage
            .createError(pResult.getExceptionFullMessage(serviceContext.getLocale()));
        pi.addErrorMessage(errorMessage);
        pi.setFailed(true);
      }
      if (!pi.hasFailed())
      {
        pi.setTerminated(true);
      }
    }
    else
    {
      pi.setTerminated(true);
    }
  }
}
