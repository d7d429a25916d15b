/*
 * Holds a single graph name string, set once at construction.
 */
package com.valbenia.addon.dmdv.model.graphdata.uibean;

public final class GraphNameBean {
  private final String graphName;

  public GraphNameBean(String graphName) {
    this.graphName = graphName;
  }

  public String getGraphName() {
    return graphName;
  }
}
