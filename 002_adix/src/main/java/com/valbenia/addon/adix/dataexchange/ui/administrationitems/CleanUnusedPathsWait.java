/*
 * Wait page for the clean-unused-paths process. It gives DEXWait its page action, the progress
 * cache key, the default waiting message and the result page URL to follow on success.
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
 * Wait page UI to do Clean Unused Paths
 *
 */
public final class CleanUnusedPathsWait extends DEXWait<DEXContextState>
{

  public CleanUnusedPathsWait(DEXContextState pContextState)
  {
    super(pContextState);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected DEXPageAction getPageAction()
  {
    return DEXPageAction.CLEAN_UNUSED_PATHS;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected ProgressInformationCache.Key getKey()
  {
    // Uses the session's user reference with the CLEAN_UNUSED_PATHS type, matching the progress
    // type that CleanUnusedPathsResultUI reads and then removes.
    return new ProgressInformationCache.Key(getServiceContext().getSession().getUserReference(), ProgressType.CLEAN_UNUSED_PATHS);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected UserMessage getDefaultWaitingMessage()
  {
    return DataExchangeInfoMessages.get_Ui_Message_CleanUnusedPaths_DefaultWaitingMessage();
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  protected String getNextPageIfOK()
  {
    // Resolves the CLEAN_UNUSED_PATHS_RESULT action to a URL for an included resource.
    return getServiceContext().getURLForIncludingResource(
        DEXUIHelper.getInstance().getURLForAction(DEXPageAction.CLEAN_UNUSED_PATHS_RESULT.getValue()));
  }
}
