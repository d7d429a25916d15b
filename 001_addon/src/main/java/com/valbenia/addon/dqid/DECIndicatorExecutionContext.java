package com.valbenia.addon.dqid;

/**
 * Indicator execution context is the class used as read-only parameter to pass
 * all required information to the indicator in order to be executed.
 */
public abstract class DECIndicatorExecutionContext extends IndicatorExecutionContext {

    /**
     * Create an indicator execution context.
     * 
     * @param executionId of the given indicator execution
     */
    protected DECIndicatorExecutionContext(final String executionId) {
        // Protected so that instances come from subclasses, which supply the environment and the
        // record predicate; the on-demand one returns a null predicate.
        super(executionId);
    }

    /**
     * Get the execution environment. You must use the returned context to get
     * proper parameters for your given environment.
     * 
     * @return The execution environment
     */
    @Override
    public abstract DECIndicatorExecutionEnvironment getExecutionEnvironment();

    /**
     * When an indicator is executed on probe, this method will return the xpath
     * predicate. The predicate targets the current record that triggered the
     * probe. This can be useful with some optimization configuration.
     * 
     * @return the xpath predicate for the current triggered row
     */
    public abstract String getCurrentRecordXPathPredicate();

}
