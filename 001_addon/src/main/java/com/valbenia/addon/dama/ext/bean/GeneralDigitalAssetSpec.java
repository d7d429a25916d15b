package com.valbenia.addon.dama.ext.bean;

import com.onwbp.base.text.UserMessage;

/**
 * Label and description shared by digital asset specs. Both are UserMessage values and can be null
 * until set.
 */
public interface GeneralDigitalAssetSpec {

  /**
   * Get label of a Digital Asset.
   * 
   * @return label of a Digital Asset
   * 
   */
  UserMessage getLabel();

  /**
   * Set label of a Digital Asset.
   * 
   * @param label label of a Digital Asset
   */
  void setLabel(UserMessage label);

  /**
   * Get description of a Digital Asset.
   * 
   * @return description of a Digital Asset
   */
  UserMessage getDescription();

  /**
   * Set Description of a Digital Asset.
   * 
   * @param description Description of a Digital Asset
   */
  void setDescription(UserMessage description);
}
