/*
 * Runs the automatic mapping procedure inside the service context and reports its outcome through
 * progress information kept per session in ProgressInformationCache. The procedure is built in the
 * constructor with the progress information found at that moment. execute runs the procedure,
 * turns a failed run into a localized error message plus a failed flag, and always stores the
 * procedure's result.
 */
package com.valbenia.addon.adix.dataexchange.controller.automapping;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.dataexchange.controller.common.DataExchangeServiceController;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.ui.ajax.AutoMappingProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataExchangeSpec;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ServiceContext;

import java.util.Locale;

public final class AutoMappingController extends DataExchangeServiceController {

  private final AutoMappingProcedure procedure;

  public AutoMappingController(ServiceContext serviceContext) {
    super(serviceContext);
    procedure = new AutoMappingProcedure(getProgressInformation());
  }

  @Override
  public void execute() throws DataExchangeException {
    ProcedureResult procedureResult = getServiceContext().execute(procedure);
    AutoMappingProgressInformation pi = getProgressInformation();
    if (procedureResult.hasFailed()) {
      // The error text uses the session locale. The result is attached below even when the run
      // failed.
      Locale locale = getServiceContext().getSession().getLocale();
      String message = procedureResult.getExceptionFullMessage(locale);
      pi.addErrorMessage(UserMessage.createError(message));
      pi.setFailed(true);
    }
    pi.setAutoMappingResult(procedure.getResult());
  }

  @Override
  public int estimateNumberOfRecords(DataExchangeSpec spec) {
    int result = procedure.estimateNumberOfRecords();
    if (0 == result) {
      getProgressInformation()
          .addErrorMessage(DataExchangeErrorMessages.get_Validation_EmptyDataModel());
    }
    return result;
  }

  @Override
  public AutoMappingProgressInformation getProgressInformation() {
    ProgressInformationCache.Key key =
        ProgressInformationCache.getKey(getServiceContext().getSession(), ProgressType.AUTO_MAPPING);
    ProgressInformation progressInformation =
        ProgressInformationCache.getInstance().get(key);
    // isInstance is false for a missing entry, so a new object is returned. It is not stored in
    // the cache, which means each such call returns a different instance.
    if (CommonProgressInformation.class.isInstance(progressInformation)) {
      return (AutoMappingProgressInformation) progressInformation;
    } else {
      return new AutoMappingProgressInformation();
    }
  }
}
