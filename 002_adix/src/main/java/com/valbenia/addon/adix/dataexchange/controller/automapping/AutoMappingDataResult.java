/*
 * Collects the counts from an automatic mapping run between a source and a target application:
 * tables and fields that were matched or left unmatched, and mappings that already existed.
 * Counters start at zero and rise one step at a time through the increase methods. Unmatched
 * tables and matched and unmatched fields can also be overwritten through setters.
 */
package com.valbenia.addon.adix.dataexchange.controller.automapping;

import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchange_ApplicationByType;
import com.valbenia.addon.dataexchange.DataResult;

public final class AutoMappingDataResult extends DataResult {

  private DataExchange_ApplicationByType sourceApplication;
  private DataExchange_ApplicationByType targetApplication;

  /**
   * Matched tables and the two existing-mapping counters have no setter, so they can only grow
   * from zero.
   */
  private int matchedTables = 0;
  private int unmatchedTables = 0;
  private int matchedFields = 0;
  private int unmatchedFields = 0;
  /**
   * Set to zero in the constructor, the same as the default of the other counters.
   */
  private int existedTableMapping;
  private int existedFieldMapping = 0;

  public AutoMappingDataResult() {
    existedTableMapping = 0;
  }

  public DataExchange_ApplicationByType getSourceApplication() {
    return sourceApplication;
  }

  public void setSourceApplication(DataExchange_ApplicationByType sourceApplication) {
    this.sourceApplication = sourceApplication;
  }

  public DataExchange_ApplicationByType getTargetApplication() {
    return targetApplication;
  }

  public void setTargetApplication(DataExchange_ApplicationByType targetApplication) {
    this.targetApplication = targetApplication;
  }

  /**
   * The four match getters box the int counter into an Integer, while the existing-mapping getters
   * return a plain int.
   */
  public Integer getMatchedTables() {
    return matchedTables;
  }

  public void increaseMatchedTables() {
    this.matchedTables++;
  }

  public Integer getUnmatchedTables() {
    return unmatchedTables;
  }

  public void setUnmatchedTables(int value) {
    this.unmatchedTables = value;
  }

  public void increaseUnmatchedTables() {
    this.unmatchedTables++;
  }

  public Integer getMatchedFields() {
    return matchedFields;
  }

  public void setMatchedFields(int value) {
    this.matchedFields = value;
  }

  public void increaseMatchedFields() {
    this.matchedFields++;
  }

  public Integer getUnmatchedFields() {
    return unmatchedFields;
  }

  public void setUnmatchedFields(int value) {
    this.unmatchedFields = value;
  }

  public void increaseUnmatchedFields() {
    this.unmatchedFields++;
  }

  public int getExistedTableMapping() {
    return existedTableMapping;
  }

  public void increaseExistedTableMapping() {
    this.existedTableMapping++;
  }

  public int getExistedFieldMapping() {
    return existedFieldMapping;
  }

  public void increaseExistedFieldMapping() {
    this.existedFieldMapping++;
  }
}
