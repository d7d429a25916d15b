package com.valbenia.addon.tese.core.memorymanager.indexing.operationcontext;

import com.valbenia.addon.tese.core.memorymanager.searching.Filter;
import com.valbenia.schema.SchemaNode;

import java.util.Map;

/**
 * The Class UpdateContext.
 */
public final class UpdateContext {

    /**
     * Values after the update; oldValues holds the values before it.
     */
    private final Map<SchemaNode, Object> rawValues;
    private final Map<SchemaNode, Object> oldValues;
    /**
     * The filters before and after the update are kept apart, so a caller can compare them.
     */
    private final Filter oldFilter;
    private final Filter newFilter;


    /**
     * Instantiates a new update context.
     *
     * @param rawValues the raw values
     * @param oldValues the old values
     * @param oldFilter the old filter
     * @param newFilter the new filter
     */
    public UpdateContext(final Map<SchemaNode, Object> rawValues, final Map<SchemaNode, Object> oldValues, final Filter oldFilter, final Filter newFilter) {
        // All four references are stored as passed, with no copy and no null check.
        super();
        this.rawValues = rawValues;
        this.oldValues = oldValues;
        this.oldFilter = oldFilter;
        this.newFilter = newFilter;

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
     * Gets the old values.
     *
     * @return the old values
     */
    public Map<SchemaNode, Object> getOldValues() {
        return this.oldValues;
    }

    /**
     * Gets the old filter.
     *
     * @return the old filter
     */
    public Filter getOldFilter() {
        return this.oldFilter;
    }

    /**
     * Gets the new filter.
     *
     * @return the new filter
     */
    public Filter getNewFilter() {
        return this.newFilter;
    }

}
