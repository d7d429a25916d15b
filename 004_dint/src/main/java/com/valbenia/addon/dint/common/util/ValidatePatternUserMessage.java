/*
 * Pairs a compiled Pattern with the UserMessage to use with it; both are set only in the
 * constructor and exposed through getters, with no setters.
 */
package com.valbenia.addon.dint.common.util;

import com.onwbp.base.text.UserMessage;

import java.util.regex.Pattern;

public class ValidatePatternUserMessage {
    private Pattern pattern;
    private UserMessage userMessage;

    public ValidatePatternUserMessage(Pattern pattern, UserMessage userMessage) {
        this.pattern = pattern;
        this.userMessage = userMessage;
    }

    /** @return the pattern */
    public Pattern getPattern() {
        return pattern;
    }

    /** @return the userMessage */
    public UserMessage getUserMessage() {
        return userMessage;
    }
}
