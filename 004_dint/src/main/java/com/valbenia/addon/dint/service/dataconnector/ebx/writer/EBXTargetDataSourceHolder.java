/*
 * Supplies transaction executors for writes into one dataspace and, in simulation mode, redirects
 * them to a temporary child dataspace. Executors are cached per transaction, so writers of the
 * same transaction share one executor and commit together. When a transaction ignores table
 * failures, each call instead gets its own executor. Handlers read the execution dataspace through
 * a supplier only when their transaction starts, so switching it to the child in open also affects
 * executors created earlier; close deletes that child.
 */
package com.valbenia.addon.dint.service.dataconnector.ebx.writer;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.ProcessInformationManagement;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.dataaccess.EBXContainerUtil;
import com.valbenia.addon.dint.dataconnector.datasource.DatasoureBridge;
import com.valbenia.addon.dint.dataconnector.datasource.EBXTransaction;
import com.valbenia.addon.dint.dataconnector.datasource.WriterDatasourceHolder;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public final class EBXTargetDataSourceHolder implements WriterDatasourceHolder {
  private static final String SIMULATION_CHILD_DATASPACE_NAME_PREFIX = "Simulation_DINT_";
  private final AdaptationHome dataspace;
  private AdaptationHome childDataspace;
  private AdaptationHome executionDataspace;
  /**
   * Deferring the read lets executors created before open still use the child dataspace.
   */
  private final Supplier<AdaptationHome> dataspaceSupplier = () -> executionDataspace;
  private final Session session;

  private final Map<EBXTransaction, EBXTransactionExecutor> executorByTransaction =
      new HashMap<>();
  /**
   * Set by enableSimulate, which has to run before open and before executors are created to have
   * any effect.
   */
  private boolean simulate = false;

  public EBXTargetDataSourceHolder(AdaptationHome dataspace, Session session) {
    this.dataspace = dataspace;
    this.session = session;
    this.executionDataspace = dataspace;
  }

  @Override
  public void enableSimulate() {
    this.simulate = true;
  }

  public EBXTransactionExecutor getTransactionExecutor(EBXTransaction transaction) {
    if (!this.dataspace.equals(transaction.getDataspace())) {
      throw new IllegalArgumentException(
          "EBXTransaction's dataspace must same with data source's dataspace");
    }
    boolean ignoreTableFailure = DatasoureBridge.isTableFailureIgnored(transaction);
    // A fresh, uncached executor per call, so each writer of such a transaction commits or rolls
    // back on its own.
    if (ignoreTableFailure) {
      return createTransactionExecutor(transaction);
    }
    if (this.executorByTransaction.containsKey(transaction)) {
      return this.executorByTransaction.get(transaction);
    }
    EBXTransactionExecutor transactionExecutor = createTransactionExecutor(transaction);
    this.executorByTransaction.put(transaction, transactionExecutor);
    return transactionExecutor;
  }

  private EBXTransactionExecutor createTransactionExecutor(EBXTransaction transaction) {
    // Simulation executors also set a commit threshold of 100 on the procedure context when their
    // transaction starts.
    if (simulate) {
      return new EBXTransactionExecutor(transaction,
          new EBXTransactionHandler(this.dataspaceSupplier, session), COMMIT_THRESHOLD);
    }
    return new EBXTransactionExecutor(transaction,
        new EBXTransactionHandler(this.dataspaceSupplier, session));
  }

  public final AdaptationHome getDataspace() {
    return this.dataspace;
  }

  @Override
  public void open() throws DataIntegrationException {
    // Outside simulation, writes go straight to the given dataspace.
    if (!simulate) {
      return;
    }
    try {
      // The child is created as the system user, named from the simulation prefix, with the
      // session's user reference passed along.
      this.childDataspace = EBXContainerUtil.createChildDataspaceWithSystemUser(this.dataspace,
          SIMULATION_CHILD_DATASPACE_NAME_PREFIX, session.getUserReference());
      this.executionDataspace = childDataspace;
    } catch (OperationException ex) {
      throw new DataIntegrationException(
          UserMessage.createError(
              "Technical issue: Cannot create child dataspace, message: " + ex.getMessage()),
          ex);
    }
  }

  @Override
  public void close(ProcessInformationManagement piManagement) throws DataIntegrationException {
    // Also returns when open failed or never ran, since childDataspace is still null then.
    if (!simulate || this.childDataspace == null) {
      return;
    }
    try {
      EBXContainerUtil.deleteDataspace(childDataspace);
    } catch (OperationException ex) {
      // A deletion failure is only logged, so closing never fails the process.
      DintLogger.getLoggingCategory().error("===>>>[Simulation] Cannot delete child dataspace: "
          + childDataspace.getKey().format());
    }
  }

  private static final int COMMIT_THRESHOLD = 100;
}
