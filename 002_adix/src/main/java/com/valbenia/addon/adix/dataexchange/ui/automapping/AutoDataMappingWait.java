/*
 * Wait page for the auto-mapping run: it gives the base waiting page the process action to run,
 * the progress cache key for the user and the AUTO_MAPPING type, and a localized default message,
 * and it chooses the page to open afterwards.
 */
package com.valbenia.addon.adix.dataexchange.ui.automapping;

import com.valbenia.addon.adix.dataexchange.common.DataExchangeUIHelper;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DataExchangePageAction;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.dataexchange.ui.common.DataExchangeWait;
import com.valbenia.service.ServiceContext;

public final class AutoDataMappingWait extends DataExchangeWait {

	public AutoDataMappingWait(ServiceContext serviceContext) {
		super(serviceContext);
	}

	@Override
	protected String getNextPageIfKO() {
		return getResult();
	}

	@Override
	protected String getNextPageIfOK() {
		return getResult();
	}
	
	/**
	 * Success and failure lead to the same page: the auto-mapping result view when the current
	 * service key parses to an auto-mapping service action, otherwise the URL that ends the
	 * service.
	 */
	private String getResult() {
		final String key = getServiceContext().getServiceKey().format();
		DataExchangePageAction action = DataExchangePageAction.parse(key);
		if( action.isAutoMappingService() ) {
			final String url = DataExchangeUIHelper.getInstance().getURLForAction(DataExchangePageAction.AUTO_MAPPING_RESULT.getValue());
			return getServiceContext().getURLForIncludingResource(url);
		} else
			return getServiceContext().getURLForEndingService();
	}

	@Override
	protected String getPageAction() {
		return DataExchangePageAction.AUTO_MAPPING_PROCESS.getValue();
	}

	@Override
	protected ProgressInformationCache.Key getKey() {
		// AutoMappingResultUI reads this progress back by session and AUTO_MAPPING type, then
		// removes it.
		return new ProgressInformationCache.Key(getServiceContext().getSession().getUserReference(), ProgressType.AUTO_MAPPING);
	}

	@Override
	protected String getDefaultWaitingMessage() {
		return DataExchangeInfoMessages.get_Ui_Message_AutoMapping_DefaultWaitingMessage().formatMessage(getServiceContext().getLocale());
	}
}
