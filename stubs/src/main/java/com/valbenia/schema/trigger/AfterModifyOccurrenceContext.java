package com.valbenia.schema.trigger;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.service.ProcedureContext;

/** Stands in for the platform's API: com.valbenia.schema.trigger.AfterModifyOccurrenceContext. */
public interface AfterModifyOccurrenceContext extends TableTriggerExecutionContext
{
    ProcedureContext getProcedureContext();

    /** The modified record. */
    Adaptation getAdaptationOccurrence();

    ValueChanges getChanges();
}
