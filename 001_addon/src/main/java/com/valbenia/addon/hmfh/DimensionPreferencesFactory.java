/*
 * Process-wide holder for one DimensionPreferences factory. init must run before getInstance is
 * used, since getInstance returns null until then, and calling init again once a provider is set
 * throws IllegalStateException.
 */
package com.valbenia.addon.hmfh;

public abstract class DimensionPreferencesFactory
{
  private static DimensionPreferencesFactory FACTORY;
  
  public static void init(DimensionPreferencesFactory provider)
  {
    if (FACTORY != null)
    {
      throw new IllegalStateException("Already initialized.");
    }
    
    FACTORY = provider;
  }
  
  public abstract DimensionPreferences createNewDimensionPreferences();
  
  public abstract DimensionPreferences parse(String xmlInput)
      throws HmfhException;
  
  public static DimensionPreferencesFactory getInstance()
  {
    return FACTORY;
  }
  
}
