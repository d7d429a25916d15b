/*
 * Chooses a table reader for static reference tables from the concrete type of the source table.
 * There is no underlying connection to set up, so open and close do nothing.
 */
package com.valbenia.addon.dint.service.dataconnector;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataconnector.TableReader;

public class ReaderStaticReferenceDataSourceHolder implements ReaderDataSourceHolder<StaticRelatedSourceTable>
{
  @Override
  public void open( ) throws DataIntegrationException
  {
    // no-op
  }

  @Override
  public void close( ) throws DataIntegrationException
  {
    // no-op
  }

  @Override
  public TableReader newTableReader(StaticRelatedSourceTable sourceTable) throws DataIntegrationException
  {
    if (sourceTable instanceof StaticRelatedSourceTableForExcel)
    {
      return new StaticRelatedTableReaderForExcel(sourceTable);
    }

    if (sourceTable instanceof StaticRelatedSourceTableForCSV)
    {
      return new StaticRelatedTableReaderForCSV(sourceTable);
    }

    // Any other subclass of the abstract source table ends up here with an unchecked exception
    // rather than the declared DataIntegrationException.
    throw new IllegalArgumentException("Cannot initialize to write reference tables metadata.");
  }
}
