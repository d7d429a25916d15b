/*
 * Export settings for ADS flat files, building on the CSV flat-file spec and adding a version
 * string, dimension preferences and a list of sections to export.
 */
package com.valbenia.addon.hmfh;

import java.util.ArrayList;
import java.util.List;

/**
 * Specification for ADS flat file exporting to dimension file
 * 
 */
public final class HmfhExportFlatADSSpec extends HmfhExportFlatCSVSpec
{
  private static final String BLANK = "";
  
  private String flatADSversion;
  private DimensionPreferences dimensionPreferences;
  private List<ADSSectionEnumeration> sections;  
  
  /**
   * Starts with an empty version and an empty mutable section list; dimensionPreferences stays
   * null until set.
   */
  public HmfhExportFlatADSSpec()
  {
    super();
    this.flatADSversion = BLANK;
    this.sections = new ArrayList<ADSSectionEnumeration>();    
  }
  
  /**
   * Copies seven settings from the given CSV spec and reuses its CSV version as the ADS version;
   * dimension preferences are not copied and remain null, and the section list starts empty.
   */
  public HmfhExportFlatADSSpec(HmfhExportFlatCSVSpec hmfhExportCompleteSpec)
  {
    super();
    this.setExportCustomOrder(hmfhExportCompleteSpec.isExportCustomOrder());
    this.setFlatCSVversion(hmfhExportCompleteSpec.getFlatCSVversion());
    this.setExportEmptyFieldAppSetting(hmfhExportCompleteSpec.isExportEmptyFieldAppSetting());    
    this.setExportHierarchyHeader(hmfhExportCompleteSpec.isExportHierarchyHeader());
    this.setExportRootInCSVFlatFile(hmfhExportCompleteSpec.isExportRootInCSVFlatFile());
    this.setHeaderOfDefaultParentColumn(hmfhExportCompleteSpec.getHeaderOfDefaultParentColumn());
    this.setHeaderOfDescriptionColumn(hmfhExportCompleteSpec.getHeaderOfDescriptionColumn());
    this.flatADSversion = hmfhExportCompleteSpec.getFlatCSVversion(); 
    this.sections = new ArrayList<ADSSectionEnumeration>();
  }
    
  public DimensionPreferences getDimensionPreferences()
  {
    return this.dimensionPreferences;
  }

  public void setDimensionPreferences(DimensionPreferences dimensionPreferences)
  {
    this.dimensionPreferences = dimensionPreferences;
  }
  
  public List<ADSSectionEnumeration> getSections()
  {
    return this.sections;
  }

  public void setSections(List<ADSSectionEnumeration> sections)
  {
    // Keeps the caller's list itself, so later changes to it by either side show through
    // getSections.
    this.sections = sections;
  }
  
  public String getFlatADSversion()
  {
    return this.flatADSversion;
  }
  
  public void setFlatADSversion(String flatADSversion)
  {
    this.flatADSversion = flatADSversion;    
  }
  
  /**
   * No separate field: the ADS root flag reads and writes the inherited CSV root flag, so setting
   * either one changes both.
   */
  public boolean isExportRootInADSFlatFile()
  {
    return this.isExportRootInCSVFlatFile(); 
  }

  public void setExportRootInADSFlatFile(boolean isExportRootInADSFlatFile)
  {
    this.setExportRootInCSVFlatFile(isExportRootInADSFlatFile);
  }
}
