package com.valbenia.ui.form;

/** Stands in for the platform's API: com.valbenia.ui.form.UIFormGroup. */
public class UIFormGroup
{
    private String id;

    private DisplayMode displayMode;

    public String getId()
    {
        return this.id;
    }

    public void setId(final String id)
    {
        this.id = id;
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
