package com.valbenia.addon.dpra.function.execution.context;

import com.valbenia.addon.dpra.function.execution.result.ValueSequence;
import com.valbenia.service.Session;

import java.util.List;

/**
 * Function execution context.
 */
public interface ExecutionContext {
    

    /**
     * Find the session of the current user.
     */
    Session getCurrentSession();

    /**
     * Find the list of all the values for an input parameter.
     *
     * @param inputParameter The name of the input parameter.
     *
     * @return The list of values or <code>null</code> if not found (can happen for optional parameters).
     */
    List<String> getInputValues(String inputParameter);

    /**
     * Find the (first) value for the given parameter.
     *
     * @param inputParameter The name of the input parameter.
     *
     * @return The value or <code>null</code> if not found (can happen for optional parameters).
     */
    String getInputValue(String inputParameter);
    
    /**
     * Get a value sequence for output purpose.
     * <p>
     * A {@link ValueSequence} must be used to write output data.
     * </p>
     * <p>
     * Each call returns a new value sequence.
     * After writing all the data in the value sequence, it must be assigned to the function result.
     * </p>
     *
     * @return The value sequence.
     */
    ValueSequence newValueSequence();

}
