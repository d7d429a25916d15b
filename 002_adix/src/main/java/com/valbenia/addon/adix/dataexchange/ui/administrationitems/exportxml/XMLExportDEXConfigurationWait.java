/*
 * Supplies the DEX configuration XML export details to the generic DEXWait page. It gives the page
 * action, a progress cache key made from the current user's reference and
 * XML_EXPORT_DEX_CONFIGURATION, the default XML waiting message, and the URL of the export result
 * page.
 */
package com.valbenia.addon.adix.dataexchange.ui.administrationitems.exportxml;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.dataexchange.dto.DEXContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.ui.DEXWait;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;

public final class XMLExportDEXConfigurationWait extends DEXWait<DEXContextState>
{
  public XMLExportDEXConfigurationWait(DEXContextState contextState)
  {
    super(contextState);
  }

  @Override
  protected String getNextPageIfOK()
  {
    // Points to the XML_EXPORT_DEX_CONFIGURATION_RESULT action, whose result page reads progress
    // under the same progress type.
    return this.getServiceContext().getURLForIncludingResource(DEXUIHelper.getInstance().getURLForAction(DEXPageAction.XML_EXPORT_DEX_CONFIGURATION_RESULT.getValue()));
  }

  @Override
  protected DEXPageAction getPageAction()
  {
    return DEXPageAction.XML_EXPORT_DEX_CONFIGURATION_WAIT;
  }

  @Override
  protected ProgressInformationCache.Key getKey()
  {
    // Uses the same progress type as the export form and the result page, which build their keys
    // through ProgressInformationCache.getKey from the session instead.
    return new ProgressInformationCache.Key(getServiceContext().getSession().getUserReference(), ProgressType.XML_EXPORT_DEX_CONFIGURATION);
  }

  @Override
  protected UserMessage getDefaultWaitingMessage()
  {
    return DataExchangeInfoMessages.get_Ui_Message_Export_DefaultXMLWaitingMessage();
  }

}
