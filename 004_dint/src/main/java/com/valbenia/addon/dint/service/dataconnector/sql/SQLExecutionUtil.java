/*
 * Maps add-on data types to JDBC calls in both directions. setStatementParams picks the setter
 * from the value's class and the field's data type, and getSQLType gives setNull its type when the
 * value is null. getValue reads a column by its label and turns it back into the value class of
 * the data type. The bit and OTHER_TYPES cases are checked first in every path, so those types win
 * over their value class. The last methods walk a chain of SQL exceptions to the innermost one to
 * build a readable message.
 */
package com.valbenia.addon.dint.service.dataconnector.sql;

import com.valbenia.addon.dint.dataconnector.Record;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.DefaultDataTypes;
import com.valbenia.addon.dint.schema.SQLBitType;
import com.valbenia.addon.dint.schema.SQLDataType;
import com.valbenia.addon.dint.schema.SQLField;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Binds the values of records to statements and reads them back from result sets, by the data
 * type of each field, and digs the root cause out of a SQL failure.
 */
public final class SQLExecutionUtil {

  /**
   * Types the driver must receive untyped (as Types.OTHER) so the database converts the text.
   */
  private static final List<DataType> OTHER_TYPES = Arrays.asList(SQLDataType.UUID, SQLDataType.JSON, SQLDataType.XML,
      SQLDataType.INET, SQLDataType.CIDR, SQLDataType.TSQUERY, SQLDataType.TSVECTOR, SQLDataType.BIT_VARYING);

  private SQLExecutionUtil() {
  }

  /**
   * The built-in type a type extends (itself when it is one).
   */
  static DataType getBaseType(DataType dataType) {
    DataType baseType = dataType;
    // Follows extendFrom until it returns null; for example, a type that extends one extending
    // DATE yields DATE.
    while (baseType.extendFrom() != null) {
      baseType = baseType.extendFrom();
    }
    return baseType;
  }

  public static void setStatementParams(PreparedStatement statement, Record record, SQLField field, int index)
      throws SQLException {
    // Looks up the record's value for the field and binds it with the field's own data type.
    setStatementParams(statement, record.getValue(field), field.getDataType(), index);
  }

  public static void setStatementParams(PreparedStatement statement, Object value, DataType dataType, int index)
      throws SQLException {
    // setNull needs a JDBC type even for NULL, so one is derived from the data type alone.
    if (value == null) {
      statement.setNull(index, getSQLType(dataType));
      return;
    }
    final DataType baseType = getBaseType(dataType);
    // The one-bit test comes before the SQLBitType test, so a one-bit type is bound as boolean.
    // The text "1" or "true" in any case gives true; anything else, such as "0" or "yes", gives
    // false.
    if (SQLBitType.isOneBitType(dataType)) {
      statement.setBoolean(index, "1".equals(value.toString()) || Boolean.parseBoolean(value.toString()));
    } else if (dataType instanceof SQLBitType || OTHER_TYPES.contains(dataType)) {
      statement.setObject(index, value.toString(), Types.OTHER);
    } else if (value instanceof Boolean) {
      statement.setBoolean(index, (Boolean) value);
    } else if (value instanceof Integer) {
      statement.setInt(index, (Integer) value);
    } else if (value instanceof BigDecimal) {
      statement.setBigDecimal(index, (BigDecimal) value);
    } else if (value instanceof Date) {
      // All three SQL date kinds are built from the same millisecond value, and the base type
      // decides how much of it the column keeps.
      final long time = ((Date) value).getTime();
      if (DefaultDataTypes.DATE.equals(baseType)) {
        statement.setDate(index, new java.sql.Date(time));
      } else if (DefaultDataTypes.TIME.equals(baseType)) {
        statement.setTime(index, new java.sql.Time(time));
      } else {
        statement.setTimestamp(index, new java.sql.Timestamp(time));
      }
    } else {
      // Any other value, for example a Long or a String, is bound as its text.
      statement.setString(index, value.toString());
    }
  }

