package com.valbenia.addon.dmdv.data.ui;

import com.onwbp.base.misc.StringUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Conveniency enumeration to manage disabled features on graph nodes when using a {@link GraphDataSpec}
 * 
 * 
 */
public final class GraphDataFeatures {
  
  /**
   * Unknown parameter (in case of errors with entry value)  
   */
  public static final GraphDataFeatures UNKNOWN = new GraphDataFeatures("UNKNOWN");

  /**
   * Show record details feature
   */
  public static final GraphDataFeatures RECORD_DETAILS = new GraphDataFeatures("RECORD_DETAILS");

  /**
   * Show link details feature
   */
  public static final GraphDataFeatures LINK_DETAILS = new GraphDataFeatures("LINK_DETAILS");

  /**
   * Collapse a node from its children
   */
  public static final GraphDataFeatures COLLAPSE_CHILDREN = new GraphDataFeatures("COLLAPSE_CHILDREN");

  /**
   * Collapse a node from its parents
   */
  public static final GraphDataFeatures COLLAPSE_PARENTS = new GraphDataFeatures("COLLAPSE_PARENTS");

  /**
   * Collapse a node from its incoming links
   */
  public static final GraphDataFeatures COLLAPSE_SOURCES = new GraphDataFeatures("COLLAPSE_SOURCES");

  /**
   * Collapse a node from its outgoing links
   */
  public static final GraphDataFeatures COLLAPSE_TARGETS = new GraphDataFeatures("COLLAPSE_TARGETS");

  /**
   * Expand all children for a node
   */
  public static final GraphDataFeatures EXPAND_CHILDREN = new GraphDataFeatures("EXPAND_CHILDREN");

  /**
   * Expand all parents for a node
   */
  public static final GraphDataFeatures EXPAND_PARENTS = new GraphDataFeatures("EXPAND_PARENTS");

  /**
   * Expand all sources for a node
   */
  public static final GraphDataFeatures EXPAND_SOURCES = new GraphDataFeatures("EXPAND_SOURCES");

  /**
   * Expand all targets for a node
   */
  public static final GraphDataFeatures EXPAND_TARGETS = new GraphDataFeatures("EXPAND_TARGETS");

  /**
   * Recursively expand all children for a node
   */
  public static final GraphDataFeatures RECURSIVELY_EXPAND_CHILDREN = new GraphDataFeatures("RECURSIVELY_EXPAND_CHILDREN");

  /**
   * Recursively expand all parents for a node
   */
  public static final GraphDataFeatures RECURSIVELY_EXPAND_PARENTS = new GraphDataFeatures("RECURSIVELY_EXPAND_PARENTS");

  /**
   * Recursively expand all sources for a node
   */
  public static final GraphDataFeatures RECURSIVELY_EXPAND_SOURCES = new GraphDataFeatures("RECURSIVELY_EXPAND_SOURCES");

  /**
   * Recursively expand all targets for a node
   */
  public static final GraphDataFeatures RECURSIVELY_EXPAND_TARGETS = new GraphDataFeatures("RECURSIVELY_EXPAND_TARGETS");
  
  /**
   * String value of the option
   */
  public String getValue() {
    return this.value;
  }

  private GraphDataFeatures(String value){
    this.value = value;
  }

  /**
   * Declared after every constant, so static initialization has already created them; moved above
   * them, it would fill with nulls. A new constant must be listed here, or parse returns UNKNOWN
   * for it and getFeatures skips it.
   */
  private static GraphDataFeatures[] features = new GraphDataFeatures[] { UNKNOWN, RECORD_DETAILS,
      LINK_DETAILS, COLLAPSE_CHILDREN, COLLAPSE_PARENTS, COLLAPSE_SOURCES, COLLAPSE_TARGETS,
      EXPAND_CHILDREN, EXPAND_PARENTS, EXPAND_SOURCES, EXPAND_TARGETS, RECURSIVELY_EXPAND_CHILDREN,
      RECURSIVELY_EXPAND_PARENTS, RECURSIVELY_EXPAND_SOURCES, RECURSIVELY_EXPAND_TARGETS
  };

  private final String value;

  /**
   * Parse from a String the graph feature, which returns {@link #UNKNOWN} if the
   * given value cannot be transformed
   * 
   * @param value of the feature
   * @return the feature corresponding to the passed string value, {@link #UNKNOWN}
   *         if there is no corresponding value
   */
  public static GraphDataFeatures parse(String value) {
    // Null or empty input yields UNKNOWN without scanning.
    if (StringUtils.isEmpty(value)){
      return UNKNOWN;
    }
    for(int i = 0; i < features.length; i++) {
      // Exact, case-sensitive match on the value, e.g. "link_details" gives UNKNOWN.
      if(features[i].getValue().equals(value)) {
        return features[i];
      }
    }
    return UNKNOWN;
  }

  /**
   * @return valid graph features given the type of {@link GraphDataSpec}
   */
  protected static Set<GraphDataFeatures> getFeatures(GraphDataSpec.Type type) {
    // For WITHOUT_CONFIG this holds only UNKNOWN and RECORD_DETAILS; for WITH_CONFIG it holds all
    // fifteen features.
    Set<GraphDataFeatures> validFeatures = new HashSet<>();
    for(int i = 0; i < features.length; i++) {
      if(features[i].isCompatible(type)) {
        validFeatures.add(features[i]);
      }
    }
    return validFeatures;
  }
  
  /**
   * @return <code>true</code> if this feature can be used with the given type of {@link GraphDataSpec}, <code>false</code> otherwise
   */
  protected boolean isCompatible(GraphDataSpec.Type type){
    // These two are accepted for any type; every other feature requires a graph configuration
    // name.
    if((this == RECORD_DETAILS) || this == UNKNOWN) {
      return true;
    }
    return type.equals(GraphDataSpec.Type.WITH_CONFIG);
  }
  
}
