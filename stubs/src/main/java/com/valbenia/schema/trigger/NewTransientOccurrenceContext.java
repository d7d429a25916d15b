package com.valbenia.schema.trigger;

import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.instance.ValueContext;
import com.valbenia.service.Session;
import com.valbenia.service.ValueContextForUpdate;

/**
 * Stands in for the platform's API: com.valbenia.schema.trigger.NewTransientOccurrenceContext.
 * <p>
 * A record being made in a form, before it is created: the trigger may set its first values.
 */
public interface NewTransientOccurrenceContext
{
    Session getSession();

    AdaptationHome getAdaptationHome();

    ValueContext getOccurrenceContext();

    ValueContextForUpdate getOccurrenceContextForUpdate();

    /** Whether the new record is a copy of another one. */
    boolean isDuplicatingOccurrence();
}
