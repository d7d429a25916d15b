package com.valbenia.addon.dint.dataconnector.datasource;

import java.io.File;

/**
 * Data source of Data package table input that is a CSV in a ZIP file.
 *
 */
public final class CSVZipDataSource extends FileDataSource {

  public CSVZipDataSource(File zipFile) {
    // This constructor runs no check on the zip file itself.
    super(zipFile);
  }

}
