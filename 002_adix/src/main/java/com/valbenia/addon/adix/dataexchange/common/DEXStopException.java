/*
 * A DataExchangeException that marks a deliberate stop rather than a failure, so the code catching
 * it can tell the two apart by type alone.
 */
package com.valbenia.addon.adix.dataexchange.common;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dataexchange.DataExchangeException;

/**
 * Thrown to stop a transfer on purpose, for example when a simulation reaches its limit of
 * records. The transfer controller catches it and ends the run quietly with the result gathered
 * so far; it is no error.
 */
@SuppressWarnings("serial")
public final class DEXStopException extends DataExchangeException {

	/**
	 * Constructor.
	 *
	 * @param userMessage the message, may be <code>null</code>
	 */
	public DEXStopException(final UserMessage userMessage) {
		// The message is passed to the base exception as it is, even when it is null.
		super(userMessage);
	}
}
