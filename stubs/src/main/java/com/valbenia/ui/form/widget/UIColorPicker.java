package com.valbenia.ui.form.widget;

import com.valbenia.ui.base.JsFunctionCall;

/** Stands in for the platform's API: com.valbenia.ui.form.widget.UIColorPicker. */
public class UIColorPicker implements UIWidget
{
    private boolean editorDisabled;

    private JsFunctionCall actionOnAfterValueChanged;

    private JsFunctionCall actionWhileValueChange;

    @Override
    public boolean isEditorDisabled()
    {
        return this.editorDisabled;
    }

    @Override
    public void setEditorDisabled(final boolean editorDisabled)
    {
        this.editorDisabled = editorDisabled;
    }

    @Override
    public void setActionOnAfterValueChanged(final JsFunctionCall actionOnAfterValueChanged)
    {
        this.actionOnAfterValueChanged = actionOnAfterValueChanged;
    }

    @Override
    public JsFunctionCall getActionOnAfterValueChanged()
    {
        return this.actionOnAfterValueChanged;
    }

    public void setActionWhileValueChange(final JsFunctionCall actionWhileValueChange)
    {
        this.actionWhileValueChange = actionWhileValueChange;
    }

    /** The action called while the person changes the value (as each character is typed); null: none. */
    public JsFunctionCall getActionWhileValueChange()
    {
        return this.actionWhileValueChange;
    }
}
