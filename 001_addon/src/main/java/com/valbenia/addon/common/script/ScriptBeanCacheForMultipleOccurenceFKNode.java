/*
 * Emits the script for a foreign-key field that can occur several times: an empty array on the
 * parent object, then one accessor property per occurrence. Each getter returns
 * obj.$rec.getLinkedRecord(path) and each setter calls obj.$rec.setFKValue(path, value), so the
 * linked records are read and written through obj.$rec when used. No values are copied into the
 * script. The constructor builds the message patterns once; format only fills in the parent
 * expression, the occurrence numbers and the path.
 */
package com.valbenia.addon.common.script;

import com.valbenia.addon.common.CommonConstant;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.SchemaNode;

import java.text.MessageFormat;
import java.util.List;

/**
 * 
 * Specific cache node for Multiple Occurence Foreign Key node
 *
 */
public final class ScriptBeanCacheForMultipleOccurenceFKNode extends ScriptBeanCacheForNode {

  /**
   * Pattern that creates the empty array; only argument 0 (the parent expression) appears in it.
   */
  private final MessageFormat mf;
  /**
   * Pattern for one occurrence: 0 is the parent expression, 1 the occurrence number, 2 the
   * resolved field path; the path used by the accessors is 2 followed by [1].
   */
  private final MessageFormat mfForOccurrence;
  private final String currentPathFormat;
  private final MessageFormat pathMessageFormat;

  public ScriptBeanCacheForMultipleOccurenceFKNode(SchemaNode node, String parentPathFormat) {
    super(node);
    // May contain placeholders such as {1} left by enclosing multi-occurrence nodes;
    // pathMessageFormat fills them from indexForPaths.
    this.currentPathFormat = parentPathFormat + CommonConstant.PATH_SEPARATOR + this.fieldName;
    this.pathMessageFormat = new MessageFormat(this.currentPathFormat);
    // Doubled quotes are MessageFormat's escape for one literal quote, so parent "obj" and field
    // "tags" give obj['tags']=[]; .
    this.mf = new MessageFormat("{0}[''" + this.fieldName + "'']=[];");
    StringBuilder builder = new StringBuilder();
    // Quoted '{' and '}' become literal braces in the output. The accessors refer to obj.$rec by
    // that name, whatever expression is passed as the parent.
    builder.append("Object.defineProperty(").append("{0}").append("[''").append(this.fieldName).append("'']")
        .append(",''").append("{1}").append("'',")
        .append("'{' get: function()'{' if(obj.$rec) '{'return obj.$rec.getLinkedRecord(''").append("{2}[{1}]")
        .append("'');").append("'}' return null;'}',")
        .append(" set: function(value)'{'if(obj.$rec && obj.$rec.setFKValue) '{' return obj.$rec.setFKValue(''")
        .append("{2}[{1}]").append("'',value);").append("'}}}');");
    this.mfForOccurrence = new MessageFormat(builder.toString());
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.valbenia.addon.common.script.ScriptBeanCacheForNode#format(java.lang.String, java.lang.Object,
   * java.util.List)
   */
  @Override
  public String format(String parentObject, Object value, List<Integer> indexForPaths) {
    StringBuilder builder = new StringBuilder();
    Object actualValue;
    // A ValueContext is resolved to this node's own value; any other object is taken as the value
    // already read.
    if (ValueContext.class.isInstance(value)) {
      actualValue = ((ValueContext) value).getValue(this.currentNode);
    } else {
      actualValue = value;
    }
    int nbOccurrence;
    // Null or a non-list value gives zero occurrences: the empty array is still emitted, but no
    // accessor is.
    if (actualValue != null && List.class.isInstance(actualValue)) {
      nbOccurrence = ((List) actualValue).size();
    } else {
      nbOccurrence = 0;
    }

    Object[] param = new Object[2];
    param[0] = parentObject;
    param[1] = nbOccurrence;
    builder.append(this.mf.format(param));
    // start to index occurrence at 0
    param = new Object[3];
    param[0] = parentObject;
    // Indexes are turned into strings first, so MessageFormat inserts them as-is and does not
    // apply locale number formatting (1000 would otherwise come out as 1,000).
    String actualPathToFKField = this.pathMessageFormat.format(indexForPaths.stream().map(String::valueOf).toArray());
    param[2] = actualPathToFKField;
    for (int i = 0; i < nbOccurrence; i++) {
      // For example, two occurrences give properties '0' and '1' whose accessors use the resolved
      // path followed by [0] and [1].
      param[1] = String.valueOf(i);
      builder.append(this.mfForOccurrence.format(param));
    }
    return builder.toString();
  }

}
