/*
 * Controller for the report data mapping page. It builds a ReportDataMappingContextState from the
 * request and makes sure the shared ProgressInformationCache holds a progress entry for the
 * session and for the progress type parsed from the page action. It then supplies a new UI factory
 * and a ReportDataMappingService bound to this controller.
 */
package com.valbenia.addon.adix.dataexchange.controller.administrationitems;

import com.valbenia.addon.adix.dataexchange.controller.BaseController;
import com.valbenia.addon.adix.dataexchange.dto.administrationitems.ReportDataMappingContextState;
import com.valbenia.addon.adix.dataexchange.service.common.BaseService;
import com.valbenia.addon.adix.dataexchange.service.reportdatamapping.ReportDataMappingService;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.dataexchange.ui.factory.administrationitems.ReportDataMappingUIFactory;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.service.Session;

import javax.servlet.http.HttpServletRequest;

/**
 * <ul>
 * <li>Initiates/Retrieves the common context state based on the current page.</li>
 * <li>Initiates/Retrieves the progress information from the session.</li>
 * </ul>
 * <br>
 *
 *
 */
public final class ReportDataMappingController
    extends
        BaseController<ReportDataMappingContextState, ReportDataMappingUIFactory>
{

  /*
   * (non-Javadoc)
   * 
   * @see com.valbenia.addon.adix.dataexchange.controller.BaseController#loadValues(javax.servlet.
   * http. HttpServletRequest)
   */
  @Override
  protected ReportDataMappingContextState loadValues(
      HttpServletRequest request)
    throws
      DataExchangeException
  {

    ReportDataMappingContextState contextState = new ReportDataMappingContextState(request);
    Session session = contextState.getServiceContext().getSession();

    // The progress type comes from ProgressType.parse on the page action. Page actions in the same
    // session that parse to different types therefore use different cache entries.
    ProgressInformationCache.Key key = ProgressInformationCache.getKey(session, ProgressType.parse(contextState.getPageAction()));
    ProgressInformation progressInformation =
        ProgressInformationCache.getInstance().get(key);

    // A missing entry is created as a CommonProgressInformation and marked not processing before
    // it is stored, so the page starts idle. An existing entry is left as is, with whatever state
    // a running job left in it.
    if (progressInformation == null)
    {
      progressInformation = new CommonProgressInformation();
      progressInformation.setProcessing(false);
      ProgressInformationCache.getInstance().put(key, progressInformation);
    }

    // The context state is returned unchanged; the cache put is the only side effect of this
    // method.
    return contextState;
  }

  @Override
  protected ReportDataMappingUIFactory getUIFactory(
      ReportDataMappingContextState contextState)
    throws
      DataExchangeException
  {
    return new ReportDataMappingUIFactory();
  }

  @Override
  protected BaseService<ReportDataMappingContextState> getService(
      ReportDataMappingContextState contextState)
    throws
      DataExchangeException
  {
    return new ReportDataMappingService(contextState, this);
  }
}
