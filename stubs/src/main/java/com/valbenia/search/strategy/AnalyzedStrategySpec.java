package com.valbenia.search.strategy;

import com.valbenia.schema.SchemaTypeName;

/**
 * Stands in for the platform's API: com.valbenia.search.strategy.AnalyzedStrategySpec, the specification of
 * a strategy that analyzes text; the subclass sets the analyzer and properties on the builder.
 */
public abstract class AnalyzedStrategySpec<T> extends SearchStrategySpecImpl<T>
{
    protected final SimpleSearchStrategy.ConcreteBuilderWithAnalyzer builder;

    protected AnalyzedStrategySpec(final SearchStrategyKey key, final SchemaTypeName... supportedTypes)
    {
        super(supportedTypes);
        this.builder = new SimpleSearchStrategy.ConcreteBuilderWithAnalyzer(key);
    }
}
