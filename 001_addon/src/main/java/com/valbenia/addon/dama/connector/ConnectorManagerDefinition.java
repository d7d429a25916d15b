package com.valbenia.addon.dama.connector;

import com.valbenia.addon.dama.ext.StorageManager;
import com.valbenia.addon.dama.externalmanagement.search.SearchConfig;

/**
 * Connector Manager Definition
 * It Links a StorageManager and specific Connector Manager configurations
 * This definition can be registered inside the ConnectorManagerRegistry.
 */
public abstract class ConnectorManagerDefinition {

    /**
     * Subclasses may override this to supply their own search configuration; otherwise the shared
     * default from SearchConfig is used.
     */
    public SearchConfig getSearchConfig() {
        return SearchConfig.getDefault();
    }

    // Storage Manager
    //
    public abstract StorageManager getStorageManager();

}
