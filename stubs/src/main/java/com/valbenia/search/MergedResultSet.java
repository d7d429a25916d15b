package com.valbenia.search;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Stands in for the platform's API: com.valbenia.search.MergedResultSet, several result sets read as one,
 * best score first (each set being itself best first).
 */
public final class MergedResultSet implements ResultSet
{
    private final ResultSet[] resultSets;

    public MergedResultSet(final ResultSet... resultSets)
    {
        this.resultSets = resultSets.clone();
    }

    @Override
    public Iterator<Result> iterator()
    {
        final List<Iterator<Result>> iterators = new ArrayList<>();
        for (final ResultSet set : this.resultSets)
        {
            iterators.add(set.iterator());
        }
        final Result[] heads = new Result[iterators.size()];
        for (int i = 0; i < heads.length; i++)
        {
            heads[i] = iterators.get(i).hasNext() ? iterators.get(i).next() : null;
        }
        return new Iterator<Result>()
        {
            @Override
            public boolean hasNext()
            {
                for (final Result head : heads)
                {
                    if (head != null)
                    {
                        return true;
                    }
                }
                return false;
            }

            @Override
            public Result next()
            {
                int best = -1;
                for (int i = 0; i < heads.length; i++)
                {
                    if (heads[i] != null && (best < 0 || score(heads[i]) > score(heads[best])))
                    {
                        best = i;
                    }
                }
                if (best < 0)
                {
                    throw new NoSuchElementException();
                }
                final Result result = heads[best];
                heads[best] = iterators.get(best).hasNext() ? iterators.get(best).next() : null;
                return result;
            }
        };
    }

    private static float score(final Result result)
    {
        return result.getScore() == null ? 0f : result.getScore().getFloatValue();
    }

    @Override
    public int size()
    {
        int size = 0;
        for (final ResultSet set : this.resultSets)
        {
            size += set.size();
        }
        return size;
    }

    @Override
    public boolean isEmpty()
    {
        return size() == 0;
    }

    @Override
    public void close()
    {
        for (final ResultSet set : this.resultSets)
        {
            set.close();
        }
    }
}
