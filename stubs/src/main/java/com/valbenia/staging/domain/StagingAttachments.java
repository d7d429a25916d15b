package com.valbenia.staging.domain;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

/** Stands in for the platform's API: com.valbenia.staging.domain.StagingAttachments, the files of a staged element. */
public final class StagingAttachments
{
    private final List<StagingAttachment> attachments = new ArrayList<>();

    public StagingAttachments()
    {
    }

    public void add(final StagingAttachment attachment)
    {
        this.attachments.add(attachment);
    }

    /** An attachment the predicate accepts, if any. */
    public Optional<StagingAttachment> findAnyMatch(final Predicate<StagingAttachment> predicate)
    {
        return this.attachments.stream().filter(predicate).findFirst();
    }

    @Override
    public String toString()
    {
        return this.attachments.toString();
    }
}
