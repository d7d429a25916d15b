package com.valbenia.search.strategy;

import java.util.EnumSet;
import java.util.Objects;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Function;

import com.onwbp.org.apache.lucene.analysis.Analyzer;
import com.onwbp.org.apache.lucene.search.Query;
import com.valbenia.search.strategy.SearchStrategyProperties.SearchStrategyProperty;

/**
 * Stands in for the platform's API: com.valbenia.search.strategy.SimpleSearchStrategy, the base of a strategy
 * built from a builder, whose search query comes from the operator set in its constructor.
 */
public abstract class SimpleSearchStrategy<T> implements SearchStrategy<T>
{
    /** The operators of a strategy, set by the strategy itself. */
    public static final class StrategyOperators
    {
        private BiFunction<String, Object, Query> searchOperator;

        StrategyOperators()
        {
        }

        /** Sets how a value is searched in an index field: (field name, value) to query. */
        public void search(final BiFunction<String, Object, Query> operator)
        {
            this.searchOperator = operator;
        }
    }

    /** The base of the builders of strategies; B is the builder's own type. */
    public abstract static class Builder<B extends Builder<B>>
    {
        private final SearchStrategyKey key;

        private final Set<SearchStrategyProperty> properties = EnumSet.noneOf(SearchStrategyProperty.class);

        protected Builder(final SearchStrategyKey key)
        {
            this.key = Objects.requireNonNull(key, "key");
        }

        public abstract B getThis();

        public final SearchStrategyKey getKey()
        {
            return this.key;
        }

        public final SearchStrategyProperties getProperties()
        {
            return SearchStrategyProperties.of(this.properties);
        }

        /** Replaces the properties. */
        public final B setProperties(final SearchStrategyProperties properties)
        {
            this.properties.clear();
            this.properties.addAll(properties.asSet());
            return getThis();
        }

        public final B addProperty(final SearchStrategyProperty property)
        {
            this.properties.add(property);
            return getThis();
        }

        public final B addProperties(final SearchStrategyProperty... properties)
        {
            for (final SearchStrategyProperty property : properties)
            {
                this.properties.add(property);
            }
            return getThis();
        }

        public final B removeProperty(final SearchStrategyProperty property)
        {
            this.properties.remove(property);
            return getThis();
        }
    }

    /** A builder that also holds the analyzer of the strategy. */
    public static final class ConcreteBuilderWithAnalyzer extends Builder<ConcreteBuilderWithAnalyzer>
    {
        private Analyzer analyzer;

        public ConcreteBuilderWithAnalyzer(final SearchStrategyKey key)
        {
            super(key);
        }

        @Override
        public ConcreteBuilderWithAnalyzer getThis()
        {
            return this;
        }

        public Analyzer getAnalyzer()
        {
            return this.analyzer;
        }

        public ConcreteBuilderWithAnalyzer setAnalyzer(final Analyzer analyzer)
        {
            this.analyzer = analyzer;
            return this;
        }

        /** Builds the strategy with its constructor, given this builder. */
        public <V> SearchStrategy<V> build(final Function<ConcreteBuilderWithAnalyzer, ? extends SearchStrategy<V>> constructor)
        {
            return constructor.apply(this);
        }

        @Override
        public boolean equals(final Object obj)
        {
            if (!(obj instanceof ConcreteBuilderWithAnalyzer))
            {
                return false;
            }
            final ConcreteBuilderWithAnalyzer other = (ConcreteBuilderWithAnalyzer) obj;
            return getKey().equals(other.getKey()) && getProperties().equals(other.getProperties())
                && Objects.equals(this.analyzer, other.analyzer);
        }

        @Override
        public int hashCode()
        {
            return Objects.hash(getKey(), getProperties(), this.analyzer);
        }
    }

    private final SearchStrategyKey key;

    private final SearchStrategyProperties properties;

    private final StrategyOperators operators = new StrategyOperators();

    protected SimpleSearchStrategy(final Builder<?> builder)
    {
        this.key = builder.getKey();
        this.properties = builder.getProperties();
    }

    @Override
    public final SearchStrategyProperties getProperties()
    {
        return this.properties;
    }

    protected final StrategyOperators getStrategyOperators()
    {
        return this.operators;
    }
}
