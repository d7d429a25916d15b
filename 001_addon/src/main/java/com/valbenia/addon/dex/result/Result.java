package com.valbenia.addon.dex.result;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dex.mapping.Table;

import java.util.Iterator;
import java.util.Map;

/**
 * Result of a data exchange on a given table mapping.
 */
public interface Result {

	/**
	 * Return the source table.
	 * 
	 * @return the source table.
	 */
	Table getSourceTable();

	/**
	 * Return the target table.
	 * 
	 * @return the target table.
	 */
	Table getTargetTable();

	/**
	 * Return the number of records processed.
	 * 
	 * @return the number of records processed.
	 */
	long getNumberOfProcessedRecords();

	/**
	 * Return the number of records with errors.
	 * 
	 * @return the number of records with errors.
	 */
	long getNumberOfInvalidRecords();

	/**
	 * Return the error messages as UserMessage instances.
	 * 
	 * @return the line in the source table and the associated error message.
	 */
	Map<Integer, UserMessage> getErrorMessages();

	/**
	 * Return the warning messages as UserMessage instances.
	 * 
	 * @return the warning messages as UserMessage instances.
	 */
	Iterator<UserMessage> getWarningMessages();

}
