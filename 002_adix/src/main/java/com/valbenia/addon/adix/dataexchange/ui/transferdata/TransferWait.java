/*
 * Configures the shared waiting page for a transfer run. It supplies the TRANSFER_DATA_WAIT page
 * action and the key the progress is polled under. It also supplies the URL of the result page
 * opened when the run ends successfully, and the default waiting text.
 */
package com.valbenia.addon.adix.dataexchange.ui.transferdata;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.dataexchange.dto.DEXContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.ui.DEXWait;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;

/**
 * The waiting page shown while the Transfer Data process is running.
 */
public final class TransferWait extends DEXWait<DEXContextState> {

  public TransferWait(DEXContextState contextState) {
    super(contextState);
  }

  @Override
  protected DEXPageAction getPageAction() {
    return DEXPageAction.TRANSFER_DATA_WAIT;
  }

  @Override
  protected ProgressInformationCache.Key getKey() {
    // The key pairs the session's user reference with TRANSFER_DATA, the progress type the service
    // runs under.
    return new ProgressInformationCache.Key(this.getServiceContext().getSession().getUserReference(), ProgressType.TRANSFER_DATA);
  }

  @Override
  protected String getNextPageIfOK() {
    // Points to the TRANSFER_DATA_RESULT action, whose page reads the cached progress and then
    // removes it.
    return this.getServiceContext().getURLForIncludingResource(
        DEXUIHelper.getInstance().getURLForAction(DEXPageAction.TRANSFER_DATA_RESULT.getValue()));
  }

  @Override
  protected UserMessage getDefaultWaitingMessage() {
    return DataExchangeInfoMessages.get_Ui_Message_TransferData_DefaultWaitingMessage();
  }

}
