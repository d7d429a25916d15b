/*
 * Result of an XML export between a source and a target application, typed with ExportResult. It
 * also holds the file the caller records through setExportedFile.
 */
package com.valbenia.addon.adix.core.resultimp;

import com.valbenia.addon.dex.mapping.CommonApplication;
import com.valbenia.addon.dex.result.DataExchangeResult;
import com.valbenia.addon.dex.result.ExportResult;

import java.io.File;

public final class ExportXMLResult extends DataExchangeResultImpl<ExportResult> implements DataExchangeResult.XMLExport {

  public ExportXMLResult(CommonApplication source, CommonApplication target) {
    super(source, target);
  }

  /**
   * Null until setExportedFile runs, and the getter performs no check.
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
