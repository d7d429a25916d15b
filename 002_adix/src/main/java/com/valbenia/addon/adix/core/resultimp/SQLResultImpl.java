/*
 * Result that serves as both an import and an export tally. It reuses all ImportResultImpl
 * counters and adds an exported-record count that is set in one go.
 */
package com.valbenia.addon.adix.core.resultimp;

import com.valbenia.addon.dex.result.ExportResult;

public final class SQLResultImpl extends ImportResultImpl implements ExportResult {

  private long numberExportedRecord = 0;

  public SQLResultImpl() {
    super();
  }

  public void setNumberExportedRecord(long numberExportedRecord) {
    this.numberExportedRecord = numberExportedRecord;
  }

  @Override
  public long getNumberOfExportedRecords() {
    return numberExportedRecord;
  }
}
