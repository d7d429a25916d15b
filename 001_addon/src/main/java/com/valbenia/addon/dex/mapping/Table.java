package com.valbenia.addon.dex.mapping;

import java.util.List;

/**
 * Whether getFields() can return null depends on the implementation. SQLTable and SpreadsheetTable
 * never do.
 */
public interface Table<C extends Field> {

    /**
     * @return All fields of the table.
     */
    List<C> getFields();

}
