/*
 * Streams rows from a source SQL table, one record per read. beforeProcess opens a connection and
 * runs a select over the mapped fields. read turns the next result row into a one-record set and
 * adds its size to the context's processed count. finalizeProcess closes the connection. The
 * connection, statement and result set are instance state, so beforeProcess must run before read.
 * getTotalRecordNumber runs its own open-count-close cycle and caches the result.
 */
package com.valbenia.addon.dint.service.dataconnector.sql;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.dataaccess.sql.SQLConnectionWrapper;
import com.valbenia.addon.dint.dataconnector.ReadingContext;
import com.valbenia.addon.dint.dataconnector.RecordSet;
import com.valbenia.addon.dint.dataconnector.TableReader;
import com.valbenia.addon.dint.dataconnector.spec.SQLSourceTableSpec;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.SQLDataType;
import com.valbenia.addon.dint.schema.SQLField;
import com.valbenia.addon.dint.service.dataconnector.RecordImpl;
import com.valbenia.addon.dint.service.dataconnector.RecordSetImpl;

import java.security.GeneralSecurityException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class SQLTableReader implements TableReader {
  /**
   * Number of rows the driver is asked to fetch per round trip; it does not limit how many records
   * read returns.
   */
  private static final int FETCH_SIZE = 50;

  private final SQLSourceTableSpec tableSpec;
  private final List<SQLField> fields;
  private Connection connection;
  private SQLQueryExecution queryExecution;
  /**
   * A negative value means the count has not been taken yet; zero or more is a cached count.
   */
  private int totalRecordNumber = -1;
  private Statement statement;
  private ResultSet resultSet;

  public SQLTableReader(SQLSourceTableSpec tableSpec, List<SQLField> fields) {
    this.fields = fields;
    this.tableSpec = tableSpec;
    queryExecution =
        new SQLQueryExecution(this.tableSpec.getSchemaName(), this.tableSpec.getTableName(), fields);
  }

  @Override
  public void beforeProcess() throws DataIntegrationException {
    try {
      connection = SQLConnectionWrapper.getSQLDBConnectionBySpec(tableSpec).getConnection();
      statement = connection.createStatement();
      statement.setFetchSize(FETCH_SIZE);
      resultSet = statement.executeQuery(queryExecution.createSelectQuery(fields));
    } catch (SQLException | GeneralSecurityException ex) {
      DintLogger.getLoggingCategory().error("==== SQLTableReader.open() === ", ex);
      throw new DataIntegrationException(UserMessage.createError("Cannot open SQLTableReader"), ex);
    }
  }

  @Override
  public void finalizeProcess() throws DataIntegrationException {
    if (connection == null) {
      return;
    }

    try {
      connection.close();
    } catch (SQLException ex) {
      DintLogger.getLoggingCategory().error("==== SQLTableReader.close() === ", ex);
      throw new DataIntegrationException(UserMessage.createError("Cannot close SQLTableReader"), ex);
    }
  }

  @Override
  public RecordSet read(ReadingContext context) throws DataIntegrationException {
    final RecordSet recordSet = fetch();
    context.increaseProcessedRecordNumber(recordSet.size());
    return recordSet;
  }

  /**
   * Returns an empty set when the result set is exhausted and otherwise a set holding exactly one
   * record, so callers can treat an empty set as the end signal.
   */
  private RecordSet fetch() throws DataIntegrationException {
    try {
      final RecordSetImpl recordSet = new RecordSetImpl();
      if (!resultSet.next()) {
        return recordSet;
      }
      final List<Object> row = new ArrayList<>();
      // Values are read in field order, so the counter i in the next loop always points at the
      // value of the field being set.
      for (final SQLField sqlField : fields) {
        row.add(queryExecution.getFieldValue(resultSet, sqlField));
      }
      // The record identifier is built from every column value of the row, not only the key
      // columns.
      final RecordImpl recordImpl = new RecordImpl(new SQLRecordIdentifier(row), fields);
      int i = 0;
      for (final SQLField field : fields) {
        final Object colValue = row.get(i);
        final DataType dataType = field.getDataType();
        // Fixed-width character columns are trimmed, so a CHAR(5) value "ab   " becomes "ab". Null
        // stays null, and values of other types pass through unchanged.
        boolean isCharType = dataType.equals(SQLDataType.CHAR)
            || dataType.equals(SQLDataType.NCHAR) || dataType.equals(SQLDataType.CHARACTER);
        if (isCharType) {
          String value = null == colValue ? null : ((String) colValue).trim();
          recordImpl.setValue(field, value);
        } else {
          recordImpl.setValue(field, colValue);
        }
        i++;
      }

      recordSet.addRecord(recordImpl);
      return recordSet;
    } catch (final SQLException ex) {
      DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
      throw new DataIntegrationException(UserMessage.createError(ex.getMessage(), ex));
    }
  }

  @Override
  public int getTotalRecordNumber() throws DataIntegrationException {
    if (totalRecordNumber >= 0) {
      return totalRecordNumber;
    }

    try {
      // Wraps the count in beforeProcess and finalizeProcess. This reassigns the shared
      // connection, statement and result-set fields, and the finally block closes the connection
      // even when counting fails.
      beforeProcess();
      totalRecordNumber = queryExecution.countTotalDatabaseRecord(connection);
      return totalRecordNumber;
    } catch (final SQLException ex) {
      throw new DataIntegrationException(UserMessage.createError(ex.getMessage()), ex);
    } finally {
      finalizeProcess();
    }
  }
}
