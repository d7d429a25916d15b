/*
 * Maps date, time and date-time pattern kinds to integer codes and back.
 */
package com.valbenia.addon.adix.dataexchange.model.enumerations;

/**
 * All values for DatePatternType
 */
public enum DatePatternType
{
  DATE_PATTERN(0), TIME_PATTERN(1), DATE_TIME_PATTERN(2);
  
  private int value;

  private DatePatternType(int aValue)
  {
    this.value = aValue;
  }

  public int getValue()
  {
    return this.value;
  }

  public static DatePatternType parse(int aValue)
  {
    for (DatePatternType logLevel : DatePatternType.values())
    {
      if (logLevel.getValue() == aValue)
      {
        return logLevel;
      }
    }

    // A code with no constant, such as 3, returns null, so callers must check for it.
    return null;
  }
}
