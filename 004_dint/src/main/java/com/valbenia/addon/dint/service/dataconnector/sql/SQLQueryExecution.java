package com.valbenia.addon.dint.service.dataconnector.sql;

import com.valbenia.addon.dint.dataconnector.Record;
import com.valbenia.addon.dint.schema.SQLField;
import com.valbenia.addon.dint.schema.SchemaUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The reading statements on one SQL table: select its rows, count them, and count the rows that
 * have the key of given records.
 */
public final class SQLQueryExecution {

  private final String schemaName;
  private final String tableName;
  /**
   * The fields that identify a row: the primary key, or all fields when there is none.
   */
  private final List<SQLField> identifyFields;

  public SQLQueryExecution(String schemaName, String tableName, List<SQLField> fields) {
    this.schemaName = schemaName;
    this.tableName = tableName;
    final List<SQLField> pkFields = fields.stream().filter(SQLField::isPrimaryKey).collect(Collectors.toList());
    this.identifyFields = pkFields.isEmpty() ? fields : pkFields;
  }

  public String createSelectQuery(List<SQLField> fields) {
    return SQLQueryUtil.createSelectQuery(schemaName, tableName, SchemaUtil.getNames(fields));
  }

  public Object getFieldValue(ResultSet resultSet, SQLField field) throws SQLException {
    return SQLExecutionUtil.getValue(resultSet, field);
  }

  public int countTotalDatabaseRecord(Connection connection) throws SQLException {
    try (PreparedStatement statement = connection.prepareStatement(SQLQueryUtil.createCountQuery(schemaName, tableName));
        ResultSet resultSet = statement.executeQuery()) {
      return resultSet.next() ? resultSet.getInt(1) : 0;
    }
  }

  /**
   * For each record, in order, the number of rows of the table with the same identifying values; a
   * null value matches a NULL column.
   */
  public int[] isRecordsExisted(List<Record> records, Connection connection) throws SQLException {
    final int[] counts = new int[records.size()];
    for (int index = 0; index < records.size(); index++) {
      final Record record = records.get(index);
      final List<Object> values = identifyFields.stream().map(record::getValue).collect(Collectors.toList());
      final String query = SQLQueryUtil.createCountQuery(schemaName, tableName, SchemaUtil.getNames(identifyFields), values);
      try (PreparedStatement statement = connection.prepareStatement(query)) {
        int parameterIndex = 1;
        for (SQLField field : identifyFields) {
          if (record.getValue(field) != null) {
            SQLExecutionUtil.setStatementParams(statement, record, field, parameterIndex++);
          }
        }
        try (ResultSet resultSet = statement.executeQuery()) {
          counts[index] = resultSet.next() ? resultSet.getInt(1) : 0;
        }
      }
    }
    return counts;
  }
}
