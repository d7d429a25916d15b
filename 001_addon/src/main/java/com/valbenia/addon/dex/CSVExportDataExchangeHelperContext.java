/*
 * Holds the preference name, target table and session for a CSV export and exposes them through
 * the DataExchangeHelperContext accessors. The dataset is not stored but derived from the table on
 * each call, and the service type is always CSV_EXPORT.
 */
package com.valbenia.addon.dex;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.service.Session;

public final class CSVExportDataExchangeHelperContext implements DataExchangeHelperContext {

	private final String preferenceName;
	private final AdaptationTable currentTable;	
	private final Session session;
		
	public CSVExportDataExchangeHelperContext(String preferenceName,AdaptationTable currentTable, Session session) {
		this.preferenceName = preferenceName;
		this.currentTable = currentTable;
		this.session = session;
	}

	@Override
	public Adaptation getCurrentDataset() {
		// The dataset always follows the table given at construction, so a null table makes this
		// call throw.
		return currentTable.getContainerAdaptation();
	}

	@Override
	public AdaptationTable getCurrentTable() {
		return currentTable;
	}
	
	@Override
	public Session getSession() {
		return this.session;
	}

	@Override
	public ServiceType getServiceType() {
		return ServiceType.CSV_EXPORT;
	}
	
	public String getPreferenceName() {
		return preferenceName;
	}
}
