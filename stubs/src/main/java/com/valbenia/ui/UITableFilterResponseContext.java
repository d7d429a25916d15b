package com.valbenia.ui;

import com.onwbp.adaptation.AdaptationTable;

/** Stands in for the platform's API: com.valbenia.ui.UITableFilterResponseContext, what a table filter writes its form through. */
public interface UITableFilterResponseContext extends UIComponentWriter
{
    AdaptationTable getTable();
}
