package com.valbenia.addon.dint.dataconnector;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.ProcessInformationManagement;

import java.util.Optional;

/**
 * A TableWriter writes data to a target table.
 *
 * <P>
 * The writing process is summarized in the following pseudo code, in which {@code TableWriter} is
 * the implementation of this interface: <br>
 * <code><pre>
 * Optional&lt;UserMessage> validationResult = TableWriter.validate(context);
 * if (validationResult.isPresent()) {
 *   // the configuration includes an error
 *   return validationResult.get();
 * }
 * WritingContext context = createWritingContext();
 * try {
 *   TableWriter.beforeProcess(context);
 *   RecordSet rs = getSourceRecordSet();
 *   while (rs.hasData()) {
 *     for (Record r: rs) {
 *       if (!isDataConsistent(r)) {
 *         context.handleFailedWrite(r, errorMessages);
 *       }
 *     }
 *     TableWriter.write(rs, context);
 *   }
 * } finally {
 *   context.setProcessFailed(!TableWriter.finalizeProcess(context));
 * }
 * </pre></code>
 *
 * @see Record
 * @see ReadingContext
 * @see WritingContext
 */
public interface TableWriter {

  /**
   * An optional method to verify the data source configuration is valid.
   *
   * @param validationContext provides info about the data
   *
   * @return an empty value if the data source configuration is valid, otherwise an error message.
   */
  default Optional<UserMessage> validate(ValidationContext validationContext) {
    // Accepts every configuration by default. The context holds the number of source records, so a
    // writer can refuse a load by its size. A present message stops the process before
    // beforeProcess runs. Since validate is called outside the try block of the writing flow,
    // finalizeProcess is not called and no process failure is recorded. Only an empty Optional
    // lets the writing go on.
    return Optional.empty();
  }

  /**
   * Initialisation work before writing records. A typical example is to setup a connection to a
   * database.
   *
   * @param wc the writing context.
   * @throws DataIntegrationException when any error occurs.
   */
  void beforeProcess(WritingContext wc) throws DataIntegrationException;

  /**
   * Provides the {@link ProcessInformationManagement} used to update values regarding the process
   * information.
   *
   * @param processInformationManagement the process information management
   */
  void setProcessInformationManagement(ProcessInformationManagement processInformationManagement);

  /**
   * Write data of a record set to the data source.
   *
   * @param rs the record set to be written to the data source.
   * @param wc the writing context.
   * @throws DataIntegrationException if any error occurs.
   */
  void write(RecordSet rs, WritingContext wc) throws DataIntegrationException;

  /**
   * Clean up work after writing records. A typical example is to close a connection to a database.
   *
   * @param wc the writing context.
   * @return true if and only if the method can finalize without error and all
   *         {@link #write(RecordSet, WritingContext)} calls (if any) succeeded.
   * @throws DataIntegrationException when any error occurs.
   */
  boolean finalizeProcess(WritingContext wc) throws DataIntegrationException;

}
