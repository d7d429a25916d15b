package com.valbenia.addon.dmdv.data;

import com.valbenia.schema.Path;

/**
 * Configuration to indicate to the front-end the displaying of the link step
 * 
 * 
 */
public interface LinkStepConfiguration {

  /**
   * @return the path of the foreign key of this step
   */
  Path getForeignKey();
  
  /**
   * @return <code>true</code> to reverse the display of this step
   */
  boolean isReversed();
}
