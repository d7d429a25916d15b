/*
 * Carries the table, session and format options that a publisher needs when sending records. It
 * also derives text identifiers from the table: data model location, table path, dataspace key and
 * dataset name. Each of these getters rebuilds its string from the table on every call.
 */
package com.valbenia.addon.dint.service.messaging;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.service.Session;

public class OnDemandMessagingContext {
	
	private final AdaptationTable table;
	
	private final Session session;
	
	private final DataFormatOptions formatOptions;
	
	public OnDemandMessagingContext(AdaptationTable table, Session session, DataFormatOptions formatOptions) {
		this.table = table;
		this.session = session;
		this.formatOptions = formatOptions;
	}
	
	/**
	 * The data model is the schema location of the dataset holding the table. NewPublisherManager
	 * passes it with the table path to look up service configurations.
	 */
	public String getDataModel() {
		return table.getContainerAdaptation().getSchemaLocation().format();
	}
	
	public String getTablePath() {
		return table.getTablePath().format();
	}
	
	public String getDataspace() {
		return table.getContainerAdaptation().getHome().getKey().format();
	}
	
	public String getDataset() {
		return table.getContainerAdaptation().getDatasetReference().getStringName();
	}
	
	public AdaptationTable getTable() {
		return table;
	}

	public final Session getSession() {
		return session;
	}

	public final DataFormatOptions getFormatOptions() {
		return formatOptions;
	}
	
	@Override
	public String toString() {
		return "tablePath: " + getTablePath() + ", dataspace: " + getDataspace() + ", dataset: " + getDataset();
	}
	
	
	
}
