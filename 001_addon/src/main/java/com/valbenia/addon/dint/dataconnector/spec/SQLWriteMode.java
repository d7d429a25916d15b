package com.valbenia.addon.dint.dataconnector.spec;

/**
 * Write mode for a SQL actions to update the target tables
 */
public enum SQLWriteMode {
    /**
     * Update or insert records of the table from the dataset.
     */
    UPDATE_OR_INSERT,
    /**
     * Update records of the table from the dataset. Insert nothing.
     */
    UPDATE_ONLY,
    /**
     * Insert new records of the table from the dataset. Update nothing.
     */
    INSERT_ONLY,

    /**
     * Delete records of the table which didn't exists from the dataset.
     */
    DELETE_ONLY,
    /**
     * Delete all records of the table.
     * Ensures that the table records are exactly those extracted from the dataset.
     */
    REPLACE_ALL_CONTENT
}
