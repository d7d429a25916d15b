package com.valbenia.addon.adix.dataexchange.common;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dataexchange.DataExchangeException;

import org.xml.sax.SAXException;

/**
 * Specific SAXException with user friendly message.
 *
 */
@SuppressWarnings("serial")
public final class DataExchangeSAXException extends SAXException {

	/** The user message. */
	private final UserMessage userMessage;

	/**
	 * Constructor.
	 *
	 * @param userMessage
	 *            {@link UserMessage}
	 */
	public DataExchangeSAXException(final UserMessage userMessage) {
		// Only the UserMessage carries text here. The SAX message and the wrapped exception stay
		// unset, so getMessage returns null.
		this.userMessage = userMessage;
	}

	/**
	 * Constructor.
	 *
	 * @param exception
	 *            The source DataExchangeException.
	 */
	public DataExchangeSAXException(final DataExchangeException exception) {
		// Wraps the source exception so that getException returns it.
		super(exception);
		// A null exception throws NullPointerException on this line.
		this.userMessage = exception.getUserMessage();
	}

	/**
	 * Gets the {@link UserMessage}.
	 *
	 * @return Returns the UserMessage, or <code>null</code> if none is defined.
	 */
	public UserMessage getUserMessage() {
		return userMessage;
	}
}
