/*
 * Immutable description of how one table is filtered in an export. The three values are set once
 * in the constructor and are only read back through the getters. The node list is stored exactly
 * as the caller passed it, so changes the caller makes to that list later show through
 * getSchemaNodes.
 */
package com.valbenia.addon.adix;

import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

import java.util.List;

/**
 * The filter of one table of an export: the table's path, an XPath predicate on its records and
 * the nodes to export (all the table's nodes when there are none).
 */
public final class ExportTableFilter {

  private final Path tablePath;

  private final String predicate;

  private final List<SchemaNode> schemaNodes;

  public ExportTableFilter(final Path tablePath, final String predicate, final List<SchemaNode> schemaNodes) {
    this.tablePath = tablePath;
    this.predicate = predicate;
    this.schemaNodes = schemaNodes;
  }

  public Path getTablePath() {
    return this.tablePath;
  }

  public String getPredicate() {
    return this.predicate;
  }

  public List<SchemaNode> getSchemaNodes() {
    return this.schemaNodes;
  }
}
