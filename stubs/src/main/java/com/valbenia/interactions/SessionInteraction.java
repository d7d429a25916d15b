package com.valbenia.interactions;

import java.util.Map;

/** Stands in for the platform's API: com.valbenia.interactions.SessionInteraction, the workflow work item a session runs. */
public interface SessionInteraction
{
    boolean isComplete();

    /**
     * Ends the interaction, with its output parameters or null for none.
     *
     * @throws InteractionException when the interaction cannot be ended
     */
    void complete(Map<String, String> outputParameters);
}
