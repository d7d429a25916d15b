package com.valbenia.search.strategy;

import java.util.Objects;

/** Stands in for the platform's API: com.valbenia.search.strategy.SearchStrategyDeclaration, a strategy a module registers. */
public final class SearchStrategyDeclaration
{
    private final SearchStrategyKey key;

    private final SearchStrategySpecImpl<?> spec;

    private SearchStrategyDeclaration(final SearchStrategyKey key, final SearchStrategySpecImpl<?> spec)
    {
        this.key = Objects.requireNonNull(key, "key");
        this.spec = Objects.requireNonNull(spec, "spec");
    }

    public static SearchStrategyDeclaration of(final SearchStrategyKey key, final SearchStrategySpecImpl<?> spec)
    {
        return new SearchStrategyDeclaration(key, spec);
    }

    public SearchStrategyKey getKey()
    {
        return this.key;
    }

    @Override
    public String toString()
    {
        return this.key.format();
    }
}
