/*
 * Holds a key field together with the primary key fields of the table it references, forming a
 * tree that follows chains of foreign keys. setupValue stores a value on a node. For a
 * single-valued foreign key, it also splits the reference string into the referenced table's
 * primary key values and passes each part down to the matching linked node, recursively.
 */
package com.valbenia.addon.dint.service.dataconnector.ebx.reader;

import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.info.SchemaFacetTableRef;

import java.util.List;

public class FKSchemaNode {
  private final SchemaNode fkNode;
  private final SchemaFacetTableRef tableReference;

  private final FKSchemaNode[] linkedFKSchemaNodes;
  /**
   * Position of each linked node within the referenced table's primary key. It is filled only when
   * linked nodes exist and stays 0 where no key node matches.
   */
  private final int[] linkedFKSchemaNodeIndexs;

  private Object value;

  public FKSchemaNode(SchemaNode fkSchemaNode, List<FKSchemaNode> linkedFKSchemaNodes) {
    super();

    this.fkNode = fkSchemaNode;
    this.linkedFKSchemaNodes = linkedFKSchemaNodes.toArray(new FKSchemaNode[0]);
    this.tableReference = fkNode.getFacetOnTableReference();

    this.linkedFKSchemaNodeIndexs = new int[this.linkedFKSchemaNodes.length];
    if (hasLinkedFKNode()) {
      makeLinkedFKSchemaNodeIndexs();
    }
  }

  public final boolean hasLinkedFKNode() {
    return linkedFKSchemaNodes.length > 0;
  }

  private void makeLinkedFKSchemaNodeIndexs() {
    SchemaNode[] primaryKeyNodes = tableReference.getTablePrimaryKeyNodes();

    int index = 0;
    for (FKSchemaNode linkedFKNode : linkedFKSchemaNodes) {
      int idx = 0;
      for (SchemaNode node : primaryKeyNodes) {
        if (linkedFKNode.fkNode.equals(node)) {
          linkedFKSchemaNodeIndexs[index] = idx;
          break;
        }

        idx++;
      }

      index++;
    }
  }

  public final SchemaNode[] getLinkedSchemaNodes() {
    SchemaNode[] result = new SchemaNode[linkedFKSchemaNodes.length];
    int index = 0;
    for (FKSchemaNode node : linkedFKSchemaNodes) {
      result[index++] = node.getFkNode();
    }

    return result;
  }

  public final FKSchemaNode[] getLinkedFKSchemaNodes() {
    return linkedFKSchemaNodes;
  }

  public final SchemaNode getFkNode() {
    return fkNode;
  }

  public final Object getValue() {
    return value;
  }

  public final void setValue(Object value) {
    this.value = value;
  }

  public void setupValue(Object value) {
    // The same object as before means the linked nodes already hold its parts, so the split is
    // skipped.
    if (this.value == value) {
      return;
    }

    this.value = value;

    // A null value clears every descendant, so no part of an earlier reference is left behind.
    if (value == null) {
      setNullValueForLinkedFKNode();
      return;
    }

    // A multi-valued foreign key keeps its raw value and is not split.
    if (hasLinkedFKNode() && fkNode.getMaxOccurs() < 2) {
      parseValue((String) value);
    }
  }

  private void parseValue(String refValue) {
    Object[] values = tableReference.getTablePrimaryKeyValues(refValue);
    int index = 0;
    for (FKSchemaNode linkedModel : linkedFKSchemaNodes) {
      // The values follow the order of the primary key nodes, so each linked node picks its own
      // part through its stored index.
      linkedModel.setupValue(values[linkedFKSchemaNodeIndexs[index]]);
      index++;
    }
  }

  private void setNullValueForLinkedFKNode() {
    for (FKSchemaNode linkedModel : linkedFKSchemaNodes) {
      linkedModel.setupValue(null);
    }
  }

}
