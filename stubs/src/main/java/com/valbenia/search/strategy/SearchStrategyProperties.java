package com.valbenia.search.strategy;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/** Stands in for the platform's API: com.valbenia.search.strategy.SearchStrategyProperties, what a search strategy does with a field. */
public final class SearchStrategyProperties
{
    /** One property of a search strategy. */
    public enum SearchStrategyProperty
    {
        /** The field is indexed. */
        INDEXED,
        /** The field's text is analyzed into terms. */
        ANALYZED,
        /** The field's value is stored in the index. */
        STORED,
        /** Searching ignores case. */
        CASE_INSENSITIVE,
        /** The field holds a list of values. */
        MULTIVALUED
    }

    private final Set<SearchStrategyProperty> properties;

    private SearchStrategyProperties(final Set<SearchStrategyProperty> properties)
    {
        this.properties = Collections.unmodifiableSet(properties);
    }

    public static SearchStrategyProperties create(final SearchStrategyProperty... properties)
    {
        final Set<SearchStrategyProperty> set = EnumSet.noneOf(SearchStrategyProperty.class);
        Collections.addAll(set, properties);
        return new SearchStrategyProperties(set);
    }

    static SearchStrategyProperties of(final Set<SearchStrategyProperty> properties)
    {
        return new SearchStrategyProperties(properties.isEmpty() ? EnumSet.noneOf(SearchStrategyProperty.class)
            : EnumSet.copyOf(properties));
    }

    public boolean has(final SearchStrategyProperty property)
    {
        return this.properties.contains(property);
    }

    public boolean isStored()
    {
        return has(SearchStrategyProperty.STORED);
    }

    Set<SearchStrategyProperty> asSet()
    {
        return this.properties;
    }

    @Override
    public boolean equals(final Object obj)
    {
        return obj instanceof SearchStrategyProperties && this.properties.equals(((SearchStrategyProperties) obj).properties);
    }

    @Override
    public int hashCode()
    {
        return this.properties.hashCode();
    }

    @Override
    public String toString()
    {
        return this.properties.toString();
    }
}
