package com.valbenia.ui;

/** Stands in for the platform's API: com.valbenia.ui.UIButtonSpecBridge, button layouts kept outside the public list. */
public final class UIButtonSpecBridge
{
    public static final UIButtonLayout ICON_SMALL_ONLY = new UIButtonLayout("ICON_SMALL_ONLY");

    private UIButtonSpecBridge()
    {
    }
}
