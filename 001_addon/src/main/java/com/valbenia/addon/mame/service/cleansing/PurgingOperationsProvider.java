/*
 * Supplies match and merge with the purging operations for a given session.
 */
package com.valbenia.addon.mame.service.cleansing;

import com.valbenia.service.Session;

public interface PurgingOperationsProvider {

    /**
     * Returns the purging (cleansing) operations to use for the given session.
     */
    PurgingOperations getOperations(Session session);

}
