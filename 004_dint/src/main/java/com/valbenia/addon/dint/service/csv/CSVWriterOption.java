/*
 * Formatting settings for writing CSV, matching the reader settings except that there is no
 * decimal symbol.
 */
package com.valbenia.addon.dint.service.csv;

public interface CSVWriterOption
{
  boolean isHeaderIncluded( );

  char getFieldSeparator( );

  char getDelimiter( );

  char getListSeparator( );

  String getFileEncode( );
}
