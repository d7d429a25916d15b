/*
 * Checked exception carrying a localizable UserMessage, supplied directly or built as an
 * unexpected-error message from a wrapped cause, and formatted for a requested locale.
 */
package com.valbenia.addon.dqid.common;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dqid.i18n.DQIdAPIErrorMessages;

import java.util.Locale;

/**
 * Custom Exception for the DQIdAPI.
 */
public final class DQIdException extends Exception
{
    private final UserMessage errorMessage;

    public DQIdException(final UserMessage error)
    {
        this.errorMessage = error;
    }

    /**
     * Keeps t as the cause and derives the user message from it.
     */
    public DQIdException(final Throwable t)
    {
        super(t);
        this.errorMessage = DQIdAPIErrorMessages.get_Dqid_Exceptions_UnexpectedErrorOccur(t);
    }

    public UserMessage getErrorMessage()
    {
        return errorMessage;
    }

    public String getMessage(final Locale locale)
    {
        return this.errorMessage.formatMessage(locale);
    }

}
