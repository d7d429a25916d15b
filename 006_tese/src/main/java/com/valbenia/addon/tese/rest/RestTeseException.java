package com.valbenia.addon.tese.rest;

import com.onwbp.base.text.UserMessage;

/**
 * Exception in Rest Service, include error message and status code.
 * 
 * Inherit from Exception class, the caller cannot ignore on it. This helps to
 * clearly handled when error happen.
 *
 */
public final class RestTeseException extends Exception
{

    /**
     * This is kept apart from the Throwable message so it can be formatted per locale. statusCode
     * is the HTTP status to answer with.
     */
    private final UserMessage message;
    private final int statusCode;

    /**
     * Constructor with user message and status code
     * 
     * @param message
     *            - error message
     * @param statusCode
     *            - status code
     */
    public RestTeseException(UserMessage message, int statusCode)
    {
        this.message = message;
        this.statusCode = statusCode;
    }

    /**
     * Constructor with Throwable and status code, this will construct the
     * userMessage from throwable.
     * 
     * @param t
     *            - throwable
     * @param statusCode
     *            - status Code
     */
    public RestTeseException(Throwable t, int statusCode)
    {
        // The cause is kept for the stack trace, and the user message is built from it.
        super(t);
        this.statusCode = statusCode;
        message = UserMessage.createError("An unexpected exception occurred: ", t); //$NON-NLS-1$
    }

    public UserMessage getUserMessage()
    {
        return message;
    }

    public int getStatusCode()
    {
        return statusCode;
    }
}
