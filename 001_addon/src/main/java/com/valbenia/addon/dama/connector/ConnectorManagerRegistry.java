package com.valbenia.addon.dama.connector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Custom Connector Manager Registry
 */
public final class ConnectorManagerRegistry {

    /**
     * Keyed by full class name, so only one definition per class is kept. Every access goes
     * through synchronized static methods because a HashMap is not thread-safe on its own.
     */
    private static final Map<String, ConnectorManagerDefinition> CATALOG = new HashMap<String, ConnectorManagerDefinition>();

    private ConnectorManagerRegistry() {
    }

    /**
     *
     * @param connectorManagerDefinition Connector Manager Definition, registered under its full class name
     */
    public static synchronized void registerConnector(
            ConnectorManagerDefinition connectorManagerDefinition) {

        // A null definition is silently ignored rather than rejected.
        if (connectorManagerDefinition == null) {
            return;
        }

        final String customManagerDefinitionClassName = connectorManagerDefinition.getClass().getName();

        // Registering another instance of the same class replaces the earlier one.
        CATALOG.put(customManagerDefinitionClassName, connectorManagerDefinition);

    }

    /**
     *
     * @param className Class name of the register Connector manager
     * @return the Connector Manager Definition linked to the Class name (or null if not found)
     */

    protected static synchronized ConnectorManagerDefinition getConnectorManager(String className) {

        return CATALOG.get(className);
    }

    /**
     *
     * @return the list of all the Connector Manager full name class (in alphabetical order)
     */

    protected static synchronized List<String> getAllConnectorManagers() {

        // Returns a new list, so callers cannot add to or remove from the catalog through it.
        List<String> customManagerClasses = new ArrayList<String>();

        customManagerClasses.addAll(CATALOG.keySet());


        // Natural String order, which is case-sensitive.
        Collections.sort(customManagerClasses);

        return customManagerClasses;
    }
}
