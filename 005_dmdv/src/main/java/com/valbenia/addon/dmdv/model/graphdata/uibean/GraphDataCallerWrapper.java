/*
 * Pairs a Caller value with a GraphDataFeatureBean, both fixed at construction; the references are
 * final, but the feature bean itself stays mutable through its setters.
 */
package com.valbenia.addon.dmdv.model.graphdata.uibean;

import com.valbenia.addon.dmdv.common.enumeration.Caller;

public final class GraphDataCallerWrapper {
  private final Caller caller;
  private final GraphDataFeatureBean graphFeature;

  public GraphDataCallerWrapper(Caller caller, GraphDataFeatureBean graphFeature) {
    this.caller = caller;
    this.graphFeature = graphFeature;
  }

  public Caller getCaller() {
    return caller;
  }

  public GraphDataFeatureBean getGraphFeature() {
    return graphFeature;
  }
}
