package com.valbenia.ui.form;

import com.valbenia.ui.UIFormLabelSpec;

/** Stands in for the platform's API: com.valbenia.ui.form.UIFormGroup. */
public class UIFormGroup
{
    private String id;

    private DisplayMode displayMode;

    private final UIFormLabelSpec label;

    public UIFormGroup(final UIFormLabelSpec label)
    {
        this.label = label;
    }

    public UIFormLabelSpec getLabel()
    {
        return this.label;
    }

    public String getId()
    {
        return this.id;
    }

    public void setId(final String id)
    {
        this.id = id;
    }

    public DisplayMode getDisplayMode()
    {
        return this.displayMode;
    }

    public void setDisplayMode(final DisplayMode displayMode)
    {
        this.displayMode = displayMode;
    }

    public enum DisplayMode
    {
        EXPANDED, COLLAPSED
    }
}
