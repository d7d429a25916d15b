package com.valbenia.schema;

import com.onwbp.base.text.UserMessage;

/**
 * Stands in for the platform's API: com.valbenia.schema.ConstraintViolationException.
 * <p>
 * Unchecked: the add-ons catch it around calls that do not declare it, and let it pass elsewhere.
 */
public class ConstraintViolationException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    private final UserMessage userMessage;

    public ConstraintViolationException(final UserMessage userMessage)
    {
        super(String.valueOf(userMessage));
        this.userMessage = userMessage;
    }

    public UserMessage getUserMessage()
    {
        return this.userMessage;
    }
}
