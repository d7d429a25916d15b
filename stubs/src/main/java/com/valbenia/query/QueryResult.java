package com.valbenia.query;

/** Stands in for the platform's API: com.valbenia.query.QueryResult (the rows of a query; close it after use). */
public interface QueryResult<T> extends Iterable<T>, AutoCloseable
{
    @Override
    void close();
}
