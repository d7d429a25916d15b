package com.valbenia.schema.trigger;

/** Stands in for the platform's API: com.valbenia.schema.trigger.TriggerSetupContext. */
public interface TriggerSetupContext
{
}
