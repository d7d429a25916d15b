package com.valbenia.schema;

import java.util.Locale;

/** Stands in for the platform's API: com.valbenia.schema.TableRefFilterContext (what a filter's setup is given). */
public interface TableRefFilterContext
{
    /** The foreign key's node. */
    SchemaNode getSchemaNode();

    /** The message shown, in the locale, when a record is refused by the filter. */
    void addFilterErrorMessage(String message, Locale locale);
}
