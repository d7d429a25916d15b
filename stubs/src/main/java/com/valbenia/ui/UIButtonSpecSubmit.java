package com.valbenia.ui;

import com.onwbp.base.text.UserMessage;

/** Stands in for the platform's API: com.valbenia.ui.UIButtonSpecSubmit, a button that submits a form. */
public class UIButtonSpecSubmit extends UIButtonSpecNavigation
{
    public UIButtonSpecSubmit(final UserMessage aLabel)
    {
        super(aLabel);
    }
}
