package com.valbenia.schema.dynamic;

import com.valbenia.schema.types.dataset.DatasetSet;

/** Stands in for the platform's API: com.valbenia.schema.dynamic.BeanFacetDatasetSet (the datasets a field may name). */
public interface BeanFacetDatasetSet
{
    /** Allows the datasets whose names match the pattern, and their children as the policy says. */
    void includeDatasetsMatching(java.util.regex.Pattern namePattern, DatasetSet.DatasetChildrenPolicy childrenPolicy);
}
