package com.valbenia.staging.element;

/** Stands in for the platform's API: com.valbenia.staging.element.HierarchicalStagingServiceProvider. */
public interface HierarchicalStagingServiceProvider<T>
{
    HierarchicalStagingService<T> getService(StagingFactory stagingFactory);
}
