package com.valbenia.addon.dmdv.data;

/**
 * Line styling to use when drawing links on a graph
 * 
 *
 */
public enum LinkLineType {
    
  /**
   * Regular line without using stippled pattern
   */
  SOLID("solid"),
  
  /**
   * Line painted with dots. The gap is replaced by the line width
   */
  DOTTED("dotted"),
  
  /**
   * Line painted with a sequence of opaque stripes followed by transparent stripes
   */
  DASHED("dashed");
  
  
  private final String value;
  
  LinkLineType(String value){
    // getValue() returns this lowercase value, not name(), so keep it unchanged if a constant is
    // renamed.
    this.value = value;
  }
  
  /**
   * @return String value of the line type
   */
  public String getValue() {
    return this.value;
  }

}
