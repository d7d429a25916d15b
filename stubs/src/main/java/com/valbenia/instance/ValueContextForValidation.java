package com.valbenia.instance;

import com.onwbp.base.text.UserMessage;

/** Stands in for the platform's API: com.valbenia.instance.ValueContextForValidation. */
public interface ValueContextForValidation extends ValueContext
{
    /** Attaches a message to the current node. */
    void addMessage(UserMessage message);
}
