package com.valbenia.ui;

import com.onwbp.base.text.UserMessage;

/** Stands in for the platform's API: com.valbenia.ui.UIButtonSpecLink, a button that goes to an URL. */
public class UIButtonSpecLink extends UIButtonSpec
{
    private final String url;

    public UIButtonSpecLink(final UserMessage aLabel, final String anURL)
    {
        super(aLabel);
        this.url = anURL;
    }

    public String getURL()
    {
        return this.url;
    }
}
