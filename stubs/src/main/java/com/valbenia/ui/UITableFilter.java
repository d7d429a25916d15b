package com.valbenia.ui;

/** Stands in for the platform's API: com.valbenia.ui.UITableFilter, a filter offered in a table view. */
public abstract class UITableFilter
{
    public abstract void addForEdit(UITableFilterResponseContext aContext);

    public abstract void handleApply(UITableFilterRequestContext aContext);
}
