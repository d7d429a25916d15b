package com.valbenia.search.strategy;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.onwbp.base.schema.definition.SchemaCompiler;
import com.valbenia.schema.SchemaTypeName;

/**
 * Stands in for the platform's API: com.valbenia.search.strategy.SearchStrategySpecImpl, the specification of
 * a strategy as a data model declares it, for fields of the given types; compiled into the strategy.
 */
public abstract class SearchStrategySpecImpl<T>
{
    private final List<SchemaTypeName> supportedTypes;

    protected SearchStrategySpecImpl(final SchemaTypeName... supportedTypes)
    {
        this.supportedTypes = Collections.unmodifiableList(Arrays.asList(supportedTypes.clone()));
    }

    /** The strategy for a field holding one value or, when multivalued, a list. */
    public abstract SearchStrategy<T> compile(boolean isMultivalued);

    /** Compiles while a data model is compiled; the same as compile(isMultivalued) unless overridden. */
    protected SearchStrategy<T> compile(final boolean isMultivalued, final SchemaCompiler compiler)
    {
        return compile(isMultivalued);
    }

    @Override
    public boolean equals(final Object obj)
    {
        return obj != null && obj.getClass() == getClass()
            && this.supportedTypes.equals(((SearchStrategySpecImpl<?>) obj).supportedTypes);
    }

    @Override
    public int hashCode()
    {
        return this.supportedTypes.hashCode();
    }
}
