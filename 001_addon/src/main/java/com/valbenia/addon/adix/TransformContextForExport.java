/*
 * Read-only context that an export hands to a Transformer for one cell: its schema node, row and
 * column position, column title, table value and record key, plus the source, target and
 * referenced tables, the repository and the session.
 */
package com.valbenia.addon.adix;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.instance.Repository;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;

public interface TransformContextForExport {
  public SchemaNode getSchemaNode();

  public int getRow();

  public int getColumn();

  public String getColumnTitle();

  public Object getValueInTable();

  public PrimaryKey getPrimaryKeyOfRecord();

  public AdaptationTable getTargetTable();

  public AdaptationTable getReferencedTable();

  public Repository getRepository();

  public Session getSession();

  public AdaptationTable getSourceTable();
}
