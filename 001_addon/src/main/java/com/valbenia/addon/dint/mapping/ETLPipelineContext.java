/*
 * Bundles the session, data format options and mapping result that TableReader.read and
 * TableWriter.write receive, so each stage of one run shares them; the result object stays
 * mutable, so counts added through it accumulate across stages.
 */
package com.valbenia.addon.dint.mapping;

import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.service.Session;

/**
 * Context for the ETL Pipeline.
 */
public final class ETLPipelineContext {

  /**
   * Table mapping result.
   */
  private final TableMappingResultImpl tableMappingResult;

  /**
   * Data format options.
   */
  private final DataFormatOptions dataFormatOptions;

  /**
   * Session.
   */
  private final Session session;

  /**
   * Stores the arguments as given without checking them, so a null only surfaces when a caller
   * uses that getter's value.
   */
  public ETLPipelineContext(final Session session, final DataFormatOptions dataFormatOptions, final TableMappingResultImpl tableMappingResult) {
    this.session = session;
    this.dataFormatOptions = dataFormatOptions;
    this.tableMappingResult = tableMappingResult;
  }

  public TableMappingResultImpl getTableMappingResult() {
    return tableMappingResult;
  }

  public DataFormatOptions getDataFormatOptions() {
    return dataFormatOptions;
  }

  public Session getSession() {
    return session;
  }
}
