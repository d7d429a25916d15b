package com.valbenia.addon.dpra.function.execution;

import com.valbenia.addon.dpra.DPRAException;
import com.valbenia.addon.dpra.function.execution.context.ExecutionContextOnField;
import com.valbenia.addon.dpra.function.execution.result.FunctionResult;

/**
 * Function execution.
 */
public interface FunctionExecutionOnField extends FunctionExecution {
    
    /**
     * Execute the function.
     */
    FunctionResult execute(ExecutionContextOnField context) throws DPRAException;

}
