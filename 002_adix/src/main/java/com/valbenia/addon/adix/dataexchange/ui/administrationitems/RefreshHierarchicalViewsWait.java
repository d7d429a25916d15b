/*
 * Configures the wait page for a refresh of hierarchical views: the page action
 * REFRESH_HIERARCHICAL_VIEWS_WAIT, the progress entry to watch, the default waiting text, and the
 * result page URL to open once the run succeeds.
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

public final class RefreshHierarchicalViewsWait extends DEXWait<DEXContextState> {

	public RefreshHierarchicalViewsWait(DEXContextState contextState) {
		super(contextState);
	}

	@Override
	protected DEXPageAction getPageAction() {
		return DEXPageAction.REFRESH_HIERARCHICAL_VIEWS_WAIT;
	}

	@Override
	protected ProgressInformationCache.Key getKey() {
		// Built from the session user reference and REFRESH_HIERARCHICAL_VIEWS.
		// RefreshHierarchicalViewsResultUI reads and removes the entry through
		// ProgressInformationCache.getKey with the same type, so both must match.
		return new ProgressInformationCache.Key(getServiceContext().getSession().getUserReference(),
				ProgressType.REFRESH_HIERARCHICAL_VIEWS);
	}

	@Override
	protected UserMessage getDefaultWaitingMessage() {
		return DataExchangeInfoMessages.get_Ui_Message_RefreshHierarchicalViews_DefaultWaitingMessage();
	}
	@Override
	protected String getNextPageIfOK() {
		// Points to the page registered for the REFRESH_HIERARCHICAL_VIEWS_RESULT action.
		return getServiceContext().getURLForIncludingResource(
				DEXUIHelper.getInstance().getURLForAction(DEXPageAction.REFRESH_HIERARCHICAL_VIEWS_RESULT.getValue()));
	}
}
