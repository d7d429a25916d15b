/*
 * Deletes from the target table every row whose identify-field values match no record passed to
 * persist, so the table keeps only the incoming keys. persist buffers records and, at 500 or more,
 * reduces them to identify-value lists kept for the whole run. close flushes the rest, reads every
 * identify tuple from the table and deletes the unmatched rows. close must follow all persist
 * calls, and its context's transaction must be an SQLTransactionContext.
 */
package com.valbenia.addon.dint.service.dataconnector.sql;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.dataconnector.Record;
import com.valbenia.addon.dint.dataconnector.RecordSet;
import com.valbenia.addon.dint.dataconnector.WritingContext;
import com.valbenia.addon.dint.dataconnector.spec.SQLTargetTableSpec;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.SQLField;
import com.valbenia.addon.dint.schema.SchemaUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class SQLDeleteOnlyMode extends SQLUpdatable {
    /**
     * Holds records waiting to be reduced to identify values. It is cleared after each flush.
     */
    private final List<Record> records;
    /**
     * Holds one list per record seen, in getIdentifyFields order. Database rows are compared
     * against it with List.equals.
     */
    private final List<List<Object>> totalIdentifyFieldValues;

    /**
     * Constructor
     *
     * @param spec Table specification
     * @param fields List of fields
     */
    public SQLDeleteOnlyMode(SQLTargetTableSpec spec, List<SQLField> fields) {
        super(spec, fields);
        records = new ArrayList<>();
        totalIdentifyFieldValues = new ArrayList<>();
    }

    @Override
    public void persist(RecordSet set, WritingContext context) throws DataIntegrationException {
        Iterator<Record> iterator = set.getRecords();
        while (iterator.hasNext()) {
            records.add(iterator.next());
        }
        // The size is checked once, after the whole set has been added, so an 800-record set is
        // flushed as a single batch of 800.
        if (records.size() >= 500) {
            totalIdentifyFieldValues.addAll(getIdentifyValueFromRecords(records));
            records.clear();
        }
    }

    @Override
    public void persist(Record record, WritingContext context) throws DataIntegrationException {
        records.add(record);
        if (records.size() >= 500) {
            totalIdentifyFieldValues.addAll(getIdentifyValueFromRecords(records));
            records.clear();
        }
    }

    @Override
    public void close(WritingContext context) throws DataIntegrationException {
        // Flushes the records left below the threshold. An empty buffer adds nothing.
        totalIdentifyFieldValues.addAll(getIdentifyValueFromRecords(records));
        try {
            // Only successful deletes count. A row whose delete failed and was reported adds
            // nothing.
            context.increaseDeletedRecordNumber(deleteOnly(context));
        } catch (SQLException ex) {
            throw new DataIntegrationException(UserMessage.createError(ex.getMessage()), ex);
        }
    }

    private int deleteOnly(WritingContext context) throws SQLException {

        Connection connection = ((SQLTransactionContext) context.getTransactionContext()).getConnection();
        List<List<Object>> deletedIdentifyValues = getDeletedIdentifyValues(connection);
        // Every table row matched a record, so no delete statement is prepared.
        if (deletedIdentifyValues.isEmpty()) {
            return 0;
        }

        int deleteCount = 0;
        // With a primary key, one prepared statement is reused for every row. Without one, a query
        // is built per row by the overload that also takes that row's values.
        boolean existedPK = !getPkFields().isEmpty();
        List<String> identifyFieldNames = SchemaUtil.getNames(getIdentifyFields());
        List<DataType> identifyFieldTypes = SchemaUtil.getDataTypes(getIdentifyFields());

        SQLExceptionHandler exceptionHandler = new SQLExceptionHandler(context);
        try (PreparedStatement statement = connection.prepareStatement(createDeleteQuery())) {
            for (List<Object> list : deletedIdentifyValues) {
                Savepoint savepoint = null;
                // Create save point
                if (connection.getMetaData().supportsSavepoints()) {
                    savepoint = connection.setSavepoint();
                }
                try {
                    // Delete off a record
                    if (existedPK) {
                        deleteCount += deleteRecord(statement, identifyFieldTypes, list);
                    } else {
                        String deleteQuery = SQLQueryUtil.createDeleteQuery(getSchemaName(), getTableName(),
                                identifyFieldNames, identifyFieldTypes, list);
                        try (PreparedStatement deleteStatementWithNoPK = connection.prepareStatement(deleteQuery)) {
                            deleteCount += deleteRecord(deleteStatementWithNoPK, identifyFieldTypes, list);
                        }
                    }
                } catch (SQLException ex) {
                    DintLogger.getLoggingCategory()
                        .error("=== SQLDeleteOnlyMode.deleteOnly() === ", ex);
                    // Clears parameters so the reused statement carries no values from the failed
                    // row.
                    statement.clearParameters();
                    // Roll back to the save point of this record
                    if (Objects.nonNull(savepoint)) {
                        connection.rollback(savepoint);
                    }

                    // A closed statement means the transaction was aborted
                    if (statement.isClosed()) {
                        // Throws, which ends the loop; close wraps the exception in a
                        // DataIntegrationException. The record-error branch only reports the
                        // failure, and the loop goes on.
                        exceptionHandler.handleTransactionAbortedError(ex);
                    } else {
                        exceptionHandler.handleRecordError(ex);
                    }
                }
            }
        }
        return deleteCount;
    }

    private int deleteRecord(PreparedStatement statement, List<DataType> identifyFieldTypes,
        List<Object> identifyFieldValues) throws SQLException {
        int index = 0;
        // index follows every value, but paramIndex advances only for non-null values. For
        // example, values (7, null, "a") bind 7 to parameter 1 with type 0, and "a" to parameter 2
        // with type 2.
        int paramIndex = 1;
        for (Object object : identifyFieldValues) {
            if (object != null) {
                SQLExecutionUtil.setStatementParams(statement, object, identifyFieldTypes.get(index), paramIndex++);
            }
            index++;
        }

        // The affected-row count is returned, so a tuple matching several rows adds each of them.
        return statement.executeUpdate();
    }

    /**
     * Built from identify names and types only. It is used for every row when a primary key
     * exists.
     */
    private String createDeleteQuery() {
        List<SQLField> identifyFields = getIdentifyFields();
        return SQLQueryUtil.createDeleteQuery(getSchemaName(),
                getTableName(),
                SchemaUtil.getNames(identifyFields),
                SchemaUtil.getDataTypes(identifyFields));
    }

    private List<List<Object>> getDeletedIdentifyValues(Connection connection) throws SQLException {
        List<List<Object>> deletedFieldValues = new ArrayList<>();

        int fieldSize = getIdentifyFields().size();
        String selectQuery = SQLQueryUtil.createSelectQuery(getSchemaName(),
                getTableName(),
                SchemaUtil.getNames(getIdentifyFields()));
        try (PreparedStatement statement = connection.prepareStatement(selectQuery)) {
            ResultSet resultSet = statement.executeQuery();
            while (resultSet.next()) {
                List<Object> value = new ArrayList<>();
                // ResultSet columns are 1-based and follow the select list, which keeps the same
                // order as the record tuples.
                for (int index = 1; index <= fieldSize; index++) {
                    value.add(resultSet.getObject(index));
                }
                // List.equals compares elementwise, so a column returning Long never matches a
                // record holding Integer 7. Each row is checked against every stored tuple.
                if (!checkContains(totalIdentifyFieldValues, value)) {
                    deletedFieldValues.add(value);
                }
            }
        }
        return deletedFieldValues;
    }

    private List<List<Object>> getIdentifyValueFromRecords(List<Record> records) {
        List<List<Object>> identifyValues = new ArrayList<>();
        // Get only field identify value
        for (Record record : records) {
            List<Object> id = new ArrayList<>();
            for (SQLField field : getIdentifyFields()) {
                // Collects values in getIdentifyFields order, the same order used by the select
                // and by the delete parameters.
                id.add(record.getValue(field));
            }
            identifyValues.add(id);
        }
        return identifyValues;
    }

    private boolean checkContains(List<List<Object>> allValues, List<Object> value) {
        for(List<Object> list : allValues){
            if (list.equals(value)) {
                return true;
            }
        }
        return false;
    }
}
