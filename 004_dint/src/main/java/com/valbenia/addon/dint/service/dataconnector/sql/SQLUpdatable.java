/*
 * Base for the SQL write modes. It splits the mapped fields into primary-key and other fields
 * once, builds query and update executors for the target table, and offers insert, update,
 * delete-all, count and existence-check helpers. Each helper takes the connection from the writing
 * context's SQLTransactionContext, and the writing helpers add the affected-row count to the
 * matching context counter. Any SQLException is wrapped in a DataIntegrationException that keeps
 * it as its cause, which SQLTableWriter.write inspects.
 */
package com.valbenia.addon.dint.service.dataconnector.sql;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataconnector.Record;
import com.valbenia.addon.dint.dataconnector.WritingContext;
import com.valbenia.addon.dint.dataconnector.spec.SQLTargetTableSpec;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.SQLField;
import com.valbenia.addon.dint.schema.SchemaUtil;
import com.valbenia.addon.dint.service.dataconnector.Updatable;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Base class of the SQL write modes used by {@link SQLTableWriter}. The subclasses are:
 *
 *        <ol>
 *          <li>{@link SQLInsertOnlyMode}</li>
 *          <li>{@link SQLUpdateOnlyMode}</li>
 *          <li>{@link SQLUpdateOrInsertMode}</li>
 *          <li>{@link SQLDeleteOnlyMode}</li>
 *          <li>{@link SQLReplaceAllContentMode}</li>
 *        </ol>
 */
public abstract class SQLUpdatable implements Updatable {
  /**
   * Buffer size at which subclasses such as the replace-all mode flush their pending records.
   */
  protected static final int MAX_RECORD_SIZE = 500;
  protected static final int CHECK_EXIST_BATCH_SIZE = 500;
  private final SQLTargetTableSpec spec;
  private final List<SQLField> fields;
  /**
   * Both lists keep the order of the mapped fields and are computed once, in the constructor.
   */
  private final List<SQLField> pkFields;
  private final List<SQLField> normalFields;
  private final SQLQueryExecution queryExecution;
  private final SQLUpdateExecution updateExecution;

  SQLUpdatable(SQLTargetTableSpec spec, List<SQLField> fields) {
    this.spec = spec;
    this.fields = fields;
    this.pkFields = fields.stream().filter(field -> field.isPrimaryKey()).collect(Collectors.toList());
    this.normalFields = fields.stream().filter(field -> !field.isPrimaryKey()).collect(Collectors.toList());
    this.queryExecution = new SQLQueryExecution(this.spec.getSchemaName(), this.spec.getTableName(), fields);
    this.updateExecution = new SQLUpdateExecution(this.spec.getSchemaName(), this.spec.getTableName(), fields);
  }

  /**
   * Called by SQLTableWriter before a connection is opened; a mapping with no primary-key field
   * fails here whatever the write mode.
   */
  void validate() throws DataIntegrationException {
    if (pkFields.isEmpty()) {
      throw new DataIntegrationException(DintErrorMessages.get_Dint_Service_ExportSQL_NotSupportTableHasnotPK());
    }
  }

  protected final String getSchemaName() {
    return spec.getSchemaName();
  }

  protected final String getTableName() {
    return spec.getTableName();
  }

  /**
   * Returns the key fields when there are any and otherwise every mapped field, so records can
   * still be matched on all columns.
   */
  protected final List<SQLField> getIdentifyFields() {
    final List<SQLField> pkFields = getPkFields();
    if (!pkFields.isEmpty()) {
      return pkFields;
    } else {
      return getFields();
    }
  }

  protected final List<SQLField> getFields() {
    return fields;
  }

  protected final List<String> getFieldNames() {
    return SchemaUtil.getNames(fields);
  }

  protected final List<DataType> getFieldDataTypes() {
    return SchemaUtil.getDataTypes(fields);
  }

  protected final List<SQLField> getPkFields() {
    return pkFields;
  }

  protected final List<SQLField> getNormalFields() {
    return normalFields;
  }

  protected final List<String> getPKNames() {
    return SchemaUtil.getNames(pkFields);
  }

  protected final List<DataType> getPKDataTypes() {
    return SchemaUtil.getDataTypes(pkFields);
  }

  protected final void insert(List<Record> records, WritingContext writingContext) throws DataIntegrationException {
    try {
      // Precondition: the writing context must already hold the SQLTransactionContext stored by
      // SQLTableWriter.beforeProcess, or this line fails.
      final Connection connection = ((SQLTransactionContext) writingContext.getTransactionContext()).getConnection();
      final SQLExceptionHandler exceptionHandler = new SQLExceptionHandler(writingContext);
      writingContext.increaseInsertedRecordNumber(updateExecution.insertDatabase(records, connection, exceptionHandler));
    } catch (final SQLException ex) {
      throw new DataIntegrationException(UserMessage.createError(ex.getMessage()), ex);
    }
  }

  protected final void update(List<Record> records, WritingContext writingContext) throws DataIntegrationException {
    try {
      final Connection connection = ((SQLTransactionContext) writingContext.getTransactionContext()).getConnection();
      final SQLExceptionHandler exceptionHandler = new SQLExceptionHandler(writingContext);
      writingContext.increaseUpdatedRecordNumber(updateExecution.updateDatabase(records, connection, exceptionHandler));
    } catch (final SQLException ex) {
      throw new DataIntegrationException(UserMessage.createError(ex.getMessage()), ex);
    }
  }

  /**
   * Removes all rows of the target table inside the current transaction and counts them as
   * deleted; nothing becomes final until the writer commits.
   */
  protected final void deleteTable(WritingContext writingContext) throws DataIntegrationException {
    try {
      final Connection connection = ((SQLTransactionContext) writingContext.getTransactionContext()).getConnection();
      writingContext.increaseDeletedRecordNumber(updateExecution.deleteTable(connection));
    } catch (final SQLException ex) {
      throw new DataIntegrationException(UserMessage.createError(ex.getMessage()), ex);
    }
  }

  /**
   * Counts rows over the same connection that the writes use, rather than over a separate one.
   */
  protected final int countTotalDatabaseRecord(WritingContext writingContext) throws DataIntegrationException {
    try {
      final Connection connection = ((SQLTransactionContext) writingContext.getTransactionContext()).getConnection();
      return queryExecution.countTotalDatabaseRecord(connection);
    } catch (final SQLException ex) {
      throw new DataIntegrationException(UserMessage.createError(ex.getMessage()), ex);
    }
  }

  /**
   * Returns the executor's array for the given records unchanged; only an SQLException is
   * translated.
   */
  protected final int[] isRecordsExisted(List<Record> records, WritingContext writingContext)
      throws DataIntegrationException {
    try {
      final Connection connection = ((SQLTransactionContext) writingContext.getTransactionContext()).getConnection();
      return queryExecution.isRecordsExisted(records, connection);
    } catch (final SQLException ex) {
      throw new DataIntegrationException(UserMessage.createError(ex.getMessage()), ex);
    }
  }
}
