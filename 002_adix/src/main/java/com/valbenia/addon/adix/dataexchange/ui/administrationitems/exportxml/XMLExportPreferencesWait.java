/*
 * Sets up the shared wait page for the preferences export. It names its own page action, gives the
 * default waiting message, builds the key under which the export's progress is read, and gives the
 * URL to load once the export succeeds. That URL points at the XML_EXPORT_PREFERENCES_RESULT
 * action, so a successful wait leads on to the result page.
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

/**
 * This class shows a wait screen while exporting the preferences of the Data Exchange add-on. 
 * 
 *
 */
public final class XMLExportPreferencesWait extends DEXWait<DEXContextState>
{
  public XMLExportPreferencesWait(DEXContextState dataExchangeContextState)
  {
    super(dataExchangeContextState);
  }

  @Override
  protected String getNextPageIfOK()
  {
    // The action value is turned into an action URL by DEXUIHelper, and the service context then
    // turns that into a URL for including the resource.
    return getServiceContext().getURLForIncludingResource(DEXUIHelper.getInstance().getURLForAction(DEXPageAction.XML_EXPORT_PREFERENCES_RESULT.getValue()));
  }

  @Override
  protected DEXPageAction getPageAction()
  {
    return DEXPageAction.XML_EXPORT_PREFERENCES_WAIT;
  }

  @Override
  protected ProgressInformationCache.Key getKey()
  {
    // The key pairs the session user's reference with the progress type, so each user has a
    // separate entry for this export. The type must stay the same as the one used by the form and
    // result pages.
    return new ProgressInformationCache.Key(getServiceContext().getSession().getUserReference(), ProgressType.XML_EXPORT_PREFERENCES);
  }

  @Override
  protected UserMessage getDefaultWaitingMessage()
  {
    return DataExchangeInfoMessages.get_Ui_Message_Export_DefaultXMLWaitingMessage();
  }

}
