package com.valbenia.ui.toolbar;

/** Stands in for the platform's API: com.valbenia.ui.toolbar.ToolbarLocation, where a toolbar stands. */
public enum ToolbarLocation
{
    TABLE_VIEW_TOP, HIERARCHICAL_VIEW_TOP
}
