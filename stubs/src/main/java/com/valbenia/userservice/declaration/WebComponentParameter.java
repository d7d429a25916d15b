package com.valbenia.userservice.declaration;

import com.onwbp.base.text.UserMessage;

/** Stands in for the platform's API: com.valbenia.userservice.declaration.WebComponentParameter. */
public class WebComponentParameter
{
    private boolean input;

    private UserMessage label;

    private UserMessage description;

    public void setInput(final boolean input)
    {
        this.input = input;
    }

    public void setLabel(final UserMessage label)
    {
        this.label = label;
    }

    public void setDescription(final UserMessage description)
    {
        this.description = description;
    }
}
