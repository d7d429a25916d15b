/*
 * Runs the administration-item procedure through the service context and reports its outcome on a
 * progress object that is cached per session. The constructor builds the procedure from that
 * progress object, the current dataset, the page action parsed from the service key, the session
 * and the locale. execute then runs the procedure and records either an error or the data results
 * on the progress object, so a later lookup for the same session sees the outcome.
 */
package com.valbenia.addon.adix.dataexchange.controller.administrationitems;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.dataexchange.controller.common.DataExchangeServiceController;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DataExchangePageAction;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataExchangeSpec;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ServiceContext;

public final class AdministrationItemController extends DataExchangeServiceController {
  private final AdministrationItemProcedure procedure;

  public AdministrationItemController(ServiceContext serviceContext) throws DataExchangeException {
    super(serviceContext);
    // getProgressInformation reads the session from the service context, so it can only run after
    // super has stored it. The procedure and execute normally receive the same cached progress
    // object.
    this.procedure = AdministrationItemProcedure.getInstance(this.getProgressInformation(), this.getServiceContext().getCurrentAdaptation(), DataExchangePageAction.parse(this.getServiceContext().getServiceKey().format()), this.getServiceContext().getSession(), this.getServiceContext().getLocale());
  }

  public void execute() throws DataExchangeException {
    final CommonProgressInformation dtexProgressInformation = this.getProgressInformation();
    final ProcedureResult pResult = this.getServiceContext().execute(this.procedure);

    // A failed procedure does not throw here. Its full exception message, in the session locale,
    // becomes an error entry and the failed flag is set. Data results are copied only on success.
    if (pResult.hasFailed()) {
      dtexProgressInformation.addErrorMessage(UserMessage.createError(pResult.getExceptionFullMessage(this.getServiceContext().getLocale())));
      dtexProgressInformation.setFailed(true);
    } else {
      dtexProgressInformation.setDataResults(this.procedure.getDataResults());
    }
  }

  public CommonProgressInformation getProgressInformation() {
    final ProgressInformationCache.Key key = ProgressInformationCache.getKey(this.getServiceContext().getSession(), ProgressType.ADMINISTRATION_ITEM);
    final ProgressInformation progressInformation = ProgressInformationCache.getInstance().get(key);

    // If the cache holds nothing under this key, or holds another kind of ProgressInformation,
    // that entry is replaced by a fresh empty CommonProgressInformation.
    if (CommonProgressInformation.class.isInstance(progressInformation)) {
      return (CommonProgressInformation) progressInformation;
    }

    final CommonProgressInformation pi = new CommonProgressInformation();
    ProgressInformationCache.getInstance().put(key, pi);
    return pi;
  }

  /**
   * The spec is ignored, and the estimate comes only from the procedure built in the constructor.
   */
  public int estimateNumberOfRecords(final DataExchangeSpec spec) throws DataExchangeException {
    return this.procedure.estimateNumberOfRecords();
  }
}
