/*
 * Table whose fields are ExcelField entries; adds no members.
 */
package com.valbenia.addon.dint.schema;

public interface ExcelTable extends Table<ExcelField> {

}
