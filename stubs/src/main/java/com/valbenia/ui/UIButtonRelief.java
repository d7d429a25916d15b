package com.valbenia.ui;

/** Stands in for the platform's API: com.valbenia.ui.UIButtonRelief, the relief of a button. */
public enum UIButtonRelief
{
    EMBOSSED, FLAT
}
