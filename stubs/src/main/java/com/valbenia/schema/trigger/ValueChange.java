package com.valbenia.schema.trigger;

import com.valbenia.schema.SchemaNode;

/** Stands in for the platform's API: com.valbenia.schema.trigger.ValueChange (one field changed by a modification). */
public interface ValueChange
{
    SchemaNode getModifiedNode();

    Object getValueBefore();

    Object getValueAfter();
}
