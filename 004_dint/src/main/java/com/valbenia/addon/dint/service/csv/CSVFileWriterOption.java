/*
 * Adds to the writer settings the target file and the labels written as column headers.
 */
package com.valbenia.addon.dint.service.csv;

import java.io.File;
import java.util.List;

public interface CSVFileWriterOption extends CSVWriterOption
{
  File getFile( );

  List<String> getHeaderColumnLabels( );
}
