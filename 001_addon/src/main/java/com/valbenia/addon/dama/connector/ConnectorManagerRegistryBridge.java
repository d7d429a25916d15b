package com.valbenia.addon.dama.connector;

import java.util.List;

/**
 * Custom Manager Registry Bridge
 * This Bridge makes it easier to fetch information from some protected methods while still keeping those methods protected.
 */
public enum ConnectorManagerRegistryBridge {

    /**
     * Single instance that lets code outside this package reach the registry's protected lookups.
     */
    INSTANCE ;

    public ConnectorManagerDefinition getConnectorManager(final String className) {
        return ConnectorManagerRegistry.getConnectorManager(className);
    }


    public List<String> getAllConnectorManagers() {
        return ConnectorManagerRegistry.getAllConnectorManagers();
    }

}
