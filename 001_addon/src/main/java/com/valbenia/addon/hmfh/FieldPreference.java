package com.valbenia.addon.hmfh;

/**
 * Preference of a dimension field, identified by its ADS name.
 */
public interface FieldPreference
{
  public String getADSName();
  
  public void setADSName(String adsName);
  
  public String toXML();
  
}
