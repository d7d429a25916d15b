package com.valbenia.addon.dpra.common;

/**
 * Sort order.
 */
public enum Order {
    /**
     * Ascending ordering.
     */
    ASC,

    /**
     * Descending ordering.
     */
    DESC
}
