/*
 * Parsing settings for reading CSV: header row flag, field and list separators, delimiter, decimal
 * symbol and file encoding.
 */
package com.valbenia.addon.dint.service.csv;

public interface CSVReaderOption
{
  boolean isHeaderIncluded( );

  char getFieldSeparator( );

  char getDelimiter( );

  char getListSeparator( );

  String getDecimalSymbol( );

  String getFileEncode( );
}
