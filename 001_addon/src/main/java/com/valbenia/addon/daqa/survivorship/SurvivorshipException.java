/*
 * Checked exception carrying a UserMessage, read through getUserMessage; the superclass gets no
 * message, so getMessage returns null.
 */
package com.valbenia.addon.daqa.survivorship;

import com.onwbp.base.text.UserMessage;

public final class SurvivorshipException extends Exception {

    private final UserMessage message;

    public SurvivorshipException(final UserMessage message) {
        this.message = message;
    }

    public UserMessage getUserMessage() {
        return this.message;
    }
}
