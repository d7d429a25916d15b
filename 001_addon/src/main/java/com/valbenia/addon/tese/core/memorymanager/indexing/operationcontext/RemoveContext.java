package com.valbenia.addon.tese.core.memorymanager.indexing.operationcontext;

import com.valbenia.addon.tese.core.memorymanager.searching.Filter;
import com.valbenia.schema.SchemaNode;

import java.util.Map;

/**
 * The Class RemoveContext.
 */
public final class RemoveContext {

    /** The raw values. */
    private final Map<SchemaNode, Object> rawValues;

    /** The filter. */
    private final Filter filter;

    /**
     * Instantiates a new removes the context.
     *
     * @param rawValues the raw values
     * @param filter the filter
     */
    public RemoveContext(final Map<SchemaNode, Object> rawValues, final Filter filter) {
        // The map and the filter are stored by reference, so the caller must not change the map
        // while this context is in use.
        super();
        this.rawValues = rawValues;
        this.filter = filter;
    }

    /**
     * Gets the raw values.
     *
     * @return the raw values
     */
    public Map<SchemaNode, Object> getRawValues() {
        return this.rawValues;
    }

    /**
     * Gets the filter.
     *
     * @return the filter
     */
    public Filter getFilter() {
        return this.filter;
    }
}
