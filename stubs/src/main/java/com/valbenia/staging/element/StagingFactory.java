package com.valbenia.staging.element;

import com.valbenia.service.Session;

/** Stands in for the platform's API: com.valbenia.staging.element.StagingFactory, the staging run a service takes part in. */
public interface StagingFactory
{
    Session getSession();

    /** The service of the kind of element of that name. */
    HierarchicalStagingService<?> getHierarchicalService(String elementTypeName);
}
