package com.valbenia.addon.dex.common.generation;

import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.addon.dex.mapping.Table;

import java.util.List;

/**
 * Returns a List of Table objects from a given data model's structure.
 */
public interface TableHelper<F extends Field, T extends Table<F>, S extends TableHelperSpec>
{

  /**
   * @param spec
   *        A {@link TableHelperSpec} object referring to objects necessary for the
   *        {@link TableHelper} implementations.
   *
   * @return a list of Table objects.
   *
   * @throws DataExchangeException
   *         if the tables can not be obtained.
   */
  public List<T> getTables(S spec) throws DataExchangeException;
}
