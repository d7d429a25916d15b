/*
 * Keeps the locale as plain text, unlike LogicalLabelBean, which holds a Locale. Nothing here
 * converts between the two, and both fields are null until set.
 */
package com.valbenia.addon.dmdv.model.graphmodel.uibean;

/**
 * One localized label as the client shows and edits it: the locale in its string form and the
 * label.
 */
public final class LocalizedLabelDisplayBean {

	private String locale;
	private String label;

	public LocalizedLabelDisplayBean() {
	}

	public LocalizedLabelDisplayBean(String locale, String label) {
		this.locale = locale;
		this.label = label;
	}

	public String getLocale() {
		return locale;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}
}
