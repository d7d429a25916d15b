package com.valbenia.query;

/** Stands in for the platform's API: com.valbenia.query.Tuple (one row of a query's result). */
public interface Tuple
{
    /** The value of the column at the index, counted from 0. */
    Object get(int index);

    /** The value of the column of the name or alias. */
    Object get(String columnName);
}
