package com.valbenia.addon.dmdv.data.style;

import com.valbenia.addon.dmdv.data.LinkStyle;

/**
 * Mapping between {@link Link} and {@link LinkStyle}
 * 
 *
 */
public interface LinkStyleFactory {
  
  /**
   * Method used to render and configure links to display on graph
   * 
   * @param context the context to transform into a {@link LinkStyle}
   * <br>
   *        Link style to use for the current link
   * @return new link styling
   */
  LinkStyle getLinkStyle(LinkStyleContext context);
}
