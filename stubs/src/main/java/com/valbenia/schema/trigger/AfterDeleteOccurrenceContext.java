package com.valbenia.schema.trigger;

import com.valbenia.service.ProcedureContext;

/**
 * Stands in for the platform's API: com.valbenia.schema.trigger.AfterDeleteOccurrenceContext.
 * <p>
 * getOccurrenceContext() gives the values the deleted record had.
 */
public interface AfterDeleteOccurrenceContext extends TableTriggerExecutionContext
{
    ProcedureContext getProcedureContext();
}
