package com.valbenia.schema.trigger;

/** Stands in for the platform's API: com.valbenia.schema.trigger.TriggerSetup. */
public interface TriggerSetup
{
    /** Called once, when the data model is loaded, before the trigger runs. */
    void setup(TriggerSetupContext context);
}
