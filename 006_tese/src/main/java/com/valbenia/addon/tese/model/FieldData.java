/*
 * Adds a display value to DataObject; equals and hashCode still ignore it and use only key, label
 * and description.
 */
package com.valbenia.addon.tese.model;

/**
 * A field of a found record, with the value shown for it (the highlighted fragment or the
 * shortened raw value).
 */
public final class FieldData extends DataObject {

	private String value;

	public String getValue() {
		return this.value;
	}

	public void setValue(final String value) {
		this.value = value;
	}

}
