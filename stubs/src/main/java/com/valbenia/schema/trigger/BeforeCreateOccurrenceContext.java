package com.valbenia.schema.trigger;

import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.service.ValueContextForUpdate;

/** Stands in for the platform's API: com.valbenia.schema.trigger.BeforeCreateOccurrenceContext. */
public interface BeforeCreateOccurrenceContext extends TableTriggerExecutionContext
{
    /** The values of the record to be created, which the trigger may change. */
    ValueContextForUpdate getOccurrenceContextForUpdate();

    AdaptationHome getAdaptationHome();

    /** Whether the record is a copy of another one. */
    boolean isDuplicatingOccurrence();

    /** Lets the creation pass whatever the session's permissions. */
    void setAllPrivileges();
}
