package com.valbenia.staging.element;

import com.valbenia.service.Session;

/** Stands in for the platform's API: com.valbenia.staging.element.StagingElementSummaryBuilder. */
public final class StagingElementSummaryBuilder
{
    private StagingElementSummaryBuilder()
    {
    }

    /** The summary of the instance: its identifier and its label in the session's locale, as the service gives them. */
    public static <T> StagingElementSummary buildForInstance(final HierarchicalStagingService<T> service,
        final Session session, final T instance)
    {
        return new StagingElementSummary(service.getId(instance), service.getLabel(instance, session.getLocale()));
    }
}
