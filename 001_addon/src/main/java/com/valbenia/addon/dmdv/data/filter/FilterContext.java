package com.valbenia.addon.dmdv.data.filter;

import com.valbenia.addon.dmdv.data.Link;
import com.valbenia.instance.Repository;

/**
 * In this event you will have the line that needs to be modified and then on
 * that event you can:
 * 
 * <ul>
 * <li>For a line of type containment, you can expand the line so it will have no
 * parents or children and it will be displayed as a node.</li>
 * <li>For lines, you can collapse direction source, target or all</li>
 * <li>Once an event has no more features available it will be removed</li>
 * </ul>
 *
 * 
 */
public interface FilterContext {
  
  /**
   * To get the display link instruction
   * 
   * @return link to filter (to keep or remove for display)
   */
  Link getLink();
  
  /**
   * Repository handed to the filter along with the link, so accept can read data beyond the link
   * itself when deciding.
   */
  Repository getRepository();
}
