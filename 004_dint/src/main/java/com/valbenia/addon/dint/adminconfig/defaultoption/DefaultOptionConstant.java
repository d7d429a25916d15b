/*
 * Holds five public string constants, each one the lower-camel-case form of its own name, for
 * other code to share; the private constructor blocks instances.
 */
package com.valbenia.addon.dint.adminconfig.defaultoption;

public final class DefaultOptionConstant
{
	public static final String LIST_SEPARATOR_CSV = "listSeparatorCSV";
	public static final String SPACE_LIST_SEPARATOR_CSV = "spaceListSeparatorCSV";
	public static final String TAB_LIST_SEPARATOR_CSV = "tabListSeparatorCSV";
	public static final String LINE_RETURN_LIST_SEPARATOR_CSV = "lineReturnListSeparatorCSV";
	public static final String INPUT_LIST_SEPARATOR_CSV = "inputListSeparatorCSV";

	private DefaultOptionConstant()
	{

	}
}
