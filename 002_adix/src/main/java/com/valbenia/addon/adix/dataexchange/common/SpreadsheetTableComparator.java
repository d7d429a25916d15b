/*
 * Orders spreadsheet tables by ascending sheet index. When either table is null it returns -1, so
 * the first argument sorts first.
 */
package com.valbenia.addon.adix.dataexchange.common;

import com.valbenia.addon.dex.mapping.SpreadsheetTable;

import java.util.Comparator;

public final class SpreadsheetTableComparator implements Comparator<SpreadsheetTable> {

	@Override
	public int compare(SpreadsheetTable t1, SpreadsheetTable t2) {
		if(t1 != null && t2 != null) {
			return t1.getSheetIndex() - t2.getSheetIndex();
		}
		return -1;
	}

}
