/*
 * Reads table structure through JDBC DatabaseMetaData. Each public method opens its own connection
 * from the wrapper and closes it before returning. Column type names go through the same
 * getDataType mapping in every method, so createTable and getFieldNamesWithUnsupportedDataType
 * always agree on which columns are left out. Column lookups escape the names so they match
 * exactly.
 */
package com.valbenia.addon.dint.service.dataconnector.sql;

import com.valbenia.addon.dint.dataaccess.sql.SQLConnectionWrapper;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.SQLBitType;
import com.valbenia.addon.dint.schema.SQLTable;
import com.valbenia.addon.dint.service.schema.GenericDintPath;
import com.valbenia.addon.dint.service.schema.SQLFieldImpl;
import com.valbenia.addon.dint.service.schema.SQLTableImpl;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

/**
 * Reads the structure of a table of an external database from its catalogue.
 */
public final class SQLSchemaUtil {

  private SQLSchemaUtil() {
  }

  /**
   * The table with its columns in catalogue order. Columns of a type the add-on does not support
   * are left out (see getFieldNamesWithUnsupportedDataType).
   */
  public static SQLTable createTable(SQLConnectionWrapper connectionWrapper, String tableName, String schemaName)
      throws SQLException {
    final List<SQLFieldImpl> fields = new ArrayList<>();
    final GenericDintPath tablePath = new GenericDintPath(tableName);
    // The connection is closed when the try block ends, so the table is built from data already
    // read.
    try (Connection connection = connectionWrapper.getConnection()) {
      final DatabaseMetaData metaData = connection.getMetaData();
      // Primary keys are read into a set before the columns, so each column can be tested by name
      // as it is read.
      final Set<String> primaryKeys = getPrimaryKeys(metaData, tableName, schemaName);
      try (ResultSet columns = getColumns(metaData, tableName, schemaName)) {
        while (columns.next()) {
          final String columnName = columns.getString("COLUMN_NAME");
          // COLUMN_SIZE is passed along for bit types, which keep their length.
          final Optional<DataType> dataType = getDataType(columns.getString("TYPE_NAME"), columns.getInt("COLUMN_SIZE"));
          // A column with no matching data type is skipped here without any error being raised.
          if (dataType.isPresent()) {
            fields.add(new SQLFieldImpl(columnName, dataType.get(), primaryKeys.contains(columnName), tablePath,
                isAutoIncrement(columns)));
          }
        }
      }
    }
    return new SQLTableImpl(tableName, fields, schemaName);
  }

  public static List<String> getFieldNamesWithUnsupportedDataType(SQLConnectionWrapper connectionWrapper,
      String tableName, String schemaName) throws SQLException {
    // Uses the same getDataType test as createTable, so it lists exactly the columns createTable
    // leaves out.
    final List<String> fieldNames = new ArrayList<>();
    try (Connection connection = connectionWrapper.getConnection();
        ResultSet columns = getColumns(connection.getMetaData(), tableName, schemaName)) {
      while (columns.next()) {
        if (!getDataType(columns.getString("TYPE_NAME"), columns.getInt("COLUMN_SIZE")).isPresent()) {
          fieldNames.add(columns.getString("COLUMN_NAME"));
        }
      }
    }
    return fieldNames;
  }

  public static List<String> getFieldNamesWithAutoIncrementDataType(SQLConnectionWrapper connectionWrapper,
      String tableName, String schemaName) throws SQLException {
    final List<String> fieldNames = new ArrayList<>();
    try (Connection connection = connectionWrapper.getConnection();
        ResultSet columns = getColumns(connection.getMetaData(), tableName, schemaName)) {
      while (columns.next()) {
        // Only columns the driver reports as "YES" are listed; "NO" and the empty "unknown" answer
        // are not.
        if (isAutoIncrement(columns)) {
          fieldNames.add(columns.getString("COLUMN_NAME"));
        }
      }
    }
    return fieldNames;
  }

  /**
   * The columns of exactly this table: '_' and '%' in the names are escaped, so they are not
   * taken as wildcards of the catalogue search.
   */
  private static ResultSet getColumns(DatabaseMetaData metaData, String tableName, String schemaName)
      throws SQLException {
    final String escape = metaData.getSearchStringEscape();
    // A null catalog means the catalog is not used to narrow the search. A null schema is passed
    // on as null, which matches every schema.
    return metaData.getColumns(null, escapePattern(schemaName, escape), escapePattern(tableName, escape), null);
  }

  private static String escapePattern(String name, String escape) {
    // With no escape string from the driver, the name is passed on unescaped, so '_' and '%' in it
    // still act as wildcards.
    if (name == null || escape == null || escape.isEmpty()) {
      return name;
    }
    // The escape string itself is doubled first, so the escapes added afterwards are not doubled
    // again. For example, with escape "\" the name my_tab becomes my\_tab.
    return name.replace(escape, escape + escape).replace("_", escape + "_").replace("%", escape + "%");
  }

  private static Set<String> getPrimaryKeys(DatabaseMetaData metaData, String tableName, String schemaName)
      throws SQLException {
    final Set<String> primaryKeys = new HashSet<>();
    // getPrimaryKeys takes exact names rather than patterns, so no escaping is applied here.
    try (ResultSet keys = metaData.getPrimaryKeys(null, schemaName, tableName)) {
      while (keys.next()) {
        primaryKeys.add(keys.getString("COLUMN_NAME"));
      }
    }
    return primaryKeys;
  }

  private static boolean isAutoIncrement(ResultSet columns) throws SQLException {
    // equalsIgnoreCase also accepts "yes", and a null value counts as false.
    return "YES".equalsIgnoreCase(columns.getString("IS_AUTOINCREMENT"));
  }

  /**
   * The data type of a column type name; a bit column keeps its length.
   */
  private static Optional<DataType> getDataType(String typeName, int columnSize) {
    if (SQLDataTypeName.isBitType(typeName)) {
      // A reported size below 1, for example 0, is treated as a one-bit column.
      return Optional.of(SQLBitType.getInstance(Math.max(columnSize, 1)));
    }
    // An empty Optional marks the type as unsupported, and the callers rely on that.
    return SQLDataTypeName.getType(typeName).map(SQLDataTypeName::getDataType);
  }
}
