/*
 * Contract for one dimension's display settings: its name plus member, hierarchy and
 * property-array sections, creation of new sections, lookup and moving of a field between sections
 * by record key and ADS field name, and serialization to XML.
 */
package com.valbenia.addon.hmfh;

import com.onwbp.adaptation.PrimaryKey;

/**
 * User customer settings for a dimension
 * 
 */
public interface DimensionPreference
{
  public String getDimensionName();

  public void setDimensionName(String dimensionName);

  public ADSSection getMember();

  public void setMember(ADSSection member);

  public ADSSection getHierarchy();

  public void setHierarchy(ADSSection hierarchy);

  public ADSSection getPropertyArray();

  public void setPropertyArray(ADSSection propertyArray);
  
  public ADSSection createNewSection(ADSSectionEnumeration section);

  public String getSectionNameByFieldADSName(PrimaryKey aPK, String fieldADSName);
  
  public void moveFieldFromSectionToSection(ADSSectionEnumeration fromSection, ADSSectionEnumeration toSection, 
      final PrimaryKey aPK, final String fieldADSName) throws HmfhException;

  public String toXML();

}
