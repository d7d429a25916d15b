/*
 * Supplies match and merge with the process operations for a given session.
 */
package com.valbenia.addon.mame.service.process;

import com.valbenia.service.Session;

public interface ProcessOperationsProvider {

    /**
     * Returns the process operations to use for the given session.
     */
    ProcessOperations getOperations(Session session);

}
