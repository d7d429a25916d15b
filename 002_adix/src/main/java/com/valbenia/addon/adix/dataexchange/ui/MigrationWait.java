/*
 * Sets up the page shown while a migration runs. It names its page action and default waiting
 * message, links progress polling to the cache entry for the current user and the migration type,
 * and chooses where to go once the run succeeds.
 */
package com.valbenia.addon.adix.dataexchange.ui;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.dataexchange.dto.DEXContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;

public final class MigrationWait extends DEXWait<DEXContextState> {

  public MigrationWait(DEXContextState contextState) {
    super(contextState);
  }

  @Override
  protected String getNextPageIfOK() {
    // The current service key is parsed into a page action. When that action is neither the
    // migration service nor the migration wait, the service simply ends; otherwise the browser
    // goes on to the migration result page.
    final String key = this.getServiceContext().getServiceKey().format();
    final DEXPageAction action = DEXPageAction.parse(key);
    if (!action.isMigrationService() && !action.isMigrationWait()) return getServiceContext().getURLForEndingService();
    else {
      return getServiceContext()
          .getURLForIncludingResource(
              DEXUIHelper.getInstance().getURLForAction(DEXPageAction.MIGRATION_RESULT.getValue()));
    }
  }

  @Override
  protected DEXPageAction getPageAction() {
    return DEXPageAction.MIGRATION_WAIT;
  }

  @Override
  protected ProgressInformationCache.Key getKey() {
    // The key pairs the session's user reference with the migration type, so each user's migration
    // progress is tracked under its own entry.
    return new ProgressInformationCache.Key(this.getServiceContext().getSession().getUserReference(),
        ProgressType.MIGRATION);
  }

  @Override
  protected UserMessage getDefaultWaitingMessage() {
    return DataExchangeInfoMessages.get_Ui_Message_Migration_DefaultWaitingMessage();
  }
}
