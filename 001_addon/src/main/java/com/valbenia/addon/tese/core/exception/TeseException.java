/*
 * Checked exception carrying a UserMessage for display; it passes no text to Exception, so
 * getMessage returns null.
 */
package com.valbenia.addon.tese.core.exception;

import com.onwbp.base.text.UserMessage;

public final class TeseException extends Exception
{

    private final UserMessage message;

    public TeseException(final UserMessage message)
    {
        this.message = message;
    }

    public UserMessage getUserMessage()
    {
        return message;
    }

}
