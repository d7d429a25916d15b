package com.valbenia.addon.dmdv.data;

/**
 * Node object with a table Path and a {@link Record}
 * 
 *
 */
public interface Node {
  
  /**
   * The current record
   * 
   * @return current record
   */
  Record getRecord();
  
  /**
   * Path of a table 
   * 
   * @return the schema path
   */
  String getTablePath();
}
