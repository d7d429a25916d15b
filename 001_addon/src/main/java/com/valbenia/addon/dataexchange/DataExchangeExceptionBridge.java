/*
 * Exposes the protected message-and-cause constructor of DataExchangeException to callers outside
 * this package.
 */
package com.valbenia.addon.dataexchange;

import com.onwbp.base.text.UserMessage;

public final class DataExchangeExceptionBridge
{

	private DataExchangeExceptionBridge()
	{
		// not used
	}

	public static DataExchangeException createDataExchangeException(UserMessage _message,Throwable _cause)
	{
		return new DataExchangeException(_message,_cause);
	}
}
