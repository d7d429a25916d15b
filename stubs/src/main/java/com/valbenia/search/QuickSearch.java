package com.valbenia.search;

import com.valbenia.service.HostLookup;

/** Stands in for the platform's API: com.valbenia.search.QuickSearch, a search ready to run. */
public abstract class QuickSearch
{
    /** The host's search engine. */
    public interface Factory
    {
        QuickSearch onMultipleDatasets(MultiDatasetSearchSpec spec);

        QuickSearch onTable(TableSearchSpec spec);
    }

    public static QuickSearch onMultipleDatasets(final MultiDatasetSearchSpec spec)
    {
        return HostLookup.find(Factory.class).onMultipleDatasets(spec);
    }

    public static QuickSearch onTable(final TableSearchSpec spec)
    {
        return HostLookup.find(Factory.class).onTable(spec);
    }

    /** Runs the search; the caller closes the result set. */
    public abstract ResultSet execute();
}
