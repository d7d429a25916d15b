package com.valbenia.addon.dex.result;

/**
 * Result of an export on a table mapping.
 *
 * An export result must have:
 * - a number of exported records
 */
public interface ExportResult extends Result {

	/**
	 * Return the number of records exported.
	 * 
	 * @return the number of records exported.
	 */
	long getNumberOfExportedRecords();

}
