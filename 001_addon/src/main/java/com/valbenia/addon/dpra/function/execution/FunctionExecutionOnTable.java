package com.valbenia.addon.dpra.function.execution;

import com.valbenia.addon.dpra.DPRAException;
import com.valbenia.addon.dpra.function.execution.context.ExecutionContextOnTable;
import com.valbenia.addon.dpra.function.execution.result.FunctionResult;

/**
 * Function execution.
 */
public interface FunctionExecutionOnTable extends FunctionExecution {
    
    /**
     * Execute the function.
     */
    FunctionResult execute(ExecutionContextOnTable context) throws DPRAException;

}
