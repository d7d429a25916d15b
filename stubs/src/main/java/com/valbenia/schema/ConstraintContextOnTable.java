package com.valbenia.schema;

/** Stands in for the platform's API: com.valbenia.schema.ConstraintContextOnTable (what a table constraint's setup is given). */
public interface ConstraintContextOnTable
{
}
