/*
 * Resolves connector names such as "kafka" or "EMS" to constants, ignoring case; any other name,
 * null included, throws IllegalArgumentException, and toString gives "Kafka" or "Ems".
 */
package com.valbenia.addon.dint.service.messaging.constants;

public enum ConnectorType {
	KAFKA("Kafka"), EMS("Ems");

	private final String type;

	public static ConnectorType get(String type) {
		for (ConnectorType connectorType : ConnectorType.values()) {
			if (connectorType.type.equalsIgnoreCase(type)) {
				return connectorType;
			}
		}
		throw new IllegalArgumentException("Connector type not supported: " + type);
	}

	ConnectorType(String type) {
		this.type = type;
	}

	public String toString() {
		return type;
	}
}
