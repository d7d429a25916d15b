/*
 * Chooses and prints the page for the unused-path cleanup task, using the session's progress entry
 * under the clean-unused-paths progress type. A stopped entry always yields the result page,
 * whatever the action. The cleanup action drops a failed entry from the cache and gives the entry
 * a default-configuration spec if it lacks one. It then returns the wait page, and the result
 * action returns the result page.
 */
package com.valbenia.addon.adix.dataexchange.ui.factory.administrationitems;

import com.valbenia.addon.adix.core.administrationspec.DefaultConfigurationSpec;
import com.valbenia.addon.adix.dataexchange.dto.DEXContextState;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.ui.DEXBaseUI;
import com.valbenia.addon.adix.dataexchange.ui.administrationitems.CleanUnusedPathsResultUI;
import com.valbenia.addon.adix.dataexchange.ui.administrationitems.CleanUnusedPathsWait;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.dataexchange.ui.factory.UIFactory;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.Session;

import javax.servlet.http.HttpServletRequest;

public final class CleanUnusedPathsUIFactory implements UIFactory<DEXContextState> {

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
    final ServiceContext serviceContext = contextState.getServiceContext();
    Session session = serviceContext.getSession();

    final ProgressInformationCache.Key key = ProgressInformationCache
            .getKey(session, ProgressType.CLEAN_UNUSED_PATHS);

    // Used without a null check, so an entry for this session must already be cached before any
    // call.
    CommonProgressInformation progressInformation = (CommonProgressInformation) ProgressInformationCache
            .getInstance().get(key);

    if (progressInformation.isStop()) {
      return new CleanUnusedPathsResultUI(contextState);
    }

    final DEXPageAction pageAction = contextState.getPageAction();
    if (pageAction.isCleanUnusedPaths()) {
      // Removing a failed entry means the session key no longer maps to it. The rest of this
      // branch keeps working on the local reference.
      if (progressInformation.hasFailed()) {
        ProgressInformationCache.getInstance().remove(key);
      }

      // The spec is created only on the first call for the entry, so later polls reuse it.
      if (progressInformation.getDataExchangeSpec() == null) {

        final DataExchangeSpec cleanUnusedPathsSpec = new DataExchangeSpec();
        cleanUnusedPathsSpec.setConfigurationSpec(new DefaultConfigurationSpec<>(serviceContext));

        progressInformation.setDataExchangeSpec(cleanUnusedPathsSpec);
      }

      // Returned for the cleanup action whether or not a spec was just created.
      return new CleanUnusedPathsWait(contextState);
    }
    if (pageAction.isCleanUnusedPathsResult()) {
      return new CleanUnusedPathsResultUI(contextState);
    }
    // Any other action prints nothing.
    return null;
  }
}
