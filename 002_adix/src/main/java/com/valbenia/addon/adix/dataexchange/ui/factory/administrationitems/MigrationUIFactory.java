/*
 * Chooses and prints the migration page. The result action returns the result page without
 * touching the progress cache. The wait and service actions use the session's entry for the type
 * parsed from the action. On the first call, when the entry has no spec, they build a migration
 * configuration from the service context, wrap it in a spec, initialise its values and show the
 * wait page. Later calls show the wait page while launched, the result page once stopped, and
 * otherwise the wait page again.
 */
package com.valbenia.addon.adix.dataexchange.ui.factory.administrationitems;

import com.valbenia.addon.adix.core.administrationspec.MigrationConfigurationSpec;
import com.valbenia.addon.adix.dataexchange.dto.DEXContextState;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.ui.DEXBaseUI;
import com.valbenia.addon.adix.dataexchange.ui.MigrationResultUI;
import com.valbenia.addon.adix.dataexchange.ui.MigrationWait;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.dataexchange.ui.factory.UIFactory;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.service.ServiceContext;

import javax.servlet.http.HttpServletRequest;

public final class MigrationUIFactory implements UIFactory<DEXContextState> {

  @Override
  public void printUI(DEXContextState contextState, HttpServletRequest request) throws DataExchangeException {
    DEXBaseUI ui = getUI(contextState);
    if (ui == null) {
      return;
    }

    ui.printBody(request);
  }

  private DEXBaseUI getUI(DEXContextState contextState) {
    final ServiceContext sContext = contextState.getServiceContext();
    final DEXPageAction action = contextState.getPageAction();

    if (action.isMigrationResult()) {
      return new MigrationResultUI(contextState);
    } else if (action.isMigrationWait() || action.isMigrationService()) {
      final ProgressInformationCache.Key key = ProgressInformationCache
              .getKey(sContext.getSession(), ProgressType.parse(action));
      // The entry is used without a null check, so it must already be cached for this session and
      // type.
      final CommonProgressInformation pi = (CommonProgressInformation) ProgressInformationCache
              .getInstance().get(key);

      // A missing spec marks the first call for this entry. That call returns the wait page at
      // once, without reading the launched or stop state.
      if (pi.getDataExchangeSpec() == null) {
        MigrationConfigurationSpec migrationConfigurationSpec = new MigrationConfigurationSpec(sContext); 
        DataExchangeSpec spec = new DataExchangeSpec();
        spec.setConfigurationSpec(migrationConfigurationSpec);
        migrationConfigurationSpec.initializeValues();
        pi.setDataExchangeSpec(spec);
        return new MigrationWait(contextState);
      }

      // The launched state wins over the stop flag: while the task is launched, the wait page
      // shows even if stop is already set.
      if (ProgressInformationCache.isLaunched(key)) {
        return new MigrationWait(contextState);
      }

      if (pi.isStop()) {
        return new MigrationResultUI(contextState);
      }
      return new MigrationWait(contextState);
    }
    // Actions other than result, wait and service print nothing.
    return null;
  }
}
