/*
 * Immutable bundle for one on-demand run: the service configuration code, the table whose records
 * are sent and the request that selects them. PublishMessagingService reads all three.
 */
package com.valbenia.addon.dint.service.messaging;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;

public final class PublishMessagingTableOption {

	private final String configuration;

	private final AdaptationTable table;

	private final Request request;

	public PublishMessagingTableOption(String configuration, AdaptationTable table,
			Request request) {
		this.configuration = configuration;
		this.table = table;
		this.request = request;
	}

	public final String getConfiguration() {
		return configuration;
	}

	public final AdaptationTable getTable() {
		return table;
	}

	public final Request getRequest() {
		return request;
	}

}
