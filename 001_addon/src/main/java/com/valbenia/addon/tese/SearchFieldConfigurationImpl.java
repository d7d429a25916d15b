/*
 * Mutable field-level search settings behind SearchFieldConfiguration. Each getter returns exactly
 * what its setter last stored, with no validation. Unset fields keep Java defaults: null for
 * objects, false for bestWord, 0 for prefixLength and 0.0f for similarity.
 */
package com.valbenia.addon.tese;

import com.valbenia.schema.Path;

final public class SearchFieldConfigurationImpl implements SearchFieldConfiguration {

  private Path fieldPath;
  /**
   * Plain algorithm name, stored separately from the main and second SearchAlgorithmConfiguration
   * objects; nothing here keeps the name and those objects consistent.
   */
  private String algorithm;
  private SearchAlgorithmConfiguration mainSearchingAlgorithm;
  private SearchAlgorithmConfiguration secondSearchingAlgorithm;
  
  private boolean bestWord;
  /**
   * Any float is accepted, including negative values, so the valid range is up to the readers.
   */
  private float similarity;
  /**
   * Accepts any int, including 0 and negative values.
   */
  private int prefixLength;
  /**
   * Kept as raw text and never parsed or checked in this class.
   */
  private String valueFilter;
  private FilteredValueGroupConfiguration filteredValueGroup;
  
  @Override
  public Path getFieldPath()
  {
    return fieldPath;
  }

  public void setFieldPath(Path fieldPath)
  {
    this.fieldPath = fieldPath;
  }

  @Override
  public String getAlgorithm()
  {
    return algorithm;
  }
  
  public void setAlgorithm(String algorithm)
  {
    this.algorithm = algorithm;
  }

  @Override
  public SearchAlgorithmConfiguration getMainSearchingAlgorithm() {
    return mainSearchingAlgorithm;
  }

  public void setMainSearchingAlgorithm(SearchAlgorithmConfiguration mainSearchingAlgorithm) {
    this.mainSearchingAlgorithm = mainSearchingAlgorithm;
  }
  
  
  @Override
  public SearchAlgorithmConfiguration getSecondSearchingAlgorithm() {
    return secondSearchingAlgorithm;
  }

  public void setSecondSearchingAlgorithm(SearchAlgorithmConfiguration secondSearchingAlgorithm) {
    this.secondSearchingAlgorithm = secondSearchingAlgorithm;
  }
  
  @Override
  public boolean isBestWord() {
      return bestWord;
  }

  public void setBestWord(boolean bestWord) {
      this.bestWord = bestWord;
  }
  
  @Override
  public float getSimilarity()
  {
    return similarity;
  }

  public void setSimilarity(float similarity)
  {
    this.similarity = similarity;
  }

  @Override
  public int getPrefixLength() {
    return prefixLength;
  }

  public void setPrefixLength(int prefixLength) {
    this.prefixLength = prefixLength;
  }
  
  @Override
  public String getValueFilter() {
    return valueFilter;
  }

  public void setValueFilter(String valueFilter) {
    this.valueFilter = valueFilter;
  }

  @Override
  public FilteredValueGroupConfiguration getFilteredValueGroup() {
    return filteredValueGroup;
  }

  public void setFilteredValueGroup(FilteredValueGroupConfiguration filteredValueGroup) {
    this.filteredValueGroup = filteredValueGroup;
  }
  
}
