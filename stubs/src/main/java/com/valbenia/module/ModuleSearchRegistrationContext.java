package com.valbenia.module;

/** Stands in for the platform's API: com.valbenia.module.ModuleSearchRegistrationContext, where a module registers search extensions. */
public interface ModuleSearchRegistrationContext
{
}
