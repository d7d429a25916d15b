package com.valbenia.addon.dpra.function.validation.context;

import com.valbenia.schema.SchemaNode;

/**
 * This interface give access to the current execution context for a given function validation.
 * <p>
 * The implementation of this interface should be loaded in the function on :
 * <ul>
 * <li>dataspace</li>
 * <li>and dataset</li>
 * <li>and table</li>
 * <li>and field</li>
 * </ul>
 */
public interface ValidationContextOnField extends ValidationContextOnTable {
    /**
     * Get the current {@link SchemaNode} field.
     *
     * @return the field or null
     */
    public SchemaNode getCurrentField();
}
