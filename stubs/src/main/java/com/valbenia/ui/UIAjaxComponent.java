package com.valbenia.ui;

/** Stands in for the platform's API: com.valbenia.ui.UIAjaxComponent, a component that answers ajax requests. */
public abstract class UIAjaxComponent
{
    public abstract void doAjaxResponse(UIAjaxContext aContext);
}
