package com.valbenia.ui;

import com.onwbp.base.text.UserMessage;

/**
 * Stands in for the platform's API: com.valbenia.ui.UIButtonSpecJSActionSwitch, a button that switches between
 * two labels and two commands (e.g. expand and collapse).
 */
public class UIButtonSpecJSActionSwitch extends UIButtonSpec
{
    private final UserMessage label2;

    private final String javaScriptCommand;

    private final String javaScriptCommand2;

    private boolean initialState;

    private String cssClass2;

    public UIButtonSpecJSActionSwitch(
        final UserMessage aLabel,
        final UserMessage aLabel2,
        final String aJavaScriptCommand,
        final String aJavaScriptCommand2)
    {
        super(aLabel);
        this.label2 = aLabel2;
        this.javaScriptCommand = aJavaScriptCommand;
        this.javaScriptCommand2 = aJavaScriptCommand2;
    }

    public UserMessage getLabel2()
    {
        return this.label2;
    }

    public String getJavaScriptCommand()
    {
        return this.javaScriptCommand;
    }

    public String getJavaScriptCommand2()
    {
        return this.javaScriptCommand2;
    }

    public void setInitialState(final boolean aState)
    {
        this.initialState = aState;
    }

    public void setCssClass2(final String aCssClass)
    {
        this.cssClass2 = aCssClass;
    }
}
