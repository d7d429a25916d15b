/*
 * Classifies a field node as computed, inherited or unknown. parse matches names ignoring case and
 * returns UNKNOWN for null or unmatched text.
 */
package com.valbenia.addon.dmdv.model.graphmodel.dto;

public enum FieldType {

	COMPUTED, INHERITED, UNKNOWN;

	public static FieldType parse(final String value) {
		for (final FieldType linkType : FieldType.values()) {
			if (linkType.name().equalsIgnoreCase(value)) {
				return linkType;
			}
		}
		return UNKNOWN;

	}

	public boolean isComputed() {
		return this == COMPUTED;
	}

	public boolean isInherited() {
		return this == INHERITED;
	}

	public boolean isUnknown() {
		return this == UNKNOWN;
	}
}
