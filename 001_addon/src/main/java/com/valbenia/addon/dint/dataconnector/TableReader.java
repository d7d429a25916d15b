package com.valbenia.addon.dint.dataconnector;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;

import java.util.Optional;

/**
 * A TableReader reads data from a source table.
 *
 * <P>
 * The reading process is summarized in the following pseudo code, in which {@code TableReader} is
 * the implementation of this interface: <br>
 * <code><pre>
 * Optional&lt;UserMessage> validationResult = TableReader.validate();
 * if (validationResult.isPresent()) {
 *   // the configuration includes an error
 *   return validationResult.get();
 * }
 * TableReader.beforeProcess();
 * ReadingContext context = createReadingContext();
 * RecordSet rs = TableReader.read(context);
 * while (rs.hasData()) {
 *   // read() may have the following implementation
 *   for (Record r: rs) {
 *     if (!isDataConsistent(r)) {
 *       context.handleFailedRead(r, errorMessage);
 *     }
 *   }
 *   rs = TableReader.read(context);
 * }
 * TableReader.finalizeProcess();
 * </pre></code>
 */
public interface TableReader {

  /**
   * An optional method to verify the data source configuration is valid.
   *
   * @return an empty value if the data source configuration is valid, otherwise an error message.
   */
  default Optional<UserMessage> validate() {
    // Accepts every configuration by default. A present message stops the process before
    // beforeProcess, read or finalizeProcess are called, so nothing needs cleaning up. A reader
    // that must check its configuration overrides this instead of failing in beforeProcess.
    return Optional.empty();
  }

  /**
   * Preparation work before reading the records.
   *
   * @throws DataIntegrationException if any error occurs.
   */
  void beforeProcess() throws DataIntegrationException;

  /**
   * Returns the rows of the record set. This is called repeatedly until the data to read is
   * consumed.
   *
   * @param rc the reading context.
   * @return a RecordSet object containing the data.
   * @throws DataIntegrationException if any error occurs while building the RecordSet.
   */
  RecordSet read(ReadingContext rc) throws DataIntegrationException;

  /**
   * Clean up work after reading the records.
   *
   * @throws DataIntegrationException if any error occurs.
   */
  void finalizeProcess() throws DataIntegrationException;

  /**
   * Returns the number of records that will be read.
   *
   * @return the total number of records that will be read
   *
   * @throws DataIntegrationException if the number of records cannot be computed.
   */
  int getTotalRecordNumber() throws DataIntegrationException;

}
