package com.valbenia.addon.dpra.function.validation.context;

import com.valbenia.workflow.PublishedProcess;

/**
 * This interface give access to the current execution context for a given function.
 * <p>
 * The implementation of this interface should be loaded in the function on :
 * <ul>
 * <li>workflow</li>
 * </ul>
 */
public interface ValidationContextOnWorkflow {
    /**
     * Get the current {@link PublishedProcess} workflow.
     *
     * @return the process or null
     */
    public PublishedProcess getCurrentProcess();
}
