package com.valbenia.ui.form.widget;

import com.onwbp.base.text.Nomenclature;
import com.valbenia.schema.Path;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.base.Size;

/** Stands in for the platform's API: com.valbenia.ui.form.widget.UIDropDownList. */
public class UIDropDownList implements UIWidget
{
    private final Path path;

    private boolean editorDisabled;

    private JsFunctionCall actionOnAfterValueChanged;

    private Size width;

    private Nomenclature<?> specificNomenclature;

    public UIDropDownList(final Path path)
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

    public Nomenclature<?> getSpecificNomenclature()
    {
        return this.specificNomenclature;
    }

    public void setSpecificNomenclature(final Nomenclature<?> specificNomenclature)
    {
        this.specificNomenclature = specificNomenclature;
    }
}
