/*
 * Chooses and prints the automatic data mapping page. Before any page is chosen, printUI runs the
 * last-update-time processing of MigrationUtils on the current home's repository with the session.
 * This runs for every action, even one that prints nothing. getUI maps the service action to the
 * mapping page and the result action to the result page. It maps the wait action to the wait page
 * or the result page, depending on the session's progress entry for the type parsed from that
 * action.
 */
package com.valbenia.addon.adix.dataexchange.ui.factory.administrationitems;

import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.dataexchange.dto.DEXContextState;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.service.migration.MigrationUtils;
import com.valbenia.addon.adix.dataexchange.ui.DEXBaseUI;
import com.valbenia.addon.adix.dataexchange.ui.administrationitems.AutoDataMappingUI;
import com.valbenia.addon.adix.dataexchange.ui.administrationitems.AutoDataMappingWait;
import com.valbenia.addon.adix.dataexchange.ui.administrationitems.AutoMappingResultUI;
import com.valbenia.addon.adix.dataexchange.ui.ajax.DEXProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.dataexchange.ui.factory.UIFactory;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.instance.Repository;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.Session;

import javax.servlet.http.HttpServletRequest;

public final class AutoMappingUIFactory implements UIFactory<DEXContextState> {

  @Override
  public void printUI(DEXContextState contextState,
          HttpServletRequest request) throws DataExchangeException, AdixException {

    ServiceContext serviceContext = contextState.getServiceContext();
    final Repository repository = serviceContext.getCurrentHome().getRepository();
    final Session session = serviceContext.getSession();

    MigrationUtils.getInstance().processLastUpdateTimeField(repository, session);

    DEXBaseUI ui = getUI(contextState);
    if (ui == null) {
      return;
    }

    ui.printBody(request);
  }

  private DEXBaseUI getUI(DEXContextState contextState) {
    final DEXPageAction action = contextState.getPageAction();
    if (action.isAutoMappingService()) {
      return new AutoDataMappingUI(contextState);
    }
    
    if (action.isAutoMappingWait()) {
      final Session session = contextState.getServiceContext().getSession();
      // The progress type is parsed from the wait action, so the cache key depends on both that
      // action and the session.
      final ProgressInformationCache.Key key = ProgressInformationCache.getKey(session,
              ProgressType.parse(action));

      // While the task is reported as launched, the stop flag is not read at all.
      if (ProgressInformationCache.isLaunched(key)) {
        return new AutoDataMappingWait(contextState);
      }

      // The entry is cast and used without a null check, so it must already be in the cache for
      // this key when a wait request arrives.
      final DEXProgressInformation pi = (DEXProgressInformation) ProgressInformationCache
              .getInstance().get(key);
      
      if (pi.isStop()) {
        return new AutoMappingResultUI(contextState);
      }
      return new AutoDataMappingWait(contextState);
    }
    
    if (action.isAutoMappingResult()) {
      return new AutoMappingResultUI(contextState);
    }

    // Any action other than service, wait or result prints nothing.
    return null;
  }
}
