/*
 * Supplies match and merge with the matching operations for a given session.
 */
package com.valbenia.addon.mame.service.matching;

import com.valbenia.service.Session;

public interface MatchingOperationsProvider {

    /**
     * Returns the matching operations to use for the given session.
     */
    MatchingOperations getOperations(Session session);

}
