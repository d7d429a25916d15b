/*
 * Waiting page for the SQL export. It gives its base wait page the page action it stands for, the
 * progress key to poll and a default waiting message. It also gives the URL of the SQL export
 * result page to open once the work ends well.
 */
package com.valbenia.addon.adix.dataexchange.ui.export.exportSQL;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.dataexchange.dto.DEXContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.ui.DEXWait;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;

public final class ExportSQLWait extends DEXWait<DEXContextState> {

	public ExportSQLWait(	DEXContextState contextState) {
		super(contextState);
	}

	@Override
	protected String getNextPageIfOK() {
		return getServiceContext().getURLForIncludingResource(DEXUIHelper.getInstance()
				.getURLForAction(DEXPageAction.EXPORT_SQL_RESULT.getValue()));
	}

	@Override
	protected DEXPageAction getPageAction() {
		return DEXPageAction.EXPORT_SQL_WAIT;
	}

	@Override
	protected ProgressInformationCache.Key getKey() {
		// The key is built from the session's user reference and the SQL export progress type, so
		// progress is tracked per user and per kind of work.
		return new ProgressInformationCache.Key(getServiceContext().getSession().getUserReference(), ProgressType.EXPORT_SQL);
	}

	@Override
	protected UserMessage getDefaultWaitingMessage() {
		return DataExchangeInfoMessages.get_Ui_Message_Export_SqlWaitingMessage();
	}

}
