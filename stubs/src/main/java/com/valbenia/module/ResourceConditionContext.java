package com.valbenia.module;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.service.ServiceKey;

/** Stands in for the platform's API: com.valbenia.module.ResourceConditionContext, the page a resource would be included in. */
public interface ResourceConditionContext
{
    /** The service the page shows, or null. */
    ServiceKey getCurrentServiceKeyOrNull();

    /** The dataset the page shows, or null. */
    Adaptation getCurrentDataSetOrNull();
}
