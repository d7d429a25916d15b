/*
 * Writes record sets to a target SQL table inside one transaction. beforeProcess picks the write
 * mode from the spec, opens a connection with auto-commit off and stores it in the writing
 * context. write hands each set to the mode. finalizeProcess either rolls back, on a cancel or
 * after a failure, or lets the mode flush and then commits; in every case it closes the
 * connection. The failedProcess flag carries a failure from the first two steps to the last.
 */
package com.valbenia.addon.dint.service.dataconnector.sql;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.ProcessInformationManagement;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.dataaccess.sql.SQLConnectionWrapper;
import com.valbenia.addon.dint.dataconnector.RecordSet;
import com.valbenia.addon.dint.dataconnector.TableWriter;
import com.valbenia.addon.dint.dataconnector.WritingContext;
import com.valbenia.addon.dint.dataconnector.spec.SQLTargetTableSpec;
import com.valbenia.addon.dint.schema.SQLField;
import com.valbenia.addon.dint.service.dataconnector.WritingContextImpl;

import java.security.GeneralSecurityException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

public final class SQLTableWriter implements TableWriter {
  private final SQLTargetTableSpec tableSpec;
  private final List<SQLField> fields;

  private ProcessInformationManagement piManagement;
  private SQLUpdatable updatable;
  /**
   * Set when opening fails or when a write fails with an SQL cause; finalizeProcess then rolls
   * back instead of committing.
   */
  private boolean failedProcess = false;

  public SQLTableWriter(SQLTargetTableSpec tableSpec, List<SQLField> mappedFields) {
    this.tableSpec = tableSpec;
    this.fields = Collections.unmodifiableList(mappedFields);
  }

  @Override
  public void setProcessInformationManagement(ProcessInformationManagement piManagement) {
    this.piManagement = piManagement;
  }

  @Override
  public void beforeProcess(WritingContext writingContext) throws DataIntegrationException {
    try {
      this.updatable = SQLUpdatableFactory.getInstance().getUpdatable(tableSpec.getWriteMode(), this.tableSpec, fields);
      // Rejects a mapping without primary-key fields before any connection is opened.
      this.updatable.validate();
      final Connection connection = SQLConnectionWrapper.getSQLDBConnectionBySpec(tableSpec).getConnection();
      // With auto-commit off, every statement the modes run stays uncommitted until
      // finalizeProcess commits or rolls back.
      connection.setAutoCommit(false);
      final SQLTransactionContext transactionContext = new SQLTransactionContext(connection);
      ((WritingContextImpl) writingContext).setTransactionContext(transactionContext);

      // Runs after the transaction context is stored because the modes reach the connection
      // through the context; the replace-all mode deletes rows at this point.
      this.updatable.open(writingContext);
    } catch (SQLException | GeneralSecurityException ex) {
      failedProcess = true;
      DintLogger.getLoggingCategory().error("==== SQLTableWriter.open() === ", ex);
      throw new DataIntegrationException(UserMessage.createError("Cannot open SQLTableWriter"), ex);
    }
  }

  @Override
  public void write(RecordSet recordSet, WritingContext context) throws DataIntegrationException {
    try {
      this.updatable.persist(recordSet, context);
    } catch (final DataIntegrationException ex) {
      final Throwable exCause = ex.getCause();
      // Only failures caused by an SQLException mark the process failed and are rewrapped with the
      // root SQL message. Any other failure is rethrown unchanged and leaves the flag as it was.
      if (exCause != null && exCause instanceof SQLException) {
        failedProcess = true;
        DintLogger.getLoggingCategory().error("==== SQLTableWriter.write() === ", ex);
        SQLException detailException = SQLExecutionUtil.getRootException((SQLException) exCause);
        throw new DataIntegrationException(
            UserMessage.createError(SQLExecutionUtil.getMessage(detailException)), detailException);
      }
      throw ex;
    }
  }

  @Override
  public boolean finalizeProcess(WritingContext context) throws DataIntegrationException {
    final SQLTransactionContext transactionContext = (SQLTransactionContext) context.getTransactionContext();
    // There is nothing to finish when beforeProcess never stored a connection.
    if (transactionContext == null || transactionContext.getConnection() == null) {
      return true;
    }

    try {
      // A cancel request takes precedence over both failure and success: the work is rolled back
      // and the cancel is acknowledged.
      if (piManagement != null && piManagement.isCanceledRequest()) {
        piManagement.setSuccessfullyCanceled();
        transactionContext.getConnection().rollback();
        return true;
      }
      if (failedProcess) {
        transactionContext.getConnection().rollback();
        return true;
      }
      // Lets the mode flush its buffered records before the commit, so they belong to the same
      // transaction.
      this.updatable.close(context);
      transactionContext.getConnection().commit();
      return true;
    } catch (SQLException ex) {
      DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
      throw new DataIntegrationException(UserMessage.createError(ex.getMessage()), ex);
    } finally {
      try {
        transactionContext.getConnection().close();
      } catch (SQLException ex) {
        DintLogger.getLoggingCategory().error("Cannot close SQL connection.", ex);
      }
    }
  }
}
