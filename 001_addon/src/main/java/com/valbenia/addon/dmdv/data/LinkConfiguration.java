package com.valbenia.addon.dmdv.data;

import java.util.List;

/**
 * The link configuration to indicate to the front-end what to do with this link
 * 
 *
 */
public interface LinkConfiguration {
  
  /**
   * @return link styles to use when displaying the link
   * @see #getStepConfiguration(LinkStep)
   */
  List<LinkStepConfiguration> getStepsConfigurations();
  
  /**
   * Get link configuration to render the link step
   * 
   * @see #getStepsConfigurations()
   * @return a list of {@link LinkStepConfiguration} from the startNode which should be join by a chain ot nodes to the endNode
   */
  List<LinkStepConfiguration> getStepConfiguration(LinkStep step);
  
  /**
   * To get the graphical representation of this Link Style, either {@link LinkType#LINE line} or {@link LinkType#CONTAINMENT containment} 
   * @return type of this link
   */
  LinkType getType();
}
