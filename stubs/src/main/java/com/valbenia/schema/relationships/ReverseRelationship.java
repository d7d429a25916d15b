package com.valbenia.schema.relationships;

import com.valbenia.schema.SchemaNode;

/** Stands in for the platform's API: com.valbenia.schema.relationships.ReverseRelationship (a link from another table). */
public interface ReverseRelationship
{
    /** The link as seen from the referring table. */
    ExplicitRelationship getExplicitRelationship();

    SchemaNode getReferringTableNode();
}
