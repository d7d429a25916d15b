/*
 * Emits the script for a non-foreign-key field with several occurrences: an empty array on the
 * parent, then the script for each list element. Elements are formatted by a single-occurrence
 * cache, complex or simple, that writes directly into the array slot. While an element is
 * formatted, its position is pushed onto the shared indexForPaths list, so placeholders in
 * descendant path formats can pick it up. It is popped again afterwards.
 */
package com.valbenia.addon.common.script;

import com.valbenia.addon.common.CommonConstant;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.SchemaNode;

import java.text.MessageFormat;
import java.util.List;

public final class ScriptBeanCacheForMultipleOccurenceNode extends ScriptBeanCacheForNode {

  private final MessageFormat mf;
  private final MessageFormat mfOccurenceObject;
  private final ScriptBeanCacheForNode scriptBeanCacheForOccurence;
  private final int currentIndexForPath;
  private final String currentPathFormat;

  public ScriptBeanCacheForMultipleOccurenceNode(SchemaNode node, String parentPathFormat, int indexForPath) {
    super(node);
    // The occurrence placeholder number is one more than the parent's. For example, indexForPath 0
    // makes this list's path end with field[{1}].
    this.currentIndexForPath = indexForPath + 1;
    this.currentPathFormat = parentPathFormat + CommonConstant.PATH_SEPARATOR + this.fieldName + "[{"
        + this.currentIndexForPath + "}]";
    this.mf = new MessageFormat("{0}[''" + this.fieldName + "'']=[];");
    // Expression for one element: parent "obj", field "items" and occurrence 2 give
    // obj['items'][2].
    this.mfOccurenceObject = new MessageFormat("{0}[''" + this.fieldName + "''][{1}]");

    // Called last, because the occurrence cache reads currentPathFormat and currentIndexForPath,
    // which must already be set.
    this.scriptBeanCacheForOccurence = createScriptBeanCacheForOccurence();
  }

  private ScriptBeanCacheForNode createScriptBeanCacheForOccurence() {
    // The element cache is built in "occurrence" mode, so it assigns to the element expression
    // itself rather than adding a field name to it.
    if (this.currentNode.isComplex()) {
      return new ScriptBeanCacheForSingleComplexNode(this.currentNode, this.currentPathFormat,
          this.currentIndexForPath, true);
    } else {
      return new ScriptBeanCacheForSingleSimpleNode(this.currentNode, true);
    }
  }

  public ScriptBeanCacheForMultipleOccurenceNode(SchemaNode node, String parentPathFormat, int indexForPath,
      boolean forOccurence) {
    super(node);
    this.currentIndexForPath = indexForPath + 1;
    this.currentPathFormat = parentPathFormat + CommonConstant.PATH_SEPARATOR + this.fieldName + "[{"
        + this.currentIndexForPath + "}]";
    this.mf = new MessageFormat("{0}[''" + this.fieldName + "'']=[];");
    this.mfOccurenceObject = new MessageFormat("{0}[''" + this.fieldName + "''][{1}]");
    this.scriptBeanCacheForOccurence = createScriptBeanCacheForOccurence();

  }

  /*
   * (non-Javadoc)
   * 
   * @see com.valbenia.addon.common.script.ScriptBeanCacheForNode#format(java.lang.String, java.lang.Object,
   * java.util.List)
   */
  @SuppressWarnings({
      "unchecked", "rawtypes"
  })
  @Override
  public String format(String parentObject, Object value, List<Integer> indexForPaths) {
    Object actualValue;
    if (ValueContext.class.isInstance(value)) {
      actualValue = ((ValueContext) value).getValue(this.currentNode);
    } else {
      actualValue = value;
    }
    StringBuilder builder = new StringBuilder();
    // The empty array is emitted even when the value is null or not a list, so the property always
    // exists on the parent.
    builder.append(this.mf.format(new Object[] {
        parentObject
    }));

    if (actualValue != null && List.class.isInstance(actualValue)) {
      List valueItems = (List) actualValue;
      int size = valueItems.size();
      // Remembers the list length before pushing, so this exact position can be removed after each
      // element.
      int indexSize = indexForPaths.size();
      // start to index occurrence at 0
      Object[] param = new Object[2];
      param[0] = parentObject;
      for (int i = 0; i < size; i++) {
        param[1] = String.valueOf(i);
        // indexForPaths is shared with the caller and with all descendants, so it must be mutable;
        // it is grown here for the duration of one element only.
        indexForPaths.add(i);
        builder.append(this.scriptBeanCacheForOccurence.format(this.mfOccurenceObject.format(param),
            valueItems.get(i), indexForPaths));
        // Removes by position (int argument), not by value, restoring the list to the state the
        // caller passed in.
        indexForPaths.remove(indexSize);
      }
    }

    return builder.toString();
  }

}
