/*
 * Extends the on-demand context with the action type that caused the event.
 * PublishMessagingService passes a null action type for on-demand runs, and NewPublisherManager
 * caches publishers by this context's table.
 */
package com.valbenia.addon.dint.service.messaging;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.service.messaging.constants.ActionType;
import com.valbenia.service.Session;

public class MessagingContext extends OnDemandMessagingContext {
	
	private final ActionType actionType;
	
	public MessagingContext(AdaptationTable table, ActionType actionType, Session session, DataFormatOptions formatOptions) {
		super(table, session, formatOptions);
		this.actionType = actionType;
	}
	
	public ActionType getActionType() {
		return actionType;
	}
	
	@Override
	public String toString() {
		return "actionType: " + actionType + "tablePath: " + getTablePath() + ", dataspace: " + getDataspace() + ", dataset: " + getDataset();
	}
	
}
