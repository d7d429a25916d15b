/*
 * Keeps connector definitions in a static map keyed by each definition's runtime class name. Every
 * access is synchronized on the class, since the HashMap itself is not thread-safe. add is public,
 * while the lookups are protected and reached through ConnectorManagementRegisterBridge.
 */
package com.valbenia.addon.dama.connector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * Registry for Custom repositories management. Any call to the add method (in
 * a start up class for example) will allow the static methods below to get the registered connector
 */
public final class ConnectorManagerRegister {

	private static final Map<String, ConnectorManagerDefinition> CATALOG = new HashMap<String, ConnectorManagerDefinition>();

	private ConnectorManagerRegister() {
	}

	/**
	 * Add a connector to the register. The connector is keyed by its class name : There can be only one
	 * connector for any class name.
	 */
	public final static synchronized void add(
			ConnectorManagerDefinition connectorManagerDefinition) {
		// A null definition is ignored.
		if (connectorManagerDefinition == null) {
			return;
		}
		// The key is the concrete class name, so adding a second instance of the same class
		// replaces the first.
		String CustomManagerDefinitionClassName = connectorManagerDefinition.getClass().getName();
		CATALOG.put(CustomManagerDefinitionClassName, connectorManagerDefinition);
	}

	/**
	 * Retrieve connector definition for class name
	 */
	protected static synchronized ConnectorManagerDefinition getConnectorManager(String className) {
		return CATALOG.get(className);
	}

	/**
	 * Retrieve the sorted class names of all registered connectors
	 */
	protected static synchronized List<String> getAllConnectorManagers() {
		// Copies the keys so callers never hold a live view of the catalog.
		List<String> CustomManagerClasses = new ArrayList<String>();
		CustomManagerClasses.addAll(CATALOG.keySet());
		Collections.sort(CustomManagerClasses);
		return CustomManagerClasses;
	}
}
