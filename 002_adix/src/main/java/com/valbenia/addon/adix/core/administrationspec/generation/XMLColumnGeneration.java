/*
 * Creates one XMLField per column node of a table and wraps the generated list in an
 * XMLColumnGenerationResult. Each field carries the column's formatted schema path, the last step
 * of that path, and its label in the session.
 */
package com.valbenia.addon.adix.core.administrationspec.generation;

import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.mapping.FieldBridge;
import com.valbenia.addon.dex.mapping.XMLField;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;

import java.util.List;

/**
 * This extension of {@link EBXAndXMLColumnGenerationImpl} is used to generate an
 * {@link XMLField XML field} for a column node of a table.
 */
public final class XMLColumnGeneration extends EBXAndXMLColumnGenerationImpl<XMLField>
{
  
  public XMLColumnGeneration(Session session, SchemaNode tableNode) {
    // The session passed here is the one later used to resolve column labels in generateField.
    super(session, tableNode);
  }

  @Override
  public XMLField generateField(SchemaNode columnNode, int index) throws DataExchangeException {
    XMLField xmlCol = new XMLField(columnNode.getPathInSchema().format(), columnNode.getPathInSchema().getLastStep().format(), columnNode.getLabel(session));
    // Negative indexes are clamped to zero, so -1 becomes 0 while 3 stays 3.
    FieldBridge.setIndex(xmlCol, index < 0 ? 0 : index);

    return xmlCol;
  }

  @Override
  protected ColumnGenerationResult<XMLField> getColumnGenerationResult(List<XMLField> columns)
  {
    return new XMLColumnGenerationResult(columns);
  }

}
