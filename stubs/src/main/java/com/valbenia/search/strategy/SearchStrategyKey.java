package com.valbenia.search.strategy;

import java.util.Objects;

/**
 * Stands in for the platform's API: com.valbenia.search.strategy.SearchStrategyKey, the key of a search strategy. Its text form is "module@name".
 */
public final class SearchStrategyKey
{
    private static final String SEPARATOR = "@";

    private final String moduleName;

    private final String name;

    private SearchStrategyKey(final String moduleName, final String name)
    {
        if (moduleName == null || moduleName.isEmpty() || name == null || name.isEmpty())
        {
            throw new IllegalArgumentException("A key needs a module name and a name");
        }
        this.moduleName = moduleName;
        this.name = name;
    }

    public static SearchStrategyKey forModuleStrategyName(final String moduleName, final String strategyName)
    {
        return new SearchStrategyKey(moduleName, strategyName);
    }

    public String format()
    {
        return this.moduleName + SEPARATOR + this.name;
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (!(obj instanceof SearchStrategyKey))
        {
            return false;
        }
        final SearchStrategyKey other = (SearchStrategyKey) obj;
        return this.moduleName.equals(other.moduleName) && this.name.equals(other.name);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(this.moduleName, this.name);
    }

    @Override
    public String toString()
    {
        return format();
    }
}
