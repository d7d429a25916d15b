/*
 * Supplies match and merge with the group operations for a given session.
 */
package com.valbenia.addon.mame.service.group;

import com.valbenia.service.Session;

public interface GroupOperationsProvider {

    /**
     * Returns the group operations to use for the given session.
     */
    GroupOperations getOperations(Session session);

}
