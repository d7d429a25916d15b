package com.valbenia.ui.form.widget;

import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.base.Size;

/** Stands in for the platform's API: com.valbenia.ui.form.widget.UITextBox. */
public class UITextBox implements UIWidget
{
    private boolean editorDisabled;

    private JsFunctionCall actionOnAfterValueChanged;

    private Size width;

    private boolean multiLine;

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

    public void setWidth(final Size width)
    {
        this.width = width;
    }

    public void setMultiLine(final boolean multiLine)
    {
        this.multiLine = multiLine;
    }
}
