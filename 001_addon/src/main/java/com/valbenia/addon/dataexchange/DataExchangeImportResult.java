package com.valbenia.addon.dataexchange;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.UserMessageList;

import java.util.Iterator;

/**
 * Result information of an import including the iterator of result and error messages.
 * 
 * <ul>
 * <li>Provides the iterator of import results</li>
 * <li>Provides the iterator of error messages that occurred while processing the request</li>
 * </ul>
 * 
 */
public final class DataExchangeImportResult
{
	private DataResultList importResults;
	private UserMessageList errorMessages;
	private UserMessageList warningMessages;
	
	/**
	 * Creates an empty result holding the import results, error and warning messages.
	 */
	public DataExchangeImportResult()
	{
		// All three lists start empty, so the add methods work before any set call.
		importResults =  new DataResultList();
		errorMessages = new UserMessageList();
		warningMessages = new UserMessageList();
	}

	/**
	 * @return the iterator result of import.
	 */
	public Iterator<DataResult> getImportResults()
	{
		return this.importResults.getDataResults();
	}

	/**
	 * Set the list of results for import.
	 * 
	 * @param importResult
	 *          list of {@link DataResult} for the import
	 */
	protected void setImportResults(DataResultList importResult)
	{
		// Replaces the list, dropping results added earlier. A null list makes later reads and
		// adds throw.
		this.importResults = importResult;
	}

	/**
	 * Add a single DataResult to the current list of results
	 * @param result The result object to add
	 */
	protected void addImportResult(DataResult result)
	{
		this.importResults.put(result);	
	}
	
	/**
	 * @return the list of error messages for the import.
	 */
	public UserMessageList getErrorUserMessages()
	{
		// Returns the live list, so anything the caller puts into it becomes part of this result.
		return this.errorMessages;
	}
	
	/**
	 * @return the iterator on error messages for the import.
	 */
	public Iterator<UserMessage> getErrorMessages()
	{
		// Iterator form of the same list returned by getErrorUserMessages.
		return this.errorMessages.getUserMessages();
	}

	/**
	 * Set all error messages for this request.
	 * 
	 * @param errorMessages
	 *          the list of error messages
	 */
	protected void setAllErrorMessages(UserMessageList errorMessages)
	{
		// Stores the given list itself; earlier error messages are lost.
		this.errorMessages = errorMessages;
	}

	/**
	 * Add a single error message to the current list of error messages
	 * @param errorMessage
	 * 			An error message.
	 */
	protected void addErrorMessage(UserMessage errorMessage)
	{
		this.errorMessages.put(errorMessage);
	}
	
	/**
	 * @return the iterator on warning messages for the import.
	 */
	public Iterator<UserMessage> getWarningMessages()
	{
		return this.warningMessages.getUserMessages();
	}

	/**
	 * Set all warning messages for this request.
	 * 
	 * @param warningMessages
	 *          the list of warning messages
	 */
	protected void setAllWarningMessages(UserMessageList warningMessages)
	{
		// Stores the given list itself; earlier warnings are lost.
		this.warningMessages = warningMessages;
	}

	/**
	 * Add a single warning message to the current list of warning messages
	 * @param warningMessage
	 * 			An warning message.
	 */
	protected void addWarningMessage(UserMessage warningMessage)
	{
		this.warningMessages.put(warningMessage);	
	}
	
}
