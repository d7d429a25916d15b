/*
 * Import-style result for a data mapping report. It inherits the import counters and messages, and
 * adds the source and target application names, the table mappings involved and a list of table
 * mapping results.
 */
package com.valbenia.addon.adix.core.resultimp;

import com.valbenia.addon.adix.core.cache.datamapping.DEXTableMappingBean;
import com.valbenia.addon.adix.dataexchange.service.reportdatamapping.TableMappingResult;

import java.util.List;

public final class ReportDataMappingResult extends ImportResultImpl {

  private String sourceApplicationName;
  private String targetApplicationName;
  private List<DEXTableMappingBean> tableMappings;
  private List<TableMappingResult> tableMappingResults;

  /**
   * All four added fields start as null, not as empty lists or strings, so callers of the getters
   * must handle null until the setters run.
   */
  public ReportDataMappingResult() {
  }

  public List<DEXTableMappingBean> getTableMappings() {
    return tableMappings;
  }

  public void setTableMappings(List<DEXTableMappingBean> tableMappings) {
    // Keeps the caller's list itself, so later changes to that list are visible here;
    // setTableMappingResults behaves the same way.
    this.tableMappings = tableMappings;
  }

  public void setTableMappingResults(List<TableMappingResult> tableMappingResults) {
    this.tableMappingResults = tableMappingResults;
  }

  public List<TableMappingResult> getTableMappingResults() {
    return tableMappingResults;
  }

  public String getSourceApplicationName() {
    return sourceApplicationName;
  }


  public void setSourceApplicationName(String sourceApplicationName) {
    this.sourceApplicationName = sourceApplicationName;
  }

  public String getTargetApplicationName() {
    return targetApplicationName;
  }

  public void setTargetApplicationName(String targetApplicationName) {
    this.targetApplicationName = targetApplicationName;
  }
}
