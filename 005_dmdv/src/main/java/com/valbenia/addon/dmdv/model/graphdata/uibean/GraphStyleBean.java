/*
 * Collects NodeStyle entries keyed by class name in a per-instance map; adding an existing name
 * replaces its style.
 */
package com.valbenia.addon.dmdv.model.graphdata.uibean;

import com.valbenia.addon.dmdv.common.util.DMDVCollectionUtils;

import java.util.Map;

public final class GraphStyleBean {
  private final Map<String, NodeStyle> nodeClasses = DMDVCollectionUtils.newHashMap();

  /**
   * Returns the field itself, so callers can change the map without addNodeClass.
   */
  public Map<String, NodeStyle> getNodeClasses() {
    return nodeClasses;
  }

  public void addNodeClass(String className, NodeStyle classContent) {
    nodeClasses.put(className, classContent);
  }
}
