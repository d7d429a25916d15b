package com.valbenia.ui.form.widget;

import com.valbenia.ui.base.JsFunctionCall;

/** Stands in for the platform's API: com.valbenia.ui.form.widget.UIWidget. */
public interface UIWidget
{
    boolean isEditorDisabled();

    void setEditorDisabled(boolean disabled);

    void setActionOnAfterValueChanged(JsFunctionCall action);

    /** The action called after the person changes the widget's value; null: none. */
    JsFunctionCall getActionOnAfterValueChanged();
}
