/*
 * Read-only script view of a schema node. Each Completion-marked method reads from the wrapped
 * SchemaNode, so scripts get its path, category, data type and structural flags without getting
 * the node itself.
 */
package com.valbenia.addon.common.script;

import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;

public final class Node {

  private final SchemaNode node;
  
  /**
   * The node is stored as given; a null node makes every getter throw a NullPointerException.
   */
  public Node(SchemaNode node) {
    this.node = node;
  }
  
  /**
   * The path in the schema is returned in its formatted string form.
   */
  @Completion
  public String getPath() {
    return node.getPathInSchema().format();
  }
  
  @Completion
  public String getCategory() {
    return node.getCategory();
  }
  
  @Completion
  public String getDataType() {
    // A node without an XML Schema type name yields null instead of failing; otherwise the name is
    // returned without its prefix.
    SchemaTypeName xsTypeName = node.getXsTypeName();
    return xsTypeName==null ? null : xsTypeName.getNameWithoutPrefix();
  }
  
  @Completion
  public boolean isAssociationNode() {
    return node.isAssociationNode();
  }
  
  @Completion
  public boolean isAutoIncrement() {
    return node.isAutoIncrement();
  }
  
  @Completion
  public boolean isComplex() {
    return node.isComplex();
  }
  
  @Completion
  public boolean isHistoryDisabled() {
    return node.isHistoryDisabled();
  }
  
  @Completion
  public boolean isSelectNode() {
    return node.isSelectNode();
  }
  
  @Completion
  public boolean isTableNode() {
    return node.isTableNode();
  }
  
  @Completion
  public boolean isTableOccurrenceNode() {
    return node.isTableOccurrenceNode();
  }
  
  @Completion
  public boolean isTerminalValue() {
    return node.isTerminalValue();
  }
  
  @Completion
  public boolean isTerminalValueComputed() {
    return node.isTerminalValueComputed();
  }
  
  @Completion
  public boolean isTerminalValueDescendant() {
    return node.isTerminalValueDescendant();
  }
  
  @Completion
  public boolean isValueFunction() {
    return node.isValueFunction();
  }
}
