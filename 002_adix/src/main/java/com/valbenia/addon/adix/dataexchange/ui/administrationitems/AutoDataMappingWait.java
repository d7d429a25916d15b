/*
 * Wait page for the automatic data mapping run, tracked in the progress cache under the session
 * user's reference and the AUTO_MAPPING type. When the run succeeds, it moves on to the mapping
 * result page if the current service key parses to an auto-mapping service, and otherwise it ends
 * the service.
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

/**
 * 
 * Wait page for auto data mapping
 *
 */
public final class AutoDataMappingWait extends DEXWait<DEXContextState> {

	/**
	 * Constructor
	 * 
	 * @param contextState
	 *            Context state
	 */
	public AutoDataMappingWait(final DEXContextState contextState) {
		super(contextState);
	}

	@Override
	protected String getNextPageIfOK() {
		// The service key is formatted and parsed into a page action to decide where to go after
		// success.
		final String key = this.getServiceContext().getServiceKey().format();
		final DEXPageAction action = DEXPageAction.parse(key);
		if (action.isAutoMappingService()) {
			final String url = DEXUIHelper.getInstance().getURLForAction(DEXPageAction.AUTO_MAPPING_RESULT.getValue());
			return this.getServiceContext().getURLForIncludingResource(url);
		}
		return this.getServiceContext().getURLForEndingService();
	}

	@Override
	protected DEXPageAction getPageAction() {
		// Names the action this wait page stands for, AUTO_MAPPING_PROCESS, the same action the
		// mapping form posts to.
		return DEXPageAction.AUTO_MAPPING_PROCESS;
	}

	@Override
	protected ProgressInformationCache.Key getKey() {
		// Built from the user reference and AUTO_MAPPING, the same progress type the result page
		// uses when it reads the cache.
		return new ProgressInformationCache.Key(this.getServiceContext().getSession().getUserReference(),
				ProgressType.AUTO_MAPPING);
	}

	@Override
	protected UserMessage getDefaultWaitingMessage() {
		return DataExchangeInfoMessages.get_Ui_Message_AutoMapping_DefaultWaitingMessage();
	}
}
