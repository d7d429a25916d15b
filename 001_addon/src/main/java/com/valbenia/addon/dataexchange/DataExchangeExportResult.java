package com.valbenia.addon.dataexchange;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.UserMessageList;

import java.io.File;
import java.util.Iterator;

/**
 * The result of the export process, holding the exported file and the error and warning messages.
 * <p>
 * It can be subclassed to carry further information about the export execution. Errors and warnings can be set with:
 * <ul>
 * <li>{@link DataExchangeExportResult#setErrorMessages(UserMessageList)}
 * <li>{@link DataExchangeExportResult#addErrorMessage(UserMessage)}
 * <li>{@link DataExchangeExportResult#setWarningMessages(UserMessageList)}
 * <li>And {@link DataExchangeExportResult#addWarningMessage(UserMessage)}.
 * </ul>
 * 
 * <p>
 * See the {@link com.valbenia.addon.dataexchange.DataExchangeFactory}.
 * 
 */
public class DataExchangeExportResult
{
	/**
	 * Null until set, so getExportedFile can return null.
	 */
	private File exportedFile;
	/**
	 * Both lists start empty, so the add methods work without a prior set.
	 */
	private UserMessageList errorMessages = new UserMessageList();
	private UserMessageList warningMessages = new UserMessageList();

	/**
	 * @return the exported file.
	 */
	public final File getExportedFile()
	{
		return exportedFile;
	}

	/**
	 * Specifies the exported file.
	 * 
	 * @param exportedFile
	 *            exported file.
	 */
	protected void setExportedFile(File exportedFile)
	{
		this.exportedFile = exportedFile;
	}

	/**
	 * @return the iterator on error messages.
	 */
	public final Iterator<UserMessage> getErrorMessages()
	{
		// Callers get an iterator, not the list, so they cannot add messages through it.
		return errorMessages.getUserMessages();
	}

	/**
	 * Sets the error messages data.
	 * 
	 * @param errorMessages
	 * 				the list of error messages {@link UserMessageList}.
	 */
	protected void setErrorMessages(UserMessageList errorMessages)
	{
		// Replaces the list and stores the given object itself, which drops messages added
		// earlier. A null list makes later adds and reads throw.
		this.errorMessages = errorMessages;
	}

	/**
	 * @param errorMessage
	 *            the new error message.
	 */
	protected void addErrorMessage(UserMessage errorMessage)
	{
		this.errorMessages.put(errorMessage);
	}

	/**
	 * @return the iterator on warning messages.
	 */
	public final Iterator<UserMessage> getWarningMessages()
	{
		return warningMessages.getUserMessages();
	}

	/**
	 * Sets the warning messages values.
	 * 
	 * @param warningsMessages
	 *            {@link UserMessageList} containing all warning messages.
	 */
	protected void setWarningMessages(UserMessageList warningsMessages)
	{
		// Same replace-and-store rule as setErrorMessages.
		this.warningMessages = warningsMessages;
	}

	/**
	 * Adds a warning message.
	 * 
	 * @param warningMessage
	 *            New warning message.
	 */
	protected void addWarningMessage(UserMessage warningMessage)
	{
		this.warningMessages.put(warningMessage);
	}
}
