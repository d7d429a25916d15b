package com.valbenia.addon.dmdv;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Class grouping common specification to apply to a graph.
 * 
 */
public abstract class GraphSpec {
  private String graphConfigurationName;
  private Map<String, String> specificParameters;
  private boolean displayGraphTitle;

  /**
   * Defaults: title hidden and no specific parameters, so an unconfigured spec adds nothing beyond
   * what subclasses put in.
   */
  public GraphSpec(){
    this.displayGraphTitle = false;
    this.specificParameters = new HashMap<>();
  }

  /**
   * @return Name of the {@link TableRefConfiguration}, <code>null</code> if
   *         none explicitly set by {@link #setGraphConfigurationName(String)}
   */
  public String getGraphConfigurationName(){
    return this.graphConfigurationName;
  }

  /**
   * To specify which {@link TableRefConfiguration} to apply the graph with
   * 
   * @param graphConfigurationName Name of the {@link TableRefConfiguration}
   *        record
   */
  public void setGraphConfigurationName(String graphConfigurationName){
    this.graphConfigurationName = graphConfigurationName;
  }

  /**
   * @return <code>true</code> if the graph title should be displayed,
   *         <code>false</code> otherwise (default)
   */
  public boolean isDisplayGraphTitle(){
    return this.displayGraphTitle;
  }

  /**
   * To display or not the graph title
   * 
   * @param displayGraphTitle <code>true</code> if the graph title should be
   *          displayed, <code>false</code> otherwise (default)
   */
  public void setDisplayGraphTitle(boolean displayGraphTitle){
    this.displayGraphTitle = displayGraphTitle;
  }

  /**
   * To enable/disable/minimize the {@link GraphSpec graph} overview
   * @param value overview display option
   */
  public void setOverviewDisplay(OverviewDisplayOptions value){
    // Stores the constant name, e.g. MINIMIZE becomes "MINIMIZE"; a null value throws
    // NullPointerException here.
    specificParameters.put("overviewDisplay", value.name());
  }

  /**
   * Add a specific parameter for the {@link GraphSpec graph}
   */
  protected void addSpecificParameter(String key, String value) {
    // A key that is already present is overwritten, so the last call wins.
    specificParameters.put(key, value);
  }

  /**
   * @return a unmodifiable map of the specific parameters for the
   *         {@link GraphSpec graph}
   */
  protected Map<String, String> getSpecificParameters() {
    // A read-only view of the live map, so later puts still show through it.
    return Collections.unmodifiableMap(specificParameters);
  }
}
