/*
 * Writes lists of records into one SQL table through prepared INSERT or UPDATE statements, whose
 * text is built once in the constructor from the field list. insertDatabase and updateDatabase
 * each open one statement and pass a parameter binder to executeUpdate. executeUpdate cuts the
 * records into chunks of at most 500. Each chunk is first tried as a JDBC batch inside a
 * savepoint. If the batch fails, it is rolled back and replayed record by record, so only the
 * failing records reach the SQLExceptionHandler. The unsupportReleaseSavePoint flag is shared by
 * every call on the instance.
 */
package com.valbenia.addon.dint.service.dataconnector.sql;

import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.dataconnector.Record;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.schema.SQLField;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Execute insert or update query
 */
public final class SQLUpdateExecution
{
    /**
     * The largest number of records sent in one JDBC batch, and also the unit that is replayed
     * record by record when a batch fails.
     */
    private static final int BATCH_SIZE = 500;
    /**
     * Set after the first failed releaseSavepoint call and never reset, so later calls on this
     * instance skip the release instead of logging the same error again.
     */
    private boolean unsupportReleaseSavePoint;

    private final String                schemaName;
    private final String                tableName;
    private final List<SQLField>        fields;
    private final List<SQLField>        pkFields;
    private final List<SQLField>        normalFields;
    private final String                insertQuery;
    private final String                updateQuery;

    public SQLUpdateExecution(String schemaName, String tableName, List<SQLField> allFields)
    {
        this.schemaName = schemaName;
        this.tableName = tableName;
        this.fields = allFields;
        // Filtering keeps the original field order within each group, and the parameter binders
        // rely on that order when they walk pkFields and normalFields.
        this.pkFields = allFields.stream().filter(field -> field.isPrimaryKey()).collect(Collectors.toList());
        this.normalFields = allFields.stream().filter(field -> !field.isPrimaryKey()).collect(Collectors.toList());
        final List<String> fieldNames = allFields.stream().map(Field::getLabel).collect(Collectors.toList());
        final List<DataType> dataTypes = allFields.stream().map(Field::getDataType).collect(Collectors.toList());
        // Insert placeholders follow the full field order, which matches the indexes
        // setupInsertStatement assigns.
        this.insertQuery = SQLQueryUtil.createInsertQuery(this.schemaName, this.tableName, fieldNames, dataTypes);

        final List<String> pkNames = pkFields.stream().map(Field::getLabel).collect(Collectors.toList());
        final List<DataType> pkTypes = pkFields.stream().map(Field::getDataType).collect(Collectors.toList());

        final List<String> normalFieldNames = normalFields.stream().map(Field::getLabel).collect(Collectors.toList());
        final List<DataType> normalFieldDataTypes = normalFields.stream().map(Field::getDataType).collect(Collectors.toList());
        // SET columns come from the non-key fields and WHERE columns from the key fields, so the
        // placeholders run non-key first and keys last, the order setupUpdateStatement binds.
        this.updateQuery = SQLQueryUtil.createUpdateQuery(this.schemaName, this.tableName, normalFieldNames, normalFieldDataTypes, pkNames, pkTypes);
    }

    /**
     * Returns the row count that executeUpdate reports for the delete query built for this schema
     * and table.
     */
    public int deleteTable(Connection connection) throws SQLException
    {
        final String query = SQLQueryUtil.createDeleteTableQuery(this.schemaName, this.tableName);
        try (PreparedStatement statement = connection.prepareStatement(query))
        {
            return statement.executeUpdate();
        }
    }

    /**
     * Attempts the release only until the driver first refuses it; a null connection or savepoint
     * means no savepoint was set, so there is nothing to release.
     */
    private void checkSupportRealeaseSavePoint(Connection connection, Savepoint savePoint)
    {
        if (Objects.nonNull(connection) && Objects.nonNull(savePoint) && !unsupportReleaseSavePoint)
        {
            try
            {
                connection.releaseSavepoint(savePoint);
            }
            catch (SQLException exception)
            {
                DintLogger.getLoggingCategory().error("========== \tSQL database not support feature release save point. ", exception);
                unsupportReleaseSavePoint = true;
            }
        }
    }

    /**
     * Cuts the records into consecutive sublists of at most BATCH_SIZE, e.g. 1230 records give
     * [0,500), [500,1000) and [1000,1230); an empty list returns 0 without touching the statement.
     */
    private int executeUpdate(List<Record> records, PreparedStatement statement, StatementSetting statementSetting, SQLExceptionHandler exceptionHandler) throws SQLException
    {
        int totalUpdateCount = 0;
        for (int fromIndex = 0; fromIndex < records.size();)
        {
            int toIndex = fromIndex + BATCH_SIZE;
            if (toIndex > records.size()) toIndex = records.size();
            totalUpdateCount += executeUpdateByBatch(records.subList(fromIndex, toIndex), statement, statementSetting, exceptionHandler);
            fromIndex = toIndex;
        }
        return totalUpdateCount;
    }

