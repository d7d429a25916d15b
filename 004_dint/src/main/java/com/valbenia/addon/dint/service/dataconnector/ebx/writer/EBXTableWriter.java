/*
 * Writes mapped records into one target table through a transaction executor that other writers
 * may share. The constructor registers the writer with the executor. beforeProcess builds the
 * update strategy from the spec's write mode and opens it inside the transaction, and write
 * persists each record of a set. finalizeProcess then either rolls back, or closes the strategy
 * and asks the executor to finish the table. A failure in beforeProcess or write is kept in
 * processException, so finalization rolls back instead of committing; strategy errors are
 * rewrapped with the table label in the session's locale.
 */
package com.valbenia.addon.dint.service.dataconnector.ebx.writer;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.ProcessInformationManagement;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.common.function.DataIntegrationConsumer;
import com.valbenia.addon.dint.dataconnector.Record;
import com.valbenia.addon.dint.dataconnector.RecordSet;
import com.valbenia.addon.dint.dataconnector.TableWriter;
import com.valbenia.addon.dint.dataconnector.WritingContext;
import com.valbenia.addon.dint.dataconnector.spec.EBXTargetTableSpec;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.schema.EBXField;
import com.valbenia.addon.dint.schema.EBXTable;
import com.valbenia.addon.dint.service.dataconnector.Updatable;
import com.valbenia.addon.dint.service.dataconnector.WritingContextImpl;
import com.valbenia.addon.dint.service.execution.TableMappingResultImpl;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class EBXTableWriter implements TableWriter {
  private final EBXTargetTableSpec spec;

  private final EBXTable table;

  private final List<EBXField> fields;

  private final EBXTransactionExecutor transactionExecutor;

  private Updatable updatable;

  private ProcessInformationManagement piManagement;

  private TableMappingResultImpl result;

  /**
   * Set when opening or writing fails, so finalizeProcess rolls back even if the writing context
   * does not report a failure.
   */
  private DataIntegrationException processException;

  /**
   * Becomes true only once createUpdatable has succeeded; finalizeProcess closes the strategy only
   * in that case.
   */
  private boolean beforeProcessed = false;

  public EBXTableWriter(EBXTargetTableSpec spec, List<EBXField> mappedFields, EBXTable table,
      EBXTransactionExecutor transactionExecutor) {
    this.spec = spec;
    this.table = table;
    // Read-only view, handed to the update strategy factory and to subclasses through getFields.
    this.fields = Collections.unmodifiableList(mappedFields);
    this.transactionExecutor = transactionExecutor;
    // Registering here is what lets the executor wait for every writer built against it before it
    // commits.
    this.transactionExecutor.addWriters(this);
  }


  @Override
  public final void setProcessInformationManagement(ProcessInformationManagement piManagement) {
    this.piManagement = piManagement;
  }

  public final TableMappingResultImpl getResult() {
    return this.result;
  }

  protected final EBXTargetTableSpec getSpec() {
    return this.spec;
  }

  public final EBXTransactionExecutor getTransactionExecutor() {
    return this.transactionExecutor;
  }

  protected final List<EBXField> getFields() {
    return this.fields;
  }

  protected final Updatable getUpdatable() {
    return updatable;
  }

  /**
   * The factory picks the implementation from the write mode; subclasses may override this to
   * supply another strategy.
   */
  protected EBXUpdatable createUpdatable() throws DataIntegrationException {
    return EBXUpdatableFactory.getInstance().getEBXUpdatable(spec.getWriteMode(), spec, fields,
        spec.getAdaptationTable());
  }

  @Override
  public void beforeProcess(WritingContext writingContext) throws DataIntegrationException {
    this.result = (TableMappingResultImpl) writingContext.getTableMappingResult();
    try {
      updatable = createUpdatable();
      beforeProcessed = true;
    } catch (Exception ex) {
      throw new IllegalArgumentException(DintErrorMessages.get_Dint_Service_Invalid_Mode()
          .formatMessage(writingContext.getSession().getLocale()) + spec.getWriteMode(), ex);
    }
    try {
      ((EBXUpdatable) updatable).setup(writingContext, spec.getAdaptationTable());
      // open is queued into the shared transaction, and the first call on the executor starts that
      // transaction.
      transactionExecutor.doActionWithinTransaction((transactionContext) -> {
        ((WritingContextImpl) writingContext).setTransactionContext(transactionContext);
        try {
          updatable.open(writingContext);
        } catch (DataIntegrationException ex) {
          String detailMessage = createErrorMessageOnTable(ex);
          throw new DataIntegrationException(UserMessage.createError(detailMessage), ex);
        }
      });
    } catch (DataIntegrationException ex) {
      DintLogger.getLoggingCategory().error("Failed to initialize process for ebx writer", ex);
      this.processException = ex;
      throw ex;
    }
  }

  @Override
  public void write(RecordSet recordSet, WritingContext writingContext)
      throws DataIntegrationException {
    // The whole record set is persisted inside one queued action; the first failing record stops
    // the rest of the set and is rewrapped with the table label.
    DataIntegrationConsumer<EBXTransactionContext> transactionConsumer =
        (transactionContext) -> {
          Iterator<Record> records = recordSet.getRecords();
          try {
            while (records.hasNext()) {
              Record record = records.next();
              updatable.persist(record, writingContext);
            }
          } catch (DataIntegrationException ex) {
            String detailMessage = createErrorMessageOnTable(ex);
            throw new DataIntegrationException(UserMessage.createError(detailMessage), ex);
          }
        };
    try {
      // Actions run on the transaction thread, so an exception thrown here may come from an
      // earlier queued action that failed there.
      transactionExecutor.doActionWithinTransaction(transactionConsumer);
    } catch (DataIntegrationException ex) {
      this.processException = ex;
      throw ex;
    }
  }

  /**
   * Fills the localized record-error format with the table label and the cause's message, e.g.
   * label Customers and message bad value.
   */
  protected String createErrorMessageOnTable(Exception ex) {
    Locale locale = spec.getSession().getLocale();
    String targetLabel = table.getLabel();
    UserMessage errorFormatOnRecord = DintErrorMessages
        .get_Dint_Service_Dataset_Import_Rollback_ErrorFormatOnRecord(targetLabel, ex.getMessage());
    return errorFormatOnRecord.formatMessage(locale);
  }

  /**
   * Subclasses may return false so that a failed process still closes the strategy and calls
   * finishTable.
   */
  protected boolean shouldRollbackOnFailed() {
    return true;
  }

  @Override
  public boolean finalizeProcess(WritingContext context) throws DataIntegrationException {
    // A cancel request takes precedence over every other outcome: the whole shared transaction is
    // rolled back and the cancellation confirmed.
    if (piManagement != null && piManagement.isCanceledRequest()) {
      this.transactionExecutor.rollback();
      this.piManagement.setSuccessfullyCanceled();
      return true;
    }

    // Rolling back here returns true without calling finishTable, so this writer stays in the
    // executor's pending list.
    if ((context.isProcessFailed() || Objects.nonNull(processException))
        && this.shouldRollbackOnFailed()) {
      this.transactionExecutor.rollback();
      return true;
    }
    try {
      DataIntegrationConsumer<EBXTransactionContext> transactionConsumer =
          (transactionContext) -> {
            try {
              updatable.close(context);
            } catch (DataIntegrationException ex) {
              String detailMessage = createErrorMessageOnTable(ex);
              throw new DataIntegrationException(UserMessage.createError(detailMessage), ex);
            }
          };
      // Skipped when the strategy was never created, since there is nothing to close.
      if (beforeProcessed) {
        transactionExecutor.doActionWithinTransaction(transactionConsumer);
      }
      // Returns true only for the last registered writer to finish, and that call is the one that
      // commits.
      return transactionExecutor.finishTable(this);
    } catch (DataIntegrationException ex) {
      DintLogger.getLoggingCategory()
          .error("Failed to finalize process in EBXTableWriter, due to exception", ex);
      // A failed close or commit also discards the shared transaction before the error propagates.
      this.transactionExecutor.rollback();
      throw ex;
    }
  }

}
