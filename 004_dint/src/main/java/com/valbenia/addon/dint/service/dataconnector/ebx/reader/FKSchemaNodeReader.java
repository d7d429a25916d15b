/*
 * Walks a table's schema, descending through groups, to find foreign key fields and follows them
 * through the primary keys of the referenced tables. Each field path is joined with "-" to build a
 * key. One variant returns plain lists of schema nodes keyed by those paths. The other builds
 * FKSchemaNode trees, maps every path in a tree to its root node, and uses
 * RootFKNodeInMultiComplex for keys found under a group with more than one occurrence.
 */
package com.valbenia.addon.dint.service.dataconnector.ebx.reader;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.info.SchemaFacetTableRef;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FKSchemaNodeReader {
  private FKSchemaNodeReader() {}

  /**
   * Get SchemaNode foreign key chains, key is the path in adaptation of the node with a hyphen
   * separator. Value is the list of schema node.
   *
   * @return Map<String, List<SchemaNode>>
   */
  public static Map<String, List<SchemaNode>> getSchemaNodesByReferencePath(
      AdaptationTable adaptationTable) {
    List<List<SchemaNode>> schemaNodeForeignKeyChains =
        getSchemaNodeForeignKeyChains(adaptationTable.getTableOccurrenceRootNode());

    Map<String, List<SchemaNode>> map = new HashMap<>();
    for (List<SchemaNode> schemaNodeChain : schemaNodeForeignKeyChains) {
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append(schemaNodeChain.get(0).getPathInAdaptation().format());

      // Besides the full chain, only the prefix that lacks the last node is registered. For [A, B,
      // C], the keys are "A-B" for [A, B] and "A-B-C" for all three. For [A, B], markForLabel is
      // 0, so the keys are "A" and "A-B".
      int markForLabel = schemaNodeChain.size() - 2;
      if (markForLabel == 0) {
        // Chains are never shorter than two, because each one is the foreign key followed by at
        // least one primary key node.
        map.put(stringBuilder.toString(), schemaNodeChain.subList(0, 1));
      }

      for (int i = 1; i < schemaNodeChain.size(); i++) {
        SchemaNode fkNode = schemaNodeChain.get(i);
        stringBuilder.append("-").append(fkNode.getPathInAdaptation().format());
        if (i == markForLabel) {

          map.put(stringBuilder.toString(), schemaNodeChain.subList(0, i + 1));
        }
      }
      map.put(stringBuilder.toString(), schemaNodeChain);
    }
    // Paths shared by several chains are overwritten, and the later chain wins.
    return Collections.unmodifiableMap(map);
  }

  private static List<List<SchemaNode>> getSchemaNodeForeignKeyChains(
      SchemaNode complexSchemaNode) {
    List<List<SchemaNode>> list = new ArrayList<>();
    if (!complexSchemaNode.isComplex()) {
      return list;
    }

    for (SchemaNode schemaNode : complexSchemaNode.getNodeChildren()) {
      if (schemaNode.isComplex()) {
        list.addAll(getSchemaNodeForeignKeyChains(schemaNode));
      } else if (isForeignKey(schemaNode)) {
        SchemaFacetTableRef tableReference = schemaNode.getFacetOnTableReference();
        List<List<SchemaNode>> nodeForeignKeyChain =
            getSchemaNodeForeignKeyChainInPrimaryKey(tableReference.getTableNode());
        // A foreign key whose referenced table yields no chain adds nothing to the result.
        for (List<SchemaNode> nodes : nodeForeignKeyChain) {
          List<SchemaNode> elementList = new ArrayList<>();
          elementList.add(schemaNode);
          elementList.addAll(nodes);
          list.add(elementList);
        }
      }
    }
    return list;
  }

  private static List<List<SchemaNode>> getSchemaNodeForeignKeyChainInPrimaryKey(
      SchemaNode tableSchemaNode) {
    List<List<SchemaNode>> list = new ArrayList<>();
    if (!tableSchemaNode.isComplex()) {
      return list;
    }

    for (SchemaNode schemaNode : tableSchemaNode.getTableNode().getTablePrimaryKeyNodes()) {
      List<SchemaNode> elementList = new ArrayList<>();
      elementList.add(schemaNode);

      // A foreign key inside the primary key extends the chain into its own referenced table. If
      // that table yields no chain, this key node is dropped.
      if (isForeignKey(schemaNode)) {
        SchemaFacetTableRef tableReference = schemaNode.getFacetOnTableReference();
        List<List<SchemaNode>> nodeForeignKeyChain =
            getSchemaNodeForeignKeyChainInPrimaryKey(tableReference.getTableNode());
        for (List<SchemaNode> nodes : nodeForeignKeyChain) {
          List<SchemaNode> childElement = new ArrayList<>(elementList);
          childElement.addAll(nodes);

          list.add(childElement);
        }
      } else {
        list.add(elementList);
      }
    }

    return list;
  }

  public static Map<String, FKSchemaNode> createFkSchemaNodeByReferencedPath(
      FKSchemaNode fkSchemaNode, String prevReferencedPath) {
    String referencedPath =
        prevReferencedPath + fkSchemaNode.getFkNode().getPathInAdaptation().format();

    Map<String, FKSchemaNode> fkNodeByPath = new HashMap<>();
    fkNodeByPath.put(referencedPath, fkSchemaNode);

    FKSchemaNode[] linkedFKSchemaNodes = fkSchemaNode.getLinkedFKSchemaNodes();
    if (linkedFKSchemaNodes.length > 0) {
      // Linked node paths extend the parent path, so every node in the tree gets a unique,
      // hierarchical key.
      String nextReferencedPath = referencedPath + "-";
      for (FKSchemaNode linkedNode : linkedFKSchemaNodes) {
        fkNodeByPath.putAll(createFkSchemaNodeByReferencedPath(linkedNode, nextReferencedPath));
      }
    }

    return fkNodeByPath;
  }

  public static Map<String, RootFKSchemaNode> createRootFKNodeByReferencePath(
      AdaptationTable adaptationTable) {
    Map<String, RootFKSchemaNode> rootFKNodeByPath = new HashMap<>();
    for (RootFKSchemaNode node : getAllRootFKSchemaNodesFrom(
        adaptationTable.getTableOccurrenceRootNode(), false)) {
      // Every path in the tree, including the root's own, resolves to the same root node.
      for (String referencedPath : getReferencedPathsFrom(node, "")) {
        rootFKNodeByPath.put(referencedPath, node);
      }
    }

    return rootFKNodeByPath;
  }

  private static List<String> getReferencedPathsFrom(FKSchemaNode fkNode,
      String prevReferencedPath) {
    List<String> res = new ArrayList<>();
    String referencedPath =
        prevReferencedPath + fkNode.getFkNode().getPathInAdaptation().format();
    res.add(referencedPath);
    if (fkNode.hasLinkedFKNode()) {
      for (FKSchemaNode linkedNode : fkNode.getLinkedFKSchemaNodes()) {
        res.addAll(getReferencedPathsFrom(linkedNode, referencedPath + "-"));
      }
    }

    return res;
  }

  private static boolean isForeignKey(SchemaNode schemaNode) {
    return schemaNode.getFacetOnTableReference() != null;
  }

  private static List<RootFKSchemaNode> getAllRootFKSchemaNodesFrom(SchemaNode groupSchemaNode,
      boolean nestedInMutilComplex) {
    List<RootFKSchemaNode> rootFKSchemaNodes = new ArrayList<>();
    for (SchemaNode node : groupSchemaNode.getNodeChildren()) {
      if (node.isComplex()) {
        // get nested root fk in multi-occurrence complex node by recursion
        boolean inMultiComplex = nestedInMutilComplex || node.getMaxOccurs() > 1;
        rootFKSchemaNodes.addAll(getAllRootFKSchemaNodesFrom(node, inMultiComplex));
      } else if (isForeignKey(node)) {
        SchemaNode referenceTableNode = node.getFacetOnTableReference().getTableNode();
        List<FKSchemaNode> linkedFkNodes = getFKSchemaNodes(referenceTableNode);
        if (nestedInMutilComplex) {
          rootFKSchemaNodes.add(new RootFKNodeInMultiComplex(node, linkedFkNodes));
        } else {
          rootFKSchemaNodes.add(new RootFKSchemaNode(node, linkedFkNodes));
        }
      }
    }
    return rootFKSchemaNodes;
  }

  /**
   * Get FK SchemaNodes recursively based on table's primary key
   *
   * @return List<FKSchemaNode>
   */
  private static List<FKSchemaNode> getFKSchemaNodes(SchemaNode tableSchemaNode) {
    SchemaNode[] tablePrimaryKeyNodes = tableSchemaNode.getTablePrimaryKeyNodes();
    // Every primary key node becomes a linked node, in key order; only foreign keys get children
    // of their own.
    List<FKSchemaNode> fkSchemaNodes = new ArrayList<>(tablePrimaryKeyNodes.length);
    for (SchemaNode schemaNode : tablePrimaryKeyNodes) {
      if (isForeignKey(schemaNode)) {
        SchemaNode referenceTableNode = schemaNode.getFacetOnTableReference().getTableNode();
        fkSchemaNodes.add(new FKSchemaNode(schemaNode, getFKSchemaNodes(referenceTableNode)));
      } else {
        fkSchemaNodes.add(new FKSchemaNode(schemaNode, Collections.emptyList()));
      }
    }

    return fkSchemaNodes;
  }
}
