package com.valbenia.ui;

import com.onwbp.base.text.UserMessage;

/** Stands in for the platform's API: com.valbenia.ui.UIButtonSpecJSAction, a button that runs a JavaScript command. */
public class UIButtonSpecJSAction extends UIButtonSpec
{
    private final String javaScriptCommand;

    public UIButtonSpecJSAction(final UserMessage aLabel, final String aJavaScriptCommand)
    {
        super(aLabel);
        this.javaScriptCommand = aJavaScriptCommand;
    }

    public String getJavaScriptCommand()
    {
        return this.javaScriptCommand;
    }
}
