package com.valbenia.schema.info;

/** Stands in for the platform's API: com.valbenia.schema.info.SchemaFacetLength. */
public interface SchemaFacetLength
{
    Integer getValue();
}
