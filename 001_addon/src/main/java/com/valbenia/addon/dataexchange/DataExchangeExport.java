package com.valbenia.addon.dataexchange;

/**
 * Extension point for the DEX Export engine execution.
 */
public interface DataExchangeExport
{
	/**
	 * Method used to run the export.
	 * 
	 * @param exportSpec
	 *            contains the specification for the export
	 * @return the result of the export {@link DataExchangeExportResult}.
	 */
	DataExchangeExportResult execute(DataExchangeExportSpec exportSpec);	
}
