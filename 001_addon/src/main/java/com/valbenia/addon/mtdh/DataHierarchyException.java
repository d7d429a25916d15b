package com.valbenia.addon.mtdh;

import com.onwbp.base.text.UserMessage;

import java.util.Locale;

/**
 * Exception carrying a user message
 */
public final class DataHierarchyException extends Exception {

	/**
	 * Message
	 */
	private final UserMessage message;
	
	/**
	 * Constructor with a message
	 * 
	 * @param message
	 */
	public DataHierarchyException(UserMessage message) {
		this.message = message;
	}
	
	/**
	 * Constructor with an exception
	 * 
	 * @param ex
	 */
	public DataHierarchyException(Exception ex) {
        // The wrapped exception is attached to the user message and not passed to super, so
        // getCause stays null here.
        this.message = UserMessage.createError(
                "Unexpected error.", ex);
	}
	
    /**
     * @param locale
     * @return The message formatted for the locale
     */
    public String getMessage(Locale locale) {
        return this.message.formatMessage(locale);
    }
	
	/**
	 * @return The user message
	 */
	public UserMessage getUserMessage(){
		// A null message can come only from the first constructor. In that case the cause must be
		// a DataHierarchyException.
		if(this.message == null){
			return ((DataHierarchyException) getCause()).getUserMessage();
		}
		return this.message;
	}
	
}
