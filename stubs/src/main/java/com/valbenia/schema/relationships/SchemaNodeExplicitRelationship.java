package com.valbenia.schema.relationships;

import com.onwbp.adaptation.AdaptationReference;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.SchemaNode;

/** Stands in for the platform's API: com.valbenia.schema.relationships.SchemaNodeExplicitRelationship. */
public interface SchemaNodeExplicitRelationship
{
    /** The node that holds the link, e.g. the foreign key field. */
    SchemaNode getOwnerNode();

    /** The linked table. */
    SchemaNode getTableNode();

    /** Whether the link is a foreign key. */
    boolean isTableRefLink();

    /** The dataspace of the linked table; null when it is the owner's own. */
    HomeKey getContainerHome();

    /** The dataset of the linked table; null when it is the owner's own. */
    AdaptationReference getContainerReference();
}
