package com.valbenia.addon.tese.core.memorymanager.indexing.operationcontext;

import com.valbenia.addon.tese.core.TeseQuery;
import com.valbenia.addon.tese.core.memorymanager.searching.Filter;
import com.valbenia.schema.SchemaNode;

import java.util.Map;

/**
 * The Class AddContext.
 */
public final class AddContext {

    /** The raw queries. */
    private final Map<SchemaNode, TeseQuery> rawQueries;

    /** The filter. */
    private final Filter filter;

    /** The loading mode. */
    private boolean loading;

    /**
     * Instantiates a new adds the context.
     *
     * @param filter the filter
     * @param rawQueries the raw queries
     */
    public AddContext(final Filter filter, final Map<SchemaNode, TeseQuery> rawQueries) {
        // Both arguments are kept as passed, not copied. Changes made through the caller's map
        // show through getRawQueries.
        super();
        this.filter = filter;
        this.rawQueries = rawQueries;
    }

    /**
     * Checks if is loading.
     * 
     * @return true, if is loading
     */
    public boolean isLoading() {
        // Stays false until setLoading(true) is called. It is the only field that can change after
        // construction.
        return this.loading;
    }

    /**
     * Sets the loading.
     *
     * @param loading the new loading
     */
    public void setLoading(final boolean loading) {
        this.loading = loading;
    }
    
    /**
     * Gets the filter.
     *
     * @return the filter
     */
    public Filter getFilter() {
        return this.filter;
    }

    /**
     * Gets the raw queries.
     *
     * @return the raw queries
     */
    public Map<SchemaNode, TeseQuery> getRawQueries() {
        return this.rawQueries;
    }
}
