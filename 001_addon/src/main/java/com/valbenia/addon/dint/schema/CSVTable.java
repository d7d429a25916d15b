/*
 * Table of CSV fields, looked up either by path text or by index.
 */
package com.valbenia.addon.dint.schema;

public interface CSVTable extends Table<CSVField> {

	CSVField get(String pathInTable);

	CSVField get(int index);
	
}
