/*
 * Static entry point that lets code in other packages add records to a search result without
 * making addResult public.
 */
package com.valbenia.addon.tese;

import com.valbenia.schema.SchemaNode;

/**
 * Gives code outside this package access to the protected addResult of DatasetSearchResult.
 */
public final class DatasetSearchResultBridge
{
    public static void addResult(final DatasetSearchResult datasetSearchResult, final SchemaNode tableNode,
        final RecordSearchResult recordSearchResult)
    {
        // This call compiles because the class shares DatasetSearchResult's package, where
        // protected members are visible.
        datasetSearchResult.addResult(tableNode, recordSearchResult);
    }
}
