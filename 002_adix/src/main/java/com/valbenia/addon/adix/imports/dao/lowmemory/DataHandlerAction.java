/*
 * Names three handler actions: sheet name with an emptiness check, data samples, and all rows.
 */
package com.valbenia.addon.adix.imports.dao.lowmemory;

public enum DataHandlerAction
{
    SHEET_NAME_AND_CHECKED_EMPTY,
    DATA_SAMPLES,
    ALL_ROWS
}
