/*
 * Runs an administration-item procedure on the current dataset and records its progress and
 * outcome in a progress object kept per session. execute parses the page action from the service
 * key and gets the procedure from AdministrationItemProcedure.getInstance. It asks the procedure
 * for an estimated record count and runs it through the service context only when that estimate is
 * positive. getProgressInformation reuses the CommonProgressInformation cached for the session
 * under ADMINISTRATION_ITEM, or creates and caches a new one.
 */
package com.valbenia.addon.adix.dataexchange.service.administrationitems;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.dataexchange.dto.administrationitems.AdministrationItemsContextState;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.service.common.BaseService;
import com.valbenia.addon.adix.dataexchange.service.common.DEXCallback;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.Session;

public final class AdministrationItemsService extends BaseService<AdministrationItemsContextState>
{

  public AdministrationItemsService(final AdministrationItemsContextState contextState,
      final DEXCallback<AdministrationItemsContextState> callback)
  {
    super(contextState, callback);
  }

  @Override
  protected void execute(final ProgressInformation progressInformation)
      throws DataExchangeException, AdixException, Exception
  {
    final CommonProgressInformation pi = (CommonProgressInformation) progressInformation;
    final ServiceContext serviceContext = contextState.getServiceContext();
    // The page action comes from the formatted service key, so which administration operation runs
    // depends on the key this service was launched with.
    final DEXPageAction pageAction = DEXPageAction.parse(
        contextState.getServiceContext().getServiceKey().format());
    final AdministrationItemProcedure procedure = AdministrationItemProcedure
        .getInstance(pi, serviceContext.getCurrentAdaptation(), pageAction,
            serviceContext.getSession());
    final int estimatedNumberOfRecords = estimateNumberOfRecords(procedure);
    // Current is reset to 0 and the total set to the estimate before any work, so progress is
    // measured against the estimated record count.
    pi.setCurrent(0L);
    pi.setTotal(estimatedNumberOfRecords);
    pi.setProcessing(true);
    // With an estimate of zero or less nothing is executed, no data results are set, and the
    // progress is marked terminated at once.
    if (estimatedNumberOfRecords > 0)
    {
      final ProcedureResult pResult = contextState.getServiceContext().execute(procedure);
      // On failure the full exception message, in the service context's locale, is added as an
      // error and the failed flag is set; data results are copied from the procedure only on
      // success.
      if (pResult.hasFailed())
      {
        final String errorMessage = pResult
            .getExceptionFullMessage(contextState.getServiceContext().getLocale());
        pi.addErrorMessage(UserMessage.createError(errorMessage));
        pi.setFailed(true);
      }
      else
      {
        pi.setDataResults(procedure.getDataResults());
      }
      // Terminated is set only when no failure is recorded, so a failed run ends with the failed
      // flag and not the terminated one.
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

  @Override
  protected CommonProgressInformation getProgressInformation()
  {
    final Session session = contextState.getServiceContext().getSession();
    final ProgressInformationCache.Key key = ProgressInformationCache.getKey(session, ProgressType.ADMINISTRATION_ITEM);
    final CommonProgressInformation progressInformation = (CommonProgressInformation) ProgressInformationCache
        .getInstance().get(key);
    // A missing cache entry gives null, which fails isInstance, so a new progress object is
    // created and stored under the session key for the next lookup.
    if (CommonProgressInformation.class.isInstance(progressInformation))
    {
      return progressInformation;
    }
    else
    {
      final CommonProgressInformation pi = new CommonProgressInformation();
      ProgressInformationCache.getInstance().put(key, pi);
      return pi;
    }
  }

  private int estimateNumberOfRecords(final AdministrationItemProcedure procedure)
      throws DataExchangeException
  {
    return procedure.estimateNumberOfRecords();
  }

}
