package com.valbenia.addon.dmdv.data;

import com.valbenia.schema.Path;

import java.util.List;

/**
 * This interface represents a Link to display between two nodes in a graph
 * <br>
 * A link is composed by at least one step and 2 to n nodes.
 *
 */
public interface Link {  
  /**
   * Each steps will be display on link between two nodes. <br>
   * The first step represent the relation between startNode and node next in returned steps. 
   * The last step represent the relation between node before in returned step and endNode. <br>
   * e.g.: If you have 3 steps, things will be display like: 
   * startNode ---XXX step 1 XXX---> node from step 1 ---XXX step 2 XXX---> node from step 2 ---XXX step 3 XXX---> endNode
   * 
   * @return a list of {@link LinkStep} from the startNode which should be join by a chain ot nodes to the endNode
   */
  List<LinkStep> getSteps();
  
  /**
   * Get the Link Step from the given path
   * @param foreignKey representing the foreign key 
   * @return a list of {@link LinkStep} only link step renrderer from the foreignKey given path
   */
  List<LinkStep> getStep(Path foreignKey);
  
  /**
   * To get the linked {@link LinkConfiguration}
   * @return configuration of the link
   */
  LinkConfiguration getConfiguration();
  
  /**
   * Start from this node to join the end node by traversing each {@link LinkStep}
   * @see #getSteps()
   * @return a {@link NodeContext node context} started by the 1st node of the {@link #getSteps()} and yield to the
   *         linked {@link NodeContext contexts from all linked nodes}
   */
  NodeContext getStartNodeContext();

  /**
   * End the link with this node
   * @see #getSteps()
   * 
   * @return a {@link NodeContext node context} to indicate that the last node of
   *         {@link #getSteps()} is linked with the last node of the returned node context 
   */
  NodeContext getEndNodeContext();
}
