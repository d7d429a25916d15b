package com.valbenia.schema;

import com.onwbp.base.text.UserMessage;

/**
 * Stands in for the platform's API: com.valbenia.schema.PathAccessException.
 * <p>
 * Unchecked: the add-ons catch it around calls that do not declare it, and let it pass elsewhere.
 */
public class PathAccessException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    private final UserMessage userMessage;

    public PathAccessException(final UserMessage userMessage)
    {
        super(String.valueOf(userMessage));
        this.userMessage = userMessage;
    }

    public UserMessage getUserMessage()
    {
        return this.userMessage;
    }
}
