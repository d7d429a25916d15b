package com.valbenia.addon.hmfh;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * This is a simple wrapper for a Map of dimension starting nodes.
 * 
 */
public final class StartingNodes
{

  private final Map<String /*dimension*/, Set<HmfhHierarchyNodeBean>> startingNodes = new HashMap<>();

  /**
   * @param dimension : dimension
   * @return {@link Set Set} of all starting nodes for dimension
   */
  public Set<HmfhHierarchyNodeBean> getStartingNodes(final String dimension)
  {
    final Set<HmfhHierarchyNodeBean> nodes = this.startingNodes.get(dimension);
    if (nodes == null)
    {
      // An unknown dimension gets a fresh empty set that is not stored, so adding to it registers
      // nothing.
      return new HashSet<>();
    }
    // The stored set itself is returned, so changes to it change this map.
    return nodes;
  }

  /**
   * @param dimension : dimension {@link String String} value (ex: entity, scenario,...)
   * @param node : node to add as starting node of the dimension
   */
  public void addStartingNode(final String dimension, final HmfhHierarchyNodeBean node)
  {
    Set<HmfhHierarchyNodeBean> nodes = this.startingNodes.get(dimension);
    if (nodes == null)
    {
      nodes = new HashSet<>();
      this.startingNodes.put(dimension, nodes);
    }
    nodes.add(node);
  }

}
