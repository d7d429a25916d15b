package com.valbenia.addon.adix.dataexchange.ui.imports.importxml;

import com.valbenia.addon.adix.dataexchange.common.DataExchangeUIHelper;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DataExchangePageAction;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.dataexchange.ui.common.DataExchangeWait;
import com.valbenia.service.ServiceContext;

/**
 * The {@link DataExchangeImportXMLWait} class displays a waiting page with progress information
 * about importing XML file into EBX.
 */
public final class DataExchangeImportXMLWait extends DataExchangeWait
{

  // Constructor
  //================================================================================

  public DataExchangeImportXMLWait(ServiceContext referenceContext)
  {
    super(referenceContext);
  }

  // Methods
  //================================================================================

  /**
   * Returns next page if the process has failed.
   *
   * @return the result page URL.
   */
  @Override
  protected String getNextPageIfKO()
  {
    // Failure and success lead to the same result page, which prints the error messages itself.
    return getResult();
  }

  /**
   * Returns next page if the process is successful.
   *
   * @return the result page URL.
   */
  @Override
  protected String getNextPageIfOK()
  {
    return getResult();
  }

  @Override
  protected String getPageAction()
  {
    return DataExchangePageAction.IMPORT_XML_WAIT.getValue();
  }

  @Override
  protected ProgressInformationCache.Key getKey()
  {
    // The key is built directly from the user reference and the IMPORT type.
    return new ProgressInformationCache.Key(getServiceContext().getSession().getUserReference(), ProgressType.IMPORT);
  }

  /**
   * Returns the result page URL.
   * 
   * @return the result page URL.
   */
  private String getResult()
  {
    // The result page reads the IMPORT progress entry and removes it once displayed.
    return getServiceContext().getURLForIncludingResource(
        DataExchangeUIHelper.getInstance().getURLForAction(DataExchangePageAction.IMPORT_XML_RESULT.getValue()));
  }

  @Override
  protected String getDefaultWaitingMessage()
  {
    return DataExchangeInfoMessages.get_Ui_Message_Import_DefaultXMLWaitingMessage().formatMessage(getServiceContext().getLocale());
  }
}
