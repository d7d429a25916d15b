/*
 * Mutable bean holding one label and description for a locale; all fields start null and are set
 * one by one.
 */
package com.valbenia.addon.igov.beans;

import java.util.Locale;

/**
 * Bean of one entry of a context's definitions, synonyms or descriptions: a label and its
 * description in a given locale (the locale, label and description fields of the
 * contextNamingDefinition groups in IGovPaths).
 */
public class DescriptionBean {

	private Locale locale;
	private String label;
	private String description;

	public Locale getLocale() {
		return locale;
	}

	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}
