/*
 * Reads one SQL table or view, narrowed by its filter, as a stream of records keyed by column.
 * open() prepares and runs a select on the given connection through SQLConnectionUtils.
 * nextRecord() then advances the result set and copies each viewed column's value into a numbered
 * SQLRecord, and close() releases the statement and result set. Values are normalized on the way
 * out: CLOBs become strings, Oracle timestamp objects become JDBC timestamps and character columns
 * are trimmed. Calls must run in order: open, then nextRecord until it returns null, then close.
 */
package com.valbenia.addon.adix.core.source;

import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.common.DEXSQLSelectType;
import com.valbenia.addon.adix.core.common.DataExchangeUnsupportedOperationException;
import com.valbenia.addon.adix.core.common.SQLRecord;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.ValidationDataUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.service.common.SQLConnectionUtils;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataExchangeExceptionBridge;
import com.valbenia.addon.dataexchange.sql.SQLDataType;
import com.valbenia.addon.dex.ClassCache;
import com.valbenia.addon.dex.configuration.TableFilter;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.addon.dex.mapping.SQLField;
import com.valbenia.addon.dex.mapping.SQLTable;
import com.valbenia.addon.utils.AddonStringUtils;

import java.sql.Clob;
import java.sql.Connection;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class SQLSourceTable extends SQLTable implements SourceTable<SQLField> {
  private ResultSet resultSet;
  private PreparedStatement statement;
  private final Connection connection;
  private final TableFilter tableFilter;
  private final String targetTable;
  /**
   * Count of records returned so far, so the first record is numbered 1.
   */
  private int index;

  /**
   * Columns copied into each record, fixed at construction from the filter's viewed fields and
   * kept in the table's field order.
   */
  private final Set<SQLField> validViewedSQLColumns;
  /**
   * Oracle timestamp classes, looked up by name through ClassCache; any of them may be null, and
   * the conversion checks for null before using it.
   */
  private final Class timestamp;
  private final Class timestamptz;
  private final Class timestampltz;

  public SQLSourceTable(
      Connection connection, SQLTable sqlTable, TableFilter tableFilter, String targetTable)
      throws DataExchangeException {
    super(sqlTable.getSchemaName(), sqlTable.getSQLTableOrView(), sqlTable.getFields());
    this.connection = connection;
    // A missing filter becomes an empty TableFilter, so later uses of tableFilter do not meet
    // null.
    this.tableFilter = tableFilter == null ? new TableFilter() : tableFilter;
    this.targetTable = targetTable;
    // Must come after tableFilter is assigned, because the column selection reads the filter's
    // viewed fields.
    this.validViewedSQLColumns = this.getValidViewedSQLColumns();

    this.timestamp = ClassCache.getInstance().getJavaClass("oracle.sql.TIMESTAMP", false);
    this.timestamptz = ClassCache.getInstance().getJavaClass("oracle.sql.TIMESTAMPTZ", false);
    this.timestampltz = ClassCache.getInstance().getJavaClass("oracle.sql.TIMESTAMPLTZ", false);
  }

  @Override
  public void open() throws DataExchangeException {
    try {
      this.resultSet = this.getSQLRecords(this, this.tableFilter);
    } catch (SQLException e) {
      // SQL failures are logged and rethrown with a message that names the target table, built in
      // the US locale.
      UserMessage failureImportMessage =
          CommonUtils.getInstance().getFailureImportMessage(e, this.targetTable, Locale.US);
      AdixLogger.getLoggingCategory().error(failureImportMessage, e);
      throw new DataExchangeException(failureImportMessage);
    } catch (DataExchangeUnsupportedOperationException e) {
      UserMessage failureImportMessage =
          CommonUtils.getInstance().getFailureImportMessage(e, this.targetTable, Locale.US);
      // For unsupported operations, the cause rather than the wrapper is logged and attached to
      // the thrown exception.
      AdixLogger.getLoggingCategory().error(failureImportMessage, e.getCause());
      DataExchangeException dex =
          DataExchangeExceptionBridge.createDataExchangeException(
              failureImportMessage, e.getCause());
      throw dex;
    }
  }

  @Override
  public SQLRecord nextRecord() throws DataExchangeException {
    try {
      // open() must have run first so that resultSet is set; when the rows run out, null marks the
      // end of the table.
      if (!this.resultSet.next()) {
        return null;
      }
      Map<SQLField, Object> values = new HashMap<>();
      for (SQLField sqlColumn : this.validViewedSQLColumns) {
        Object value = this.convertSQLDataTypeToJavaDataType(sqlColumn);
        values.put(sqlColumn, value);
      }
      // Incremented before the record is built, so the first row is record 1 and the second is
      // record 2.
      this.index++;
      return new SQLRecord(values, this.index);
    } catch (SQLException e) {
      UserMessageRef dex =
          DataExchangeErrorMessages.get_Import_FailedImportTable(
              this.targetTable, e.getLocalizedMessage());
      AdixLogger.getLoggingCategory().error(dex, e);
      throw new DataExchangeException(dex);
    }
  }

  @Override
  public void close() throws DataExchangeException {
    // Closes this table's statement and result set only: the connection given to the constructor
    // is shared with the data source's other tables, and SQLDataSource.close() closes it.
    SQLConnectionUtils.getInstance().closeResultSet(this.resultSet);
    SQLConnectionUtils.getInstance().closeStatement(this.statement);
  }

  /**
   * Reads the column by name and returns the raw object unless a conversion applies. An error from
   * getObject or from a conversion is logged at debug level only. In that case the value read so
   * far is returned, which is null if the read itself failed.
   */
  private Object convertSQLDataTypeToJavaDataType(SQLField sqlColumn) throws SQLException {
    Object sqlValue = null;
    try {
      sqlValue = this.resultSet.getObject(sqlColumn.getName());
      if (sqlValue == null) return sqlValue;
      // Large text values are read in full into a String.
      if (Clob.class.isInstance(sqlValue)) {
        Clob clob = (Clob) sqlValue;
        return ValidationDataUtils.getInstance().convertClobToString(clob);
      } else if (NClob.class.isInstance(sqlValue)) {
        NClob nClob = (NClob) sqlValue;
        return ValidationDataUtils.getInstance().convertClobToString(nClob);
      } else if (this.timestamp != null && this.timestamp.isInstance(sqlValue)
          || this.timestamptz != null && this.timestamptz.isInstance(sqlValue)
          || this.timestampltz != null && this.timestampltz.isInstance(sqlValue)) {
        // Oracle timestamp objects are re-read through getTimestamp, so the record holds a
        // java.sql.Timestamp instead of a driver class.
        return this.resultSet.getTimestamp(sqlColumn.getName());
      } else if (SQLDataType.CHAR.equals(sqlColumn.getDataType())
          || SQLDataType.NVARCHAR.equals(sqlColumn.getDataType())
          || SQLDataType.NCHAR.equals(sqlColumn.getDataType())
          || SQLDataType.VARCHAR.equals(sqlColumn.getDataType())) {
        // Character values are trimmed, so "ABC  " becomes "ABC", while empty strings are returned
        // as they are. A non-String value makes the cast throw, and the catch below then returns
        // the raw value.
        if (sqlValue == null || AddonStringUtils.isEmpty(sqlValue.toString())) return sqlValue;
        return ((String) sqlValue).trim();
      }
    } catch (Exception ex) {
      if (AdixLogger.getLoggingCategory().isDebug()) {
        AdixLogger.getLoggingCategory()
            .debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
      }
    }
    return sqlValue;
  }
  /**
   * Condition to check if columns of source table is valid or not.
   *
   * <ul>
   *   <li>If none columns are selected, all columns should be valid
   *   <li>If any columns is selected, only selected columns is valid <br>
   *       Unselected columns is invalid
   * </ul>
   */
  private boolean isInvalidSQLViewedColumn(SQLField sqlColumn) {
    List<Field> sqlViewedColumn = this.tableFilter.getViewedFields();
    if (sqlViewedColumn == null || sqlViewedColumn.isEmpty()) {
      return false;
    } else {
      // Membership is checked only when the first viewed field is an SQLField; if it is any other
      // kind of Field, every column counts as invalid.
      if (SQLField.class.isInstance(sqlViewedColumn.get(0))) {
        if (sqlViewedColumn.contains(sqlColumn)) return false;
      }
      return true;
    }
  }

  /**
   * Keeps the columns that pass the check, in getFields() order; with fields A, B and C and viewed
   * fields [C, A], the result is A, C.
   */
  private Set<SQLField> getValidViewedSQLColumns() {
    Set<SQLField> invalidViewedColumns = new LinkedHashSet<>();
    for (SQLField sqlColumn : this.getFields()) {
      if (this.isInvalidSQLViewedColumn(sqlColumn)) continue;
      invalidViewedColumns.add(sqlColumn);
    }
    return invalidViewedColumns;
  }

  private ResultSet getSQLRecords(SQLTable aSQLTable, TableFilter aTableFilter)
      throws SQLException, DataExchangeException {
    // The statement is stored so that close() can release it; SQLConnectionUtils builds the select
    // from the table and its filter.
    this.statement =
        SQLConnectionUtils.getInstance()
            .prepareStatement(
                this.connection, aSQLTable, aTableFilter, DEXSQLSelectType.DATA_FETCHING);
    return this.statement.executeQuery();
  }
}
