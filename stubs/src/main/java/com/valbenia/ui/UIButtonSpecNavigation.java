package com.valbenia.ui;

import com.onwbp.base.text.UserMessage;

/** Stands in for the platform's API: com.valbenia.ui.UIButtonSpecNavigation, a button that leads to another page of a service. */
public class UIButtonSpecNavigation extends UIButtonSpec
{
    private boolean askBeforeLeavingModifiedForm = true;

    public UIButtonSpecNavigation(final UserMessage aLabel)
    {
        super(aLabel);
    }

    public void setAskBeforeLeavingModifiedForm(final boolean isAsking)
    {
        this.askBeforeLeavingModifiedForm = isAsking;
    }
}