    private int executeUpdateByBatch(List<Record> records, PreparedStatement statement, StatementSetting statementSetting, SQLExceptionHandler errorHandler) throws SQLException
    {
        final Connection con = statement.getConnection();
        // Batching needs both features, because a failed batch must be undone to a savepoint
        // before the per-record replay; otherwise the chunk goes straight to executeUpdateEach.
        if (con.getMetaData().supportsBatchUpdates() && con.getMetaData().supportsSavepoints())
        {
            final Savepoint sp = con.setSavepoint();
            try
            {
                for (Record record: records)
                {
                    statementSetting.setupData(statement, record);
                    statement.addBatch();
                }
                // The result is the number of batched statements, i.e. the array length, not the
                // sum of rows each statement affected.
                final int count = statement.executeBatch().length;
                checkSupportRealeaseSavePoint(con, sp);
                return count;
            }
            catch (SQLException exception)
            {
                DintLogger.getLoggingCategory().warn("=== SQLUpdateExecution.executeUpdateByBatch() === " + exception.getMessage());
                // Clearing the pending batch and rolling back to the savepoint returns the
                // statement and transaction to their state before the chunk, so the fallthrough
                // below can retry every record of the chunk on its own.
                statement.clearBatch();
                con.rollback(sp);
                checkSupportRealeaseSavePoint(con, sp);
            }
        }

        return executeUpdateEach(records, statement, statementSetting, errorHandler);
    }

    /**
     * Sums the row counts of the records that succeed; a record's SQLException goes to the error
     * handler instead of being thrown, so one bad record does not stop the rest.
     */
    private int executeUpdateEach(List<Record> records, PreparedStatement statement, StatementSetting statementSetting, SQLExceptionHandler errorHandler) throws SQLException
    {
        int updateCount = 0;
        final Connection con = statement.getConnection();
        for (Record record: records)
        {
            Savepoint sp = null;
            // Without savepoint support sp stays null, so a failure is not rolled back and the
            // release below is skipped.
            if (con.getMetaData().supportsSavepoints())
            {
                sp = con.setSavepoint();
            }
            try
            {
                statementSetting.setupData(statement, record);
                updateCount += statement.executeUpdate();
            }
            catch (SQLException exception)
            {
                DintLogger.getLoggingCategory().error("=== SQLUpdateExecution.executeUpdateEach() === ", exception);
                // Parameters are cleared and the transaction is rolled back only to this record's
                // savepoint before the error is reported, so earlier successful records in the
                // chunk stay applied.
                statement.clearParameters();
                if (Objects.nonNull(sp))
                {
                    con.rollback(sp);
                }

                // error handling
                if (statement.isClosed())
                {
                    errorHandler.handleTransactionAbortedError(record, exception);
                }
                else
                {
                    errorHandler.handleError(record, exception);
                }
            }

            // Runs after success and failure alike, so each per-record savepoint is released
            // whenever the driver allows it.
            checkSupportRealeaseSavePoint(con, sp);
        }

        return updateCount;
    }

    public int insertDatabase(List<Record> records, Connection connection, SQLExceptionHandler errorHandler) throws SQLException
    {
        // Every chunk runs through this one statement, which is closed when the method returns or
        // throws.
        try (PreparedStatement statement = connection.prepareStatement(this.insertQuery))
        {
            return executeUpdate(records, statement, this::setupInsertStatement, errorHandler);
        }
    }

    private void setupInsertStatement(PreparedStatement statement, Record record) throws SQLException
    {
        // JDBC parameter indexes start at 1, and each field takes the next index in this.fields
        // order.
        int count = 1;
        for (final SQLField field: this.fields)
        {
            SQLExecutionUtil.setStatementParams(statement, record, field, count++);
        }
    }

    public int updateDatabase(List<Record> records, Connection connection, SQLExceptionHandler errorHandler) throws SQLException
    {
        try (PreparedStatement statement = connection.prepareStatement(this.updateQuery))
        {
            return executeUpdate(records, statement, this::setupUpdateStatement, errorHandler);
        }
    }

    private void setupUpdateStatement(PreparedStatement statement, Record record) throws SQLException
    {
        // Example: the fields id (key), name and age bind name=1, age=2 and id=3, matching the
        // SET-then-WHERE placeholder order.
        int count = 1;
        for (final SQLField field: this.normalFields)
        {
            SQLExecutionUtil.setStatementParams(statement, record, field, count++);
        }

        // PK in where clause
        for (final SQLField field: this.pkFields)
        {
            SQLExecutionUtil.setStatementParams(statement, record, field, count++);
        }
    }
}
