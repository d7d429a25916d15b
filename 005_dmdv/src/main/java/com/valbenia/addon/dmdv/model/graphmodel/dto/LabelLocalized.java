/*
 * Holds one label text per locale in a UserMessageLocalized, with reads that can fall back to its
 * default message.
 */
package com.valbenia.addon.dmdv.model.graphmodel.dto;

import com.onwbp.base.text.UserMessageLocalized;

import java.util.Locale;

/**
 * 
 * Dto contain a Label ( name and localized )
 *
 */
public final class LabelLocalized {

	final private UserMessageLocalized message;

	public LabelLocalized(Locale locale, String label) {
		super();
		message = new UserMessageLocalized();
		message.setMessage(locale, label);
	}

	public LabelLocalized() {
		super();
		message = new UserMessageLocalized();
	}

	/**
	 * Uses the default message when the locale has no text of its own.
	 */
	public String getLabel(Locale locale) {
		final String label = this.message.getMessage(locale);
		if (label == null) {
			return this.message.getDefaultMessage();
		}
		return label;
	}

	public String getLabelOrNull(Locale locale) {
		return this.message.getMessage(locale);
	}

	public void setLabel(Locale locale, String label) {
		this.message.setMessage(locale, label);
	}

	/**
	 * False if the other label is null or this one resolves to null. Both sides go through
	 * getLabel, so default messages count in the comparison.
	 */
	public boolean equalByLocale(LabelLocalized label, Locale locale) {
		if ((label == null) || getLabel(locale) == null) {
			return false;
		}
		return getLabel(locale).equals(label.getLabel(locale));
	}
}
