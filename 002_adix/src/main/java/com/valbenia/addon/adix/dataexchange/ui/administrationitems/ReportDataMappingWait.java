/*
 * Supplies the report data mapping details to the generic DEXWait page. It gives the page action,
 * a progress cache key made from the current user's reference and REPORT_DATA_MAPPING, a default
 * waiting message, and, from getNextPageIfOK, the URL of the REPORT_DATA_MAPPING_RESULT page.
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

public final class ReportDataMappingWait extends DEXWait<DEXContextState>
{
  public ReportDataMappingWait(DEXContextState contextState)
  {
    super(contextState);
  }
  
  @Override
  protected DEXPageAction getPageAction()
  {
    return DEXPageAction.REPORT_DATA_MAPPING_WAIT;
  }
  
  @Override
  protected ProgressInformationCache.Key getKey()
  {
    // The key holds only the user reference and the progress type, so two report mappings started
    // by the same user resolve to the same cache key.
    return new ProgressInformationCache.Key(getServiceContext().getSession().getUserReference(), ProgressType.REPORT_DATA_MAPPING);
  }
  
  @Override
  protected UserMessage getDefaultWaitingMessage()
  {
    return DataExchangeInfoMessages.get_Ui_Message_ReportDataMapping_DefaultWaitingMessage();
  }
  
  @Override
  protected String getNextPageIfOK()
  {
    // The action value of REPORT_DATA_MAPPING_RESULT is turned into an action URL first, then
    // wrapped by getURLForIncludingResource.
    return getServiceContext().getURLForIncludingResource(DEXUIHelper.getInstance().getURLForAction(DEXPageAction.REPORT_DATA_MAPPING_RESULT.getValue()));
  }
}
