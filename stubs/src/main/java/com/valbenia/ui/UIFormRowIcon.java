package com.valbenia.ui;

/** Stands in for the platform's API: com.valbenia.ui.UIFormRowIcon, the icon shown before a form row's label. */
public enum UIFormRowIcon
{
    ATTRIBUTE, BLANK, FOREIGN_KEY, GROUP, PRIMARY_FOREIGN_KEY, PRIMARY_KEY
}
