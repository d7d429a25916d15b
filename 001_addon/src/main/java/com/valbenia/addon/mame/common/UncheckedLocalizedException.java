package com.valbenia.addon.mame.common;

import com.onwbp.base.text.UserMessage;

import java.util.Locale;

/**
 *
 * Unchecked Localized Exception.
 *
 */
public class UncheckedLocalizedException extends RuntimeException {

    /** The error message */
    private final UserMessage errorMessage;

    /**
     *  Constructor
     * @param userErrorMessage
     */
    public UncheckedLocalizedException(UserMessage userErrorMessage) {
        // Unchecked counterpart of the checked exceptions here. super() leaves Throwable's message
        // unset, and getMessage formats the stored UserMessage.
        super();
        errorMessage = userErrorMessage;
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
