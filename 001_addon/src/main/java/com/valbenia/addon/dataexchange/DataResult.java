package com.valbenia.addon.dataexchange;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.UserMessageList;
import com.valbenia.schema.SchemaNode;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * DataResult class
 * that encapsulates the information related to the persistence of imported data.
 * 
 */
public class DataResult
{
    /** The number of created records. */
    private int                           numberCreatedRecord = 0;
    
    /** The number of deleted records. */
    private int                           numberDeletedRecord = 0;
    
    /** The number of updated records. */
    private int                           numberUpdatedRecord = 0;
    
    /** The number of invalid records. */
    private int                           numberInvalidRecord = 0;
    
    /** The table node if exists.*/
    private SchemaNode                    tableNode;

    /** The table or view if exists.*/
    private String                        sqlTableOrView;
    
    /** The map of error messages. */
    private final Map<Integer, UserMessage> errorMessages       = new TreeMap<Integer, UserMessage>();

    /** The list of warning messages. */
    private final UserMessageList         warningMessages       = new UserMessageList();

    /**
     *  Gets the number of created records.
     * 
     * @return the number of created records
     */
    public int getNumberCreatedRecord() {
		// All four counters start at zero and are plain ints, so incrementing past
		// Integer.MAX_VALUE wraps to a negative count.
		return numberCreatedRecord;
	}

    /**
     * Sets the number of created records during import process.
     * @param numberCreatedRecord the number of created records
     */
    protected void setNumberCreatedRecord(
		int numberCreatedRecord) {
		// Overwrites the count, and later increases add to the value set here. The setters and
		// increments are protected, so only this package and subclasses change counts;
		// DataResultBridge exposes them elsewhere.
		this.numberCreatedRecord = numberCreatedRecord;
	}

    /**
     * Increases the number of created records during import process.
     */
    protected void increaseNumberCreatedRecord() {
		this.numberCreatedRecord++;
	}

    /**
     *  Gets the number of deleted records.
     * 
     * @return the number of deleted records
     */
    public int getNumberDeletedRecord() {
		return numberDeletedRecord;
	}

    /**
     * Sets the number of deleted records during import process.
     * @param numberDeletedRecord the number of deleted records
     */
    protected void setNumberDeletedRecord(
		int numberDeletedRecord) {
		this.numberDeletedRecord = numberDeletedRecord;
	}

    /**
     * Increases the number of deleted records during import process.
     */
    protected void increaseNumberDeletedRecord() {
		this.numberDeletedRecord++;
	}

    /**
     *  Gets the number of updated records.
     * 
     * @return the number of updated records
     */
    public int getNumberUpdatedRecord() {
		return numberUpdatedRecord;
	}

    /**
     * Sets the number of updated records during import process.
     * @param numberUpdatedRecord the number of updated records
     */
    protected void setNumberUpdatedRecord(
		int numberUpdatedRecord) {
		this.numberUpdatedRecord = numberUpdatedRecord;
	}

    /**
     * Increases the number of updated records during import process.
     */
    protected void increaseNumberUpdatedRecord() {
		this.numberUpdatedRecord++;
	}

    /**
     *  Gets the number of invalid records.
     * 
     * @return the number of invalid records
     */
    public int getNumberInvalidRecord() {
		return numberInvalidRecord;
	}

    /**
     * Sets the number of invalid records during import process.
     * @param numberWrongRecord the number of invalid records
     */
    protected void setNumberInvalidRecord(
		int numberWrongRecord) {
		this.numberInvalidRecord = numberWrongRecord;
	}

    /**
     * Increases the number of invalid records during import process.
     */
    protected void increaseNumberInvalidRecord() {
		this.numberInvalidRecord++;
	}

    /**
     * Adds error message into map.
     * 
     * @param key the message key
     * @param userMessage the error message
     */
    protected void addErrorMessage(final Integer key,
			final UserMessage userMessage) {
		// Errors are kept in ascending key order because the map is a TreeMap keyed by Integer.
		// Putting an existing key replaces its earlier message. A null key throws
		// NullPointerException.
		this.errorMessages.put(key, userMessage);
	}

    /**
     * Gets error messages set.
     * 
     * @return the set of error messages
     */
	public Set<Map.Entry<Integer, UserMessage>> getErrorMessages() {
		// Returns a live view of the map, not a copy. Messages added later appear in it, and
		// removing an entry through it removes the message.
		return this.errorMessages.entrySet();
	}

    /**
     * Gets the table node if exists.
     * 
     * @return the table node
     */
	public SchemaNode getTableNode() {
		return this.tableNode;
	}

    /**
     * Sets the table node.
     * 
     * @param tableNode the table node
     */
	protected void setTableNode(SchemaNode tableNode) {
		this.tableNode = tableNode;
	}

    /**
     * Gets the SQL table or view.
     * 
     * @return the SQL table or view
     */
	public String getSQLTableOrView() {
		return this.sqlTableOrView;
	}

    /**
     * Sets the SQL table or view.
     * 
     * @param sqlTableOrView the SQL table or view
     */
	protected void setSQLTableOrView(String sqlTableOrView) {
		this.sqlTableOrView = sqlTableOrView;
	}

	/**
     * Gets the total of records.
     * 
     * @return the total of records
     */
	public int getTotalOfRecords() {
		// Invalid records count toward the total. For example, 3 created, 1 deleted, 2 updated and
		// 4 invalid give 10. The int sum wraps if the four counts together exceed
		// Integer.MAX_VALUE.
		return this.numberCreatedRecord + this.numberDeletedRecord
                + this.numberUpdatedRecord + this.numberInvalidRecord;
	}

    /**
     * Adds warning message into the list.
     * 
     * @param userMessage the warning message
     */
	protected void addWarningMessage(final UserMessage userMessage) {
    	warningMessages.put(userMessage);
    }

    /**
     * Gets warning messages iterator.
     * 
     * @return the warning messages iterator
     */
    protected Iterator<UserMessage> getWarningMessages() {
    	// Protected, so callers outside this package and its subclasses read warnings through
    	// DataResultBridge.getWarningMessages.
    	return this.warningMessages.getUserMessages();
    }
}
