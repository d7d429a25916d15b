package com.valbenia.ui.form.widget;

/** Stands in for the platform's API: com.valbenia.ui.form.widget.WidgetFactoryContext. */
public interface WidgetFactoryContext
{
}
