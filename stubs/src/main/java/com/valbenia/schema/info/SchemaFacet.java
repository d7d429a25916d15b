package com.valbenia.schema.info;

import com.valbenia.schema.SchemaNode;

/** Stands in for the platform's API: com.valbenia.schema.info.SchemaFacet. */
public interface SchemaFacet
{
    SchemaNode getSchemaNode();

    boolean isFacetLength();

    boolean isFacetMaxLength();

    boolean isFacetTotalDigits();

    boolean isFacetFractionDigits();
}
