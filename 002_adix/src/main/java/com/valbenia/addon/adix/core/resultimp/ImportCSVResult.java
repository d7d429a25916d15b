/*
 * Result of a CSV import between a source and a target application, typed with ImportResult. It
 * also holds an error file that the caller sets.
 */
package com.valbenia.addon.adix.core.resultimp;

import com.valbenia.addon.dex.mapping.CommonApplication;
import com.valbenia.addon.dex.result.DataExchangeResult;
import com.valbenia.addon.dex.result.ImportResult;

import java.io.File;

public final class ImportCSVResult extends DataExchangeResultImpl<ImportResult> implements
    DataExchangeResult.CSVImport {

  public ImportCSVResult(CommonApplication source, CommonApplication target) {
    super(source, target);
  }

  /**
   * Null until setErrorFile is called, so callers of getErrorFile must handle null.
   */
  private File errorFile;

  @Override
  public File getErrorFile() {
    return errorFile;
  }

  public void setErrorFile(File errorFile) {
    this.errorFile = errorFile;
  }
}
