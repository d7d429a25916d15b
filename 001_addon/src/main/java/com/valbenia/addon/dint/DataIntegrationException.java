/*
 * Checked exception carrying a UserMessage and an optional cause, both of which must be non-null.
 */
package com.valbenia.addon.dint;

import com.onwbp.base.text.UserMessage;

import java.util.Locale;
import java.util.Objects;

public final class DataIntegrationException extends Exception
{
    private final transient UserMessage message;

    public DataIntegrationException(UserMessage message)
    {
        Objects.requireNonNull(message);
        this.message = message;
    }

    public DataIntegrationException(UserMessage message, Throwable cause)
    {
        Objects.requireNonNull(message);
        Objects.requireNonNull(cause);
        this.message = message;
        // initCause is needed because no superclass constructor taking a cause is called; it
        // succeeds here because the cause has not yet been set.
        this.initCause(cause);
    }

    public UserMessage getUserMessage()
    {
        return message;
    }

    @Override
    public String getMessage()
    {
        // The standard message is always formatted for Locale.US; use getUserMessage to format it
        // for another locale.
        return this.getUserMessage().formatMessage(Locale.US);
    }
}
