/*
 * Chooses and prints the page for refreshing hierarchical views, using the session's progress
 * entry under the refresh-hierarchical-views progress type. A stopped entry always gives the
 * result page. The wait action attaches a default-configuration spec the first time and shows the
 * wait page. The report-data-mapping-result action shows the result page, and any other action
 * prints nothing.
 */
package com.valbenia.addon.adix.dataexchange.ui.factory.administrationitems;

import com.valbenia.addon.adix.core.administrationspec.DefaultConfigurationSpec;
import com.valbenia.addon.adix.dataexchange.dto.DEXContextState;
import com.valbenia.addon.adix.dataexchange.ui.DEXBaseUI;
import com.valbenia.addon.adix.dataexchange.ui.administrationitems.RefreshHierarchicalViewsResultUI;
import com.valbenia.addon.adix.dataexchange.ui.administrationitems.RefreshHierarchicalViewsWait;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.dataexchange.ui.factory.UIFactory;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeSpec;

import javax.servlet.http.HttpServletRequest;

public final class RefreshHierarchicalViewsUIFactory implements UIFactory<DEXContextState> {

  @Override
  public void printUI(DEXContextState contextState,
          HttpServletRequest request) throws DataExchangeException {
    DEXBaseUI ui = getUI(contextState);
    if (ui == null) {
      return;
    }
    
    ui.printBody(request);
  }

  private DEXBaseUI getUI(DEXContextState contextState) {
    final ProgressInformationCache.Key key = ProgressInformationCache.getKey(
            contextState.getServiceContext().getSession(), ProgressType.REFRESH_HIERARCHICAL_VIEWS);
    // Read without a null check, so an entry must already be cached for this session before any
    // call.
    final CommonProgressInformation pi = (CommonProgressInformation) ProgressInformationCache
            .getInstance().get(key);

    // Checked before the action, so a stopped entry gives the result page even on the wait action.
    if (pi.isStop()) {
      return new RefreshHierarchicalViewsResultUI(contextState);
    }
    if (contextState.getPageAction().isRefreshHierarchicalViewsWait()) {
      // The spec is added only when absent, so repeated wait polls keep the first one.
      if (pi.getDataExchangeSpec() == null) {
        final DataExchangeSpec spec = new DataExchangeSpec();
        spec.setConfigurationSpec(new DefaultConfigurationSpec<>(contextState.getServiceContext()));

        pi.setDataExchangeSpec(spec);
      }
      return new RefreshHierarchicalViewsWait(contextState);
    }

    // The same action is handled in the clean-all factory; here it selects the refresh result
    // page.
    if (contextState.getPageAction().isReportDataMappingResult()) {
      return new RefreshHierarchicalViewsResultUI(contextState);
    }
    return null;
  }
}
