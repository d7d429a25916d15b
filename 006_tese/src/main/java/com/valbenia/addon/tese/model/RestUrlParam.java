/*
 * A one-field bean whose value stays null until setValue; nothing here builds the URL itself.
 */
package com.valbenia.addon.tese.model;

/**
 * Carries the value to turn into a URL for forwarding to a REST resource.
 */
public final class RestUrlParam {

	private String value;

	public String getValue() {
		return this.value;
	}

	public void setValue(final String value) {
		this.value = value;
	}

}
