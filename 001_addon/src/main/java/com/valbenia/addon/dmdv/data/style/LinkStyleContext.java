package com.valbenia.addon.dmdv.data.style;

import com.valbenia.addon.dmdv.data.Link;

/**
 * To inform of the link to be rendered
 * 
 *
 */
public interface LinkStyleContext{

  /**
   * Link to configure
   * 
   * @return the link
   */
  Link getLink();
}
