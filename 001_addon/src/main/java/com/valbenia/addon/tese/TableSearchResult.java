package com.valbenia.addon.tese;

import java.util.List;

/**
 * The records found in one table.
 */
public interface TableSearchResult
{
    /**
     * @return the records found
     */
    public List<RecordSearchResult> getResults();
}