  /**
   * Follows the same order of checks as setStatementParams, but decides by the data type's value
   * class, since null carries no class.
   */
  private static int getSQLType(DataType dataType) {
    final Class<?> valueClass = dataType.getValueClass();
    final DataType baseType = getBaseType(dataType);
    if (SQLBitType.isOneBitType(dataType)) {
      return Types.BIT;
    }
    if (dataType instanceof SQLBitType || OTHER_TYPES.contains(dataType)) {
      return Types.OTHER;
    }
    if (Boolean.class.equals(valueClass)) {
      return Types.BOOLEAN;
    }
    if (Integer.class.equals(valueClass)) {
      return Types.INTEGER;
    }
    if (BigDecimal.class.equals(valueClass)) {
      return Types.NUMERIC;
    }
    if (Date.class.equals(valueClass)) {
      if (DefaultDataTypes.DATE.equals(baseType)) {
        return Types.DATE;
      }
      return DefaultDataTypes.TIME.equals(baseType) ? Types.TIME : Types.TIMESTAMP;
    }
    // Types that match no branch above are declared as VARCHAR.
    return Types.VARCHAR;
  }

  /**
   * The value of the field's column in the current row, as the Java class of its data type; null
   * for SQL NULL.
   */
  static Object getValue(ResultSet resultSet, SQLField field) throws SQLException {
    final String column = field.getLabel();
    final DataType dataType = field.getDataType();
    final Class<?> valueClass = dataType.getValueClass();
    final Object value;
    // Read as a boolean and returned as "1" or "0", the same text form that setStatementParams
    // accepts for this type.
    if (SQLBitType.isOneBitType(dataType)) {
      final boolean bit = resultSet.getBoolean(column);
      value = bit ? "1" : "0";
    } else if (Boolean.class.equals(valueClass)) {
      // getBoolean and getInt return false and 0 for SQL NULL, which is why wasNull is checked at
      // the end.
      value = resultSet.getBoolean(column);
    } else if (Integer.class.equals(valueClass)) {
      value = resultSet.getInt(column);
    } else if (BigDecimal.class.equals(valueClass)) {
      value = resultSet.getBigDecimal(column);
    } else if (Date.class.equals(valueClass)) {
      final DataType baseType = getBaseType(dataType);
      final Date date;
      if (DefaultDataTypes.DATE.equals(baseType)) {
        date = resultSet.getDate(column);
      } else if (DefaultDataTypes.TIME.equals(baseType)) {
        date = resultSet.getTime(column);
      } else {
        date = resultSet.getTimestamp(column);
      }
      // The driver's java.sql subclass is copied into a plain java.util.Date built from the same
      // milliseconds.
      value = date == null ? null : new Date(date.getTime());
    } else {
      value = resultSet.getString(column);
    }
    // wasNull refers to the last column read, which is this one, so SQL NULL becomes null whatever
    // the branch returned.
    return resultSet.wasNull() ? null : value;
  }

  /**
   * The last exception of the chain (next exceptions, then causes) that is a SQL exception.
   */
  public static SQLException getRootException(SQLException exception) {
    SQLException root = exception;
    while (true) {
      // Next exceptions are followed before causes. For example, for a batch failure whose next
      // exception has a SQL cause, the loop ends at that cause.
      if (root.getNextException() != null) {
        root = root.getNextException();
      } else if (root.getCause() instanceof SQLException && root.getCause() != root) {
        root = (SQLException) root.getCause();
      } else {
        return root;
      }
    }
  }

  public static String getRootMessage(SQLException exception) {
    // Builds the message from the innermost exception, which usually carries the database's own
    // error text.
    return getMessage(getRootException(exception));
  }

  /**
   * The message of the exception, with its SQL state when the driver gives one.
   */
  public static String getMessage(SQLException exception) {
    if (exception.getSQLState() == null) {
      return exception.getMessage();
    }
    return exception.getMessage() + " (SQL state " + exception.getSQLState() + ")";
  }
}
