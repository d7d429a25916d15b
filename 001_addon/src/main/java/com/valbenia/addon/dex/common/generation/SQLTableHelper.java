package com.valbenia.addon.dex.common.generation;

import com.valbenia.addon.dex.mapping.SQLField;
import com.valbenia.addon.dex.mapping.SQLTable;

/**
 * The SQL Table Helper.
 *
 */
public interface SQLTableHelper extends TableHelper<SQLField, SQLTable, SQLTableHelperSpec> {

}
