package com.valbenia.addon.dmdv.model.base;

import com.onwbp.base.text.Severity;
import com.valbenia.addon.dmdv.common.exception.RestException;

/**
 * Bean class for user messages.
 *
 */
public final class MessageBean {

	private Severity severity;
	private String errorCode;
	private final String userMessage;
	
	/**
	 * The ERROR and "0" defaults are replaced by the arguments at once, so a null argument stays
	 * null.
	 */
	public MessageBean(Severity severity, String code, String messageContent) {
		this.severity = Severity.ERROR;
		this.errorCode = "0";
		this.errorCode=code;
		this.severity=severity;
		this.userMessage=messageContent;
	}

	/**
	 * Always gives ERROR severity with code "0", the same value as
	 * MessageCodeMapping.UNDEFINED_CODE.
	 */
	public MessageBean(String messageContent) {
		this.severity = Severity.ERROR;
		this.errorCode = "0";
		this.userMessage=messageContent;
	}

	public MessageBean(RestException restException) {
		this.severity = Severity.ERROR;
		this.errorCode = "0";
		this.severity = restException.getSeverity();
		this.errorCode = restException.getCode();
		this.userMessage = restException.getMessage();
	}

	/**
	 * Gets the Severity code
	 * @return
	 */
	public Severity getSeverity() {
		return severity;
	}
	
	/**
	 * Gets the unique error code for the user message
	 * @return
	 */
	public String getErrorCode() {
		return errorCode;
	}
	
	/**
	 * Gets the localized user message
	 * @return
	 */
	public String getUserMessage() {
		return userMessage;
	}
}
