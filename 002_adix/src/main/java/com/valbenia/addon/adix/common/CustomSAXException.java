/*
 * A SAX exception that carries a UserMessage, so code catching it while parsing XML can report
 * that message.
 */
package com.valbenia.addon.adix.common;

import com.onwbp.base.text.UserMessage;

import org.xml.sax.SAXException;

/**
 * 
 * Custom SAXException
 */
public final class CustomSAXException extends SAXException {

	private final UserMessage userMessage;

	public CustomSAXException(UserMessage userMessage) {
		super();
		this.userMessage = userMessage;
	}

	public UserMessage getUserMessage() {
		return userMessage;
	}

}
