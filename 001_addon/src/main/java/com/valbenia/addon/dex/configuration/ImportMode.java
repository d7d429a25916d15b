package com.valbenia.addon.dex.configuration;

/**
 * Possible values for the import mode.
 *
 */
public enum ImportMode
{
    UPDATE_AND_INSERT("UpdateAndInsert"),
    INSERT_ONLY("InsertOnly"),
    UPDATE_ONLY("UpdateOnly"),
    REPLACE_ALL_CONTENT("ReplaceAllContent"),
    UNKNOWN("Unknow");
	
	private final String value;
	
	ImportMode(String value){
		this.value = value;
	}

    /**
     * Parse a value to {@link ImportMode} values.
     * @param value
     *            label for the import mode.
     * @return the matching import mode, {@link ImportMode#UNKNOWN} if none matches
     */
    public static ImportMode parse(String value){
        // Matching is exact and case-sensitive on the label, not the constant name. A null or
        // unmatched value gives UNKNOWN.
        for(ImportMode mode : ImportMode.values()){
            if(mode.value.equals(value)){
                return mode;
            }
        }
        return ImportMode.UNKNOWN;
    }

    /**
     * Get the mode's value.
     * @return a string, the value.
     */
	public String getValue(){
		return this.value;
	}
}
