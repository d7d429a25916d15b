package com.valbenia.addon.mame.common;

import com.onwbp.base.text.UserMessage;

import java.util.Locale;

/**
 *
 * Not Found Exception.
 *
 */
public class NotFoundException extends Exception {

    /** The error message */
    private final UserMessage errorMessage;

    /**
     *  Constructor
     * @param error
     */
    public NotFoundException(UserMessage error) {
        // super() leaves Throwable's own message unset, so both getMessage overloads format the
        // stored UserMessage instead.
        super();
        errorMessage = error;
    }

    /**
     *  Get error message
     * @return
     */
    public UserMessage getErrorMessage() {
        return errorMessage;
    }

    /**
     *  Format error message
     * @param locale
     * @return
     */
    public String getMessage(Locale locale) {
        return errorMessage.formatMessage(locale);
    }

    /**
     *  @see java.lang.Throwable#getMessage()
     */
    @Override
    public String getMessage() {
        // With no locale given, the text is always rendered for Locale.US, as in logs and stack
        // traces.
        return errorMessage.formatMessage(Locale.US);
    }
}
