/*
 * Adds to the reader settings the CSV file to read and the invalid-data file that is passed on to
 * the source table spec.
 */
package com.valbenia.addon.dint.service.csv;

import java.io.File;

public interface CSVFileReaderOption extends CSVReaderOption
{
  File getCsvFile( );

  File getInvalidDataFile( );
}
