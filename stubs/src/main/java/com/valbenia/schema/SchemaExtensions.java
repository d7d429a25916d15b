package com.valbenia.schema;

/**
 * Stands in for the platform's API: com.valbenia.schema.SchemaExtensions.
 * <p>
 * Adds access rules and services to a data model when it is loaded.
 */
public interface SchemaExtensions
{
    void defineExtensions(SchemaExtensionsContext context);
}
