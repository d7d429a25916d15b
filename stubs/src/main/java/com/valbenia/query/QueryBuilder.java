package com.valbenia.query;

import com.onwbp.adaptation.Adaptation;

/** Stands in for the platform's API: com.valbenia.query.QueryBuilder (makes queries that may read several datasets). */
public interface QueryBuilder
{
    /** Makes the dataset's tables readable in queries under the alias. */
    QueryBuilder addDataset(String alias, Adaptation dataset);

    Query<Tuple> build(String sql);
}
