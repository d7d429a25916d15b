package com.valbenia.addon.dint.service.dataconnector;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataconnector.TableReader;
import com.valbenia.addon.dint.mapping.SourceTable;

/**
 * Interface of an object that would be responsible of reading data from a datasource.
 */
public interface ReaderDataSourceHolder<E extends SourceTable>
{
  /**
   * Method called before any action of reader.
   * 
   * @throws DataIntegrationException
   *           Any exception during initialization.
   */
  public void open( ) throws DataIntegrationException;

  /**
   * Method called after all <i>tableReader</i>s have been closed.
   * 
   * @throws DataIntegrationException
   *           Any exception during finalization.
   */
  public void close( ) throws DataIntegrationException;

  /**
   * Creates a new {@link TableReader}.
   * 
   * @param table
   *          The source table being read
   * @return The new reader.
   * @throws DataIntegrationException
   *           Exception generated.
   */
  public TableReader newTableReader(E table) throws DataIntegrationException;
}
