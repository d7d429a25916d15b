package com.valbenia.addon.tese.core.memorymanager.searching;

import com.valbenia.addon.tese.SearchComparator;
import com.valbenia.addon.tese.core.memorymanager.BaseScore;
import com.valbenia.addon.tese.core.memorymanager.TeseSearchUtil;
import com.valbenia.schema.SchemaNode;

import java.util.Map;

/**
 * The Class BaseLine.
 */
public final class BaseLine {

    /** The base scores first search. */
    private final Map<SchemaNode, Map<String, BaseScore>> baseScoresFirstSearch;
    
    /** The base scores second search. */
    private final Map<SchemaNode, Map<String, BaseScore>> baseScoresSecondSearch;

    /**
     * Instantiates a new base line.
     *
     * @param baseScoresFirstSearch the base scores first search
     * @param baseScoresSecondSearch the base scores second search
     */
    public BaseLine(final Map<SchemaNode, Map<String, BaseScore>> baseScoresFirstSearch,
            final Map<SchemaNode, Map<String, BaseScore>> baseScoresSecondSearch) {
        // Both maps are keyed first by column, then by the algorithm identifier from
        // TeseSearchUtil.
        super();
        this.baseScoresFirstSearch = baseScoresFirstSearch;
        this.baseScoresSecondSearch = baseScoresSecondSearch;
    }

    /**
     * Gets the base line first search.
     *
     * @param column the column
     * @param algorithm the algorithm
     * @return the base line first search
     */
    public BaseScore getBaseLineFirstSearch(final SchemaNode column, final SearchComparator algorithm) {
        // If the column has no entry, the outer get yields null under the usual Map contract. The
        // chained get then throws NullPointerException instead of returning null.
        return this.baseScoresFirstSearch.get(column).get(TeseSearchUtil.getInstance().getAlgorithmIdentify(algorithm));
    }

    /**
     * Gets the base line second search.
     *
     * @param column the column
     * @param algorithm the algorithm
     * @return the base line second search
     */
    public BaseScore getBaseLineSecondSearch(final SchemaNode column, final SearchComparator algorithm) {
        // Same lookup as for the first search, but against the second-search map, so a column must
        // be present in both maps.
        return this.baseScoresSecondSearch.get(column).get(TeseSearchUtil.getInstance().getAlgorithmIdentify(algorithm));
    }

}
