package com.valbenia.view;

import java.util.Iterator;

/** Stands in for the platform's API: com.valbenia.view.TabularView, the rows and columns of a table as the user sees it. */
public interface TabularView
{
    Iterator<Column> getColumnsIterator();

    /** The next row, or null after the last. */
    Row nextRow();

    void close();
}
