/*
 * Records one past search in final fields: its keyword, when it ran and how many results it
 * returned, exposed through the SearchHistory getters.
 */
package com.valbenia.addon.tese.search;

import com.valbenia.addon.tese.SearchHistory;

import java.util.Date;

public final class SearchHistoryImpl implements SearchHistory {

    private final String keyword;
    private final Date timestamp;
    private final long numberOfResults;

    /**
     * Keeps the given Date reference without copying it, so the caller and this object share the
     * same instance.
     */
    public SearchHistoryImpl(String keyword, Date timestamp, long numberOfResults) {

        this.keyword = keyword;
        this.timestamp = timestamp;
        this.numberOfResults = numberOfResults;
    }

    @Override
    public String getKeyword() {
        return keyword;
    }

    @Override
    public Date getTimestamp() {
        return timestamp;
    }

    @Override
    public long getNumberOfResults() {
        return numberOfResults;
    }

}
