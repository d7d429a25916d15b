/*
 * Holds two independent flags, one for execution and one for query, which the indicator permission
 * beans read from their records. Each flag starts false and changes only through the two-argument
 * constructor or the setters.
 */
package com.valbenia.addon.dqid.model.bean.config.permission;

/**
 * Permission for : EXECUTION or QUERY
 */
public final class Permission {
    
    /** Is Execution Permitted */
    private boolean isExecutionPermitted = false;
    
    /** Is Query Permitted */
    private boolean isQueryPermitted = false;
    
    /**
     * Constructor
     */
    public Permission (){
        
        // Leaves both flags at their false defaults, so a new instance grants nothing.
        super();
    }

    /**
     * @param isExecution
     * @param isQuery
     */
    public Permission(final boolean isExecution, final boolean isQuery) {
        
        isExecutionPermitted = isExecution;
        isQueryPermitted = isQuery;
    }

    public void setIsExecutionPermitted(boolean isExecutionPermitted) {
        this.isExecutionPermitted = isExecutionPermitted;
    }

    public void setIsQueryPermitted(boolean isQueryPermitted) {
        this.isQueryPermitted = isQueryPermitted;
    }

    public boolean getIsExecutionPermitted() {
        return isExecutionPermitted;
    }
    
    public boolean getIsQueryPermitted() {
        return isQueryPermitted;
    }
}
