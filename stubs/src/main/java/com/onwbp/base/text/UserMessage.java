package com.onwbp.base.text;

import java.util.Locale;

/** Stands in for the platform's API: com.onwbp.base.text.UserMessage. */
public abstract class UserMessage
{
    private Severity severity;
    private Throwable throwable;

    public static UserMessageString createInfo(final String message)
    {
        return UserMessageString.create(Severity.INFO, message, null);
    }

    public static UserMessageString createWarning(final String message)
    {
        return UserMessageString.create(Severity.WARNING, message, null);
    }

    public static UserMessageString createError(final String message)
    {
        return UserMessageString.create(Severity.ERROR, message, null);
    }

    public static UserMessageString createError(final String message, final Throwable throwable)
    {
        return UserMessageString.create(Severity.ERROR, message, throwable);
    }

    public abstract String formatMessage(Locale locale);

    /** Identifies the message independently of its text (its key for a reference message). */
    public String getInternalId()
    {
        return null;
    }

    public Severity getSeverity()
    {
        return this.severity;
    }

    public void setSeverity(final Severity severity)
    {
        this.severity = severity;
    }

    public Throwable getThrowable()
    {
        return this.throwable;
    }

    public void setThrowable(final Throwable throwable)
    {
        this.throwable = throwable;
    }

    @Override
    public String toString()
    {
        return this.formatMessage(Locale.getDefault());
    }
}
