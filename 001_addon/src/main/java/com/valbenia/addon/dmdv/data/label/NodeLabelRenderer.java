package com.valbenia.addon.dmdv.data.label;

import com.onwbp.base.text.UserMessage;

/**
 * A node label renderer provide the possibility to custom node label display on graph with embedded translations
 * 
 *
 */
public interface NodeLabelRenderer {

  /**
   * Get the label of a node with the given node label context
   * @param context of the current node label to render
   * @return label as text
   */
  UserMessage getLabel(NodeLabelContext context);
}
