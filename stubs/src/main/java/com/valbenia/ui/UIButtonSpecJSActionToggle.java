package com.valbenia.ui;

import com.onwbp.base.text.UserMessage;

/**
 * Stands in for the platform's API: com.valbenia.ui.UIButtonSpecJSActionToggle, a button with two states that
 * runs one command when pressed down and another when released, and keeps its state in an input.
 */
public class UIButtonSpecJSActionToggle extends UIButtonSpec
{
    private final String javaScriptCommandOn;

    private final String javaScriptCommandOff;

    private boolean initialState;

    private String inputName;

    public UIButtonSpecJSActionToggle(
        final UserMessage aLabel,
        final String aJavaScriptCommandOn,
        final String aJavaScriptCommandOff)
    {
        super(aLabel);
        this.javaScriptCommandOn = aJavaScriptCommandOn;
        this.javaScriptCommandOff = aJavaScriptCommandOff;
    }

    public String getJavaScriptCommandOn()
    {
        return this.javaScriptCommandOn;
    }

    public String getJavaScriptCommandOff()
    {
        return this.javaScriptCommandOff;
    }

    public void setInitialState(final boolean aState)
    {
        this.initialState = aState;
    }

    public void setInputName(final String aName)
    {
        this.inputName = aName;
    }
}
