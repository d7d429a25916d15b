/*
 * String keys naming the three custom selection scopes: dataspace, dataset and table.
 */
package com.valbenia.addon.daqa.cleansing;

public interface CustomSelectionType
{
	public static final String DATASPACE_SELECTION = "DataspaceSelection";
	public static final String DATASET_SELECTION = "DatasetSelection";
	public static final String TABLE_SELECTION = "TableSelection";
}
