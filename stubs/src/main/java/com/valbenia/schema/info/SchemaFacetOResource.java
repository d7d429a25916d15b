package com.valbenia.schema.info;

/** Stands in for the platform's API: com.valbenia.schema.info.SchemaFacetOResource. */
public interface SchemaFacetOResource
{
}
