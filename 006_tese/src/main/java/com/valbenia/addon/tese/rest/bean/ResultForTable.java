/*
 * Pairs a table string with a list of ResultForRecord entries; the list is kept and returned by
 * reference, with no copy or null check.
 */
package com.valbenia.addon.tese.rest.bean;

import java.util.List;

public final class ResultForTable
{

    private final String table;
    private final List<ResultForRecord> results;

    public ResultForTable(String table, List<ResultForRecord> results)
    {
        super();
        this.table = table;
        this.results = results;
    }

    public String getTable()
    {
        return table;
    }

    public List<ResultForRecord> getResults()
    {
        return results;
    }
}
