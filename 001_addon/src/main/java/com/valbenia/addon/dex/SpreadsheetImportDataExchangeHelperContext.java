/*
 * Carries the data set, optional table, session and preference name for a spreadsheet import, and
 * always reports SPREADSHEET_IMPORT as its service type. The table constructor derives the data
 * set from the table's container, while the data set constructor leaves the table null. Unlike the
 * other fields, the imported file is mutable and stays null until setImportedFile is called.
 */
package com.valbenia.addon.dex;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.service.Session;

import java.io.File;

public final class SpreadsheetImportDataExchangeHelperContext implements DataExchangeHelperContext {

	private final String preferenceName;
	private final AdaptationTable currentTable;
	private final Adaptation currentDataset;
	private final Session session;
	private File importedFile;


	/**
	 * currentTable must not be null, because its container adaptation is read immediately.
	 */
	public SpreadsheetImportDataExchangeHelperContext(String preferenceName, AdaptationTable currentTable, Session session) {
		this.preferenceName = preferenceName;
		this.currentTable = currentTable;
		this.currentDataset = currentTable.getContainerAdaptation();
		this.session = session;
	}

	public SpreadsheetImportDataExchangeHelperContext(String preferenceName, Adaptation currentDataset, Session session) {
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
		return ServiceType.SPREADSHEET_IMPORT;
	}

	public String getPreferenceName() {
		return preferenceName;
	}

	public File getImportedFile() {
		return importedFile;
	}

	public void setImportedFile(File importedFile) {
		this.importedFile = importedFile;
	}
}
