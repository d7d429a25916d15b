/*
 * Unchecked exception carrying a UserMessage, either supplied directly or built as an error from
 * the cause's localized message.
 */
package com.valbenia.addon.dmdv;

import com.onwbp.base.text.UserMessage;

public final class DMDVException extends RuntimeException {

	private final UserMessage userMessage;

	public DMDVException(UserMessage userMessage) {

		super();
		this.userMessage = userMessage;
	}

	public DMDVException(Throwable t) {

		super(t);
		this.userMessage = UserMessage.createError(t.getLocalizedMessage());
	}

	public UserMessage getUserMessage() {
		return this.userMessage;
	}

}
