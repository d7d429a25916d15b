/*
 * Read-only entry of the lists returned by HistoryOperations, one per past search.
 */
package com.valbenia.addon.tese;

import java.util.Date;

/**
 * One search of the history: the keyword, when it ran and how many records it found.
 */
public interface SearchHistory
{
    public String getKeyword();

    public Date getTimestamp();

    public long getNumberOfResults();
}
