package com.valbenia.schema.trigger;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.service.ProcedureContext;

/** Stands in for the platform's API: com.valbenia.schema.trigger.AfterCreateOccurrenceContext. */
public interface AfterCreateOccurrenceContext extends TableTriggerExecutionContext
{
    /** The procedure the creation runs in; the trigger may make more changes with it. */
    ProcedureContext getProcedureContext();

    /** The created record. */
    Adaptation getAdaptationOccurrence();
}
