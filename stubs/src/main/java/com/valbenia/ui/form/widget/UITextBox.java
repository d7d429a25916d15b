package com.valbenia.ui.form.widget;

import com.valbenia.schema.Path;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.base.Size;

/** Stands in for the platform's API: com.valbenia.ui.form.widget.UITextBox. */
public class UITextBox implements UIWidget
{
    private final Path path;

    private boolean editorDisabled;

    private JsFunctionCall actionOnAfterValueChanged;

    private Size width;

    private boolean multiLine;

    public UITextBox(final Path path)
    {
        this.path = path;
    }

    public Path getPath()
    {
        return this.path;
    }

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

    public JsFunctionCall getActionOnAfterValueChanged()
    {
        return this.actionOnAfterValueChanged;
    }

    @Override
    public void setActionOnAfterValueChanged(final JsFunctionCall actionOnAfterValueChanged)
    {
        this.actionOnAfterValueChanged = actionOnAfterValueChanged;
    }

    public Size getWidth()
    {
        return this.width;
    }

    public void setWidth(final Size width)
    {
        this.width = width;
    }

    public boolean isMultiLine()
    {
        return this.multiLine;
    }

    public void setMultiLine(final boolean multiLine)
    {
        this.multiLine = multiLine;
    }
}
