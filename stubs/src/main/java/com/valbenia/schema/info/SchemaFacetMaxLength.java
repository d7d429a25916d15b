package com.valbenia.schema.info;

/** Stands in for the platform's API: com.valbenia.schema.info.SchemaFacetMaxLength. */
public interface SchemaFacetMaxLength
{
    Integer getValue();
}
