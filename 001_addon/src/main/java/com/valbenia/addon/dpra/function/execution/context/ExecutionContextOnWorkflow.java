package com.valbenia.addon.dpra.function.execution.context;

import com.valbenia.workflow.PublishedProcess;

/**
 * Function execution context on workflow.
 */
public interface ExecutionContextOnWorkflow extends ExecutionContext {

    /**
     * Find the workflow (process) in which the function is invoked in context.
     */
    PublishedProcess getCurrentWorkflow();

}
