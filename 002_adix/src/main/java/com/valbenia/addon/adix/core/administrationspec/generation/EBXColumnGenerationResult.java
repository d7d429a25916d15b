/*
 * Holds the generated EBX fields and returns the same list it was constructed with, without
 * copying it.
 */
package com.valbenia.addon.adix.core.administrationspec.generation;

import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.mapping.EBXField;

import java.util.List;

public final class EBXColumnGenerationResult implements ColumnGenerationResult<EBXField>
{
  private final List<EBXField> ebxFields;

  public EBXColumnGenerationResult(List<EBXField> ebxFields)
  {
    this.ebxFields = ebxFields;
  }

  @Override
  public List<EBXField> getFields() throws DataExchangeException
  {
    return ebxFields;
  }

}
