package com.valbenia.schema.trigger;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.service.ValueContextForUpdate;

/** Stands in for the platform's API: com.valbenia.schema.trigger.BeforeDeleteOccurrenceContext. */
public interface BeforeDeleteOccurrenceContext extends TableTriggerExecutionContext
{
    ValueContextForUpdate getOccurrenceContextForUpdate();

    /** The record to be deleted. */
    Adaptation getAdaptationOccurrence();
}
