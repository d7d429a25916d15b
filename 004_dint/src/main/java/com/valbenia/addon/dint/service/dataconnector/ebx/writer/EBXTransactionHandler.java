/*
 * Runs a transaction on a dedicated single thread and feeds it actions through a bounded queue.
 * start submits a programmatic service execution whose procedure keeps taking queued actions and
 * applying them to one shared context until a null marker or a rollback request ends it. Callers
 * only enqueue, so failures surface later. The first failing action is stored and the queue
 * cleared, and the next doActionWithinTransaction rethrows that failure. commit waits for the
 * procedure's result and turns a failed result into a DataIntegrationException; rollback works by
 * making the procedure throw.
 */
package com.valbenia.addon.dint.service.dataconnector.ebx.writer;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.common.function.DataIntegrationConsumer;
import com.valbenia.addon.dint.service.QueueHandler;
import com.valbenia.addon.dint.service.dataconnector.TransactionHandler;
import com.valbenia.schema.ConstraintViolationException;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.service.Session;

import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.function.Supplier;

public final class EBXTransactionHandler implements TransactionHandler<EBXTransactionContext> {
  /**
   * Stripped from the start of failure messages so users see only the underlying text.
   */
  private static final String PREFIX_TO_REMOVE = "java.lang.RuntimeException:";
  /**
   * Capacity of the action queue created on each start.
   */
  private static final int QUEUE_SIZE = 200_000;
  private final Session session;
  /**
   * Read only when the transaction starts, so the dataspace may still change before then.
   */
  private final Supplier<AdaptationHome> dataspace;
  private QueueHandler<DataIntegrationConsumer<EBXTransactionContext>> queueHandler;

  private ExecutorService executor;

  private Future<ProcedureResult> procedureResultFuture;

  private boolean rollback = false;

  private boolean finish = false;

  /**
   * Volatile because the worker thread writes it and the caller's thread reads it.
   */
  private volatile DataIntegrationException processException;

  EBXTransactionHandler(Supplier<AdaptationHome> dataspace, Session session) {
    this.session = session;
    this.dataspace = dataspace;
  }

  public AdaptationHome getDataspace() {
    return dataspace.get();
  }

  @Override
  public void start() throws DataIntegrationException {
    this.queueHandler = new QueueHandler<>(QUEUE_SIZE);
    this.executor = Executors.newSingleThreadExecutor();

    this.procedureResultFuture = executor.submit(() -> {
      // Every queued action runs inside this single procedure execution on the session and the
      // current dataspace.
      ProgrammaticService service =
          ProgrammaticService.createForSession(session, dataspace.get());
      return service.execute((procedureContext) -> {
        process(new EBXTransactionContext(procedureContext));
      });
    });
  }

  private void process(EBXTransactionContext transactionContext) throws OperationException {
    try {
      // The loop ends when the null marker sets finish or when rollback is requested.
      while (!rollback && !finish) {
        queueHandler.consumeQueue((transactionConsumer) -> {
          // A null consumer marks the end of the transaction
          if (transactionConsumer == null) {
            finish = true;
            return;
          }
          transactionConsumer.accept(transactionContext);
        });
      }
      if (rollback) {
        DintLogger.getLoggingCategory().info("===>>> Rollback successful ebx transaction.");
        // Throwing from the procedure is what makes the service undo the transaction's changes.
        throw OperationException.createError("Throw OperationException to rollback ebx transation.");
      }
    } catch (DataIntegrationException ex) {
      DintLogger.getLoggingCategory().error("Process ebx transaction failed due to exception.", ex);
      this.processException = ex;
      // Pending actions queued after the failure are discarded.
      this.queueHandler.clearQueue();
      throw OperationException.createError(ex.getUserMessage(), ex);
    }
  }

  @Override
  public void commit() throws DataIntegrationException {
    // The null marker ends the loop after all earlier actions have run; get then blocks until the
    // procedure has returned its result.
    this.queueHandler.putToQueue(null);
    try {
      ProcedureResult procedureResult = this.procedureResultFuture.get();
      this.checkResult(procedureResult);
    } catch (InterruptedException | ExecutionException ex) {
      DintLogger.getLoggingCategory().error("Commit ebx transaction failed due to exception.", ex);
      Thread.currentThread().interrupt();
      throw new DataIntegrationException(
          UserMessage.createError("Commit ebx transaction failed."), ex);
    } finally {
      // Shutdown happens whether or not the commit succeeded, so the worker thread can end.
      this.executor.shutdown();
    }
  }

  private void checkResult(ProcedureResult procedureResult) throws DataIntegrationException {
    if (!procedureResult.hasFailed()) {
      return;
    }
    OperationException exception = procedureResult.getException();
    if (exception != null) {
      String message = exception.getMessage();
      // For example, a message of java.lang.RuntimeException: bad value becomes " bad value",
      // keeping the leading space.
      if (message != null && message.startsWith(PREFIX_TO_REMOVE)) {
        message = message.replaceFirst(PREFIX_TO_REMOVE, "");
      }
      throw new DataIntegrationException(UserMessage.createError(message), exception);
    }
    // Checked only when the result carries no operation exception.
    ConstraintViolationException constraintException =
        procedureResult.getConstraintViolationException();
    if (constraintException != null) {
      String message = constraintException.getMessage();
      if (message != null && message.startsWith(PREFIX_TO_REMOVE)) {
        message = message.replaceFirst(PREFIX_TO_REMOVE, "");
      }
      throw new DataIntegrationException(UserMessage.createError(message), constraintException);
    }
  }

  @Override
  public void rollback() throws DataIntegrationException {
    DintLogger.getLoggingCategory().info("===>>> Calling rollback ebx transaction.");
    this.rollback = true;
    // queueHandler is still null if the transaction never started, and then there is nothing to
    // undo.
    if (Objects.nonNull(this.queueHandler)) {
      this.queueHandler.clearQueue();
      // Clearing first drops pending actions, and the null marker makes sure the loop has one more
      // item to take so it can see the rollback flag.
      this.queueHandler.putToQueue(null);
      this.executor.shutdown();
    }
  }

  @Override
  public void doActionWithinTransaction(
      DataIntegrationConsumer<EBXTransactionContext> transactionConsumer)
      throws DataIntegrationException {
    // A stored failure is thrown only once and then cleared, and the action passed in is not
    // queued.
    if (Objects.nonNull(processException)) {
      DataIntegrationException ex = this.processException;
      this.processException = null;
      throw ex;
    }
    this.queueHandler.putToQueue(transactionConsumer);
  }
}
