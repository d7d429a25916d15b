package com.valbenia.addon.dmdv.data.label;

import com.valbenia.addon.dmdv.data.NodeContext;
import com.valbenia.service.Session;

/**
 * Context to use from the {@link NodeLabelRenderer renderer}
 * 
 *
 */
public interface NodeLabelContext {
  /**
   * The node context to displayed
   * @return the node context
   */
  NodeContext getNodeContext();
  
  /**
   * Current session
   * @return The session during the rendering of the label
   */
  Session getSession();
}
