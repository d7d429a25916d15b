/*
 * Supplies the generation-model details to the shared DEXWait screen: its page action, the
 * progress cache key for the current user with the GENERATION_MODEL type, the result page URL used
 * when the run succeeds, and a default waiting message naming the application type's label.
 */
package com.valbenia.addon.adix.dataexchange.ui.administrationitems.generationmodel;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.dataexchange.dto.GenerationModelContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.service.administrationitems.generationmodel.GenerationModelUtils;
import com.valbenia.addon.adix.dataexchange.ui.DEXWait;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;

/**
 * Displays the waiting screen for the generation model service
 */
public final class GenerationModelWait
    extends DEXWait<GenerationModelContextState>
{
  public GenerationModelWait(GenerationModelContextState contextState)
  {
    super(contextState);
  }

  @Override
  protected DEXPageAction getPageAction()
  {
    return DEXPageAction.GENERATION_MODEL_WAIT;
  }

  @Override
  protected ProgressInformationCache.Key getKey()
  {
    // Builds the key directly from the session's user reference, not through
    // ProgressInformationCache.getKey.
    return new ProgressInformationCache.Key(getServiceContext().getSession().getUserReference(), ProgressType.GENERATION_MODEL);
  }

  @Override
  protected String getNextPageIfOK()
  {
    // On success the next page is the GENERATION_MODEL_RESULT action, wrapped for inclusion in the
    // service context.
    return getServiceContext().getURLForIncludingResource(
        DEXUIHelper.getInstance().getURLForAction(DEXPageAction.GENERATION_MODEL_RESULT.getValue()));
  }

  @Override
  protected UserMessage getDefaultWaitingMessage()
  {
    return DataExchangeInfoMessages.get_Ui_Message_GenerationModel_DefaultWaitingMessage(GenerationModelUtils.getInstance().getLabelOfApplicationType(this.contextState.getAppType()));
  }

}
