/*
 * Closed set of asset natures (table, group, field), each paired with its lowercase stored value.
 */
package com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping;

public enum Nature {
	TABLE("table"),
	GROUP("group"),
	FIELD("field");

	private final String value;
	
	/**
	 * Exact, case-sensitive match over all constants; unknown or null values throw
	 * IllegalArgumentException.
	 */
	public static Nature get(String value) {
		for(Nature e: Nature.values()) {
			if (e.getValue().equals(value)) {
				return e;
			}
		}
		throw new IllegalArgumentException("Cannot find nature with value: " + value);
	}
	
	private Nature(String value) {
		this.value = value;
	}
	
	public String getValue() {
		return value;
	}

}
