package com.valbenia.addon.hmfh;

import com.onwbp.adaptation.Adaptation;

import java.util.Map;

/**
 * User customer settings for all dimensions
 * 
 */
public interface DimensionPreferences
{

  public DimensionPreference createNewDimensionPreference(String dimensionName);

  public Map<String, DimensionPreference> getPreferences();

  /**
   * Has the same signature as getPreference below. Both look up by dimension name.
   */
  public DimensionPreference getPereference(String dimensionName);
  
  public DimensionPreference getPreference(String dimensionName);

  public String toXML();

  public void add(DimensionPreference dimensionPreference);

  /**
   * Reports whether any dimension preference is held.
   */
  public boolean isEmpty();

  /**
   * Update dimension preferences from dataset mapping
   * 
   * @param mappingDataSet
   * @param dimensionHFM
   * @param ads
   * @param checkAll
   * @throws HmfhException
   */
  public void loadMappingFieldFromDatasetMapping(Adaptation mappingDataSet,
      String dimensionHFM, String[] ads, boolean checkAll) throws HmfhException;
  
}
