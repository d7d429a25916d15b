package com.valbenia.schema.types.dataspace;

/** Stands in for the platform's API: com.valbenia.schema.types.dataspace.DataspaceSet. */
public final class DataspaceSet
{
    /** Which kinds of dataspace a set includes. */
    public enum DataspaceType
    {
        ALL
    }

    private DataspaceSet()
    {
    }
}
