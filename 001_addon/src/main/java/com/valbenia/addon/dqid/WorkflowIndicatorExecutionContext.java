/*
 * Execution context for indicators run in a workflow, passing the execution id to the parent and
 * holding a workflow environment.
 */
package com.valbenia.addon.dqid;

/**
 * <p>Context to which is provided an indicator when it will be executed.</p>
 */
public class WorkflowIndicatorExecutionContext extends IndicatorExecutionContext {

    private final WorkflowIndicatorExecutionEnvironment environment;

    public WorkflowIndicatorExecutionContext(final String executionId, final WorkflowIndicatorExecutionEnvironment environment) {
        super(executionId);
        this.environment = environment;
    }

    /**
     * Narrows the return type to the workflow environment, so callers reach its engine without a
     * cast.
     */
    @Override
    public WorkflowIndicatorExecutionEnvironment getExecutionEnvironment() {
        return this.environment;
    }

    @Override
    public boolean isOnDemand() {
        return true;
    }

    @Override
    public boolean isOnProbe() {
        return false;
    }


}
