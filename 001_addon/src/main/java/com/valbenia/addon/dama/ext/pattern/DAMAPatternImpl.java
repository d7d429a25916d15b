/*
 * Implements DAMAPattern by returning its label and description fields as stored and compiling a
 * fixed regular expression into a new Pattern on every call to getPattern.
 */
package com.valbenia.addon.dama.ext.pattern;

import com.onwbp.base.text.UserMessage;

import java.util.regex.Pattern;

/**
 * The default implementation for {@linkplain DAMAPattern regex patterns}.
 */
public final class DAMAPatternImpl implements DAMAPattern
{
    private UserMessage label;
    
    private UserMessage description;

    @Override
    public UserMessage getLabel()
    {
        return label;
    }

    @Override
    public UserMessage getDescription()
    {
        return description;
    }

    @Override
    public Pattern getPattern()
    {
        return Pattern.compile("fdsf");
    }
}
