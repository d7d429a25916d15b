package com.valbenia.addon.dint.mapping;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.ProcessInformationManagement;
import com.valbenia.addon.dint.dataconnector.RecordSet;

/**
 * Interface for writing data to a table.
 */
public interface TableWriter {

  /**
   * Opens the table writer.
   *
   * @throws DataIntegrationException If there is a problem opening the table writer.
   */
  void open() throws DataIntegrationException;

  /**
   * Set a {@link ProcessInformationManagement} to the table writer.
   *
   * @param processInformationManagement ProcessInformationManagement containing information about the process.
   */
  void setProcessInformationManagement(final ProcessInformationManagement processInformationManagement);

  /**
   * Writes data to the table.
   *
   * @param recordSet Data to be written to the table.
   * @param etlPipelineContext Context for the ETL pipeline.
   * @throws DataIntegrationException If there is a problem writing data to the table.
   */
  void write(final RecordSet recordSet, final ETLPipelineContext etlPipelineContext) throws DataIntegrationException;

  /**
   * Closes the table writer.
   *
   * @throws DataIntegrationException If there is a problem closing the table writer.
   */
  void close() throws DataIntegrationException;
}
