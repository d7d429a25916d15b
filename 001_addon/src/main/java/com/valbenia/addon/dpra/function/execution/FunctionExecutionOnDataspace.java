package com.valbenia.addon.dpra.function.execution;

import com.valbenia.addon.dpra.DPRAException;
import com.valbenia.addon.dpra.function.execution.context.ExecutionContextOnDataspace;
import com.valbenia.addon.dpra.function.execution.result.FunctionResult;

/**
 * Function execution.
 */
public interface FunctionExecutionOnDataspace extends FunctionExecution {
    
    /**
     * Execute the function.
     */
    FunctionResult execute(ExecutionContextOnDataspace context) throws DPRAException;

}
