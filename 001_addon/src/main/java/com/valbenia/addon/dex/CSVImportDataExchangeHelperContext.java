/*
 * Holds the preference name, target table and session for a CSV import, plus an imported file set
 * after construction through setImportedFile. The other three fields are final. The dataset is
 * derived from the table on each call, and the service type is always CSV_IMPORT.
 */
package com.valbenia.addon.dex;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.service.Session;

import java.io.File;

public final class CSVImportDataExchangeHelperContext implements DataExchangeHelperContext {

	/**
	 * Not final and not set by the constructor, so it stays null until setImportedFile is called.
	 */
	private File importedFile;
	private final String preferenceName;
	private final AdaptationTable currentTable;
	private final Session session;
	
	public File getImportedFile() {
		return importedFile;
	}

	public void setImportedFile(File importedFile) {
		this.importedFile = importedFile;
	}

	public CSVImportDataExchangeHelperContext(String preferenceName, AdaptationTable currentTable, Session session) {
		this.preferenceName = preferenceName;
		this.currentTable = currentTable;
		this.session = session;
	}


	@Override
	public Adaptation getCurrentDataset() {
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
		return ServiceType.CSV_IMPORT;
	}


	public String getPreferenceName() {
		return preferenceName;
	}

}
