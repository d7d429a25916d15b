package com.valbenia.addon.dmdv.data;

import java.util.List;

/**
 * Node
 * 
 * 
 */
public interface NodeContext {

  /**
   * @deprecated use {@link #getContexts(LinkType, RelationShipType)} successor
   * 
   * Get a graphical representation of outgoing relation of one of the graph node from another node.
   * 
   * <br/>e.g.: If you are on <code>Sheet</code>, and two links exist (to the table <code>Add_on</code> and to the table 
   * <code>Projects</code>) below the method to use:
   * <ul>
   *  <li><code>sheetNode.getOutgoingLinks(projectsTarget);</code> will return a linke</li>
   *  <li><code>sheetNode.getOutgoingLinks(Add_on_target);</code> will return an other link</li>
   * </ul>
   * 
   * When {@link Adaptation#equals(Object)} is used to match the {@link LinkStep#getEndNode() last node}, only {@link LinkType line links}
   * looks for the <code>startNode</code> relation.
   * 
   * <p>
   * To get outgoing links of links from a link, see {@link Link#getEndNodeContext()}
   *  
   * @param startNode Link target
   * @return {@link Link} starting from current node context to <code>expectedEndNode</code> using only links configurations
   * {@link LinkStepConfiguration#isReversed() patched in the correct order}
   */
  @Deprecated
  List<Link> getOutgoingLinks(NodeContext startNode);
  
  /**
   * @deprecated use {@link #getContexts(LinkType, RelationShipType)} successor
   * 
   * To get a graphical representation of incoming relation of one of the graph node to another node.
   * 
   * <br/>e.g.: If you are on <code>Sheet</code>, and two links exist (to the table <code>Add_on</code> and to the table 
   * <code>Projects</code>) below the method to use:
   * <ul>
   *  <li><code>sheetNode.getIncomingLinks(Add_on_target);</code> will return an other link</li>
   *  <li><code>sheetNode.getIncomingLinks(projectsTarget);</code> will return a linke</li>
   * </ul> 
   * 
   * When {@link Adaptation#equals(Object)} is used to match the {@link LinkStep#getEndNode() last node}, only {@link LinkType line links}
   * looks for the <code>startNode</code> relation.
   * 
   * <p>
   * To get incoming links of links from a link, use {@link Link#getStartNodeContext()}
   * 
   * @param endNode Link target
   * @return {@link Link} starting from current node context to <code>expectedEndNode</code> using only links configurations
   * {@link LinkStepConfiguration#isReversed() patched in the reverse order}
   */
  @Deprecated
  List<Link> getIncomingLinks(NodeContext endNode);
  
  
  /**
   * Get polyadic relationship from a specific record node, where the type of relationship can be 
   * either {@link LinkType#CONTAINMENT containment} or {@link LinkType#LINE line} and the link direction 
   * can be {@link RelationShipType#SOURCE source} or {@link RelationShipType#TARGET target}.<br>
   *   
   * @param linkType the type of link to match from the node context
   * @param relationShipType the direction of the relationship to match from the node context
   *          
   * @return relationships from this node to linked {@link #getNode()}
   */
  List<NodeContext> getContexts(LinkType linkType, RelationShipType relationShipType);
  
  /**
   * @see #getIncomingLinks(NodeContext)
   * @see #getOutgoingLinks(NodeContext)
   * 
   * @return the Node for this node context
   */
  Node getNode();
}
