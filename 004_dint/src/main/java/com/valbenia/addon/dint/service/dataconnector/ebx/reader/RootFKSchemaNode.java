/*
 * The root of a foreign key tree. At construction it maps each node's hyphen-joined path to the
 * node, so after setupValue any part of the reference can be read by its path.
 */
package com.valbenia.addon.dint.service.dataconnector.ebx.reader;

import com.valbenia.schema.SchemaNode;

import java.util.List;
import java.util.Map;

public class RootFKSchemaNode extends FKSchemaNode {
  private final Map<String, FKSchemaNode> fkSchemaNodeByReferencedPath;

  public RootFKSchemaNode(SchemaNode fkSchemaNode, List<FKSchemaNode> linkedFKSchemaNodes) {
    super(fkSchemaNode, linkedFKSchemaNodes);

    this.fkSchemaNodeByReferencedPath =
        FKSchemaNodeReader.createFkSchemaNodeByReferencedPath(this, "");
  }

  public final Object getValueWithReferencedPath(String referencedPath) {
    // The path must be a key built at construction.
    return fkSchemaNodeByReferencedPath.get(referencedPath).getValue();
  }

  public final Map<String, FKSchemaNode> getFkSchemaNodeByReferencedPath() {
    return fkSchemaNodeByReferencedPath;
  }

}
