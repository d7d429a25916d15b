package com.valbenia.addon.tese;

/**
 * Normalize the search text entered by the user.
 */
public interface SearchTextNormalizer
  {
  /**
   * Normalizes the input value.
   * 
   * @param value the search value entered by the user
   * 
   * @return the normalized value
   */
  String normalize(String value);
  }
