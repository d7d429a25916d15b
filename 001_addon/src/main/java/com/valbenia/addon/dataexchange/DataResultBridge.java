package com.valbenia.addon.dataexchange;

import com.onwbp.base.text.UserMessage;
import com.valbenia.schema.SchemaNode;

import java.util.Iterator;

/**
 * DataResultBridge class
 * 
 */
public final class DataResultBridge
{
	/**
     * Adds an error message into the data result.
     * 
     * @param dataResult the dataResult
     * @param key the message key
     * @param userMessage the error message
     */
    public static void addErrorMessage(final DataResult dataResult,
			final Integer key, final UserMessage userMessage) {
		// These static methods sit in DataResult's package, where Java lets them call its
		// protected members. That makes them the route for code in other packages to update a
		// result. A null dataResult throws NullPointerException.
		dataResult.addErrorMessage(key, userMessage);
	}

	/**
     * Sets the number of created records during import process.
     * 
     * @param dataResult the dataResult
     * @param numberCreatedRecord the number of created records
     */
    public static void setNumberCreatedRecord(final DataResult dataResult,
			int numberCreatedRecord) {
		// Replaces the count rather than adding to it. No range check is made, so a negative value
		// is stored as given.
		dataResult.setNumberCreatedRecord(numberCreatedRecord);
	}

	/**
     * Sets the number of deleted records during import process.
     * 
     * @param dataResult the dataResult
     * @param numberDeletedRecord the number of deleted records
     */
    public static void setNumberDeletedRecord(final DataResult dataResult,
			int numberDeletedRecord) {
		dataResult.setNumberDeletedRecord(numberDeletedRecord);
	}

	/**
     * Sets the number of invalid records during import process.
     * 
     * @param dataResult the dataResult
     * @param numberWrongRecord the number of invalid records
     */
    public static void setNumberInvalidRecord(final DataResult dataResult,
			int numberWrongRecord) {
		dataResult.setNumberInvalidRecord(numberWrongRecord);
	}

	/**
     * Sets the number of updated records during import process.
     * 
     * @param dataResult the dataResult
     * @param numberUpdatedRecord the number of updated records
     */
    public static void setNumberUpdatedRecord(final DataResult dataResult,
			int numberUpdatedRecord) {
		dataResult.setNumberUpdatedRecord(numberUpdatedRecord);
	}

	/**
     * Sets the table node into persisted data.
     * 
     * @param dataResult the dataResult
     * @param tableNode the schema node
     */
    public static void increaseNumberCreatedRecord(final DataResult dataResult) {
		dataResult.increaseNumberCreatedRecord();
	}

    public static void increaseNumberDeletedRecord(final DataResult dataResult) {
		dataResult.increaseNumberDeletedRecord();
	}

    public static void increaseNumberInvalidRecord(final DataResult dataResult) {
		dataResult.increaseNumberInvalidRecord();
	}

    public static void increaseNumberUpdatedRecord(final DataResult dataResult) {
		dataResult.increaseNumberUpdatedRecord();
	}

    public static void setTableNode(final DataResult dataResult,
			SchemaNode tableNode) {
		// The table node and the SQL table or view are independent fields, and setting one leaves
		// the other unchanged.
		dataResult.setTableNode(tableNode);
	}

	/**
     * Sets the SQL table or view into persisted data.
     * 
     * @param dataResult the dataResult
     * @param sqlTableOrView the SQL table or view
     */
    public static void setSQLTableOrView(final DataResult dataResult,
			String sqlTableOrView) {
		dataResult.setSQLTableOrView(sqlTableOrView);
	}

	/**
     * Adds warning message into the list.
     * 
     * @param dataResult the dataResult
     * @param userMessage the user message
     */
	public static void addWarningMessage(final DataResult dataResult,
			UserMessage userMessage) {
		dataResult.addWarningMessage(userMessage);
    }

	/**
     * Gets warning messages iterator.
     * 
     * @param dataResult the dataResult
     * @return the iterator for user messages
     */
	public static Iterator<UserMessage> getWarningMessages(
			final DataResult dataResult) {
		// The only public way to reach the warning iterator, which DataResult keeps protected.
		return dataResult.getWarningMessages();
    }
}
