/*
 * Two display modes for the comparison service, each carrying the code that toString supplies to
 * the displayMode request parameter.
 */
package com.valbenia.addon.hmfh;

/**
 * Enumeration of display modes of the comparison UI service.
 * 
 */
public enum DimensionsComparisonDisplayMode
{ 

  /**
   * Normal comparison service
   */
  NORMAL_COMPARISON_SERVICE("regularComparisonService"),

  /**
   * Only retrieve the comparison result
   */
  COMPARISON_RESULT_ONLY("comparisonResultOnly");

  private String value;

  DimensionsComparisonDisplayMode(String value)
  {
    this.value = value;

  }

  /**
   * Scans values() for an exact code match; null or an unknown code falls back to
   * NORMAL_COMPARISON_SERVICE rather than failing, so parse("x") returns the same as
   * parse("regularComparisonService").
   */
  public static DimensionsComparisonDisplayMode parse(String value)
  {
    for (DimensionsComparisonDisplayMode state : values())
    {
      if (state.value.equals(value))
      {
        return state;
      }
    }
    return NORMAL_COMPARISON_SERVICE;
  }

  public boolean isNormal()
  {
    return this == NORMAL_COMPARISON_SERVICE;
  }

  public boolean isComparisonResult()
  {
    return this == COMPARISON_RESULT_ONLY;
  }

  @Override
  public String toString()
  {
    return value;
  }
}
