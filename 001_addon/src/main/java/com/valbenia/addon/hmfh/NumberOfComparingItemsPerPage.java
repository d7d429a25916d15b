package com.valbenia.addon.hmfh;

/**
 * This class provides convenient method to get value of possible "Number of comparing items per page".  
 * 
 */
public enum NumberOfComparingItemsPerPage {
	
	/**
	 * Number of comparing items per page, value is 10, default value
	 */
	TEN("ten", "10", 10),

	/**
	 * Number of comparing items per page, value is 20 
	 */
	TWENTY("twenty", "20", 20),
	
	/**
	 * Number of comparing items per page, value is 30 
	 */
	THIRTY("thirty", "30", 30),
	
	/**
	 * Number of comparing items per page, value is 40
	 */
	FORTY("forty", "40", 40),
	
	/**
	 * Number of comparing items per page, value is 50
	 */
	FIFTY("fifty", "50", 50),

	/**
	 * Number of comparing items per page, value is 60
	 */
	SIXTY("sixty", "60", 60),

	/**
	 * Number of comparing items per page, value is 70
	 */
	SEVENTY("seventy", "70", 70),

	/**
	 * Number of comparing items per page, value is 80
	 */
	EIGHTY("eighty", "80", 80),

	/**
	 * Number of comparing items per page, value is 90
	 */
	NINETY("ninety", "90", 90),

	/**
	 * Number of comparing items per page, value is 100
	 */
	ONE_HUNDRED("one-hundred", "100", 100);
	
	private String name;
	
	private String value;

	private int intValue;
	
	/**
	 * The three forms must agree: value is the string that parse matches, and intValue is its
	 * numeric form.
	 */
	NumberOfComparingItemsPerPage(String name, String value, int intValue) {
		this.name = name;
		this.value = value;
		this.intValue = intValue;
	}
	
	/**
	 * Parse the value of selected ItemPerPage to this {@link NumberOfComparingItemsPerPage NumberOfComparingItemsPerPage}
	 * 
	 * @param value the selected value
	 * @return the matching constant, or {@link #TEN} if none matches
	 */
	public static NumberOfComparingItemsPerPage parse(String value) {
		// Matches on the numeric string ("20"), not on the name ("twenty"); the comparison is
		// exact and case-sensitive.
		for (NumberOfComparingItemsPerPage state : NumberOfComparingItemsPerPage.values()) {
			if (state.value.equals(value))
				return state;
		}
		// Unknown or null input falls back to TEN instead of failing, so "25" yields TEN.
		return TEN;
	}
	
	/**
	 * @return {@link String String} the value of this Enum
	 */
	public String getValue() {
		return value;
	}
	
	/**
	 * @return {@link String String} the name of this Enum
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * @return the int value of this Enum
	 */
    public int getIntValue() {
        return intValue;
    }
}
