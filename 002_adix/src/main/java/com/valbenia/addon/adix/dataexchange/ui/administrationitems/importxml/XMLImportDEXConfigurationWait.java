/*
 * Waiting page shown while an XML import of a data exchange configuration runs. It fills in the
 * hooks of DEXWait: its page action, the progress cache key, the URL of the result page and a
 * default waiting message.
 */
package com.valbenia.addon.adix.dataexchange.ui.administrationitems.importxml;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.dataexchange.dto.DEXContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.ui.DEXWait;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;

public final class XMLImportDEXConfigurationWait
       extends DEXWait<DEXContextState>
{
  /* ----------------------- */
  /* ----- Constructor ----- */
  /* ----------------------- */

  public XMLImportDEXConfigurationWait(DEXContextState contextState)
  {
    super(contextState);
  }

  @Override
  protected DEXPageAction getPageAction()
  {
    return DEXPageAction.XML_IMPORT_DEX_CONFIGURATION_WAIT;
  }

  @Override
  protected ProgressInformationCache.Key getKey()
  {
    // The key joins the session's user reference with the XML import progress type, the type that
    // the result page reads and then removes.
    return new ProgressInformationCache.Key(getServiceContext().getSession().getUserReference(), ProgressType.XML_IMPORT_DEX_CONFIGURATION);
  }

  @Override
  protected String getNextPageIfOK()
  {
    // The next page is the result action URL, resolved through the service context.
    return getServiceContext().getURLForIncludingResource(DEXUIHelper.getInstance().getURLForAction(DEXPageAction.XML_IMPORT_DEX_CONFIGURATION_RESULT.getValue()));
  }

  @Override
  protected UserMessage getDefaultWaitingMessage()
  {
    return DataExchangeInfoMessages.get_Ui_Message_Import_DefaultXMLWaitingMessage();
  }
}
