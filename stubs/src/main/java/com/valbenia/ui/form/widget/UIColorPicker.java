package com.valbenia.ui.form.widget;

import com.valbenia.schema.Path;
import com.valbenia.ui.base.JsFunctionCall;

/** Stands in for the platform's API: com.valbenia.ui.form.widget.UIColorPicker. */
public class UIColorPicker implements UIWidget
{
    private final Path path;

    private boolean editorDisabled;

    private JsFunctionCall actionOnAfterValueChanged;

    private JsFunctionCall actionWhileValueChange;

    public UIColorPicker(final Path path)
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

    public JsFunctionCall getActionWhileValueChange()
    {
        return this.actionWhileValueChange;
    }

    public void setActionWhileValueChange(final JsFunctionCall actionWhileValueChange)
    {
        this.actionWhileValueChange = actionWhileValueChange;
    }
}
