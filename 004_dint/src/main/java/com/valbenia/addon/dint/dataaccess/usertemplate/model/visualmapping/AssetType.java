/*
 * Closed set of asset types, each paired with the lowercase string used as its stored value.
 */
package com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping;

public enum AssetType {
	SOURCE("source"),
	TARGET("target");
	
	private final String value;
	
	/**
	 * Linear, case-sensitive lookup by value; unknown or null values throw.
	 */
	public static AssetType get(String value) {
		for(AssetType e: AssetType.values()) {
			if (e.getValue().equals(value)) {
				return e;
			}
		}
		throw new IllegalArgumentException("Cannot find asset type with value: " + value);
	}
	
	private AssetType(String value) {
		this.value = value;
	}
	
	public String getValue() {
		return value;
	}
}
