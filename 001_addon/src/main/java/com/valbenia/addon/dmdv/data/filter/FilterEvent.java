package com.valbenia.addon.dmdv.data.filter;

/**
 * Event type that can be interested by a {@link DisplayFilter}
 * 
 *
 */
public enum FilterEvent {
  /**
   * If a Parent node is hidden but it has already loaded children nodes, this feature will be available. When the feature is used and applied
   * it will show its already loaded children and then it will collapse the parent node. 
   */
  EXPAND_SOURCE_CHILD,  
  /**
   * If a Children node is hidden but it has already loaded parents, this feature will be available. When the feature is used and applied it will show its already loaded parents and then it will collapse the children node.
   */
  EXPAND_TARGET_PARENT 
}
