/*
 * Result of a CSV export between a source and a target application, typed with ExportResult. It
 * also carries the file the caller records through setExportedFile.
 */
package com.valbenia.addon.adix.core.resultimp;

import com.valbenia.addon.dex.mapping.CommonApplication;
import com.valbenia.addon.dex.result.DataExchangeResult;
import com.valbenia.addon.dex.result.ExportResult;

import java.io.File;

public final class ExportCSVResult extends DataExchangeResultImpl<ExportResult> implements DataExchangeResult.CSVExport {

  public ExportCSVResult(CommonApplication source, CommonApplication target) {
    super(source, target);
  }

  /**
   * Stays null until setExportedFile is called, so getExportedFile returns null before that.
   */
  private File exportedFile;

  @Override
  public File getExportedFile() {
    return exportedFile;
  }

  public void setExportedFile(File exportedFile) {
    this.exportedFile = exportedFile;
  }

}
