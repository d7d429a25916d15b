package com.valbenia.addon.dint.dataconnector.datasource;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.ProcessInformationManagement;

/**
 * Holds a data source object.
 * <p>
 * This object gives access to the data from the source and can be included as an object in mappings.
 */
public interface DatasourceHolder
{
  void open() throws DataIntegrationException;

  /**
   * Closing takes the running process while opening takes nothing; either call may fail with
   * DataIntegrationException.
   */
  void close(ProcessInformationManagement process) throws DataIntegrationException;
}
