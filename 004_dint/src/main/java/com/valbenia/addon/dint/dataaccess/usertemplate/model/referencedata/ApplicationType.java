/*
 * Looks up the built-in application type whose code matches the given string, scanning
 * BuiltinApplicationType's values in order.
 */
package com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata;

public interface ApplicationType {
	public String getCode();

	public String getName();
	
	public static ApplicationType getBuiltinApplicationType(String code) {
		for (BuiltinApplicationType type : BuiltinApplicationType.values()) {
			if (type.getCode().equals(code)) {
				return type; 
			}
		}
		// Reached when nothing matches, including when code is null.
		throw new IllegalArgumentException("Cannot find builtin application type with code: " + code);
	}
}
