package com.valbenia.addon.mame.model.config;

/**
 * Selects how a Decision Node combines the results of its Decision Fields into one node result.
 */
public enum DecisionNodeComparisonType {
    /**
     * The Decision Node matches when all considered Decision Fields match.
     */
    ALL_FIELD_MATCH,
    /**
     * Works like the ALL_FIELD_MATCH, but only a minimum number of fields
     * must match to obtain a positive match
     */
    AT_LEAST_N_FIELD_MATCH,
    /**
     * The matching, for this Decision Node, will be performed by taking into account the average of those Decision Fields
     * that are taken into account. This average will be compared with a threshold and that comparison returns the result
     * of the Decision Node.
     */
    AVERAGE

}
