package com.valbenia.addon.adix.imports.mapping;

import com.valbenia.schema.SchemaNode;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * All the mapping informations for a node type.
 *
 */
public final class MappingStore {
  /**
   * Keyed by column and insertion-ordered, so iteration follows the order of the put calls.
   */
  private final Map<SchemaNode, Mapping> lstMapping;

  public MappingStore() {
    lstMapping = new LinkedHashMap<>();
  }

  /**
   * The returned Map can be empty.
   */
  public Map<SchemaNode, Mapping> getListMapping() {
    // Returns the live map, not a copy, so changes made through it change this store.
    return lstMapping;
  }

  public void put(SchemaNode column, Mapping mapping) {
    // Putting the same column again replaces its mapping but keeps its first position.
    lstMapping.put(column, mapping);
  }

  public int getSize() {
    return this.lstMapping.size();
  }
}
