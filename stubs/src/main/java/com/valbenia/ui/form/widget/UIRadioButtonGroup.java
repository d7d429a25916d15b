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

    public void setColumnsNumber(final int columnsNumber)
    {
        this.columnsNumber = columnsNumber;
    }

    public void setSpecificNomenclature(final Nomenclature<?> specificNomenclature)
    {
        this.specificNomenclature = specificNomenclature;
    }
}
