/*
 * Handles a foreign key under a multi-occurrence group, whose value is a list. Each element goes
 * through the single-value split, and after each one every node's current value is recorded. In
 * the end each node holds the list of its values, in element order.
 */
package com.valbenia.addon.dint.service.dataconnector.ebx.reader;

import com.valbenia.schema.SchemaNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RootFKNodeInMultiComplex extends RootFKSchemaNode {
  private final Map<FKSchemaNode, List<Object>> valueByFKNode = new HashMap<>();
  private final FKSchemaNode[] allFkSchemaNodes;

  public RootFKNodeInMultiComplex(SchemaNode fkSchemaNode, List<FKSchemaNode> linkedFKSchemaNodes) {
    super(fkSchemaNode, linkedFKSchemaNodes);
    Map<String, FKSchemaNode> fkSchemaNodeByReferencedPath = getFkSchemaNodeByReferencedPath();
    allFkSchemaNodes = new FKSchemaNode[fkSchemaNodeByReferencedPath.size()];

    int index = 0;
    for (Map.Entry<String, FKSchemaNode> entry : fkSchemaNodeByReferencedPath.entrySet()) {
      FKSchemaNode elementNode = entry.getValue();
      valueByFKNode.put(elementNode, new ArrayList<>());
      allFkSchemaNodes[index++] = elementNode;
    }
  }

  @Override
  public void setupValue(Object value) {
    // For [r1, r2], each node ends with [its part of r1, its part of r2]. An empty list leaves
    // every node with an empty list.
    for (Object e : (List<?>) value) {
      super.setupValue(e);
      gatherFKNodeValue();
    }

    setFinalValueForAllFKNode();
  }

  private void gatherFKNodeValue() {
    for (FKSchemaNode node : allFkSchemaNodes) {
      valueByFKNode.get(node).add(node.getValue());
    }
  }

  private void setFinalValueForAllFKNode() {
    for (FKSchemaNode node : allFkSchemaNodes) {
      node.setValue(valueByFKNode.get(node));
      // The buffers are reset so the next record starts empty.
      valueByFKNode.put(node, new ArrayList<>());
    }
  }

}
