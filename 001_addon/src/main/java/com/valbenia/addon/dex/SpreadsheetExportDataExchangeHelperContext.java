/*
 * Carries the data set, optional table, session and preference name for a spreadsheet export, and
 * always reports SPREADSHEET_EXPORT so that the helper can pick the matching default
 * configuration. When built from a table, it takes the data set from the table's container; when
 * built from a data set, the table stays null.
 */
package com.valbenia.addon.dex;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.service.Session;

public final class SpreadsheetExportDataExchangeHelperContext implements DataExchangeHelperContext {

	private final String preferenceName;
	private final AdaptationTable currentTable;
	private final Adaptation currentDataset;
	private final Session session;


	/**
	 * currentTable must not be null, because its container adaptation is read here.
	 */
	public SpreadsheetExportDataExchangeHelperContext(String preferenceName, AdaptationTable currentTable, Session session) {
		this.preferenceName = preferenceName;
		this.currentTable = currentTable;
		this.currentDataset = currentTable.getContainerAdaptation();
		this.session = session;
	}

	public SpreadsheetExportDataExchangeHelperContext(String preferenceName, Adaptation currentDataset, Session session) {
		this.preferenceName = preferenceName;
		this.currentTable = null;
		this.currentDataset = currentDataset;
		this.session = session;
	}

	@Override
	public Adaptation getCurrentDataset() {
		return currentDataset;
	}

	@Override
	public AdaptationTable getCurrentTable() {
		return currentTable;
	}

	@Override
	public Session getSession() {
		return session;
	}

	@Override
	public ServiceType getServiceType() {
		return ServiceType.SPREADSHEET_EXPORT;
	}

	public String getPreferenceName() {
		return preferenceName;
	}

}
