package com.valbenia.addon.dpra.function.execution;

import com.valbenia.addon.dpra.DPRAException;
import com.valbenia.addon.dpra.function.execution.context.ExecutionContextOnDataset;
import com.valbenia.addon.dpra.function.execution.result.FunctionResult;

/**
 * Function execution.
 */
public interface FunctionExecutionOnDataset extends FunctionExecution {
    
    /**
     * Execute the function.
     */
    FunctionResult execute(ExecutionContextOnDataset context) throws DPRAException;

}
