package com.valbenia.addon.common;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.common.i18n.ErrorMessages;

import java.util.Locale;

/**
 * An exception that will be thrown when something goes wrong. Contains a UserMessage
 * that may be localized or parameterized.
 */
public final class CommonException extends Exception {

    private final UserMessage message;

    public CommonException(final UserMessage message) {
        this.message = message;
    }

    /**
     * Any exception becomes the generic problem-occurred message, built from the exception passed
     * in.
     */
    public CommonException(final Exception ex) {
        this.message = ErrorMessages.get_Common_ProblemOccurred(ex);
    }

    public String getMessage(final Locale locale) {
        return message.formatMessage(locale);
    }

    /**
     * A null message falls back to the cause, which must then be a CommonException; a null or
     * different cause fails here.
     */
    public UserMessage getUserMessage() {
        if (message == null) {
            CommonException commonException = (CommonException) getCause();
            return commonException.getUserMessage();
        }
        return message;
    }

}
