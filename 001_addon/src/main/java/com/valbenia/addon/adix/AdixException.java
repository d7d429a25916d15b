/*
 * Checked exception that carries a UserMessage, optionally with a cause.
 */
package com.valbenia.addon.adix;

import com.onwbp.base.text.UserMessage;

public class AdixException extends Exception {

    private final UserMessage message;

    public AdixException(UserMessage message) {

        this.message = message;
    }

    public AdixException(UserMessage message, Throwable cause) {

        this.message = message;
        // Exception() leaves the cause unset, so this first initCause call is allowed; a second
        // call would throw IllegalStateException.
        initCause(cause);
    }

    public final UserMessage getUserMessage() {

        return message;
    }
}
