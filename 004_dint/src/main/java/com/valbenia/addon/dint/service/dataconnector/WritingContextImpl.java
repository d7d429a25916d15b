/*
 * Holds the per-table state handed to writers: the session, the format options, a table mapping
 * result that receives all record counters, and an optional handler for records that fail to
 * write. The transaction context and the failure flag are mutable and are set by the caller after
 * construction. Counter methods keep no totals of their own; they forward to the mapping result.
 */
package com.valbenia.addon.dint.service.dataconnector;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.function.DataIntegrationBiConsumer;
import com.valbenia.addon.dint.dataconnector.Record;
import com.valbenia.addon.dint.dataconnector.TransactionContext;
import com.valbenia.addon.dint.dataconnector.WritingContext;
import com.valbenia.addon.dint.service.execution.TableMappingResultImpl;
import com.valbenia.service.Session;

import java.util.List;

public class WritingContextImpl implements WritingContext {

  private final Session session;
  private final DataFormatOptions formatOptions;
  private final TableMappingResultImpl tableMappingResult;
  /**
   * May be null, as error-writer contexts pass null; a context built that way must never receive
   * handleFailedWrite.
   */
  private final DataIntegrationBiConsumer<Record, List<UserMessage>> failedWriteRecordHandler;
  
  /**
   * Null until setTransactionContext is called.
   */
  private TransactionContext transactionContext;
  /**
   * False until the caller marks the process as failed.
   */
  private boolean processFailed;
  
  public WritingContextImpl(
      Session session, 
      DataFormatOptions formatOptions, 
      TableMappingResultImpl tableMappingResult, 
      DataIntegrationBiConsumer<Record, List<UserMessage>> failedWriteRecordHandler) {
    super();
    this.session = session;
    this.formatOptions = formatOptions;
    this.tableMappingResult = tableMappingResult;
    this.failedWriteRecordHandler = failedWriteRecordHandler;
  }

  @Override
  public Session getSession() {
    return this.session;
  }

  @Override
  public DataFormatOptions getDataFormatOptions() {
    return this.formatOptions;
  }
  
  @Override
  public TableMappingResultImpl getTableMappingResult() {
    return this.tableMappingResult;
  }

  /**
   * Forwards to the mapping result, so totals live there and not in this context.
   */
  @Override
  public void increaseInsertedRecordNumber(int size) {
    this.tableMappingResult.increaseInsertedRecordNumber(size);
  }

  @Override
  public void increaseUpdatedRecordNumber(int size) {
    this.tableMappingResult.increaseUpdatedRecordNumber(size);
  }

  @Override
  public void increaseDeletedRecordNumber(int size) {
    this.tableMappingResult.increaseDeletedRecordNumber(size);
  }
  
  @Override
  public void increaseSkippedRecordNumber(int size) {
    this.tableMappingResult.increaseSkippedRecordNumber(size);
  }
  
  @Override
  public void handleFailedWrite(Record rec, List<UserMessage> errorMessages) {
    // When a rec is not written due to error, increase the failed record number and 
    // pass the rec to the failed write handler.
    this.tableMappingResult.addErrorMessages(errorMessages);
    // Counts one failure per call however many messages it carries; the messages are stored before
    // the handler runs, so they stay recorded even if the handler fails.
    this.tableMappingResult.increaseFailedRecordNumber(1);
    
    try {
      failedWriteRecordHandler.accept(rec, errorMessages);
    } catch (DataIntegrationException ex) {
      // This method declares no checked exceptions, so a handler failure is rethrown unchecked
      // with the original exception as its cause.
      throw new RuntimeException(ex);
    }
  }

  @Override
  public TransactionContext getTransactionContext() {
    return this.transactionContext;
  }
  
  public void setTransactionContext(TransactionContext transactionContext) {
    this.transactionContext = transactionContext;
  }

  public void setProcessFailed(boolean processFailed) {
    this.processFailed = processFailed;
  }

  @Override
  public boolean isProcessFailed() {
    return this.processFailed;
  }

}
