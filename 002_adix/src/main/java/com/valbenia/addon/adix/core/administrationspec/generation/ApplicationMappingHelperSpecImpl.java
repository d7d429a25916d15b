/*
 * Hands out a new mapping helper for each format and direction: XML, SQL, CSV and spreadsheet
 * import and export, plus transfer. Every getter builds a fresh instance on each call. The class
 * itself holds no fields, so it can be shared freely. Callers that ask twice get two independent
 * helpers.
 */
package com.valbenia.addon.adix.core.administrationspec.generation;

import com.valbenia.addon.dex.common.generation.ApplicationMappingHelperSpec;
import com.valbenia.addon.dex.common.generation.CSVExportApplicationMappingHelper;
import com.valbenia.addon.dex.common.generation.CSVImportApplicationMappingHelper;
import com.valbenia.addon.dex.common.generation.SQLExportApplicationMappingHelper;
import com.valbenia.addon.dex.common.generation.SQLImportApplicationMappingHelper;
import com.valbenia.addon.dex.common.generation.SpreadsheetExportApplicationMappingHelper;
import com.valbenia.addon.dex.common.generation.SpreadsheetImportApplicationMappingHelper;
import com.valbenia.addon.dex.common.generation.TransferApplicationMappingHelper;
import com.valbenia.addon.dex.common.generation.XMLExportApplicationMappingHelper;
import com.valbenia.addon.dex.common.generation.XMLImportApplicationMappingHelper;

/**
 * Each method only constructs its matching implementation and returns it. Adding a new format
 * means adding a getter here and an implementation class beside the others.
 */
public final class ApplicationMappingHelperSpecImpl implements ApplicationMappingHelperSpec {

	@Override
	public XMLImportApplicationMappingHelper getApplicationMappingForXMLImportHelper() {		
		// A new object per call matters because the CSV helpers keep inherited per-request state.
		// Examples are the index reset by initTableIndex and the dexDataset and currentDataset
		// fields. Reusing one helper would carry that state from one mapping request into the
		// next.
		return new XMLImportApplicationMappingHelperImpl();
	}
	
	@Override
	public XMLExportApplicationMappingHelper getApplicationMappingForXMLExportHelper() {
		
		return new XMLExportApplicationMappingHelperImpl();
	}

	@Override
	public TransferApplicationMappingHelper getApplicationMappingForTransferHelper() {
		
		return new TransferApplicationMappingHelperImpl();
	}

	@Override
	public SQLExportApplicationMappingHelper getApplicationMappingForSQLExportHelper() {

		return new SQLExportApplicationMappingHelperImpl();
	}

	@Override
	public SQLImportApplicationMappingHelper getApplicationMappingForSQLImportHelper() {
		
		return new SQLImportApplicationMappingHelperImpl();
	}

	@Override
	public CSVImportApplicationMappingHelper getApplicationMappingForCSVImportHelper() {
		
		return new CSVImportApplicationMappingHelperImpl();
	}

	@Override
	public CSVExportApplicationMappingHelper getApplicationMappingForCSVExportHelper() {
		
		return new CSVExportApplicationMappingHelperImpl();
	}

	@Override
	public SpreadsheetImportApplicationMappingHelper getApplicationMappingForSpreadsheetImportHelper() {
		
		return new SpreadsheetImportApplicationMappingHelperImpl();
	}

	@Override
	public SpreadsheetExportApplicationMappingHelper getApplicationMappingForSpreadsheetExportHelper() {
		
		return new SpreadsheetExportApplicationMappingHelperImpl();
	}

}
