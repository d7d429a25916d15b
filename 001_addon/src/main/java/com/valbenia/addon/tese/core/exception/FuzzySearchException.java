/*
 * Checked exception whose text is held in a UserMessage; its Throwable message stays null, so
 * callers read getUserMessage.
 */
package com.valbenia.addon.tese.core.exception;

import com.onwbp.base.text.UserMessage;

public final class FuzzySearchException extends Exception
{

    private final UserMessage message;

    public FuzzySearchException(final UserMessage message)
    {
        this.message = message;
    }

    public UserMessage getUserMessage()
    {
        return message;
    }

}
