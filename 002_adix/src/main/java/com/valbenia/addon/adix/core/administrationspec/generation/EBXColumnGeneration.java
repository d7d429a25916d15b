/*
 * Creates EBX fields for the shared column walk, one per schema node, localized with the session's
 * locale, and wraps them in an EBXColumnGenerationResult.
 */
package com.valbenia.addon.adix.core.administrationspec.generation;

import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.FieldBridge;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;

import java.util.List;

public final class EBXColumnGeneration extends EBXAndXMLColumnGenerationImpl<EBXField>
{
  public EBXColumnGeneration(Session session, SchemaNode tableNode)
  {
    super(session, tableNode);
  }

  @Override
  public EBXField generateField(final SchemaNode schemaNode, final int index) throws DataExchangeException
  {
    final EBXField ebxColumn = new EBXField(schemaNode, this.session.getLocale());
    // Negative indexes are clamped to 0; in the shared walk they start at 0 anyway.
    FieldBridge.setIndex(ebxColumn, index < 0 ? 0 : index);
    return ebxColumn;
  }

  @Override
  protected ColumnGenerationResult<EBXField> getColumnGenerationResult(List<EBXField> ebxColumns)
  {
    return new EBXColumnGenerationResult(ebxColumns);
  }
}
