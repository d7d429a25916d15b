package com.valbenia.ui.form;

/** Stands in for the platform's API: com.valbenia.ui.form.UIFormPaneWriter. */
public interface UIFormPaneWriter extends UIFormWriter
{
    void includePane(UIFormPane pane);
}
