/*
 * Lists the two spreadsheet formats, each paired with its file extension string returned by
 * getValue.
 */
package com.valbenia.addon.dex.configuration;

public enum SpreadsheetFileFormat
{
    EXCEL2003("xls"), EXCEL2007("xlsx");
    
    private final String value;
    
    private SpreadsheetFileFormat(String value)
    {
        this.value = value;
    }
    
    public String getValue()
    {
        return value;
    }
}
