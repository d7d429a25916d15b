package com.valbenia.addon.dpra.function.execution;

/**
 * Function execution.
 */
public interface FunctionExecution {
    
    // Nothing in this interface.
    // There are subtypes depending on the context in which the function is executed (on dataset, on table, on field...).
    
}
