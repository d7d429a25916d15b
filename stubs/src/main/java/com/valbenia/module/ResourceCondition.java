package com.valbenia.module;

/** Stands in for the platform's API: com.valbenia.module.ResourceCondition, decides whether a packaged resource is included in a page. */
public interface ResourceCondition
{
    boolean shouldBeIncluded(ResourceConditionContext context);
}
