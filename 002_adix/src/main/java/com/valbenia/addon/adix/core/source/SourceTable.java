/*
 * Defines a source table that is read in three steps: open() prepares it, nextRecord() yields
 * records, and close() releases what open() acquired.
 */
package com.valbenia.addon.adix.core.source;

import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.addon.dex.mapping.Record;
import com.valbenia.addon.dex.mapping.Table;

public interface SourceTable<C extends Field> extends Table<C> {
  public void open() throws DataExchangeException;

  public Record<C> nextRecord() throws DataExchangeException;

  public void close() throws DataExchangeException;
}
