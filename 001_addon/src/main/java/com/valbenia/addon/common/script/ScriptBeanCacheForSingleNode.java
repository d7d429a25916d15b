/*
 * Shared base for caches of one value, keeping the path format and the placeholder index that
 * their children or accessors need.
 */
package com.valbenia.addon.common.script;

import com.valbenia.addon.common.CommonConstant;
import com.valbenia.schema.SchemaNode;

public abstract class ScriptBeanCacheForSingleNode extends ScriptBeanCacheForNode {
  protected final String currentPathFormat;
  protected final int currentIndexForPath;

  public ScriptBeanCacheForSingleNode(SchemaNode node,String parentPathFormat,int indexForPath, boolean forOccurenceInstance) {
    super(node);
    this.currentIndexForPath = indexForPath;
    // In occurrence mode the parent path already ends with field[{k}] from the list cache, so the
    // field name is not added again.
    if(!forOccurenceInstance){
      this.currentPathFormat = parentPathFormat + CommonConstant.PATH_SEPARATOR + this.fieldName;
    } else{
      this.currentPathFormat = parentPathFormat;
    }
  }

  /**
   * Used by simple values, which emit no children and no path, so an empty path and index 0 are
   * enough.
   */
  public ScriptBeanCacheForSingleNode(SchemaNode node) {
    super(node);
    this.currentIndexForPath = 0;
    this.currentPathFormat = "";
  }
}
