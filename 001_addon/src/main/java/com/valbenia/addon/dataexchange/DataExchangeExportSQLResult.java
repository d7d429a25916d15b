package com.valbenia.addon.dataexchange;

import java.util.Iterator;

/**
 * SQL export result information for the 'Export SQL' service.
 * 
 * <ul>
 * <li>Provides {@link DataResult} for each exported table
 * </ul>
 * 
 */
public final class DataExchangeExportSQLResult extends DataExchangeExportResult {
  /**
   * Starts empty. addExportSQLResult is protected on a final class, so only code in this package
   * can call it.
   */
  private DataResultList exportSQLResult = new DataResultList();

  /**
   * @return the iterator result of SQL export.
   */
  public final Iterator<DataResult> getExportSQLResults() {
    return this.exportSQLResult.getDataResults();
  }

  /**
   * Set the list of results for export SQL.
   * 
   * @param exportResult
   *          list of {@link DataResult} for the export
   */
  protected void setExportSQLResults(DataResultList exportResult) {
    // Stores the given list itself, which drops results added earlier.
    this.exportSQLResult = exportResult;
  }

  /**
   * Add a single DataResult to the current list of results
   * @param result The result object to add
   */
  protected void addExportSQLResult(DataResult result) {
    this.exportSQLResult.put(result);
  }
}
