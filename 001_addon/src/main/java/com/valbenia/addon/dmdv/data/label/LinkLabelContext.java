package com.valbenia.addon.dmdv.data.label;

import com.valbenia.addon.dmdv.data.Link;
import com.valbenia.service.Session;

/**
 * Context to use from the {@link LinkLabelRenderer renderer}
 * 
 *
 */
public interface LinkLabelContext {

  /**
   * The link to displayed
   * @return the link
   */
  Link getLink();
  
  /**
   * Current session
   * @return The session during the rendering of the label
   */
  Session getSession();
}
