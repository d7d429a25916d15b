package com.valbenia.addon.adix.core.common;

import com.valbenia.addon.dex.mapping.SpreadsheetField;

import java.util.Comparator;

/**
 * Comparator for SpreadsheetField: Get 2 SpreadsheetField objects into consideration by comparing their index.
 */
public final class SpreadSheetFieldComparator implements Comparator<SpreadsheetField>
{

	@Override
	public int compare(SpreadsheetField spreadsheetField1, SpreadsheetField spreadsheetField2)
	{
		if (spreadsheetField1 == null || spreadsheetField2 == null)
			return -1;
		// Fields sort by ascending index. For example, indexes 4 and 1 give 3, so the second field
		// sorts first.
		return spreadsheetField1.getIndex() - spreadsheetField2.getIndex();
	}

}
