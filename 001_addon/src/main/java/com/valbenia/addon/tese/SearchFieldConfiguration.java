package com.valbenia.addon.tese;

import com.valbenia.schema.Path;

/**
 * Search settings for one field: the node path, the algorithm name, the main and second algorithm
 * configurations, and the matching limits for its values. In the implementation, any object
 * setting is null until set.
 */
public interface SearchFieldConfiguration {

  /**
   * Field path
   * @return The path of the node to search in.
   */
  Path getFieldPath();

  /**
   * Search algorithm
   * @return The search algorithm
   */
  String getAlgorithm();
  
  /**
   * Main searching algorithm
   * @return The main searching algorithm
   */
  SearchAlgorithmConfiguration getMainSearchingAlgorithm();
  
  /**
   * Second searching algorithm
   * @return The second searching algorithm
   */
  SearchAlgorithmConfiguration getSecondSearchingAlgorithm();

  /**
   * Best word
   * @return the best word specification
   */
  boolean isBestWord();
  
  /**
   * Global similarity
   * @return the similarity value
   */
  float getSimilarity();
  
  /**
  * Prefix length
  * @return The length of the prefix of every token of the column that will be matched.
  */
  int getPrefixLength();
  
  /**
  * Value filter
  * @return The filters to apply on column
  */
  String getValueFilter();
  
  /**
   * Filtered value Group
   * @return The filtered value group configuration
   */
  FilteredValueGroupConfiguration getFilteredValueGroup();
}
