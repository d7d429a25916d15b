/*
 * Fixed set of application-structure constants, each wrapping one code string, with a
 * case-sensitive parse from that code back to the shared instance and toString giving the code, so
 * parse(x.toString()) returns x for every constant. The constructor is private, so these eight
 * instances are the only ones and the is* checks can compare by identity.
 */
package com.valbenia.addon.hmfh;

public final class ApplicationStructure
{
  private final String value;
  
  /** EPMA */
  public static final ApplicationStructure EPMA = new ApplicationStructure(
      "EPMA");
  
  /** HFM */
  public static final ApplicationStructure HFM = new ApplicationStructure("HFM");
  
  /** HFM + ESSBASE */
  public static final ApplicationStructure HFM_ESSBASE = new ApplicationStructure(
      "HFM_ESSBASE");
  
  /** PLANNING */
  public static final ApplicationStructure PLANNING = new ApplicationStructure(
      "PLANNING");
  
  /** HFM + PLANNING */
  public static final ApplicationStructure HFM_PLANNING = new ApplicationStructure(
      "HFM_PLANNING");
  
  /** ESSBASE */
  public static final ApplicationStructure ESSBASE = new ApplicationStructure(
      "ESSBASE");
  
  /** HFM + EPMA */
  public static final ApplicationStructure HFM_EPMA = new ApplicationStructure(
      "HFM_EPMA");
  
  public static final ApplicationStructure UNKNOWN = new ApplicationStructure(
      "UNKNOWN");
  
  private ApplicationStructure(String value)
  {
    this.value = value;
  }
  
  /**
   * Matches the exact code, so "hfm" or " HFM" falls through; null and any unmatched string give
   * UNKNOWN rather than an exception, and callers must test for it themselves since there is no
   * is* check for UNKNOWN.
   */
  public static ApplicationStructure parse(String value)
  {
    if (EPMA.value.equals(value))
    {
      return EPMA;
    }
    else if (HFM_EPMA.value.equals(value))
    {
      return HFM_EPMA;
    }
    else if (HFM.value.equals(value))
    {
      return HFM;
    }
    else if (HFM_ESSBASE.value.equals(value))
    {
      return HFM_ESSBASE;
    }
    else if (ESSBASE.value.equals(value))
    {
      return ESSBASE;
    }
    else if (PLANNING.value.equals(value))
    {
      return PLANNING;
    }
    else if (HFM_PLANNING.value.equals(value))
    {
      return HFM_PLANNING;
    }
    
    return UNKNOWN;
  }
  
  /**
   * Identity test: parse("HFM") returns this same constant and so yields true, while HFM_ESSBASE
   * or HFM_PLANNING give false here.
   */
  public boolean isHFM()
  {
    return this == HFM;
  }
  
  public boolean isHFM_ESSBASE()
  {
    return this == HFM_ESSBASE;
  }
  
  public boolean isESSBASE()
  {
    return this == ESSBASE;
  }
  
  public boolean isPLANNING()
  {
    return this == PLANNING;
  }
  
  public boolean isHFM_PLANNING()
  {
    return this == HFM_PLANNING;
  }
  
  public boolean isEPMA()
  {
    return this == EPMA;
  }
  
  public boolean isHFM_EPMA()
  {
    return this == HFM_EPMA;
  }
  
  @Override
  public String toString()
  {
    return value;
  }
}
