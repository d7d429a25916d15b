package com.valbenia.addon.dex.common.generation;

import com.valbenia.addon.dex.mapping.SpreadsheetField;
import com.valbenia.addon.dex.mapping.SpreadsheetTable;

/**
 * The Spreadsheet Table Helper.
 *
 */
public interface SpreadsheetTableHelper extends TableHelper<SpreadsheetField, SpreadsheetTable, SpreadsheetTableHelperSpec> {

}
