package com.valbenia.addon.adix.imports.mapping;

import com.valbenia.schema.SchemaNode;

import java.util.List;

/**
 * Represents a mapping for a node Fields type and Foreign Key type.
 * <p>
 * A mapping of Foreign Key type has child sub-mappings. It can be a composite FK or a
 * single FK.
 *
 */
public interface Mapping {

  // Field type
  public int getHeaderNo();

  // Field Type
  public String getDateFormat();

  // Composite FK type
  public int getHeaderNo(SchemaNode column);

  // Composite FK type
  public String getDateFormat(SchemaNode column);

  // The field
  public SchemaNode getColumn();

  /**
   * Field type setter. A composite FK answers per column through getHeaderNo(SchemaNode) instead.
   */
  public void setHeaderNo(int headerNo);

  /**
   * Field type setter, read back by getDateFormat().
   */
  public void setDateFormat(String dateFormat);

  // Field Type
  public void setColumn(SchemaNode column);

  // Composite FK type
  public void setMappings(List<Mapping> lstColumn);

  // Composite FK type; may be null for simple mappings
  public List<Mapping> getMappings();
}
