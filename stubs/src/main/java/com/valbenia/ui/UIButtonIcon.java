package com.valbenia.ui;

/** Stands in for the platform's API: com.valbenia.ui.UIButtonIcon, the icon of a button. */
public enum UIButtonIcon
{
    ADD, HELP, MENU, PREVIEW, TRASHCAN, WIZARD
}
