package com.valbenia.userservice.declaration;

import com.onwbp.base.text.UserMessage;

/** Stands in for the platform's API: com.valbenia.userservice.declaration.WebComponentParameter. */
public class WebComponentParameter
{
    private final String name;

    private boolean input;

    private UserMessage label;

    private UserMessage description;

    public WebComponentParameter(final String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return this.name;
    }

    public boolean isInput()
    {
        return this.input;
    }

    public void setInput(final boolean input)
    {
        this.input = input;
    }

    public UserMessage getLabel()
    {
        return this.label;
    }

    public void setLabel(final UserMessage label)
    {
        this.label = label;
    }

    public UserMessage getDescription()
    {
        return this.description;
    }

    public void setDescription(final UserMessage description)
    {
        this.description = description;
    }
}
