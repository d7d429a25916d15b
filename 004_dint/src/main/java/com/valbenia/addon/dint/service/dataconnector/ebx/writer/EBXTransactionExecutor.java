/*
 * Coordinates one transaction shared by the table writers registered with it. The first action
 * starts the handler's background transaction and applies the transaction's procedure
 * configuration and, if one is set, a commit threshold. Every later action is simply queued to the
 * handler. Each writer calls finishTable when done, and the transaction commits only when the last
 * registered writer finishes; rollback is passed straight to the handler and any writer may call
 * it.
 */
package com.valbenia.addon.dint.service.dataconnector.ebx.writer;

import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.common.function.DataIntegrationConsumer;
import com.valbenia.addon.dint.dataconnector.datasource.EBXTransaction;
import com.valbenia.service.ProcedureContext;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class EBXTransactionExecutor {

  private final EBXTransactionHandler transactionHandler;

  private final List<EBXTableWriter> tableWriters = new ArrayList<>();

  private final List<EBXTableWriter> initTableWriters = new ArrayList<>();

  private final EBXTransaction transactionDefinition;

  /**
   * Zero means no threshold is set on the procedure context.
   */
  private int commitThreshold = 0;

  private boolean started = false;

  EBXTransactionExecutor(EBXTransaction transactionDefinition,
      EBXTransactionHandler transactionHandler) {
    this.transactionDefinition = transactionDefinition;
    this.transactionHandler = transactionHandler;
  }

  EBXTransactionExecutor(EBXTransaction transactionDefinition,
      EBXTransactionHandler transactionHandler, int commitThreshold) {
    this(transactionDefinition, transactionHandler);
    this.commitThreshold = commitThreshold;
  }

  public AdaptationHome getDataspace() {
    return this.transactionHandler.getDataspace();
  }

  public void addWriters(EBXTableWriter writer) {
    this.tableWriters.add(writer);
    this.initTableWriters.add(writer);
  }

  private void start() throws DataIntegrationException {
    this.transactionHandler.start();
    this.started = true;
    // The procedure configuration runs as the first queued action, ahead of every writer's action.
    Consumer<ProcedureContext> procedureConfig = this.transactionDefinition.getProcedureConfig();
    if (procedureConfig != null) {
      this.transactionHandler.doActionWithinTransaction(
          (transactionContext) -> procedureConfig.accept(transactionContext.getProcedureContext()));
    }
    if (commitThreshold == 0) {
      return;
    }
    this.transactionHandler.doActionWithinTransaction((transactionContext) -> {
      transactionContext.getProcedureContext().setCommitThreshold(commitThreshold);
    });
    DintLogger.getLoggingCategory().info("Set commit threshold for simulation successfully");
  }

  public void doActionWithinTransaction(
      DataIntegrationConsumer<EBXTransactionContext> transactionConsumer)
      throws DataIntegrationException {
    if (!this.started) {
      this.start();
    }
    this.transactionHandler.doActionWithinTransaction(transactionConsumer);
  }

  public boolean finishTable(EBXTableWriter tableWriter) throws DataIntegrationException {
    // With two writers registered, the first call returns false and the second commits and returns
    // true.
    this.tableWriters.remove(tableWriter);
    if (!this.tableWriters.isEmpty()) {
      return false;
    }
    // If no action was ever queued, there is no running transaction to commit, but the last writer
    // still gets true.
    if (this.started) {
      this.transactionHandler.commit();
    }
    return true;
  }

  public void rollback() throws DataIntegrationException {
    this.transactionHandler.rollback();
  }

}
