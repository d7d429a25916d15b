package com.valbenia.addon.adix.core.common;

import com.onwbp.base.text.UserMessage;

/**
 * The Class DataExchangeUnsupportedOperationException.
 *
 */
@SuppressWarnings("serial")
public final class DataExchangeUnsupportedOperationException extends RuntimeException {

    /** The message. */
    private final UserMessage message;

    /**
     * Instantiates a new data exchange unsupported operation exception.
     *
     * @param message
     */
    public DataExchangeUnsupportedOperationException(UserMessage message) {
        // No cause and no exception message text. The detail travels only through getUserMessage,
        // which returns whatever was passed, null included.
        super();
        this.message = message;
    }

    /**
     * Instantiates a new data exchange unsupported operation exception.
     *
     * @param throwable
     */
    public DataExchangeUnsupportedOperationException(Throwable throwable) {
        super(throwable);
        // The cause is wrapped in a fixed error message, so getUserMessage is never null when this
        // constructor is used.
        this.message = UserMessage.createError("An unsupported exception occurred.", throwable);
    }

    /**
     * Gets the user message.
     *
     * @return the user message
     */
    public UserMessage getUserMessage() {
        return this.message;
    }

    /**
     * Instantiates a new data exchange unsupported operation exception.
     *
     * @param message
     * @param cause
     */
    public DataExchangeUnsupportedOperationException(UserMessage message, Throwable cause) {
        super(cause);
        this.message = message;
    }
}
