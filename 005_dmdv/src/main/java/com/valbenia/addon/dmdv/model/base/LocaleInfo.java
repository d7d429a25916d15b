/*
 * A mutable holder that pairs a locale's string form with its description; both fields start null
 * and are filled through the setters.
 */
package com.valbenia.addon.dmdv.model.base;

/**
 * A locale of the repository: its string form, for example "en_US", and its description.
 */
public final class LocaleInfo {

	private String locale;
	private String description;

	public String getLocale() {
		return locale;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
