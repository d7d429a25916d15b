package com.valbenia.addon.dataexchange;

/**
 * Extension point for the DEX Import engine execution.
 * 
 */
public interface DataExchangeImport
{
	/**
	 * Method used to perform an import based on a given specification.
	 * 
	 * @param importSpec
	 *            represents the specification to use for the import.
	 * 
	 * @return the result of the import {@link DataExchangeImportResult}.
	 */
	DataExchangeImportResult execute(DataExchangeImportSpec importSpec);	
}
