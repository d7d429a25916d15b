package com.valbenia.addon.dmdv.data.label;

import com.onwbp.base.text.UserMessage;

/**
 * A link label renderer provide the possibility to custom link label display on graph with embedded translations
 * 
 *
 */
public interface LinkLabelRenderer {
  
  /**
   * Get the label of a link with the given link object
   * @param context of the current link label to render
   * @return label as text
   */
  UserMessage getLabel(LinkLabelContext context);
}
