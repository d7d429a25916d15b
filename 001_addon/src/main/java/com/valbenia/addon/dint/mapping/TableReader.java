package com.valbenia.addon.dint.mapping;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataconnector.RecordSet;

/**
 * Interface for reading data from a table.
 */
public interface TableReader {

  /**
   * Opens the table reader.
   *
   * @throws DataIntegrationException If there is a problem opening the table reader.
   */
  void open() throws DataIntegrationException;

  /**
   * Reads data from the table.
   *
   * @param etlPipelineContext Context for the ETL pipeline.
   * @return Data from the table.
   * @throws DataIntegrationException If there is a problem reading data from the table.
   */
  RecordSet read(final ETLPipelineContext etlPipelineContext) throws DataIntegrationException;

  /**
   * Closes the table reader.
   *
   * @throws DataIntegrationException If there is a problem closing the table reader.
   */
  void close() throws DataIntegrationException;

  /**
   * Get the total record number.
   *
   * @throws DataIntegrationException If there is a problem getting the total record number.
   */
  default int getTotalRecordNumber() throws DataIntegrationException {
    // Readers that do not override this report 0, so a caller cannot tell an unknown total from an
    // empty table.
    return 0;
  }
}
