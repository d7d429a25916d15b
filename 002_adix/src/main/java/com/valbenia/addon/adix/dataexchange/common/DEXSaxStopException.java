/*
 * SAXException subclass used as a control-flow signal thrown from inside a SAX handler. It carries
 * an optional user message that the code catching it can show.
 */
package com.valbenia.addon.adix.dataexchange.common;

import com.onwbp.base.text.UserMessage;

import org.xml.sax.SAXException;

/**
 * Thrown by a SAX handler to stop the parsing once it has read what it needs (for example the
 * header of an XML file). The caller catches it and keeps what was read; it is no error.
 */
@SuppressWarnings("serial")
public final class DEXSaxStopException extends SAXException {

	/** The user message. */
	private final UserMessage userMessage;

	/**
	 * Constructor.
	 *
	 * @param userMessage {@link UserMessage}
	 */
	public DEXSaxStopException(final UserMessage userMessage) {
		// The superclass receives no message, so the exception's own getMessage returns null; the
		// text is carried only in userMessage.
		this.userMessage = userMessage;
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
