package com.valbenia.addon.tese.core.memorymanager.searching;

import com.valbenia.addon.tese.core.MapSetBuilder;
import com.valbenia.addon.tese.core.TeseConfiguration;
import com.valbenia.addon.tese.core.TeseFilter;
import com.valbenia.addon.tese.core.TeseQuery;
import com.valbenia.addon.tese.core.memorymanager.TeseSearchUtil;
import com.valbenia.schema.SchemaNode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Class IndexSearchContext.
 */
public class IndexSearchContext {

    /** The configuration. */
    private final TeseConfiguration configuration;

    /** The raw values. */
    private final Map<SchemaNode, List<String>> rawValues;

    /** The programmatic permissions. */
    private final Map<SchemaNode, Boolean> programmaticPermissions;

    /** The raw queries. */
    private final List<TeseQuery> rawQueries;


    /** The tese filters. */
    private final TeseFilter teseFilters;
    
    /** The filter. */
    private final Filter filter;

    /** The pivot values for multi hop queries. */
    private final Map<SchemaNode, List<Object>> pivotValuesForMultiHopQueries = MapSetBuilder.get().getMapValuesAsList();

    /** The FK queries for node. */
    private final Map<SchemaNode, List<TeseQuery>> fkQueriesForNode = MapSetBuilder.get().getMapValuesAsList();

    /** The FK multi hop queries for node. */
    private final Map<SchemaNode, List<TeseQuery>> fkMultiHopQueriesForNode = MapSetBuilder.get().getMapValuesAsList();

    /** The label comparetors. */
    private final Map<SchemaNode, LabelFKComparator> labelComparetors;

    /** The original queries. */
    private final List<TeseQuery> originalQueries;

    /** The full table scan required. */
    private final boolean fullTableScanRequired;

    /**
     * Instantiates a new index search context.
     *
     * @param rawValues the raw values
     * @param filter the filter
     * @param programmaticPermissions the programmatic permissions
     * @param rawQueries the raw queries
     * @param teseFilters the tese filters
     * @param configuration the configuration
     * @param originalQueries the original queries
     */
    public IndexSearchContext(final Map<SchemaNode, List<String>> rawValues, final Filter filter, final Map<SchemaNode, Boolean> programmaticPermissions,
            final List<TeseQuery> rawQueries, final TeseFilter teseFilters, final TeseConfiguration configuration,
            final List<TeseQuery> originalQueries) {
        // The maps and lists are stored by reference. A null rawQueries throws
        // NullPointerException in the loop below.
        super();
        this.rawValues = rawValues;
        this.filter = filter;
        this.programmaticPermissions = programmaticPermissions;
        this.rawQueries = rawQueries;
        this.configuration = configuration;
        this.teseFilters = teseFilters;
        this.originalQueries = originalQueries;

        // One label comparator per single-hop FK column
        this.labelComparetors = new HashMap<SchemaNode, LabelFKComparator>();
        // Only FK queries without multi-hop get a comparator. If two queries share a column, the
        // later one replaces the earlier in the map.
        for (final TeseQuery query : rawQueries) {
            if (query.isFKColumn() && !query.isFKWithMultiHop()) {
                final String queryValue;
                // A best-word query that has a parent compares against the parent's string value
                // instead of its own.
                if (query.isBestWord() && query.hasParentQuery()) {
                    queryValue = query.getParentQuery().getValueAsString();
                } else {
                    queryValue = query.getValueAsString();
                }
                final LabelFKComparator labelComparetor =
                        new LabelFKComparator(configuration.getTable(), query.getColumn(), query.getPrimaryKey(), queryValue, query.getLocale(), query.isRealScore(), query.getValueFilter());
                this.labelComparetors.put(query.getColumn(), labelComparetor);
            }
        }
        // Computed once from rawQueries at construction. Later changes to that list do not update
        // the flag.
        this.fullTableScanRequired = TeseSearchUtil.getInstance().isFullTableScanRequired(this.rawQueries);
    }

    /**
     * Gets the raw values.
     *
     * @return the raw values
     */
    public Map<SchemaNode, List<String>> getRawValues() {
        return this.rawValues;
    }

    /**
     * Gets the raw queries.
     *
     * @return the raw queries
     */
    public List<TeseQuery> getRawQueries() {
        return this.rawQueries;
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
     * Gets the programmatic permissions.
     *
     * @return the programmatic permissions
     */
    public Map<SchemaNode, Boolean> getProgrammaticPermissions() {
        return this.programmaticPermissions;
    }

    /**
     * Gets the configuration.
     *
     * @return the configuration
     */
    public TeseConfiguration getConfiguration() {
        return this.configuration;
    }

    /**
     * Gets the tese filters.
     *
     * @return the tese filters
     */
    public TeseFilter getTeseFilters() {
        return this.teseFilters;
    }

    /**
     * Gets the original queries.
     *
     * @return the original queries
     */
    public List<TeseQuery> getOriginalQueries() {
        return this.originalQueries;
    }

    /**
     * Gets the pivot values for multi hop queries.
     *
     * @return the pivot values for multi hop queries
     */
    public Map<SchemaNode, List<Object>> getPivotValuesForMultiHopQueries() {
        // Starts empty and is returned directly, so callers fill it in place. The same holds for
        // both FK query maps.
        return this.pivotValuesForMultiHopQueries;
    }

    /**
     * Gets the FK queries for node.
     *
     * @return the FK queries for node
     */
    public Map<SchemaNode, List<TeseQuery>> getFKQueriesForNode() {
        return this.fkQueriesForNode;
    }

    /**
     * Gets the FK multi hop queries for node.
     *
     * @return the FK multi hop queries for node
     */
    public Map<SchemaNode, List<TeseQuery>> getFKMultiHopQueriesForNode() {
        return this.fkMultiHopQueriesForNode;
    }

    /**
     * Returns the live map built in the constructor, holding one comparator per single-hop FK
     * column and none for multi-hop columns.
     */
    public Map<SchemaNode, LabelFKComparator> getLabelComparetors() {
        return this.labelComparetors;
    }

    /**
     * Checks if is full table scan required.
     *
     * @return true, if is full table scan required
     */
    public boolean isFullTableScanRequired() {
        return this.fullTableScanRequired;
    }

}
