/*
 * Supplies the DEXWait base class with the settings for the XML export wait page: its page action,
 * progress cache key, default waiting message and the URL of the result page that follows.
 */
package com.valbenia.addon.adix.dataexchange.ui.export;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.dataexchange.dto.DEXContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.ui.DEXWait;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;

/**
 * <pre>
 * UI class which printed the HTML Wait page.
 * </pre>
 */
public final class ExportXMLWait extends DEXWait<DEXContextState>
{
  /**
   * Constructor.
   * 
   * @param cs
   *          {@link DEXContextState} instance.
   */
  public ExportXMLWait(final DEXContextState cs)
  {
    super(cs);
  }

  @Override
  protected String getNextPageIfOK()
  {
    // When the wait ends without problems, the next page is the XML export result action, wrapped
    // by getURLForIncludingResource.
    return getServiceContext().getURLForIncludingResource(
        DEXUIHelper.getInstance().getURLForAction(DEXPageAction.EXPORT_XML_RESULT.getValue()));
  }

  @Override
  protected DEXPageAction getPageAction()
  {
    return DEXPageAction.EXPORT_XML_WAIT;
  }

  @Override
  protected ProgressInformationCache.Key getKey()
  {
    // The key combines the session's user reference with EXPORT_XML, the same progress type that
    // the table-selection and result pages read.
    return new ProgressInformationCache.Key(this.getServiceContext().getSession().getUserReference(), ProgressType.EXPORT_XML);
  }

  @Override
  protected UserMessage getDefaultWaitingMessage()
  {
    return DataExchangeInfoMessages.get_Ui_Message_Export_DefaultXMLWaitingMessage();
  }

}
