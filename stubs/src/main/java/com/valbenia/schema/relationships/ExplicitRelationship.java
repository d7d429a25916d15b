package com.valbenia.schema.relationships;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.schema.SchemaNode;

/** Stands in for the platform's API: com.valbenia.schema.relationships.ExplicitRelationship. */
public interface ExplicitRelationship
{
    SchemaNode getOwnerNode();

    SchemaNodeExplicitRelationship getSchemaNodeExplicitRelationship();

    /** The records the record links to. */
    RequestResult getResult(Adaptation record);
}
