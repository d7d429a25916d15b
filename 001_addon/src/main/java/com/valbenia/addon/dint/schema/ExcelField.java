/*
 * Spreadsheet field exposing its column index and name besides the shared Field data.
 */
package com.valbenia.addon.dint.schema;

public interface ExcelField extends Field {
	
	int getColumnIndex();

	String getName();
	
}
