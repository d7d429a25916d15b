package com.valbenia.search.strategy;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import com.onwbp.org.apache.lucene.document.Field;

/** Stands in for the platform's API: com.valbenia.search.strategy.SearchStrategyFieldHolder, the index fields a strategy fills for one field. */
public final class SearchStrategyFieldHolder implements Iterable<Field>
{
    private final SearchStrategy<?> strategy;

    private final List<Field> fields;

    private SearchStrategyFieldHolder(final SearchStrategy<?> strategy, final List<Field> fields)
    {
        this.strategy = strategy;
        this.fields = fields;
    }

    /** A holder of the given index fields, in order. */
    public static SearchStrategyFieldHolder createSimpleHolder(final SearchStrategy<?> strategy, final Field... fields)
    {
        return new SearchStrategyFieldHolder(strategy, Collections.unmodifiableList(Arrays.asList(fields.clone())));
    }

    @Override
    public Iterator<Field> iterator()
    {
        return this.fields.iterator();
    }
}
