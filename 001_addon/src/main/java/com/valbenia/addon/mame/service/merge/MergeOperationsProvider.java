/*
 * Supplies match and merge with the merge operations for a given session.
 */
package com.valbenia.addon.mame.service.merge;

import com.valbenia.service.Session;

public interface MergeOperationsProvider {

    /**
     * Returns the merge operations to use for the given session.
     */
    MergeOperations getOperations(Session session);

}
