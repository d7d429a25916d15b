package com.valbenia.addon.dmdv.data;

/**
 * Describe the type of relationship used to related a link to a node
 * 
 *
 */
public enum  RelationShipType {
  
  /**
   * To flag that a link goes/start from/at this node 
   */
  SOURCE,
  /**
   * To flag that a links ends/arrive at this node
   */
  TARGET;
}
