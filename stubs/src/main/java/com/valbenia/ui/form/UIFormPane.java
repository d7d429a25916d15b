package com.valbenia.ui.form;

/** Stands in for the platform's API: com.valbenia.ui.form.UIFormPane. */
public interface UIFormPane
{
    void writePane(UIFormPaneWriter writer, UIFormContext context);
}
