package com.valbenia.ui.form.widget;

import com.onwbp.base.text.Nomenclature;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.base.Size;

/** Stands in for the platform's API: com.valbenia.ui.form.widget.UIComboBox. */
public class UIComboBox implements UIWidget
{
    private boolean editorDisabled;

    private JsFunctionCall actionOnAfterValueChanged;

    private Size width;

    private Nomenclature<?> specificNomenclature;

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

    public void setSpecificNomenclature(final Nomenclature<?> specificNomenclature)
    {
        this.specificNomenclature = specificNomenclature;
    }

    /** The values the widget offers instead of its node's; null: its node's. */
    public Nomenclature<?> getSpecificNomenclature()
    {
        return this.specificNomenclature;
    }
}
