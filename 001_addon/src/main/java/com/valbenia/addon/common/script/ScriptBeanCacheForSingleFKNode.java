/*
 * Emits the script for a single foreign-key field as an accessor property defined on the parent
 * object. The getter returns obj.$rec.getLinkedRecord(path), or null when obj.$rec is absent. The
 * setter forwards to obj.$rec.setFKValue(path, value) when that method exists. The record value
 * itself is not used; only the path, completed with the occurrence numbers of the enclosing lists,
 * is baked into the script.
 */
package com.valbenia.addon.common.script;

import com.valbenia.addon.common.CommonConstant;
import com.valbenia.schema.SchemaNode;

import java.text.MessageFormat;
import java.util.List;

public final class ScriptBeanCacheForSingleFKNode extends ScriptBeanCacheForNode {

  private final MessageFormat mf;
  private final String currentPathFormat;
  private final MessageFormat pathMessageFormat;

  public ScriptBeanCacheForSingleFKNode(SchemaNode node, String parentPathFormat) {
    super(node);
    
    // Placeholders from enclosing lists, such as [{1}], stay in this string until format fills
    // them.
    this.currentPathFormat = parentPathFormat + CommonConstant.PATH_SEPARATOR + this.fieldName;
    this.pathMessageFormat = new MessageFormat(this.currentPathFormat);
    
    StringBuilder builder = new StringBuilder();
    // Argument 0 is the parent expression and 1 the resolved path; doubled quotes become literal
    // quotes and quoted braces become literal braces.
    builder.append("Object.defineProperty(").append("{0}")//object
            .append(",''").append(this.fieldName).append("'',")
            .append("'{' get: function()'{' if(obj.$rec) '{'return obj.$rec.getLinkedRecord(''")
            .append("{1}")//Path
            .append("'');").append("'}' return null;'}',")
            .append(" set: function(value)'{'if(obj.$rec && obj.$rec.setFKValue) '{' return obj.$rec.setFKValue(''")
            .append("{1}")//Path
            .append("'',value);").append("'}}}');");
    this.mf = new MessageFormat(builder.toString());
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see com.valbenia.addon.common.script.ScriptBeanCacheForNode#format(java.lang.String, java.lang.Object,
   * java.util.List)
   */
  @Override
  public String format(String parentObject, Object value, List<Integer> indexForPaths) {
    Object[] param = new Object[2];
    param[0] = parentObject;
    // Indexes are passed as strings so MessageFormat does not apply locale grouping to numbers.
    // For example, [0, 3] fills {1} with 3.
    param[1] = this.pathMessageFormat.format(indexForPaths.stream().map(String::valueOf).toArray());
    return this.mf.format(param);
  }
}
