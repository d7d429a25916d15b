package com.valbenia.module;

import com.valbenia.rest.RESTApplicationAbstract;

/** Stands in for the platform's API: com.valbenia.module.ModuleInitializedContext, given to a module once its web application is initialized. */
public interface ModuleInitializedContext
{
    /** Registers a REST application of the module; its path comes from its ApplicationPath annotation. */
    void registerRESTApplication(Class<? extends RESTApplicationAbstract> applicationClass);
}
