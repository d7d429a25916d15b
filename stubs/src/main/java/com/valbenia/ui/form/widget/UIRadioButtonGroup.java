package com.valbenia.ui.form.widget;

import com.onwbp.base.text.Nomenclature;
import com.valbenia.ui.base.JsFunctionCall;

/** Stands in for the platform's API: com.valbenia.ui.form.widget.UIRadioButtonGroup. */
public class UIRadioButtonGroup implements UIWidget
{
    private boolean editorDisabled;

    private JsFunctionCall actionOnAfterValueChanged;

    private int columnsNumber;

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

    public void setColumnsNumber(final int columnsNumber)
    {
        this.columnsNumber = columnsNumber;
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
