/*
 * Maps each referenced table's schema node to its ValueContext, from which the AdaptationTable for
 * that reference is read.
 */
package com.valbenia.addon.adix.exports.bean;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.SchemaNode;

import java.util.HashMap;
import java.util.Map;

public final class ReferenceTableContextMapping {

  private final Map<SchemaNode, ValueContext> referenceTables;

  public ReferenceTableContextMapping() {
    referenceTables = new HashMap<SchemaNode, ValueContext>();
  }

  /**
   * Returns null rather than throwing when no context is stored for the node.
   */
  public AdaptationTable getReferenceTable(SchemaNode table) {
    ValueContext tableContext = referenceTables.get(table);
    if (tableContext == null) {
      return null;
    }
    return tableContext.getAdaptationTable();
  }

  public ValueContext getValueContext(SchemaNode table) {
    return referenceTables.get(table);
  }

  /**
   * Returns the live map, so entries added through it are what getReferenceTable and
   * getValueContext look up.
   */
  public Map<SchemaNode, ValueContext> getReferenceTables() {
    return referenceTables;
  }

}
