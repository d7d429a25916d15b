/*
 * A checked exception that pairs a localizable UserMessage with the standard exception message.
 * String and Exception inputs are wrapped into an error-severity UserMessageLocalized. A
 * UserMessage input is kept as given, and its default-locale text becomes the plain message.
 * getMessage prefers the UserMessage formatted in the default locale and otherwise falls back to
 * the cause's text.
 */
package com.valbenia.addon.dama.ext.exception;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageLocalized;

import java.util.Locale;

public final class DAMException extends Exception
{
    private final UserMessage message;

    public DAMException(
            String message)
    {
        super(message);
        UserMessageLocalized userMessageLocalized = new UserMessageLocalized();
        userMessageLocalized.setSeverity(Severity.ERROR);
        userMessageLocalized.setMessage(message);
        this.message = userMessageLocalized;
    }

    public DAMException(
            UserMessage message)
    {
        // A null UserMessage leaves the plain message empty and the field null, and getMessage
        // then looks to the cause instead.
        super(message != null ? message.formatMessage(Locale.getDefault())
                : "");
        this.message = message;

    }

    public DAMException(
            Exception ex)
    {
        super(ex);
        UserMessageLocalized userMessageLocalized = new UserMessageLocalized();
        userMessageLocalized.setSeverity(Severity.ERROR);
        // The text is copied from the wrapped exception at construction time, so it is null when
        // that exception had no message.
        userMessageLocalized.setMessage(ex.getMessage());
        this.message = userMessageLocalized;
    }

    public UserMessage getUserMessage()
    {
        if (null == message)
        {
            UserMessageLocalized userMessageLocalized = new UserMessageLocalized();
            userMessageLocalized.setSeverity(Severity.ERROR);
            userMessageLocalized.setMessage(getCause().getMessage());
            return userMessageLocalized;
        }
        return message;
    }

    @Override
    public String getMessage()
    {
        if (message != null)
        {
            return message.formatMessage(Locale.getDefault());
        }
        else
        {
            return getCause() != null ? getCause().getMessage() : "";
        }
    }

    public String getMessage(
            Locale locale)
    {
        return this.message.formatMessage(locale);
    }
}
