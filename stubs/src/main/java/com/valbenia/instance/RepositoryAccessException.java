package com.valbenia.instance;

import com.onwbp.base.text.UserMessage;

/**
 * Stands in for the platform's API: com.valbenia.instance.RepositoryAccessException.
 * <p>
 * Unchecked: the add-ons catch it around calls that do not declare it, and let it pass elsewhere.
 */
public class RepositoryAccessException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    private final UserMessage userMessage;

    public RepositoryAccessException(final UserMessage userMessage)
    {
        super(String.valueOf(userMessage));
        this.userMessage = userMessage;
    }

    public RepositoryAccessException(final UserMessage userMessage, final Throwable cause)
    {
        super(String.valueOf(userMessage), cause);
        this.userMessage = userMessage;
    }

    public UserMessage getUserMessage()
    {
        return this.userMessage;
    }
}
