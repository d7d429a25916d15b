/*
 * Collects the records a dataset search finds, grouped per table. Search code adds records through
 * DatasetSearchResultBridge; readers then list the tables and get each table's records.
 */
package com.valbenia.addon.tese;

import com.valbenia.schema.SchemaNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Result of a search on a dataset: the records found, by table node, in the order found.
 */
public final class DatasetSearchResult
{
    /**
     * LinkedHashMap keeps tables in the order of their first hit, so the table that produced the
     * first record is listed first.
     */
    private final Map<SchemaNode, List<RecordSearchResult>> results = new LinkedHashMap<SchemaNode, List<RecordSearchResult>>();

    /**
     * @return the table nodes where records were found
     */
    public Set<SchemaNode> getTableNodes()
    {
        // This is the map's live key view, so tables added later appear in it as well.
        return results.keySet();
    }

    /**
     * @return the records found in the given table, empty if none
     */
    public List<RecordSearchResult> getResults(final SchemaNode tableNode)
    {
        final List<RecordSearchResult> list = results.get(tableNode);
        if (list == null)
        {
            // A fresh empty list each time, so items added to it are not kept; a table with hits
            // returns its stored list itself.
            return new ArrayList<RecordSearchResult>();
        }
        return list;
    }

    /**
     * Protected; code in other packages reaches it through DatasetSearchResultBridge.
     */
    protected void addResult(final SchemaNode tableNode, final RecordSearchResult recordSearchResult)
    {
        // The list is created on the first record of a table; repeated records are not filtered,
        // so adding the same one twice lists it twice.
        List<RecordSearchResult> list = results.get(tableNode);
        if (list == null)
        {
            list = new ArrayList<RecordSearchResult>();
            results.put(tableNode, list);
        }
        list.add(recordSearchResult);
    }
}
