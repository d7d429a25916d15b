package com.valbenia.addon.dataexchange;

/**
 * Enum to define the mode to use for the import:
 * <ul>
 * <li>Update and Insert - allows to update existing records and to insert new records,
 * <li>Replace All Content - allows to replace the content of the target by the content of the imported file.
 * </ul>
 */
public final class DataExchangeImportMode
{
	/**
	 * Allows to update existing records and to insert new records.
	 */
	public static final DataExchangeImportMode UPDATE_AND_INSERT = new DataExchangeImportMode("UpdateAndInsert");
	/**
	 * Allows to replace the content of the target by the content of the imported file.
	 */
	public static final DataExchangeImportMode REPLACE_ALL_CONTENT = new DataExchangeImportMode("ReplaceAllContent");
	/**
	 * Undefined import
	 */
	public static final DataExchangeImportMode UNKNOWN = new DataExchangeImportMode("[ON] Undefined");

	/**
	 * The constructor is private, so the three constants are the only instances and the is*
	 * methods can compare with ==.
	 */
	private final String value;

	private DataExchangeImportMode(String value)
	{
		this.value = value;
	}

	/**
	 * Returns DataExchangeImportMode that corresponding to the value given in parameter.
	 * 
	 * @param value
	 *            the type to parse
	 * @return the type of the import mode or {@link #UNKNOWN} if not valid
	 */
	public static DataExchangeImportMode parse(String value)
	{
		// equals(null) is false, so null input yields UNKNOWN. Matching is case-sensitive:
		// "updateandinsert" gives UNKNOWN.
		if (UPDATE_AND_INSERT.value.equals(value))
		{
			return UPDATE_AND_INSERT;
		}
		if (REPLACE_ALL_CONTENT.value.equals(value))
		{
			return REPLACE_ALL_CONTENT;
		}
		// parse never returns null; unmatched text maps here.
		return UNKNOWN;
	}

	/**
	 * Returns if its type is {@link DataExchangeImportMode#UPDATE_AND_INSERT}.
	 * @return
	 * 			true if {@link DataExchangeImportMode#UPDATE_AND_INSERT}.
	 */
	public boolean isUpdateAndInsert()
	{
		return this == DataExchangeImportMode.UPDATE_AND_INSERT;	
	}

	/**
	 * Returns if its type is {@link DataExchangeImportMode#REPLACE_ALL_CONTENT}.
	 * @return
	 * 			true if {@link DataExchangeImportMode#REPLACE_ALL_CONTENT}.
	 */
	public boolean isReplaceAllContent()
	{
		return this == DataExchangeImportMode.REPLACE_ALL_CONTENT;	
	}
	
	/**
	 * Returns if its type is {@link DataExchangeImportMode#UNKNOWN}.
	 * @return
	 * 			true if {@link DataExchangeImportMode#UNKNOWN}.
	 */
	public boolean isUnknown()
	{
		return this == DataExchangeImportMode.UNKNOWN;	
	}
	
	
	/**
	 * Gets the value of import mode.
	 * @return
	 * 			the value of import mode.
	 */
	public String getValue()
	{
		return value;
	}

}
