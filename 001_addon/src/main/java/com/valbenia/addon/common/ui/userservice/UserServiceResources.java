/*
 * Mutable holder for what a user service sends to its page: stylesheet constants, colour constants
 * as JSON strings, a message bundle and a language bundle. Any field not set stays null.
 */
package com.valbenia.addon.common.ui.userservice;

public final class UserServiceResources {

	/**
	 * Set only when the provider is asked for stylesheet constants, and null otherwise.
	 */
	private String ebxStylesheetConstantsString;

	/**
	 * Set only when the provider is asked for colour constants, and null otherwise.
	 */
	private String ebxColorConstantsString;

	private MessageBundle messageBundle;

	private LanguageBundle language;

	public String getEbxColorConstantsString() {

		return this.ebxColorConstantsString;
	}

	public void setEbxColorConstantsString(String ebxColorConstantsString) {

		this.ebxColorConstantsString = ebxColorConstantsString;
	}

	public String getEbxStylesheetConstantsString() {

		return this.ebxStylesheetConstantsString;
	}

	public void setEbxStylesheetConstantsString(String ebxStylesheetConstantsString) {

		this.ebxStylesheetConstantsString = ebxStylesheetConstantsString;
	}

	public MessageBundle getMessageBundle() {

		return this.messageBundle;
	}

	public void setMessageBundle(MessageBundle messageBundle) {

		this.messageBundle = messageBundle;
	}

	public LanguageBundle getLanguage() {

		return this.language;
	}

	public void setLanguage(LanguageBundle language) {

		this.language = language;
	}

}
