package com.valbenia.addon.dpra;

/**
 * The priority of a group.
 */
public enum GroupPriority {

    /**
     * The priority <i>highest</i>.
     */
    HIGHEST,

    /**
     * The priority <i>lowest</i>.
     */
    LOWEST;
}
