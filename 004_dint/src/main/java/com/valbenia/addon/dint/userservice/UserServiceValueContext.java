package com.valbenia.addon.dint.userservice;

import com.valbenia.schema.Path;

/**
 * Defines generic methods to retrieve a value in a web user page.
 */
public interface UserServiceValueContext {
    Object getValue(Path nodeInTable);

    default String getString(Path nodeInTable) {
        Object value = getValue(nodeInTable);
        return value == null ? null : value.toString();
    }

    default boolean getBoolean(Path nodeInTable) {
        Object value = getValue(nodeInTable);
        // Null reads as false. Any non-Boolean value throws ClassCastException.
        return value == null ? false : (Boolean) value;
    }
}
