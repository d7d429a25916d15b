/*
 * Waiting page for the import step. Through the base waiting UI it follows the session's
 * DATA_MODELER_IMPORT entry and, whatever the outcome, sends the user to the importResult action,
 * which reads and removes that same entry.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui.generatefromfile;

import com.valbenia.addon.adix.dataexchange.datamodelgenerator.common.DMLServicesDispatcher;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.i18n.DataModelerInfoMessages;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui.DMLWaitingUI;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;

import javax.servlet.http.HttpServletRequest;

public final class DMLImportWaiting extends DMLWaitingUI
{
  public DMLImportWaiting(HttpServletRequest request)
  {
    super(request);
  }

  @Override
  protected String getNextPageIfKO()
  {
    // Both outcomes lead to the same page, which tells failure, cancel and success apart from the
    // cached entry.
    return sContext.getURLForIncludingResource(DMLServicesDispatcher.getURLForAction("importDescription", "importResult"));
  }

  @Override
  protected String getNextPageIfOK()
  {
    return sContext.getURLForIncludingResource(DMLServicesDispatcher.getURLForAction("importDescription", "importResult"));
  }

  @Override
  protected String getServiceName()
  {
    return "importDescription";
  }

  @Override
  protected String getServiceAction()
  {
    return "importWaiting";
  }

  @Override
  protected ProgressInformationCache.Key getKey()
  {
    // This key must match the one DMLImportResult reads, or the result page finds no entry.
    return ProgressInformationCache.getKey(getServiceContext().getSession(), ProgressType.DATA_MODELER_IMPORT);
  }

  @Override
  protected String getDefaultWaitingMessage()
  {
    return DataModelerInfoMessages.get_Ui_Import_Message_ImportDataWaiting().formatMessage(sContext.getLocale());
  }
}
