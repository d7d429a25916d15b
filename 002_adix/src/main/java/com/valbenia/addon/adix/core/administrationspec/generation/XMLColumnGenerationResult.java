package com.valbenia.addon.adix.core.administrationspec.generation;

import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.mapping.XMLField;

import java.util.List;

/**
 * This implementation of the {@link ColumnGenerationResult
 * ColumnGenerationResult} interface represents the result of a EBX to
 * XML {@link ColumnGeneration column generation}. It provides the list of
 * XML {@link com.valbenia.addon.dex.mapping.XMLField
 * fields} generated.
 */
public final class XMLColumnGenerationResult implements ColumnGenerationResult<XMLField>
{
  /**
   * Holds the list exactly as passed in. getFields returns this same reference, so a null list is
   * returned as null and changes to the list show through.
   */
  private final List<XMLField> xmlFields;

  public XMLColumnGenerationResult(List<XMLField> xmlFields)
  {
    this.xmlFields = xmlFields;
  }

  @Override
  public List<XMLField> getFields() throws DataExchangeException
  {
    
    return this.xmlFields;
   
  }
}
