package com.valbenia.userservice;

import com.valbenia.ui.UIFormLabelSpec;

/** Stands in for the platform's API: com.valbenia.userservice.UserServiceTab. */
public class UserServiceTab
{
    private final UIFormLabelSpec title;

    private final UserServicePane pane;

    public UserServiceTab(final UIFormLabelSpec title, final UserServicePane pane)
    {
        this.title = title;
        this.pane = pane;
    }

    public UserServicePane getPane()
    {
        return this.pane;
    }
}
