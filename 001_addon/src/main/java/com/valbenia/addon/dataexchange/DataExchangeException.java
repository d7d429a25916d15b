package com.valbenia.addon.dataexchange;

import com.onwbp.base.text.UserMessage;

/**
 * Exception used to return an error message while executing the internal Data Exchange API process.
 */
public class DataExchangeException extends Exception
{
	private final UserMessage message;

	/**
	 * Constructor to use in EBX.
	 * 
	 * @param _message descriptive message of the error
	 */
	public DataExchangeException(UserMessage _message)
	{
		// No message is passed to Throwable, so getMessage() is null. The text is only available
		// through getUserMessage.
		this.message = _message;
	}

	/**
	 * Creates a standard exception with a generic descriptive message.
	 * 
	 * @param _cause an exception that caused the call to fail.
	 */
	public DataExchangeException(Throwable _cause)
	{
		super(_cause);
		// The cause's own text is not used as the message; a fixed generic error message wraps it
		// instead.
		this.message = UserMessage.createError("An unexpected exception occurred.",_cause);
	}

	/**
	 * Returns the descriptive message of the error.
	 * 
	 * @return the descriptive message.
	 */
	public final UserMessage getUserMessage()
	{
		return this.message;
	}
	
	/**
	 * Protected. Code outside the package reaches it through DataExchangeExceptionBridge.
	 */
	protected DataExchangeException(UserMessage _message,Throwable _cause)
	{
		super(_cause);
		this.message = _message;
	}
}
