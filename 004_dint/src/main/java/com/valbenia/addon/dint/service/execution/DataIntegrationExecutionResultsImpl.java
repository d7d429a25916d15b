/*
 * Collects per-target-table mapping results keyed by target table, together with an optional file
 * of invalid records.
 */
package com.valbenia.addon.dint.service.execution;

import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.TableMappingResult;
import com.valbenia.addon.dint.schema.Table;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class DataIntegrationExecutionResultsImpl<T extends TableMappingResult>
    implements DataIntegrationExecutionResults {

  /**
   * Keyed by target table. The no-argument constructor keeps insertion order, while the map
   * constructor stores the given map itself.
   */
  private final Map<Table, T> tableResults;

  private File fileDownloadInvalid;

  public DataIntegrationExecutionResultsImpl() {
    this.tableResults = new LinkedHashMap<>();
  }

  public DataIntegrationExecutionResultsImpl(Map<Table, T> tableResults) {
    this.tableResults = tableResults;
    this.fileDownloadInvalid = null;
  }

  @Override
  public Iterator<TableMappingResult> get() {
    return (Iterator<TableMappingResult>) this.tableResults.values().iterator();
  }

  public Collection<T> getTableResults() {
    return this.tableResults.values();
  }

  /**
   * A later result for the same target table replaces the earlier one.
   */
  public void add(Collection<T> tableResults) {
    for (T tableResult : tableResults) {
      this.tableResults.put(tableResult.getTargetTable(), tableResult);
    }
  }

  /**
   * Sums processed counts over all results; results of 10 and 5 give 15, and no results give 0.
   */
  public int getTotalRecordProcessed() {
    int total = 0;
    Iterator<TableMappingResult> iterator = this.get();
    while (iterator.hasNext()) {
      TableMappingResult tableMappingResult = iterator.next();
      total += tableMappingResult.getNumberOfProcessedRecords();
    }
    return total;
  }

public File getFileDownloadInvalid() {
	return fileDownloadInvalid;
}

public void setFileDownloadInvalid(File fileDownloadInvalid) {
	this.fileDownloadInvalid = fileDownloadInvalid;
}
  
}
