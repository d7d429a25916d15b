package com.valbenia.addon.dint.dataconnector;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.TableMappingResult;
import com.valbenia.service.Session;

import java.util.List;

/**
 * Provides processing context information to the table writer.
 * <P>
 * A writing context only exists under a writing session, which means {@link TableWriter#write}
 * method is only invoked in the same session.
 *
 */
public interface WritingContext {

  Session getSession();

  DataFormatOptions getDataFormatOptions();

  TableMappingResult getTableMappingResult();

  /**
   * Each increase method adds to a running counter, so a writer can report a whole batch at once.
   */
  void increaseInsertedRecordNumber(int number);

  void increaseUpdatedRecordNumber(int number);

  void increaseDeletedRecordNumber(int number);

  void increaseSkippedRecordNumber(int number);

  /**
   * Handles failed write, generally are caused by the data consistency during write to a database.
   * It will be called on each Record of the RecordSet which has failed to be written.
   *
   * @param failedRecord a record that has failed to be written.
   * @param error an explanation of the failure.
   */
  void handleFailedWrite(Record failedRecord, List<UserMessage> error);

  /**
   * Returns the placeholder for transactional information of this context.
   *
   * @return Returns the placeholder for transactional information of this context.
   */
  TransactionContext getTransactionContext();

  /**
   * The writing flow sets this to the negation of finalizeProcess's result, so true means
   * finalization reported a failure.
   */
  void setProcessFailed(boolean processFailed);

  boolean isProcessFailed();
}
