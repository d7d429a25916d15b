package com.valbenia.addon.dmdv.data.filter;

/**
 * A display filter can disable the display of line
 * 
 *
 */
public interface DisplayFilter {

  /**
   * Indicate to the front-end if a specific node or link should be display
   * @param event with the link and the instruction on what to do with it
   * 
   * @return <code>true</code> to indicate that this an must be rendered, <code>false</code> otherwise to remove it
   * from the rendering
   */
  boolean accept(FilterContext event);
}
