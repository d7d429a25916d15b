/*
 * Configures the wait page for a deletion of data mapping run. It names the page action, the
 * progress entry to watch and the default waiting text, and gives the URL of the result page to
 * open when the run ends successfully.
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

public final class DeletionDataMappingWait extends DEXWait<DEXContextState> {

	public DeletionDataMappingWait(DEXContextState contextState) {
		super(contextState);
	}

	@Override
	protected DEXPageAction getPageAction() {
		return DEXPageAction.DELETION_DATA_MAPPING;
	}

	/**
	 * Pairs the session's user reference with DELETION_DATA_MAPPING. The result page looks the
	 * entry up through ProgressInformationCache.getKey with the same type, so both must resolve to
	 * the same entry for the report to find its data.
	 */
	@Override
	protected ProgressInformationCache.Key getKey() {
		return new ProgressInformationCache.Key(getServiceContext().getSession().getUserReference(),
				ProgressType.DELETION_DATA_MAPPING);
	}
	
	@Override
	protected String getNextPageIfOK() {
		return getServiceContext().getURLForIncludingResource(
				DEXUIHelper.getInstance().getURLForAction(
						DEXPageAction.DELETION_DATA_MAPPING_RESULT.getValue()));
	}

	@Override
	protected UserMessage getDefaultWaitingMessage() {
		return DataExchangeInfoMessages.get_Ui_Message_DeletionDataMapping_DefaultWaitingMessage();
	}
}
