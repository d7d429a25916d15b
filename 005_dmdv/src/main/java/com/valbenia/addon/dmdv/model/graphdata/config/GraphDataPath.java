package com.valbenia.addon.dmdv.model.graphdata.config;

import com.valbenia.schema.SchemaNode;

public final class GraphDataPath {
  /** Table. */
  private final SchemaNode tableNode;

  /** Foreign key path. */
  private final String foreignKey;

  /** Define if the parent or child record is connected. */
  private final boolean isReverseDirection;

  /**
   * Default constructor.
   * 
   * @param foreignKey : Foreign key path.
   * @param tableNode : {@link SchemaNode}
   * @param isReverseDirection : Define if the parent table is connected or not.
   */
  public GraphDataPath(String foreignKey, SchemaNode tableNode, boolean isReverseDirection) {
    this.foreignKey = foreignKey;
    this.isReverseDirection = isReverseDirection;
    this.tableNode = tableNode;
  }

  public SchemaNode getTableNode() {
    return tableNode;
  }

  public String getForeignKey() {
    return foreignKey;
  }

  public boolean isReverseDirection() {
    return isReverseDirection;
  }

  /**
   * Objects are equal when foreign key, direction and table node all match, and two null table
   * nodes count as equal. This side's foreignKey must be non-null; the other side's may be null.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    GraphDataPath target = (GraphDataPath) obj;
    if (foreignKey.equals(target.getForeignKey()) && isReverseDirection() == target.isReverseDirection()) {
      if (tableNode != null && target.getTableNode() != null && tableNode.equals(target.getTableNode())) {
        return true;
      } else if (tableNode == null && target.getTableNode() == null) {
        return true;
      }
    }
    return false;
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((tableNode == null) ? 0 : tableNode.hashCode());
    // The direction adds 0 or 1 after the multiply, so it only shifts the hash. Equal objects
    // still hash alike, consistent with equals.
    result = prime * result + ((foreignKey == null) ? 0 : foreignKey.hashCode()) + (isReverseDirection ? 1 : 0);
    return result;
  }
}
