/*
 * Fixes table generation to spreadsheet fields and tables, adding no methods of its own.
 */
package com.valbenia.addon.dex.common.generation;

import com.valbenia.addon.dex.mapping.SpreadsheetField;
import com.valbenia.addon.dex.mapping.SpreadsheetTable;

public interface SpreadsheetTableGeneration extends TableGeneration<SpreadsheetField, SpreadsheetTable> {

}
