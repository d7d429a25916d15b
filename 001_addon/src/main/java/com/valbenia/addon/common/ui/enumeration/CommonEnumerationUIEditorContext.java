/*
 * Immutable pair of an enumeration element's submitted value and its display label. Both strings
 * are kept exactly as given, with no escaping or null check.
 */
package com.valbenia.addon.common.ui.enumeration;

/**
 * What a {@link CommonEnumerationUIEditor} is given for an element of the enumeration: its value
 * and its label.
 */
public final class CommonEnumerationUIEditorContext {

	private final String value;
	private final String label;

	public CommonEnumerationUIEditorContext(final String value, final String label) {
		this.value = value;
		this.label = label;
	}

	/**
	 * The value of the element, as the enumeration submits it.
	 */
	public String getValue() {
		return this.value;
	}

	/**
	 * The label of the element (its name when it has no label), not escaped.
	 */
	public String getLabel() {
		return this.label;
	}
}
