package com.valbenia.ui.selection;

/** Stands in for the platform's API: com.valbenia.ui.selection.EntitySelection, what a user service is called on. */
public interface EntitySelection
{
}
