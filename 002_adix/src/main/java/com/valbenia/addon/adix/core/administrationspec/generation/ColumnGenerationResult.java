package com.valbenia.addon.adix.core.administrationspec.generation;

import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.mapping.Field;

import java.util.List;

/**
 * Holds the fields produced for one table by a column generation run.
 */
public interface ColumnGenerationResult<C extends Field>
{

  /**
   * Returns the column generated based on the schema
   *
   * @return the generated fields
   */
  public List<C> getFields() throws DataExchangeException;

}
