package com.valbenia.schema.trigger;

import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.service.ValueContextForUpdate;

/** Stands in for the platform's API: com.valbenia.schema.trigger.BeforeModifyOccurrenceContext. */
public interface BeforeModifyOccurrenceContext extends TableTriggerExecutionContext
{
    /** The new values of the record, which the trigger may change. */
    ValueContextForUpdate getOccurrenceContextForUpdate();

    AdaptationHome getAdaptationHome();

    ValueChanges getChanges();

    /** Lets the modification pass whatever the session's permissions. */
    void setAllPrivileges();
}
