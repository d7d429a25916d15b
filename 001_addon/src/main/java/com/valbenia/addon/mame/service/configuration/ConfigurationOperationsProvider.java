/*
 * Supplies match and merge with its configuration operations, with no session involved.
 */
package com.valbenia.addon.mame.service.configuration;

public interface ConfigurationOperationsProvider {

    /**
     * Returns the configuration operations; they do not depend on a session.
     */
    ConfigurationOperations getOperations();

}
