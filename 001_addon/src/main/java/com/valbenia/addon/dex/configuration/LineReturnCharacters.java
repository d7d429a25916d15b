/*
 * Maps three line-ending choices to text labels and parses labels back to them.
 */
package com.valbenia.addon.dex.configuration;

public enum LineReturnCharacters
{
    CARRIAGE_RETURN_AND_LINE_FEED("CarriageReturnAndLineFeed"),
    LINE_FEED("LineFeed"),
    CARRIAGE_RETURN("CarriageReturn");

    private String lineReturnCharacters;

    LineReturnCharacters(String value){
        this.lineReturnCharacters = value;
    }

    public String getValue(){
        return lineReturnCharacters;
    }

    /**
     * Matches labels exactly and case-sensitively, returning null, not a default, when nothing
     * matches, including for a null argument.
     */
    public static LineReturnCharacters parse(String value){
        LineReturnCharacters[] values = LineReturnCharacters.values();
        for(LineReturnCharacters lineReturnCharacters : values){
            if(lineReturnCharacters.getValue().equals(value)){
                return lineReturnCharacters;
            }
        }
        return null;
    }
}
