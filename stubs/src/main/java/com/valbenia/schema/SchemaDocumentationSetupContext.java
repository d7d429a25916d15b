package com.valbenia.schema;

/** Stands in for the platform's API: com.valbenia.schema.SchemaDocumentationSetupContext. */
public interface SchemaDocumentationSetupContext
{
}
