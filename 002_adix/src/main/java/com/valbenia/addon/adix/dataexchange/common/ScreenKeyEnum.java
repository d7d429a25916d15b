/*
 * Names the three import screens by a string key and maps a key back to its constant.
 */
package com.valbenia.addon.adix.dataexchange.common;

public enum ScreenKeyEnum {

	CONFIGURATION_SCREEN("ConfigurationAccess"),
	MAPPING_SCREEN("MappingAccess"),
	SIMULATION_SCREEN("SimulationAllowed");

	private final String value;

	private ScreenKeyEnum(String value) {
		this.value = value;
	}

	public String getValue() {
		return this.value;
	}

	/**
	 * Exact, case-sensitive match on the key; an unknown key or null returns null.
	 */
	public static ScreenKeyEnum parseFromString(String string) {
		for (ScreenKeyEnum value : values()) {
			if (value.getValue().equals(string)) {
				return value;
			}
		}

		return null;
	}

	public boolean isExcelImportConfigurationScreen() {
		return this == CONFIGURATION_SCREEN;
	}

	public boolean isExcelImportMappingScreen() {
		return this == MAPPING_SCREEN;
	}
	
	public boolean isExcelImportSimulationScreen() {
		return this == SIMULATION_SCREEN;
	}
}
