package com.valbenia.staging.exception;

import java.util.Locale;

import com.onwbp.base.text.UserMessage;

/** Stands in for the platform's API: com.valbenia.staging.exception.InvalidArchiveException, an archive that cannot be staged. */
public class InvalidArchiveException extends Exception
{
    private static final long serialVersionUID = 1L;

    private final UserMessage userMessage;

    public InvalidArchiveException(final UserMessage message)
    {
        super(message == null ? null : message.formatMessage(Locale.getDefault()));
        this.userMessage = message;
    }

    public InvalidArchiveException(final Throwable cause)
    {
        super(cause);
        this.userMessage = null;
    }
}
