package com.valbenia.addon.dpra.function.execution.context;

import com.valbenia.schema.SchemaNode;

/**
 * Function execution context on field (simple type or simple content).
 */
public interface ExecutionContextOnField extends ExecutionContextOnTable {

    /**
     * Find the field (simple type or simple content) on which the function is invoked in context.
     */
    SchemaNode getCurrentField();

}
