/*
 * Maps the configuration strings "outbound" and "inbound", matched regardless of case, to
 * constants; toString returns the same lowercase string that get accepts.
 */
package com.valbenia.addon.dint.service.messaging.constants;

public enum ConfigType {
	OUT_BOUND("outbound"), IN_BOUND("inbound");

	private final String type;

	public static ConfigType get(String type) {
		for (ConfigType configType : ConfigType.values()) {
			if (configType.type.equalsIgnoreCase(type)) {
				return configType;
			}
		}
		throw new IllegalArgumentException("Config type not supported: " + type);
	}

	ConfigType(String type) {
		this.type = type;
	}

	public String toString() {
		return type;
	}
}
