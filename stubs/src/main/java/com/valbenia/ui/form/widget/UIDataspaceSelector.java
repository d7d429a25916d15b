package com.valbenia.ui.form.widget;

import com.valbenia.ui.base.JsFunctionCall;

/** Stands in for the platform's API: com.valbenia.ui.form.widget.UIDataspaceSelector. */
public class UIDataspaceSelector implements UIWidget
{
    private boolean editorDisabled;

    private JsFunctionCall actionOnAfterValueChanged;

    private boolean ajaxValueSynchEnabled;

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

    public void setAjaxValueSynchEnabled(final boolean ajaxValueSynchEnabled)
    {
        this.ajaxValueSynchEnabled = ajaxValueSynchEnabled;
    }
}
