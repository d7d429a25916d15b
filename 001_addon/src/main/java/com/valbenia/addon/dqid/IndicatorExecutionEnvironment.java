package com.valbenia.addon.dqid;

import com.valbenia.instance.Repository;
import com.valbenia.service.Session;

/**
 * Indicator execution environment.
 * 
 * @see IndicatorReport
 */
public interface IndicatorExecutionEnvironment
{

    /**
     * Indicates if the execution environment is related to DEC (Domain Expert Community).
     * 
     * @return true if it is related to a Domain Expert Community execution, false otherwise.
     */
    boolean isDEC();

    /**
     * Indicates if the execution environment is related to Workflow.
     * 
     * @return true if it is related to a Workflow execution, false otherwise.
     */
    boolean isWorkflow();
    
    /**
     * The session used to run the indicator execution.
     * 
     * @return The session used to run the indicator execution.
     * @see Session
     */
    Session getSession();

    /**
     * The EBX5 repository corresponding to the execution's location.
     * 
     * @return The EBX5 repository corresponding to the execution's location.
     * @see Repository
     */
    Repository getRepository();

}
