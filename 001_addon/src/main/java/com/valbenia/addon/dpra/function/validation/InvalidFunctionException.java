package com.valbenia.addon.dpra.function.validation;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dpra.DPRAException;

/**
 * Functional errors related to an invalid function. Such exception happen when the user select a function, which is
 * described
 * as valid in the schema but is not valid regarding the context of execution.
 */
public final class InvalidFunctionException extends DPRAException {
    /**
     * Build an exception with a given {@link UserMessage}.
     *
     * @param message
     *            the {@link UserMessage}
     */
    public InvalidFunctionException(final UserMessage message) {
        // This class adds no state of its own, so the reason for the failure lives only in the
        // message handed to the parent constructor.
        super(message);
    }
}
