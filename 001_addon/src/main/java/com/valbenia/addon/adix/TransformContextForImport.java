/*
 * Counterpart for import: a Transformer gets the cell's node, position and column title, can read
 * the spreadsheet value of the current row or of any given row, and sees the target and referenced
 * tables, repository and session.
 */
package com.valbenia.addon.adix;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.instance.Repository;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;

public interface TransformContextForImport {
  public SchemaNode getSchemaNode();

  public int getRow();

  public int getColumn();

  public String getColumnTitle();

  public Object getValueInSpreadsheet();

  public Object getValueInSpreadsheet(final int row);

  public AdaptationTable getTargetTable();

  public Repository getRepository();

  public Session getSession();

  public AdaptationTable getReferencedTable();
}
