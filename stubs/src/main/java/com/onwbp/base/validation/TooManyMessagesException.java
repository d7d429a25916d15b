package com.onwbp.base.validation;

/** Stands in for the platform's API: com.onwbp.base.validation.TooManyMessagesException. */
public class TooManyMessagesException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    public TooManyMessagesException(final String message)
    {
        super(message);
    }

    public TooManyMessagesException(final String message, final Throwable cause)
    {
        super(message, cause);
    }
}
