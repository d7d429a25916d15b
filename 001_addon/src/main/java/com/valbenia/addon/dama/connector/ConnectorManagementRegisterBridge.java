/*
 * Exposes the connector register through an enum singleton, so callers outside the package can
 * reach its protected lookups.
 */
package com.valbenia.addon.dama.connector;

import java.util.List;

/**
 * Provide easy access to ConnectorManagement and connectors definition. Simply import class :
 * com.valbenia.addon.dama.connector.ConnectorManagementRegisterBridge, and use the
 * instance through the INSTANCE attribute.<br>
 * To get connector definition for a class name, use getConnectorManagerDefinition(String className)
 * method
 *
 * @see com.valbenia.addon.dama.connector.ConnectorManagerDefinition
 */
public enum ConnectorManagementRegisterBridge {
	INSTANCE;

	/**
	 * Returns null when no connector was added under that class name.
	 */
	public ConnectorManagerDefinition getConnectorManagerDefinition(String className) {
		return ConnectorManagerRegister.getConnectorManager(className);
	}

	/**
	 * Each call returns a new list of class names sorted in String order.
	 */
	public List<String> getAllConnectorManagers() {
		return ConnectorManagerRegister.getAllConnectorManagers();
	}
}
