package com.valbenia.addon.dpra.function.execution;

import com.valbenia.addon.dpra.DPRAException;
import com.valbenia.addon.dpra.function.execution.context.ExecutionContextOnWorkflow;
import com.valbenia.addon.dpra.function.execution.result.FunctionResult;

/**
 * Function execution.
 */
public interface FunctionExecutionOnWorkflow extends FunctionExecution {
    
    /**
     * Execute the function.
     */
    FunctionResult execute(ExecutionContextOnWorkflow context) throws DPRAException;

}
