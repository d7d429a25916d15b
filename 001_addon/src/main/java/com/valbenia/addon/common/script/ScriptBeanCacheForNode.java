/*
 * Base of a tree of script generators, one per schema node, each turning a record value into
 * statements that build a JavaScript object. The constructor derives the property name from the
 * last step of the node's path. The factory chooses the subclass from the node's kind. Complex
 * nodes call the factory for their children, so the tree mirrors the schema.
 */
package com.valbenia.addon.common.script;

import com.valbenia.schema.SchemaNode;

import java.util.List;

public abstract class ScriptBeanCacheForNode {

  protected final SchemaNode currentNode;
  protected final String fieldName;

  /**
   * @param node current Node
   */
  public ScriptBeanCacheForNode(SchemaNode node) {
    this.currentNode = node;
    // Property name used in the generated script, taken from the last path step; for example a
    // node at /root/address gives "address".
    this.fieldName = this.currentNode.getPathInAdaptation().getLastStep().format();
  }

  protected final SchemaNode getNode() {
    return this.currentNode;
  }

  /**
   * Returns statements that set this node's property on the JavaScript expression parentObject;
   * indexForPaths carries the occurrence numbers of the enclosing lists.
   */
  public abstract String format(String parentObject, Object value, List<Integer> indexForPaths);

  /**
   * Creates the cache node matching the kind of the given schema node.
   */
  public static ScriptBeanCacheForNode createScriptBeanCacheForNode(SchemaNode node, String currentPath,
      int indexForPath) {
    // Foreign-key nodes are checked first, so a foreign key with maxOccurs 3 becomes a
    // multi-occurrence FK cache, never a plain list cache. Both FK kinds ignore indexForPath.
    if (node.getFacetOnTableReference() != null) {
      if (node.getMaxOccurs() > 1) {
        return new ScriptBeanCacheForMultipleOccurenceFKNode(node, currentPath);
      } else {
        return new ScriptBeanCacheForSingleFKNode(node, currentPath);
      }

    } else {
      if (node.getMaxOccurs() > 1) {
        return new ScriptBeanCacheForMultipleOccurenceNode(node, currentPath, indexForPath);
      } else if (node.isComplex()) {
        return new ScriptBeanCacheForSingleComplexNode(node, currentPath, indexForPath, false);
      } else {
        return new ScriptBeanCacheForSingleSimpleNode(node, false);
      }
    }

  }

}
