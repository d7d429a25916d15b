package com.valbenia.addon.dex.common.generation;

import com.valbenia.addon.dex.mapping.CSVField;
import com.valbenia.addon.dex.mapping.CSVTable;

/**
 * The CSV Table Helper.
 *
 */
public interface CSVTableHelper extends TableHelper<CSVField, CSVTable, CSVTableHelperSpec> {

}
