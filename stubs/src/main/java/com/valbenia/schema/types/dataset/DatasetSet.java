package com.valbenia.schema.types.dataset;

/** Stands in for the platform's API: com.valbenia.schema.types.dataset.DatasetSet. */
public final class DatasetSet
{
    /** Which children of a matching dataset are included too. */
    public enum DatasetChildrenPolicy
    {
        NONE,
        INCLUDE_DIRECT_CHILDREN
    }

    private DatasetSet()
    {
    }
}
