/*
 * Emits the script for a complex node: it assigns an empty object, then concatenates the script of
 * every child in schema order, with the child caches built once in the constructor. In occurrence
 * mode the object is written straight into a list slot, otherwise into a named property. Children
 * receive the values they need either as the same ValueContext or, under a terminal value, as
 * values read from this node's value.
 */
package com.valbenia.addon.common.script;

import com.valbenia.instance.ValueContext;
import com.valbenia.schema.SchemaNode;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public final class ScriptBeanCacheForSingleComplexNode extends ScriptBeanCacheForSingleNode {

  private final List<ScriptBeanCacheForNode> childCache;
  private final MessageFormat mf;
  private final MessageFormat mfForChildren;

  private final int nbChild;
  private final MessageFormat actualObjectMessageFormat;

  public ScriptBeanCacheForSingleComplexNode(SchemaNode node, String parentPathFormat, int indexForPath,
      boolean forOccurenceInstance) {
    super(node, parentPathFormat, indexForPath, forOccurenceInstance);

    if (forOccurenceInstance) {
      // Occurrence mode: the parent expression is already the array slot, for example
      // obj['items'][0]={}; .
      this.mf = new MessageFormat("{0}='{}';");
      this.actualObjectMessageFormat = new MessageFormat("{0}");

    } else {
      this.mf = new MessageFormat("{0}[''" + this.fieldName + "'']='{}';");
      // Expression the children use as their parent, for example obj['address'], so they write
      // into the object just created.
      this.actualObjectMessageFormat = new MessageFormat("{0}[''" + this.fieldName + "'']");
    }
    SchemaNode[] children = node.getNodeChildren();
    this.nbChild = children.length;
    this.childCache = new ArrayList<>();
    StringBuffer buffer = new StringBuffer();
    for (int i = 0; i < this.nbChild; i++) {
      // Builds a pattern "{0}{1}...{n-1}" that concatenates the children's outputs in order; with
      // no children it yields an empty string.
      buffer.append("{").append(i).append("}");
      // Children share this node's path format and index, so list placeholders from enclosing
      // lists stay resolvable below.
      this.childCache.add(createScriptBeanCacheForNode(children[i], this.currentPathFormat, this.currentIndexForPath));
    }
    this.mfForChildren = new MessageFormat(buffer.toString());
  }

  /**
   * True when this node is a terminal value, lies under one, or is computed as one; children then
   * cannot be looked up in the ValueContext and are read from the node value instead.
   */
  private boolean isTerminalOrUnderTerminal() {
    return this.currentNode.isTerminalValue() || this.currentNode.isTerminalValueDescendant()
        || this.currentNode.isTerminalValueComputed();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.valbenia.addon.common.script.ScriptBeanCacheForSingleNode#format(java.lang.String,
   * java.lang.Object, java.util.List)
   */
  @Override
  public String format(String parentObject, Object value, List<Integer> indexForPaths) {
    StringBuffer buffer = new StringBuffer();
    Object[] param = new Object[] {
        parentObject
    };
    buffer.append(this.mf.format(param));
    String actualObject = this.actualObjectMessageFormat.format(param);
    param = new Object[this.nbChild];
    // A null value drops everything, including the empty-object assignment already built, so the
    // property is not created at all.
    if (value == null) {
      return "";
    }
    if (isTerminalOrUnderTerminal()) {
      Object actualValue;
      if (ValueContext.class.isInstance(value)) {
        actualValue = ((ValueContext) value).getValue(this.currentNode);
      } else {
        actualValue = value;
      }
      // A terminal node with no value produces no script either.
      if (actualValue == null) {
        return "";
      }
      for (int i = 0; i < this.nbChild; i++) {
        ScriptBeanCacheForNode childScriptBeanCache = this.childCache.get(i);
        // Each child reads its own part of the terminal value through its schema node.
        Object childValue = childScriptBeanCache.getNode().executeRead(actualValue);
        param[i] = childScriptBeanCache.format(actualObject, childValue, indexForPaths);
      }
    } else {
      for (int i = 0; i < this.nbChild; i++) {
        // Outside terminal values the same ValueContext is passed on, and each child resolves its
        // own value from it.
        param[i] = this.childCache.get(i).format(actualObject, value, indexForPaths);
      }
    }
    buffer.append(this.mfForChildren.format(param));
    return buffer.toString();
  }

}
