package com.valbenia.addon.tese;

import com.valbenia.schema.Path;

import java.util.List;

/**
 * Search settings for one table: its path, whether it starts selected in the search UI, and its
 * field settings.
 */
public interface SearchTableConfiguration {

  /**
   * Table path
   * @return The path of the table to search in.
   */
  Path getTablePath();

  /**
   * Is selected by default
   * @return Is table selected by default on search UI
   */
  boolean isSelectedByDefault();
  
  /**
   * Fields configurations
   * @return The fields configuration for this table
   */
  List<SearchFieldConfiguration> getFieldsConfigurations();

}
