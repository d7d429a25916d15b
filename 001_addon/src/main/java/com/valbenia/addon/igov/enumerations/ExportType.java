/*
 * Chooses between a light and a full export from a lowercase label. parse defaults to FULL, so
 * null, a typo or "Light" with a capital letter all yield FULL instead of an error.
 */
package com.valbenia.addon.igov.enumerations;

public enum ExportType {

	LIGHT("light"),
	
	FULL("full");
	
	private final String type;
	
	private ExportType(String type) {
		
		this.type = type;
	}
	
	public static ExportType parse(final String value) {
	
		for (final ExportType exportType : ExportType.values()) {
			
			if (exportType.type.equals(value)) {
				
				return exportType;
			}
		}

		return ExportType.FULL;
	}
	
	public boolean isFull() {
	
		return this == ExportType.FULL;
	}
	
	public boolean isLight() {
		
		return this == ExportType.LIGHT;
	}
	
	@Override
	public String toString() {
		
		return this.type;
	}
}
