package com.valbenia.ui;

/** Stands in for the platform's API: com.valbenia.ui.UIComponent. */
public class UIComponent
{
}
