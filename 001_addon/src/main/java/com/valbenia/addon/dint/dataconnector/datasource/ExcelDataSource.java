package com.valbenia.addon.dint.dataconnector.datasource;

import java.io.File;

/**
 * Data source of data integration framework table input that is a Excel workbook.
 */
public final class ExcelDataSource extends FileDataSource {

  public ExcelDataSource(File file) {
    super(file);
  }

  /**
   * An Excel source always reports ExcelType.
   */
  public DataSourceType getType() {
    return ExcelType.getInstance();
  }

}
