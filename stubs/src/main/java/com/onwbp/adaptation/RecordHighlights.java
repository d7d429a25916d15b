package com.onwbp.adaptation;

import java.util.Iterator;

import com.valbenia.schema.SchemaNode;

/** Stands in for the platform's API: com.onwbp.adaptation.RecordHighlights (search hits in a record). */
public interface RecordHighlights
{
    Iterator<SchemaNode> getFieldIterator();

    String getHighlightOrNull(SchemaNode field);
}
