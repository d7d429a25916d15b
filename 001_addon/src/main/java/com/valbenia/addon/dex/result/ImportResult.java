package com.valbenia.addon.dex.result;

/**
 * Result of an import processed on a table mapping.
 */
public interface ImportResult extends Result {

	/**
	 * Return the number of records created.
	 * 
	 * @return the number of records created.
	 */
	long getNumberOfCreatedRecords();

	/**
	 * Return the number of records updated.
	 * 
	 * @return the number of records updated.
	 */
	long getNumberOfUpdatedRecords();

	/**
	 * Return the number of records deleted.
	 * 
	 * @return the number of records deleted.
	 */
	long getNumberOfDeletedRecords();

}
