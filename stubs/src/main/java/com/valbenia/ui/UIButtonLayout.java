package com.valbenia.ui;

/** Stands in for the platform's API: com.valbenia.ui.UIButtonLayout, how a button shows its label and icon. */
public final class UIButtonLayout
{
    public static final UIButtonLayout TEXT_ONLY = new UIButtonLayout("TEXT_ONLY");

    public static final UIButtonLayout ICON_ONLY = new UIButtonLayout("ICON_ONLY");

    public static final UIButtonLayout TEXT_AND_ICON_RIGHT = new UIButtonLayout("TEXT_AND_ICON_RIGHT");

    private final String name;

    UIButtonLayout(final String aName)
    {
        this.name = aName;
    }

    @Override
    public String toString()
    {
        return this.name;
    }
}
