package com.valbenia.addon.dint.service.dataconnector.sql;

import com.valbenia.addon.dint.schema.DataType;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/**
 * Builds the statements the SQL writers and readers run. Names are the exact names of the
 * database catalogue, quoted; every value is a parameter ('?') that the caller binds.
 */
public final class SQLQueryUtil {

  private SQLQueryUtil() {
  }

  /**
   * "schema"."table", or "table" when there is no schema.
   */
  static String getTableName(String schemaName, String tableName) {
    if (schemaName == null || schemaName.isEmpty()) {
      return quote(tableName);
    }
    return quote(schemaName) + "." + quote(tableName);
  }

  static String quote(String name) {
    return "\"" + name.replace("\"", "\"\"") + "\"";
  }

  private static String getColumnNames(List<String> fieldNames) {
    return fieldNames.stream().map(SQLQueryUtil::quote).collect(Collectors.joining(", "));
  }

  private static String getConditions(List<String> fieldNames) {
    return fieldNames.stream().map(name -> quote(name) + " = ?").collect(Collectors.joining(" AND "));
  }

  public static String createSelectQuery(String schemaName, String tableName, List<String> fieldNames) {
    return "SELECT " + getColumnNames(fieldNames) + " FROM " + getTableName(schemaName, tableName);
  }

  public static String createInsertQuery(String schemaName, String tableName, List<String> fieldNames,
      List<DataType> dataTypes) {
    final String parameters = fieldNames.stream().map(name -> "?").collect(Collectors.joining(", "));
    return "INSERT INTO " + getTableName(schemaName, tableName) + " (" + getColumnNames(fieldNames) + ") VALUES ("
        + parameters + ")";
  }

  /**
   * Sets the fields of the first list on the rows matching the fields of the second; the values
   * are bound in that order.
   */
  public static String createUpdateQuery(String schemaName, String tableName, List<String> fieldNames,
      List<DataType> dataTypes, List<String> identifyFieldNames, List<DataType> identifyDataTypes) {
    final String assignments = fieldNames.stream().map(name -> quote(name) + " = ?").collect(Collectors.joining(", "));
    return "UPDATE " + getTableName(schemaName, tableName) + " SET " + assignments + " WHERE "
        + getConditions(identifyFieldNames);
  }

  public static String createDeleteQuery(String schemaName, String tableName, List<String> fieldNames,
      List<DataType> dataTypes) {
    return "DELETE FROM " + getTableName(schemaName, tableName) + " WHERE " + getConditions(fieldNames);
  }

  /**
   * As above, for a row whose values are known: a field whose value is null is matched with IS
   * NULL and takes no parameter.
   */
  public static String createDeleteQuery(String schemaName, String tableName, List<String> fieldNames,
      List<DataType> dataTypes, List<Object> values) {
    final StringBuilder conditions = new StringBuilder();
    for (int index = 0; index < fieldNames.size(); index++) {
      if (index > 0) {
        conditions.append(" AND ");
      }
      conditions.append(quote(fieldNames.get(index))).append(values.get(index) == null ? " IS NULL" : " = ?");
    }
    return "DELETE FROM " + getTableName(schemaName, tableName) + " WHERE " + conditions;
  }

  public static String createDeleteTableQuery(String schemaName, String tableName) {
    return "DELETE FROM " + getTableName(schemaName, tableName);
  }

  static String createCountQuery(String schemaName, String tableName) {
    return "SELECT COUNT(*) FROM " + getTableName(schemaName, tableName);
  }

  /**
   * As createDeleteQuery for a row whose values are known: a field whose value is null is matched
   * with IS NULL and takes no parameter.
   */
  static String createCountQuery(String schemaName, String tableName, List<String> identifyFieldNames,
      List<Object> values) {
    return createCountQuery(schemaName, tableName) + " WHERE " + IntStream.range(0, identifyFieldNames.size())
        .mapToObj(index -> quote(identifyFieldNames.get(index)) + (values.get(index) == null ? " IS NULL" : " = ?"))
        .collect(Collectors.joining(" AND "));
  }
}
