/*
 * A mutable collector of nodes and links. Single nodes, batches of links or whole graphs are added
 * into two sets, and the setters replace a set outright.
 */
package com.valbenia.addon.dmdv.model.graphdata.uibean;

import com.valbenia.addon.dmdv.common.util.DMDVCollectionUtils;

import java.util.Set;

/**
 * Nodes and links of a graph of records. Both are sets, so a node or link met twice, as equals
 * decides, is kept once.
 */
public final class GraphDataBean {

  /**
   * Starts empty, so adding works without calling a setter first.
   */
  private Set<NodeDataBean> nodes = DMDVCollectionUtils.newHashSet();

  private Set<LinkDataBean> links = DMDVCollectionUtils.newHashSet();

  public void addNode(NodeDataBean node) {
    nodes.add(node);
  }

  /**
   * A link whose key equals that of a link already held is not added, and the one already held
   * stays.
   */
  public void addLink(Set<LinkDataBean> newLinks) {
    links.addAll(newLinks);
  }

  /**
   * Merges the nodes and links of another graph into this one.
   */
  public void add(GraphDataBean graph) {
    // The other graph is left unchanged; where an incoming node or link equals one already here,
    // the one already here is kept.
    nodes.addAll(graph.getNodes());
    links.addAll(graph.getLinks());
  }

  /**
   * The live set, not a copy.
   */
  public Set<NodeDataBean> getNodes() {
    return nodes;
  }

  public void setNodes(Set<NodeDataBean> nodes) {
    this.nodes = nodes;
  }

  /**
   * The live set, not a copy.
   */
  public Set<LinkDataBean> getLinks() {
    return links;
  }

  public void setLinks(Set<LinkDataBean> links) {
    this.links = links;
  }
}
