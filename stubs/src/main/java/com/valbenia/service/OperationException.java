/*
 * Imitates a checked error that can hold a UserMessage. When built from one, its plain text is
 * that message in the default locale, and getMessageForLocale formats it again in the asked locale
 * or falls back to the plain text.
 */
package com.valbenia.service;

import java.util.Locale;

import com.onwbp.base.text.UserMessage;

/** Stands in for the platform's API: com.valbenia.service.OperationException, a failed operation on the repository. */
public class OperationException extends Exception
{
    private static final long serialVersionUID = 1L;

    private final UserMessage userMessage;

    protected OperationException(final String message)
    {
        super(message);
        this.userMessage = null;
    }

    protected OperationException(final String message, final Throwable cause)
    {
        super(message, cause);
        this.userMessage = null;
    }

    protected OperationException(final UserMessage userMessage, final Throwable cause)
    {
        super(userMessage == null ? null : userMessage.formatMessage(Locale.getDefault()), cause);
        this.userMessage = userMessage;
    }

    public static OperationException createError(final String message)
    {
        return new OperationException(message);
    }

    public static OperationException createError(final String message, final Throwable cause)
    {
        return new OperationException(message, cause);
    }

    public static OperationException createError(final Throwable cause)
    {
        return new OperationException(cause == null ? null : cause.toString(), cause);
    }

    public static OperationException createError(final UserMessage message)
    {
        return new OperationException(message, null);
    }

    public static OperationException createError(final UserMessage message, final Throwable cause)
    {
        return new OperationException(message, cause);
    }

    /** The message of the error, or null when it was created from text. */
    public UserMessage getUserMessage()
    {
        return this.userMessage;
    }

    /** The message of the error in the given locale. */
    public String getMessageForLocale(final Locale locale)
    {
        if (this.userMessage != null)
        {
            return this.userMessage.formatMessage(locale);
        }
        return getMessage();
    }
}
