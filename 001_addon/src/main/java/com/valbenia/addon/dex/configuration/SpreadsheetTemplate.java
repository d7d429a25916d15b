/*
 * Lets callers obtain a DataTemplate from any spreadsheet template implementation.
 */
package com.valbenia.addon.dex.configuration;

public interface SpreadsheetTemplate
{

    public abstract DataTemplate getDataTemplate();

}
