package com.valbenia.schema.info;

/** Stands in for the platform's API: com.valbenia.schema.info.SchemaNodeDefaultView. */
public interface SchemaNodeDefaultView
{
    boolean isHidden();

    boolean isHiddenInAllViews();
}
