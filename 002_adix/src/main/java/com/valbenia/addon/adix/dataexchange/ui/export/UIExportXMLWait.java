/*
 * Wait page for an XML export. It gives the shared waiting logic the progress cache key, its own
 * page action and a default message, and it sends the user to the export result page when the
 * export ends.
 */
package com.valbenia.addon.adix.dataexchange.ui.export;

import com.valbenia.addon.adix.dataexchange.common.DataExchangeUIHelper;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DataExchangePageAction;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.dataexchange.ui.common.DataExchangeWait;
import com.valbenia.service.ServiceContext;

public final class UIExportXMLWait extends DataExchangeWait {

	public UIExportXMLWait(ServiceContext sContext) {
	    super(sContext);
    }

	/**
	 * Success and failure both lead to the same result page.
	 */
	@Override
	protected String getNextPageIfKO(){
		return getResult();
	}

	@Override
	protected String getNextPageIfOK(){
		return getResult();
	}

	private String getResult() {
		// The action URL is turned into a full resource URL for the current service context.
		return getServiceContext().getURLForIncludingResource(DataExchangeUIHelper.getInstance().getURLForAction(DataExchangePageAction.EXPORT_XML_RESULT.getValue()));
	}

	@Override
	protected String getPageAction() {
		return DataExchangePageAction.EXPORT_XML_WAIT.getValue();
	}

	@Override
	protected ProgressInformationCache.Key getKey() {
		// The key is built from the session's user reference and the EXPORT type, so the page
		// follows the current user's export progress.
		return new ProgressInformationCache.Key(getServiceContext().getSession().getUserReference(), ProgressType.EXPORT);
	}

	@Override
	protected String getDefaultWaitingMessage() {
		// The default message is formatted in the request's locale.
		return DataExchangeInfoMessages.get_Ui_Message_Export_DefaultXMLWaitingMessage().formatMessage(getServiceContext().getLocale());
	}

}
