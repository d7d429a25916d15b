package com.valbenia.schema.trigger;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.instance.DefinitionMode;
import com.valbenia.instance.ValueContext;
import com.valbenia.service.Session;

/**
 * Stands in for the platform's API: com.valbenia.schema.trigger.TableTriggerExecutionContext.
 * <p>
 * What a table trigger is given when a record is created, modified or deleted. The host gives the
 * implementation.
 */
public interface TableTriggerExecutionContext
{
    Session getSession();

    AdaptationTable getTable();

    /** The values of the record. */
    ValueContext getOccurrenceContext();

    DefinitionMode getDefinitionMode();
}
