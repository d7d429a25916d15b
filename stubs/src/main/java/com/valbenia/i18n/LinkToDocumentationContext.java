package com.valbenia.i18n;

import com.valbenia.schema.SchemaNode;

/** Stands in for the platform's API: com.valbenia.i18n.LinkToDocumentationContext, where a link to the documentation is asked for. */
public interface LinkToDocumentationContext
{
    /** The node selected in the dataset, or null. */
    SchemaNode getSelectedDataSetNode();
}
