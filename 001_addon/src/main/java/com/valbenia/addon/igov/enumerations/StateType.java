/*
 * Maps two state labels to constants. parse falls back to ALIGNED for null or unknown text, so an
 * unrecognised label reads as aligned, never as a missing reference.
 */
package com.valbenia.addon.igov.enumerations;

public enum StateType {

	ALIGNED("[ON] Aligned"),
	
	MISSING_DATA_REFERENCE("[ON] No Data Model reference"),
	
	;
	
	private final String value;

	private StateType(String value) {

		this.value = value;
	}

	public static StateType parse(final String value) {

		for (final StateType type : StateType.values()) {

			if (type.value.equals(value)) {

				return type;
			}
		}

		return StateType.ALIGNED;
	}
	
	public boolean isAligned() {

		return this == StateType.ALIGNED;
	}
	
	public boolean isMissingDataReference() {

		return this == StateType.MISSING_DATA_REFERENCE;
	}
	@Override
	public String toString() {

		return this.value;
	}
}
