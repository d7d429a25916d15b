/*
 * Type categories used to classify spreadsheet column values.
 */
package com.valbenia.addon.dint.service.dataconnector.excel.reader;

enum ExcelTypeName
{
    TEXT,
    INTEGER,
    DECIMAL,
    DATE,
    BOOLEAN
}
