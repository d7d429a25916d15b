package com.valbenia.addon.dmdv.data;

import com.valbenia.schema.Path;

/**
 * A step describe the relation between a start and a end node.
 * 
 *
 */
public interface LinkStep {
  /**
   * When using a {@link LinkStep step} to represent a path to display on a graph, each steps, excepted the 
   * first one, has an exact starting nodes which will be matching with the previous step end node.  
   * 
   * <br/><b>!!! Important information on link starting nodes freedom !!!</b><br/>
   * The starting nodes/records of a link can link any nodes/records.<br />
   * All links attached to a records reference one of the nodes references in their own list,
   * not a specific occurrence of the node reference.<br /> 
   * The front-end API will consider that the {@link NodeContext#getNode() nodes given for a specific links} are representing 
   * the same node.<br/>
   * Front-end API is using {@link Adaptation#equals(Object)} 
   * to consider the equality between nodes.
   * 
   * @return the node starting the relation to the endNode, it can be null if it is the first step
   */
  Node getStartNode();
  
  /**
   * To get the path leading the step either {@link #getStartNode() start node} to {@link #getEndNode() end node}
   * @return the path, or <code>null</code> if the link can not be updated
   */
  Path getForeignKey();
  /**
   * When using a {@link LinkStep step} to represent a path to display on a graph, each steps, excepted the 
   * first one, has an exact starting nodes which will be matching with the previous step end node.  
   * 
   * <br/><b>!!! Important information on link end nodes freedom !!!</b><br/>
   * The end nodes/records of a link can link any nodes/records.<br />
   * All links attached to a records reference one of the nodes references in their own list,
   * not a specific occurrence of the node reference.<br /> 
   * The front-end API will consider that the {@link NodeContext#getNode() nodes given for a specific links} are representing 
   * the same node.<br/>
   * Front-end API is using {@link Adaptation#equals(Object)} 
   * to consider the equality between nodes.
   * 
   * @return the node joined by the startNode on this step
   */
  Node getEndNode();
}
