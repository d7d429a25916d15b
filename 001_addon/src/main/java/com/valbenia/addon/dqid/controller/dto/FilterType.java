package com.valbenia.addon.dqid.controller.dto;

/**
 * 
 * The different bound of inscope of filter context.
 * It is a way to reduce the cognitive complexity of the filtering logic, to take explicitly what we use
 * instead of a type combination.
 * 
 */
public enum FilterType {

  /**
   * Current dataspace level
   */
  ON_DATASPACE,
  
  /**
   * Current dataset level
   */
  ON_DATASET,
  
  /**
   * Current table level
   */
  ON_TABLE,
  
  /**
   * Current field level
   */
  ON_FIELD,

  /**
   * Current record level
   */
  ON_RECORD;
  
  /**
   * Each predicate tests one constant by identity. Filter subclasses return a fixed type, so every
   * filter answers true to exactly one predicate.
   */
  public boolean isOnDataspace() {
    return this == ON_DATASPACE;
  }
  
  public boolean isOnDataset() {
    return this == ON_DATASET;
  }
  
  public boolean isOnTable() {
    return this == ON_TABLE;
  }
  
  public boolean isOnField() {
    return this == ON_FIELD;
  }

  public boolean isOnRecord() {
    return this == ON_RECORD;
  }
}
