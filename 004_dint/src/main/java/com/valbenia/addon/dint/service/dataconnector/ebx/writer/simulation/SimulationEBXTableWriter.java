/*
 * Writes a record set into an EBX table in simulation mode. createUpdatable resolves the target
 * table and gets a SimulationEBXUpdatable from the factory. write persists records one at a time
 * inside a transaction run by the executor, asking the updatable before each record whether the
 * simulation should stop. Failures are rewrapped with a table-level message, and
 * shouldRollbackOnFailed answers false.
 */
package com.valbenia.addon.dint.service.dataconnector.ebx.writer.simulation;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.common.function.DataIntegrationConsumer;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.dataconnector.Record;
import com.valbenia.addon.dint.dataconnector.RecordSet;
import com.valbenia.addon.dint.dataconnector.WritingContext;
import com.valbenia.addon.dint.dataconnector.spec.EBXTargetTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.EBXWriteMode;
import com.valbenia.addon.dint.schema.EBXField;
import com.valbenia.addon.dint.schema.EBXTable;
import com.valbenia.addon.dint.service.dataconnector.ebx.writer.EBXTableWriter;
import com.valbenia.addon.dint.service.dataconnector.ebx.writer.EBXTransactionContext;
import com.valbenia.addon.dint.service.dataconnector.ebx.writer.EBXTransactionExecutor;
import com.valbenia.addon.dint.service.dataconnector.ebx.writer.EBXUpdatableFactory;
import com.valbenia.addon.dint.service.execution.SimulationWritingContext;

import java.util.Iterator;
import java.util.List;

public final class SimulationEBXTableWriter extends EBXTableWriter {

  /**
   * The constructor
   *
   * @param spec the specification of the target table
   * @param mappedFields list of fields mapped
   * @param ebxTable the target table
   * @param transactionExecutor the transaction executor for this table
   */
  public SimulationEBXTableWriter(
      EBXTargetTableSpec spec,
      List<EBXField> mappedFields,
      EBXTable ebxTable,
      EBXTransactionExecutor transactionExecutor) {
    super(spec, mappedFields, ebxTable, transactionExecutor);
  }

  @Override
  protected SimulationEBXUpdatable createUpdatable() throws DataIntegrationException {

    EBXTargetTableSpec spec = this.getSpec();
    EBXWriteMode writeMode = spec.getWriteMode();
    AdaptationTable table = spec.getAdaptationTable();

    // The table is looked up again by dataspace key, dataset name and table path, so the updatable
    // gets the table from the executor's dataspace rather than the spec's table object as is.
    String dataspaceKey = this.getTransactionExecutor().getDataspace().getKey().format();
    String datasetName = table.getContainerAdaptation().getAdaptationName().getStringName();
    AdaptationTable childTable =
        EBXContainerReader.getAdaptationTable(dataspaceKey, datasetName, table.getTablePath().format());

    // The write mode picks which simulation updatable the factory builds.
    return EBXUpdatableFactory.getInstance()
        .getSimulationEBXUpdatable(writeMode, spec, this.getFields(), childTable);
  }

  @Override
  protected boolean shouldRollbackOnFailed() {
    return false;
  }

  @Override
  public void write(RecordSet recordSet, WritingContext writingContext)
      throws DataIntegrationException {

    // prepare the handler of persist records
    DataIntegrationConsumer<EBXTransactionContext> transactionConsumer =
        transactionContext -> {
          // The iterator is taken inside the consumer, so records are read only once the executor
          // runs the transaction.
          Iterator<Record> records = recordSet.getRecords();
          // The cast holds only if getUpdatable returns a SimulationEBXUpdatable; any other type
          // throws ClassCastException.
          SimulationEBXUpdatable ebxUpdatable = (SimulationEBXUpdatable) this.getUpdatable();
          try {
            while (records.hasNext()) {

              // Checked before every record, so a stop takes effect between records: the rest stay
              // unread and the consumer returns normally. writingContext must be a
              // SimulationWritingContext or the cast fails.
              if (ebxUpdatable.isStop((SimulationWritingContext) writingContext)) {
                DintLogger.getLoggingCategory().info("=====> Simulation process has been stopped");
                return;
              } else {
                ebxUpdatable.persist(records.next(), writingContext);
              }
            }
          } catch (DataIntegrationException ex) {
            // Only DataIntegrationException is wrapped, with the original kept as cause; other
            // exceptions pass through unchanged.
            String detailMessage = this.createErrorMessageOnTable(ex);
            UserMessage error = UserMessage.createError(detailMessage);
            throw new DataIntegrationException(error, ex);
          }
        };

    // execute the consumer
    this.getTransactionExecutor().doActionWithinTransaction(transactionConsumer);
  }
}
