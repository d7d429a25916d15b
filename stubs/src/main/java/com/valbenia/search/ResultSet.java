package com.valbenia.search;

import java.util.Iterator;

/** Stands in for the platform's API: com.valbenia.search.ResultSet, the results of a search, best first. */
public interface ResultSet extends Iterable<Result>
{
    @Override
    Iterator<Result> iterator();

    int size();

    boolean isEmpty();

    /** Frees what the results hold; they are not read afterwards. */
    void close();
}
