/*
 * Configures the shared waiting page for a migration by giving it the page action, the cache key
 * under which progress is stored and the default waiting message. Success and failure both lead to
 * the same page, which is chosen from the current service key.
 */
package com.valbenia.addon.adix.dataexchange.ui.migration;

import com.valbenia.addon.adix.dataexchange.common.DataExchangeUIHelper;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DataExchangePageAction;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.dataexchange.ui.common.DataExchangeWait;
import com.valbenia.service.ServiceContext;

public final class MigrationWait extends DataExchangeWait
{
	public MigrationWait(ServiceContext serviceContext)
	{
		super(serviceContext);
	}

	@Override
	protected String getNextPageIfKO()
	{		
		return getResult();
	}

	@Override
	protected String getNextPageIfOK()
	{
		return getResult();
	}
	
	/**
	 * A key that parses as the migration service or migration wait leads to the migration result
	 * page, included as a resource; any other key ends the service.
	 */
	private String getResult()
	{
		String key = getServiceContext().getServiceKey().format();
		DataExchangePageAction action = DataExchangePageAction.parse(key);

		if (!action.isMigrationService() && !action.isMigrationWait())
			return getServiceContext().getURLForEndingService();

		String URLForAction = DataExchangeUIHelper.getInstance().getURLForAction(DataExchangePageAction.MIGRATION_RESULT.getValue());
		return getServiceContext().getURLForIncludingResource(URLForAction);
	}
	
	@Override
	protected String getPageAction()
	{
		return DataExchangePageAction.MIGRATION_WAIT.getValue();
	}
	
	@Override
	protected ProgressInformationCache.Key getKey()
	{
		// Built from the user reference, while the result page uses getKey with the session and
		// the same type; both must resolve to the same key for the report to find its entry.
		return new ProgressInformationCache.Key(getServiceContext().getSession().getUserReference(), ProgressType.MIGRATION);
	}

	@Override
	protected String getDefaultWaitingMessage() 
	{
		return DataExchangeInfoMessages.get_Ui_Message_Migration_DefaultWaitingMessage().formatMessage(getServiceContext().getLocale());
	}
}
