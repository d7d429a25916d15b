package com.valbenia.schema;

import com.valbenia.service.Session;
import java.util.Locale;

/** Stands in for the platform's API: com.valbenia.schema.SchemaDocumentationContext. */
public interface SchemaDocumentationContext
{
    SchemaNode getSchemaNode();

    Locale getLocale();

    Session getSession();
}
