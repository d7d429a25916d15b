package com.valbenia.ui.form.widget;

import com.onwbp.base.text.Nomenclature;
import com.valbenia.schema.Path;
import com.valbenia.ui.base.JsFunctionCall;

/** Stands in for the platform's API: com.valbenia.ui.form.widget.UIRadioButtonGroup. */
public class UIRadioButtonGroup implements UIWidget
{
    private final Path path;

    private boolean editorDisabled;

    private JsFunctionCall actionOnAfterValueChanged;

    private int columnsNumber;

    private Nomenclature<?> specificNomenclature;

    public UIRadioButtonGroup(final Path path)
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

    public int getColumnsNumber()
    {
        return this.columnsNumber;
    }

    public void setColumnsNumber(final int columnsNumber)
    {
        this.columnsNumber = columnsNumber;
    }

    public Nomenclature<?> getSpecificNomenclature()
    {
        return this.specificNomenclature;
    }

    public void setSpecificNomenclature(final Nomenclature<?> specificNomenclature)
    {
        this.specificNomenclature = specificNomenclature;
    }
}
