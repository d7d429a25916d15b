package com.valbenia.addon.mame.common;

import com.onwbp.base.text.UserMessage;

/**
 *
 * Matching Engine Exception.
 *
 * For all use cases where a user has done something wrong
 * while manipulating the matching engine and no other way
 * but throwing an exception is required to raise this error.
 *
 * We show the user the issue, asks him to fix it and relaunch
 * the operation.
 */
public final class MatchingEngineException extends UncheckedLocalizedException {
    
    /**
     * Constructor
     * @param userErrorMessage, the reference on the user message
     */
    public MatchingEngineException(UserMessage userErrorMessage) {
        // Unchecked, so callers need no throws clause. The message is formatted by the parent, in
        // Locale.US unless a locale is passed.
        super(userErrorMessage);
    }

}
