package com.valbenia.schema.info;

import com.valbenia.schema.SchemaNode;

/** Stands in for the platform's API: com.valbenia.schema.info.SchemaInheritanceProperties. */
public interface SchemaInheritanceProperties
{
    /** The node whose value this node inherits. */
    SchemaNode getInheritedNode();
}
