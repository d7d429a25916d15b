/*
 * Two identity-compared constants naming how boolean values are rendered, parsed from the codes
 * "yesNo" and "trueFalse", with toString giving the code back so parse(f.toString()) returns f.
 */
package com.valbenia.addon.hmfh;

public final class BooleanFormat
{
  private final String value;
  
  /** result as "Yes", "No" */
  public static final BooleanFormat YES_NO   = new BooleanFormat(
      "yesNo");
  
  /** result as native value (true, false) */
  public static final BooleanFormat TRUE_FALSE = new BooleanFormat(
      "trueFalse");
  
  private BooleanFormat(String value)
  {
    this.value = value;
  }
  
  /**
   * An unmatched or null code throws IllegalArgumentException; there is no fallback constant.
   */
  public static BooleanFormat parse(String value)
  {
    if (YES_NO.value.equals(value))
    {
      return YES_NO;
    }
    else if (TRUE_FALSE.value.equals(value))
    {
      return TRUE_FALSE;
    }
    throw new IllegalArgumentException("Unknown datatype: " + value);
  }
  
  public boolean isYesNo()
  {
    return this == YES_NO;
  }
  
  public boolean isTrueFalse()
  {
    return this == TRUE_FALSE;
  }
  
  @Override
  public String toString()
  {
    return value;
  }
}
