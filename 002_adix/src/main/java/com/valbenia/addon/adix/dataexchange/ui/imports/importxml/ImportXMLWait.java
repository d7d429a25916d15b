/*
 * Configures the shared waiting page for an XML import by supplying the wait page action, the
 * progress cache key to poll, the default waiting message and the page to open when the work
 * succeeds.
 */
package com.valbenia.addon.adix.dataexchange.ui.imports.importxml;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.dataexchange.dto.DEXContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.ui.DEXWait;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;

/**
 * The Class ImportXMLWait.
 */
public final class ImportXMLWait extends DEXWait<DEXContextState> {

  public ImportXMLWait(DEXContextState contextState) {
    super(contextState);
  }

  @Override
  protected DEXPageAction getPageAction() {
    return DEXPageAction.IMPORT_XML_WAIT;
  }

  @Override
  protected ProgressInformationCache.Key getKey() {
    // The key pairs the session's user reference with the XML import type, so progress is tracked
    // separately for each user and each kind of work.
    return new ProgressInformationCache.Key(this.getServiceContext().getSession().getUserReference(), ProgressType.IMPORT_XML);
  }

  @Override
  protected String getNextPageIfOK() {
    // The result action is turned into a URL the service can include, so on success the browser
    // moves on to the XML import result page.
    return getServiceContext().getURLForIncludingResource(
        DEXUIHelper.getInstance().getURLForAction(DEXPageAction.IMPORT_XML_RESULT.getValue()));
  }

  @Override
  protected UserMessage getDefaultWaitingMessage() {
    return DataExchangeInfoMessages.get_Ui_Message_Import_DefaultXMLWaitingMessage();
  }
}
