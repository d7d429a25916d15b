package com.valbenia.staging.domain;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.onwbp.base.text.UserMessage;

/** Stands in for the platform's API: com.valbenia.staging.domain.PutElementResult, the outcome of importing an element. */
public final class PutElementResult
{
    /** Whether the import succeeded. */
    public enum PutElementStatus
    {
        SUCCESS, FAILED
    }

    private final PutElementStatus status;

    private final List<UserMessage> messages;

    public PutElementResult(final PutElementStatus status, final List<? extends UserMessage> messages)
    {
        this.status = status;
        this.messages = Collections.unmodifiableList(new ArrayList<>(messages));
    }

    @Override
    public String toString()
    {
        return this.status + " " + this.messages;
    }
}
