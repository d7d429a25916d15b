/*
 * Wait page for the clean-all-configuration process. It supplies DEXWait with its page action, the
 * progress cache key, the default waiting message and the URL of the result page to open once the
 * process succeeds.
 */
package com.valbenia.addon.adix.dataexchange.ui.administrationitems;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.dataexchange.dto.DEXContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.ui.DEXWait;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;

/**
 * Wait page UI to do Clean All configuration process
 *
 */
public final class CleanAllConfigurationWait extends DEXWait<DEXContextState>
{

  public CleanAllConfigurationWait(DEXContextState pContextState)
  {
    super(pContextState);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected DEXPageAction getPageAction()
  {
    return DEXPageAction.CLEAN_ALL_CONFIGURATION_WAIT;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected ProgressInformationCache.Key getKey()
  {
    // The key is built from the session's user reference and the CLEAN_ALL_CONFIGURATION type, the
    // same progress type that CleanAllConfigurationResultUI reads and then removes.
    return new ProgressInformationCache.Key(getServiceContext().getSession().getUserReference(), ProgressType.CLEAN_ALL_CONFIGURATION);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected UserMessage getDefaultWaitingMessage()
  {
    return DataExchangeInfoMessages.get_Ui_Message_CleanAllConfiguration_DefaultWaitingMessage();
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  protected String getNextPageIfOK()
  {
    // Points to the CLEAN_ALL_CONFIGURATION_RESULT action, resolved as a resource URL for
    // inclusion.
    return getServiceContext().getURLForIncludingResource(
        DEXUIHelper.getInstance().getURLForAction(DEXPageAction.CLEAN_ALL_CONFIGURATION_RESULT.getValue()));
  }
}
