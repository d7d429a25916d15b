package com.valbenia.query;

import java.util.Locale;

/**
 * Stands in for the platform's API: com.valbenia.query.Query.
 * <p>
 * An SQL query on a dataset's tables; its rows are of type T.
 */
public interface Query<T>
{
    /** The locale used to format values, e.g. labels. */
    void setLocale(Locale locale);

    /** Binds the value to the '?' placeholder of the index, counted from 0. */
    void setParameter(int index, Object value);

    QueryResult<T> getResult();
}
