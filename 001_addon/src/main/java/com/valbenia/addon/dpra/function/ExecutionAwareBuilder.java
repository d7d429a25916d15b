/*
 * Final step of each asset-specific builder chain: both overloads record how executions are
 * produced and return a FunctionDefinitionBuilder that offers only build.
 */
package com.valbenia.addon.dpra.function;

import com.valbenia.addon.dpra.function.execution.FunctionExecution;

import java.util.function.Supplier;

interface ExecutionAwareBuilder<E extends FunctionExecution> {
    /**
     * @see BaseFunctionDefinitionBuilder#getExecutionSupplier()
     */
    FunctionDefinitionBuilder onExecution(E execution);

    /**
     * @see BaseFunctionDefinitionBuilder#getExecutionSupplier()
     */
    FunctionDefinitionBuilder onExecution(Supplier<E> supplier);
}
