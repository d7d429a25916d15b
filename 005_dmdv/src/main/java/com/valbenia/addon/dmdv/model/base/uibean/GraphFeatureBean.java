/*
 * Holds a single overview display setting as a string, read and written through plain accessors.
 */
package com.valbenia.addon.dmdv.model.base.uibean;

public class GraphFeatureBean {
	
  private String overviewDisplay;
  
  public String getOverviewDisplay() {
    return overviewDisplay;
  }
  public void setOverviewDisplay(String minimapDisplay) {
    this.overviewDisplay = minimapDisplay;
  }
  
}
