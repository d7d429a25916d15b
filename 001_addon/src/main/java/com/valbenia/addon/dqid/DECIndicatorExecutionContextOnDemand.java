package com.valbenia.addon.dqid;

@SuppressWarnings("javadoc")
public final class DECIndicatorExecutionContextOnDemand extends DECIndicatorExecutionContext {

    /**
     * Supplied by the caller and returned as is; this class never builds its own.
     */
    private final DECIndicatorExecutionEnvironment environment;

    /**
     * Create an execution context for on demand computation
     * 
     * @param executionId
     * @param onDemandDECContext
     */
    public DECIndicatorExecutionContextOnDemand(final String executionId,
            final DECIndicatorExecutionEnvironment onDemandDECContext) {
        super(executionId);
        environment = onDemandDECContext;
    }

    /**
     * @return null due to on demand indicator execution context
     */
    @Override
    public final String getCurrentRecordXPathPredicate() {
        // No record triggered this run, so there is no predicate; callers must check for null
        // before building an XPath query.
        return null;
    }

    @Override
    public DECIndicatorExecutionEnvironment getExecutionEnvironment() {
        return environment;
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
