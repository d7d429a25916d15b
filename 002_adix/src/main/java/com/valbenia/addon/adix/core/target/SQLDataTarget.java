package com.valbenia.addon.adix.core.target;

import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.RowErrorCode;
import com.valbenia.addon.adix.core.cache.sqlexport.SQLPrimaryKeyRecordLoadingCache;
import com.valbenia.addon.adix.core.common.SQLRecord;
import com.valbenia.addon.adix.core.resultimp.DataExchangeResultBridge;
import com.valbenia.addon.adix.core.resultimp.ExportSQLResult;
import com.valbenia.addon.adix.core.resultimp.SQLResultImpl;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.ValidationDataUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.service.common.SQLConnectionUtils;
import com.valbenia.addon.adix.dataexchange.service.common.SQLMappingUtils;
import com.valbenia.addon.adix.dataexchange.service.common.SQLPrivileges;
import com.valbenia.addon.adix.dataexchange.service.exports.exportsql.ExportSQLColumnData;
import com.valbenia.addon.adix.dataexchange.service.exports.exportsql.ExportSQLExecuteContext;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataExchangeExceptionBridge;
import com.valbenia.addon.dataexchange.sql.SQLDataType;
import com.valbenia.addon.dex.ClassCache;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.configuration.ImportMode;
import com.valbenia.addon.dex.configuration.SQLExportConfigurationSpec;
import com.valbenia.addon.dex.mapping.CommonApplication;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.FieldMapping;
import com.valbenia.addon.dex.mapping.SQLField;
import com.valbenia.addon.dex.mapping.SQLTable;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.addon.dex.result.DataExchangeResult;
import com.valbenia.addon.dex.result.Result;
import com.valbenia.addon.utils.AddonStringUtils;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ExecutionException;

/**
 * The target table export consists of the following flows:
 * <ol>
 * <li>startTable(sqlTable): This function opens a connection and fetches the metadata and privileges information.
 * </li>
 * <li>createOrUpdate(record): By using the Insert or Update mode (based on the selected importing
 * mode), this function checks if each table field meets data consistency rules and exports
 * only the valid data to the targeted SQL database. If the import mode is REPLACE ALL, the content
 * of the table is deleted the first time a valid record reaches this function. The update or
 * insert statements are not committed until endTable() is called.</li>
 * <li>endTable(): This function commits all the previous operations on the SQL database and
 * updates the summary of the process.</li>
 * </ol>
 */
public final class SQLDataTarget implements DataTarget<SQLField, SQLTable, SQLRecord> {

    private final DataExchangeSpec spec;
    private final ExportSQLResult dataExchangeResult;
    private ExportSQLExecuteContext executeContext;
    private int recordsIndex;
    /**
     * This cache is to store pk-based data in memory - preventing slow data fetching during the
     * export process.
     */
    private SQLPrimaryKeyRecordLoadingCache sqlPKRecordLoadingCache;
    private long totalSourceRecords;

    private SQLResultImpl exportSQLResult;
    private final Class timestamp;
    private final Class timestamptz;
    private final Class timestampltz;

    // Set to true once the content of the external table has been deleted; reset to false in
    // startTable() and endTable() so that the next table decides again whether to delete records.
    private boolean isExternalTableDeleted;

    /**
     * @param spec mapping configuration.
     * 
     */
    public SQLDataTarget(DataExchangeSpec spec) throws DataExchangeException {
        this.spec = spec;
        this.dataExchangeResult = new ExportSQLResult(spec.getApplicationMapping().getSourceApplication(),
                spec.getApplicationMapping().getTargetApplication());

        // These classes are resolved once per target and passed to each table's primary key cache.
        timestamp = ClassCache.getInstance().getJavaClass("oracle.sql.TIMESTAMP", false);
        timestamptz = ClassCache.getInstance().getJavaClass("oracle.sql.TIMESTAMPTZ", false);
        timestampltz = ClassCache.getInstance().getJavaClass("oracle.sql.TIMESTAMPLTZ", false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public DataExchangeResult getDataExchangeResult() {
        return dataExchangeResult;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean createOrUpdate(SQLRecord tagRecord) throws DataExchangeException {

        // Requires startTable() to have run, since executeContext is only created there.
        if (executeContext.getConnection() == null) {
            return false;
        }

        final SQLRecord sqlPKRecord = new SQLRecord(recordsIndex);
        final List<ExportSQLColumnData> exportSQLColumnDatas = getExportSQLData(tagRecord, sqlPKRecord);

        // The error message for an invalid record was already added in getExportSQLData(). Here
        // only the counter and the index advance, so the next record gets the next number.
        if (exportSQLColumnDatas == null || exportSQLColumnDatas.isEmpty()) {
            exportSQLResult.increaseNumberInvalidRecord();
            recordsIndex++;
            return false;
        }

        final SQLExportConfigurationSpec configurationSpec = (SQLExportConfigurationSpec) spec.getConfigurationSpec();
        try {
            switch (configurationSpec.getSQLImportMode()) {
                case UPDATE_AND_INSERT:
                    boolean isUpdated = existRecord(sqlPKRecord);
                    insertAndUpdateModeHandler(exportSQLColumnDatas, isUpdated);
                    recordsIndex++;
                    return true;

                case REPLACE_ALL_CONTENT:
                    try {
                        // The delete runs only when the first valid record arrives, so a table
                        // whose records are all invalid keeps its old content. It shares the
                        // insert transaction and is only made permanent by the commit in
                        // endTable().
                        deleteAllRecordsOfExternalTable(ImportMode.REPLACE_ALL_CONTENT);
                        SQLConnectionUtils.getInstance().executeInsertQuery(executeContext, exportSQLColumnDatas);
                    } catch (SQLException ex) {
                        throw new DataExchangeException(ex);
                    }
                    exportSQLResult.increaseNumberCreatedRecord();
                    recordsIndex++;
                    break;

                default:
                    throw new DataExchangeException(DataExchangeErrorMessages.get_Import_NotFoundImportMode());
            }
            return true;
        } catch (DataExchangeException ex) {
            AdixLogger.getLoggingCategory().error(ex.getUserMessage(), ex);
            exportSQLResult.increaseNumberInvalidRecord();
            // Any failure here ends the whole export: the counters are reset and the table's
            // uncommitted work is rolled back, including a REPLACE_ALL_CONTENT delete, and the
            // exception is rethrown. recordsIndex has not been incremented yet, so the message
            // names the failing record.
            exportSQLResult.resetResult();
            rollbackExportedData();
            // Handle message for the end of export process
            String exceptionMessage = CommonUtils.getInstance().formatMessageForLocale(ex,
                    spec.getConfigurationSpec().getSession().getLocale());
            final UserMessageRef message = DataExchangeErrorMessages.get_Export_Message_RecordSourceHasErrorBecause(
                    this.recordsIndex, executeContext.getEbxTableLabel(), exceptionMessage);
            // If there is a cause, it replaces the wrapper as the cause of the new exception.
            // Otherwise the wrapper itself is attached.
            final Throwable throwable = ex.getCause();
            if (throwable == null) {
                final DataExchangeException dex = DataExchangeExceptionBridge.createDataExchangeException(
                        DataExchangeErrorMessages.get_Export_Message_ExportStopped(message), ex);
                throw dex;
            }
            final DataExchangeException dex = DataExchangeExceptionBridge.createDataExchangeException(
                    DataExchangeErrorMessages.get_Export_Message_ExportStopped(message), throwable);
            throw dex;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void startTable(SQLTable sqlTable) throws DataExchangeException {
        // All per-table state is reset here. Record numbering starts at 1 for each table.
        exportSQLResult = new SQLResultImpl();
        recordsIndex = 1;
        isExternalTableDeleted = false;
        exportSQLResult.setTargetTable(sqlTable);
        executeContext = new ExportSQLExecuteContext(sqlTable);

        final SQLExportConfigurationSpec configurationSpec = (SQLExportConfigurationSpec) spec.getConfigurationSpec();
        Connection connection = null;

        // A configured JNDI data source takes precedence over the named SQL data source.
        if (configurationSpec.getJNDIDataSource() == null) {
            connection = SQLConnectionUtils.getInstance()
                    .getConnection(configurationSpec.getSQLDataSourceName());
        } else {
            connection = SQLConnectionUtils.getInstance()
                    .getConnectionWithJNDIDataSource(configurationSpec.getJNDIDataSource());
        }
        executeContext.setConnection(connection);

        // Only the first source table is used, here to label the messages.
        final EBXTable sourceTable = (EBXTable) spec.getConfigurationSpec().getSourceTables().iterator().next();
        executeContext.setEbxTableLabel(
                sourceTable.getTableNode().getLabel(spec.getConfigurationSpec().getSession()));

        try {
            // With auto-commit off, every statement of this table, including any delete, forms one
            // transaction. It ends only with the commit in endTable() or the rollback in
            // rollbackExportedData().
            executeContext.getConnection().setAutoCommit(false);
            fetchSQLPrivileges();
            fetchSQLColumnMetaData(sqlTable);
            // The cache is built last, after the context holds the connection, privileges and
            // column metadata. It reads totalSourceRecords now, so setTotalSourceRecords() must be
            // called before startTable().
            initializeSQLPKRecordLoadingCache(configurationSpec.getSQLImportMode());
        } catch (SQLException ex) {
            if (AdixLogger.getLoggingCategory().isDebug()) {
                AdixLogger.getLoggingCategory()
                        .debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
            }
            final UserMessage message = DataExchangeErrorMessages.get_Export_Message_RecordSourceHasErrorBecause(
                    this.recordsIndex, executeContext.getEbxTableLabel(), ex.getMessage());
            final DataExchangeException dex = DataExchangeExceptionBridge.createDataExchangeException(
                    DataExchangeErrorMessages.get_Export_Message_ExportStopped(message), ex);
            throw dex;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Result endTable(SQLTable tagTable) throws DataExchangeException {

        // Also true when no record was processed (0 == 0). In either case the counters are cleared
        // before the summary is published.
        if (exportSQLResult.getNumberOfProcessedRecords() == exportSQLResult.getNumberOfInvalidRecords()) {
            exportSQLResult.resetResult();
        }

        try {
            if (executeContext.getConnection() != null) {
                executeContext.getConnection().commit();
            }
        } catch (SQLException ex) {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
        } finally {
            // The connection is closed and the result published even when the commit fails. The
            // table is finished either way.
            SQLConnectionUtils.getInstance().closeConnection(executeContext.getConnection());
            DataExchangeResultBridge.setExportResult(dataExchangeResult, exportSQLResult);
        }

        isExternalTableDeleted = false;
        // For example, 10 processed with 3 invalid gives 7 exported. A negative difference is
        // clamped to 0.
        long numberOfProcessedRecords = exportSQLResult.getNumberOfProcessedRecords()
                - exportSQLResult.getNumberOfInvalidRecords();
        if (numberOfProcessedRecords < 0) {
            numberOfProcessedRecords = 0;
        }
        exportSQLResult.setNumberExportedRecord(numberOfProcessedRecords);
        return exportSQLResult;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void startApplication(CommonApplication tagApp) throws DataExchangeException {
        // Nothing to do here; the work is done in startTable().
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void endApplication(CommonApplication tagApp) throws DataExchangeException {
        // Nothing to do here; the work is done in endTable().
    }

    /**
     * Updates the record when it already exists in the target table, inserts it otherwise. Errors
     * raised by the handlers are recorded on the result instead of stopping the export.
     * 
     * @param columnDatas the validated column values of the record.
     * @param update Whether to update or not.
     * @throws DataExchangeException
     */
    private void insertAndUpdateModeHandler(List<ExportSQLColumnData> columnDatas, boolean update)
            throws DataExchangeException {

        final String sqlTableOrViewLabel = SQLConnectionUtils.getInstance()
                .generateSQLTableOrViewLabel(executeContext.getSqlTable());
        try {
            if (update) {
                updateModeHandler(columnDatas, sqlTableOrViewLabel);
            } else {
                insertModeHandler(columnDatas, sqlTableOrViewLabel);
            }
        } catch (SQLException ex) {
            // SQLExceptions are not absorbed here. They leave as DataExchangeException and stop
            // the export in createOrUpdate(). Only DataExchangeExceptions from the handlers are
            // recorded per record.
            throw new DataExchangeException(ex);
        } catch (DataExchangeException ex) {
            final UserMessageRef message = DataExchangeErrorMessages.get_Export_Message_RecordSourceHasErrorBecause(
                    recordsIndex, executeContext.getEbxTableLabel(), ex.getUserMessage());
            exportSQLResult.addErrorMessage(recordsIndex, message);
            exportSQLResult.increaseNumberInvalidRecord();
        }
    }

    /**
     * Handle insert-mode logic
     * 
     * @param columnDatas
     * @param sqlTableOrViewLabel
     * 
     * @throws DataExchangeException
     * @throws SQLException
     */
    private void insertModeHandler(List<ExportSQLColumnData> columnDatas, String sqlTableOrViewLabel)
            throws DataExchangeException, SQLException {

        // Permission is refused only when privileges were found and insert is marked as
        // disallowed. The record is then counted as invalid, and the export goes on.
        if (executeContext.getTablePrivileges().isFoundPrivilegesDefined()
                && executeContext.getTablePrivileges().isUnallowedInsert()) {
            final UserMessageRef message = DataExchangeErrorMessages.get_Export_Message_RecordSourceHasErrorBecause(
                    recordsIndex, executeContext.getEbxTableLabel(),
                    DataExchangeErrorMessages.get_Validation_SqlTableOrViewHasNotInsertPermission(sqlTableOrViewLabel));
            exportSQLResult.addErrorMessage(recordsIndex, message);
            exportSQLResult.increaseNumberInvalidRecord();
            return;
        }
        SQLConnectionUtils.getInstance().executeInsertQuery(executeContext, columnDatas);
        exportSQLResult.increaseNumberCreatedRecord();
    }

    /**
     * Handle update-mode logic
     * 
     * @param columnDatas
     * @param sqlTableOrViewLabel
     * 
     * @throws DataExchangeException
     * @throws SQLException
     */
    private void updateModeHandler(List<ExportSQLColumnData> columnDatas, String sqlTableOrViewLabel)
            throws DataExchangeException, SQLException {

        // This follows the same rule as inserts, but for the update privilege.
        if (executeContext.getTablePrivileges().isFoundPrivilegesDefined()
                && executeContext.getTablePrivileges().isUnallowedUpdate()) {
            final UserMessageRef message = DataExchangeErrorMessages.get_Export_Message_RecordSourceHasErrorBecause(
                    recordsIndex, executeContext.getEbxTableLabel(),
                    DataExchangeErrorMessages.get_Validation_SqlTableOrViewHasNotUpdatePermission(sqlTableOrViewLabel));
            exportSQLResult.addErrorMessage(recordsIndex, message);
            exportSQLResult.increaseNumberInvalidRecord();
            return;
        }
        SQLConnectionUtils.getInstance().executeUpdateQuery(executeContext, columnDatas);
        exportSQLResult.increaseNumberUpdatedRecord();
    }

    /**
     * Validate mandatory columns, the max length of string columns, the max value of numeric
     * columns and the data type of each value.
     * 
     * @param record
     * @param sqlPKRecord
     * @return the list of valid column values or an empty list in case its requirement isn't conformed.
     */
    private List<ExportSQLColumnData> getExportSQLData(SQLRecord record, SQLRecord sqlPKRecord) {

        final List<ExportSQLColumnData> columnDatas = new ArrayList<>();

        boolean isInvalidRecord = false;

        final StringBuilder invalidDataTypes = new StringBuilder();
        final StringBuilder overMaxAllowableValue = new StringBuilder();
        final StringBuilder invalidLength = new StringBuilder();
        final StringBuilder notAllowNullValue = new StringBuilder();

        final Map<String, ExportSQLColumnData> sqlColumnMetaDatas = executeContext.getSqlColumnMetaData();
        final Map<SQLField, Object> sqlValues = record.getSQLValues();
        final boolean isPostgres = ExportSQLExecuteContext.SQLDBType.POSTGRES.equals(executeContext.getSqlDBType());

        for (Map.Entry<SQLField, Object> entry : sqlValues.entrySet()) {
            SQLField sqlColumn = entry.getKey();
            Object currentValue = entry.getValue();
            ExportSQLColumnData sqlColumnMetaData = sqlColumnMetaDatas.get(sqlColumn.getName());
            // Columns without metadata, whether unmapped or skipped as auto-increment, are dropped
            // from the record without raising an error.
            if (sqlColumnMetaData == null) {
                continue;
            }

            // Mandatory columns must not have NULL/Empty values.
            if (sqlColumnMetaData.isMandatory()) {
                // An empty string counts as missing, just like null.
                if (currentValue == null || AddonStringUtils.isEmpty(currentValue.toString())) {
                    buildInvalidColumn(notAllowNullValue, sqlColumn.getName());
                    isInvalidRecord = true;
                }
            }

            // The max allowable length only concerns string types.
            if (isAllowLengthValidate(sqlColumn.getDataType())) {
                final int sqlColumnLength = sqlColumnMetaData.getLength();
                final int currentLength = currentValue == null ? 0 : String.valueOf(currentValue).length();
                // A column size of 0 or less disables the check. A null value counts as length 0.
                // For example, size 10 rejects an 11-character value.
                if (sqlColumnLength > 0 && currentLength > sqlColumnLength) {
                    buildInvalidColumn(invalidLength, sqlColumn.getName());
                    isInvalidRecord = true;
                }
            }

            if (Number.class.isInstance(currentValue)) {
                if (isOverMaxValue(currentValue, sqlColumn.getDataType())) {
                    buildInvalidColumn(overMaxAllowableValue, sqlColumn.getName());
                    isInvalidRecord = true;
                    // An over-max number skips type conversion, so its column is reported once, as
                    // over max, and not also as a type error.
                    continue;
                }
            }

            // Convert and validate the value against the SQL data type of the column.
            try {
                currentValue = ValidationDataUtils.getInstance().validateSQLDataType(executeContext.getConnection(),
                        currentValue, sqlColumn.getDataType(), executeContext.isPostgres());
            } catch (DataExchangeException ex) {
                if (AdixLogger.getLoggingCategory().isDebug()) {
                    AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
                }
                buildInvalidColumn(invalidDataTypes, sqlColumn.getName());
                isInvalidRecord = true;
            }

            // isInvalidRecord is never cleared within the loop. After the first bad column, later
            // columns are still checked so that their names reach the error lists, but none of
            // them is added.
            if (isInvalidRecord) {
                continue;
            }

            final ExportSQLColumnData sqlColumnData = new ExportSQLColumnData();
            sqlColumnData.setLength(sqlColumnMetaData.getLength());
            sqlColumnData.setSQLColumn(sqlColumn);
            sqlColumnData.setValue(currentValue);
            sqlColumnData.setPkColumn(sqlColumnMetaData.isPkColumn());
            columnDatas.add(sqlColumnData);

            // PK is only required for updating mode
            if (sqlColumnMetaData.isPkColumn()) {
                // Only key columns feed sqlPKRecord. That record is the lookup key for
                // existRecord(), so it carries the converted values.
                sqlPKRecord.add(sqlColumn, currentValue);
            }
        }

        if (isInvalidRecord) {
            Map<RowErrorCode, StringBuilder> errorsForInvalidSQLMetaData = putErrorsForInvalidSQLMetaData(
                    invalidDataTypes, invalidLength, notAllowNullValue, overMaxAllowableValue);
            final Locale locale = spec.getConfigurationSpec().getSession().getLocale();
            final String errorMsg = ValidationDataUtils.getInstance().buildErrorMessages(locale,
                    errorsForInvalidSQLMetaData);
            final UserMessageRef message = DataExchangeErrorMessages
                    .get_Export_Message_RecordSourceHasErrorBecause(recordsIndex, executeContext.getEbxTableLabel(),
                            errorMsg);
            exportSQLResult.addErrorMessage(recordsIndex, message);

            if (AdixLogger.getLoggingCategory().isDebug()) {
                AdixLogger.getLoggingCategory().debug(errorMsg);
            }
            // One bad column rejects the whole record. The empty list makes createOrUpdate() count
            // it as invalid without touching the database.
            return Collections.emptyList();
        }
        return columnDatas;
    }

    /**
     * Fetch the SQL privileges for each SQL Table and its mapped columns
     * 
     * @throws DataExchangeException
     */
    private void fetchSQLPrivileges() throws DataExchangeException {
        final SQLExportConfigurationSpec configurationSpec = (SQLExportConfigurationSpec) spec.getConfigurationSpec();
        final Map<String, SQLPrivileges> sqlColumnsPrivileges = new HashMap<>();
        final SQLPrivileges sqlPrivileges = SQLMappingUtils.getInstance().checkSQLPrivileges(null,
                executeContext.getConnection(), executeContext.getSqlTable(), configurationSpec.getSQLImportMode(),
                sqlColumnsPrivileges);
        executeContext.setTablePrivileges(sqlPrivileges);
        executeContext.setSqlColumnsPermission(sqlColumnsPrivileges);
    }

    /**
     * Fetch the metadata for each SQL Table and its target mapped columns, including PK columns.
     * 
     * @param sqlTable
     * @throws SQLException, DataExchangeException
     */
    private void fetchSQLColumnMetaData(SQLTable sqlTable) throws SQLException, DataExchangeException {
        final DatabaseMetaData meta = executeContext.getConnection().getMetaData();

        final Set<String> pkColumnNames = getSQLPrimaryKeys(sqlTable, meta);
        final List<String> mappedSQLColumns = getMappedSQLColumn();

        final Map<String, ExportSQLColumnData> sqlColumData = new LinkedHashMap<>();

        final ExportSQLExecuteContext.SQLDBType dbType = CommonUtils.getInstance()
                .getDriver(executeContext.getConnection());
        boolean isMandatory;
        String columnName;
        final StringBuilder mandatoryNoConfig = new StringBuilder();

        ResultSet columns = null;
        try {
            columns = meta.getColumns(null, sqlTable.getSchemaName(), sqlTable.getSQLTableOrView(), null);
            while (columns.next()) {
                columnName = columns.getString("COLUMN_NAME");

                // Auto-increment columns are skipped for SQL Server
                if (ExportSQLExecuteContext.SQLDBType.MSSQL == dbType
                        && "YES".equalsIgnoreCase(columns.getString("IS_AUTOINCREMENT"))) {
                    continue;
                }

                // JDBC reports 0 (columnNoNulls) for columns that reject NULL. "Unknown"
                // nullability is not treated as mandatory.
                isMandatory = (0 == columns.getInt("NULLABLE"));

                // Retrieve metadata on only selected SQL columns
                if (!mappedSQLColumns.contains(columnName)) {
                    // A NOT NULL column that is not mapped could never get a value. It is
                    // collected here and stops the export before any record is written.
                    if (isMandatory) {
                        buildInvalidColumn(mandatoryNoConfig, columnName);
                    }
                    continue;
                }
                final ExportSQLColumnData columnData = new ExportSQLColumnData();
                columnData.setMandatory(isMandatory);
                columnData.setLength(columns.getInt("COLUMN_SIZE"));
                String sqlTypeName = columns.getString("TYPE_NAME");
                int dataTyeValue = columns.getInt("DATA_TYPE");

                SQLDataType sqlDataType;
                // "uniqueidentifier" columns are handled as an unknown data type.
                if (sqlTypeName.equalsIgnoreCase("UNIQUEIDENTIFIER")) {
                    sqlDataType = SQLDataType.UNKNOWN;
                } else {
                    sqlDataType = SQLDataType.parse(dataTyeValue, sqlTypeName);
                    if (SQLDataType.CLOB == sqlDataType || SQLDataType.NCLOB == sqlDataType
                            || SQLDataType.BLOB == sqlDataType) {
                        // LOB data types are handled as an unknown data type
                        sqlDataType = SQLDataType.UNKNOWN;
                    }
                }
                SQLField sqlField = new SQLField(columnName, columnName, sqlDataType);
                columnData.setSQLColumn(sqlField);
                columnData.setType(dataTyeValue);

                // The table does not have any single pk, its columns should be
                // used for updating/checking-existing-record.
                if (pkColumnNames.isEmpty()) {
                    // With no primary key reported, every mapped column becomes a key column, so
                    // the existence check and the update match on all mapped values.
                    columnData.setPkColumn(true);
                } else {
                    columnData.setPkColumn(pkColumnNames.contains(columnName));
                }
                // The key is the column name as the driver reports it. getExportSQLData() looks it
                // up by SQLField name with an exact, case-sensitive match.
                sqlColumData.put(columnName, columnData);
            }
        } finally {
            SQLConnectionUtils.getInstance().closeResultSet(columns);
        }

        // When a mandatory column is not mapped, the process is stopped.
        if (mandatoryNoConfig.length() > 0) {
            Map<RowErrorCode, StringBuilder> errorMessage = new HashMap<>();
            errorMessage.put(RowErrorCode.ERROR_PK_NO_CONFIGURATION, mandatoryNoConfig);
            final Locale locale = spec.getConfigurationSpec().getSession().getLocale();
            final String buildErrorMessagess = ValidationDataUtils.getInstance().buildErrorMessages(locale,
                    errorMessage);
            final UserMessageRef exceptionMessage = DataExchangeErrorMessages
                    .get_Export_Message_RecordSourceHasErrorBecause(1, executeContext.getEbxTableLabel(),
                            buildErrorMessagess);
            // The message always cites record 1, because this runs in startTable() before any
            // record is read.
            throw new DataExchangeException(DataExchangeErrorMessages.get_Export_Message_ExportStopped(exceptionMessage));
        }

        executeContext.setSqlColumnMetaData(sqlColumData);
    }

    /**
     * @param sqlTable
     * @param meta
     * @return the names of the primary key columns of the SQL table.
     * @throws SQLException, DataExchangeException
     */
    private Set<String> getSQLPrimaryKeys(SQLTable sqlTable, DatabaseMetaData meta)
            throws SQLException, DataExchangeException {

        ResultSet primaryKeyColumns = null;
        final Set<String> pkColumnNames = new HashSet<>();
        try {
            primaryKeyColumns = meta.getPrimaryKeys(null, sqlTable.getSchemaName(), sqlTable.getSQLTableOrView());
            while (primaryKeyColumns.next()) {
                final String pkColumnName = primaryKeyColumns.getString("COLUMN_NAME");
                pkColumnNames.add(pkColumnName);
            }
        } finally {
            SQLConnectionUtils.getInstance().closeResultSet(primaryKeyColumns);
        }
        return pkColumnNames;
    }

    /**
     * Collects the names of the SQL columns that are mapped as target fields.
     *
     * @return a list of target fields
     */
    private List<String> getMappedSQLColumn() {

        final List<String> mappedSQLColumn = new ArrayList<>();
        // Only the first table mapping is read. Its target field names decide which SQL columns
        // get metadata.
        TableMapping<EBXField, SQLField> tableMapping = (TableMapping) spec.getApplicationMapping().getTableMappings()
                .iterator().next();
        Iterator iterator = tableMapping.getFieldMappings().iterator();
        while (iterator.hasNext()) {
            FieldMapping<EBXField, SQLField> fieldMapping = (FieldMapping<EBXField, SQLField>) iterator.next();
            SQLField sqlColumn = fieldMapping.getTargetField();
            mappedSQLColumn.add(sqlColumn.getName());
        }

        return mappedSQLColumn;
    }

    /**
     * Check if needed to validate the value's length or not based on the SQL column's data type.
     * 
     * @param sqlType
     * @return true or false
     */
    private boolean isAllowLengthValidate(SQLDataType sqlType) {
        // Length is validated only for the listed character types. Every other type returns false.
        switch (sqlType) {
            case CHAR:
            case NCHAR:
            case VARCHAR:
            case NVARCHAR:
            case LONGNVARCHAR:
            case LONGVARCHAR:
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * Check if the value is greater than the max value allowed by the numeric SQL data type.
     *
     * @param currentValue
     * @param sqlDataType
     * @return Over max allowable value or false.
     */
    private boolean isOverMaxValue(Object currentValue, SQLDataType sqlDataType) {
        // The currentValue is only a number
        try {
            // The value goes through a double, so a long with more than about 15 to 17 significant
            // digits is rounded before the comparison. Text that does not parse as a number logs
            // an error and counts as not over max.
            BigDecimal value = BigDecimal.valueOf(Double.valueOf(currentValue.toString()));

            switch (sqlDataType) {
                case INTEGER:
                    // compareTo == -1 means the limit is below the value. For example, 2147483648
                    // in an INTEGER column gives true, and 2147483647 gives false.
                    return BigDecimal.valueOf(Integer.MAX_VALUE).compareTo(value) == -1;
                case SMALLINT:
                case TINYINT:
                    return BigDecimal.valueOf(Short.MAX_VALUE).compareTo(value) == -1;
                case BIGINT:
                    return BigDecimal.valueOf(Long.MAX_VALUE).compareTo(value) == -1;
                case REAL:
                case FLOAT:
                    return BigDecimal.valueOf(Float.MAX_VALUE).compareTo(value) == -1;
                case DOUBLE:
                    return BigDecimal.valueOf(Double.MAX_VALUE).compareTo(value) == -1;
                default:
                    break;
            }
        } catch (NumberFormatException ex) {
            AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
            return Boolean.FALSE;
        }
        return Boolean.FALSE;
    }

    /**
     * Handle the message format for appending invalid column.
     * 
     * @param builder
     * @param columnName
     */
    private void buildInvalidColumn(final StringBuilder builder, final String columnName) {
        // This builds a comma-separated list. For example, "A" followed by "B" gives "A, B".
        if (builder.length() > 0) {
            builder.append(",");
            builder.append(" ");
        }
        builder.append(columnName);
    }

    /**
     * Store all invalid messages in a map, where the key is the error type and its are a list of
     * invalid columns.
     * 
     * @param invalidDataTypes
     * @param invalidLength
     * @param notAllowNullValue
     * @param overMaxAllowableValue
     * @return a map of error types and a string of invalid columns.
     */
    private Map<RowErrorCode, StringBuilder> putErrorsForInvalidSQLMetaData(StringBuilder invalidDataTypes,
            StringBuilder invalidLength, StringBuilder notAllowNullValue, StringBuilder overMaxAllowableValue) {

        // Only categories with at least one column are added, so the message lists only the errors
        // that occurred. Missing mandatory values are filed under ERROR_FK_MISSING.
        Map<RowErrorCode, StringBuilder> errorMessages = new HashMap<>();
        if (invalidDataTypes.length() > 0) {
            errorMessages.put(RowErrorCode.ERROR_DATA_TYPE, invalidDataTypes);
        }
        if (invalidLength.length() > 0) {
            errorMessages.put(RowErrorCode.ERROR_DATA_LENGTH, invalidLength);
        }
        if (notAllowNullValue.length() > 0) {
            errorMessages.put(RowErrorCode.ERROR_FK_MISSING, notAllowNullValue);
        }
        if (overMaxAllowableValue.length() > 0) {
            errorMessages.put(RowErrorCode.ERROR_OVER_MAX_ALLOWABLE_VALUE, overMaxAllowableValue);
        }
        return errorMessages;
    }

    /**
     * Roll back the uncommitted changes of the current table. This function doesn't reset
     * isExternalTableDeleted.
     * 
     * @throws DataExchangeException
     */
    public void rollbackExportedData() throws DataExchangeException {
        if (executeContext == null) {
            return;
        }
        Connection connection = executeContext.getConnection();
        if (connection == null) {
            return;
        }

        try {
            // This also undoes a REPLACE_ALL_CONTENT delete made in the same transaction.
            // isExternalTableDeleted stays true, so the delete is not repeated for this table.
            executeContext.getConnection().rollback();
        } catch (SQLException sqlEx) {
            throw new DataExchangeException(sqlEx);
        }
    }

    /**
     * Deletes the content of the external table once per table when the import mode is
     * REPLACE_ALL_CONTENT.
     * 
     * @param importMode
     * @throws DataExchangeException, SQLException
     */
    public void deleteAllRecordsOfExternalTable(ImportMode importMode) throws DataExchangeException, SQLException {
        // The flag makes the delete run at most once per table. Without an execute context, or in
        // any other import mode, nothing is deleted.
        if (!isExternalTableDeleted && executeContext != null
                && ImportMode.REPLACE_ALL_CONTENT.equals(importMode)) {
            final int deletedRecords = SQLConnectionUtils.getInstance()
                    .executeDeleteQuery(executeContext.getConnection(), executeContext.getSqlTable());
            exportSQLResult.setNumberDeletedRecords(deletedRecords);
            isExternalTableDeleted = true;
        }
    }

    /**
     * Check whether the content of the external table has been deleted or not.
     *
     * @return isExternalTableDeleted
     */
    public boolean isExternalTableDeleted() {
        return isExternalTableDeleted;
    }

    /**
     * @return exportSQLResult
     */
    public SQLResultImpl getCurrentSQLResult() {
        return exportSQLResult;
    }

    /**
     * @param pkRecord
     * @return whether the record already exists in the target table, according to the in-memory cache.
     */
    private boolean existRecord(SQLRecord pkRecord) throws DataExchangeException {
        // Without a cache, every record is treated as new and goes to insert.
        if (sqlPKRecordLoadingCache == null || sqlPKRecordLoadingCache.getCache() == null) {
            return false;
        }
        try {
            final Optional<Boolean> result = sqlPKRecordLoadingCache.getCache().get(pkRecord);
            if (result.isPresent()) {
                return result.get();
            }
            // An empty Optional from the cache also means the record is not in the target table.
            return Boolean.FALSE;
        } catch (ExecutionException ex) {
            AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
            // A failed cache load is wrapped and reaches createOrUpdate()'s catch, which stops the
            // export.
            throw new DataExchangeException(ex);
        }
    }

    /**
     * @param sqlImportMode the import mode of the export.
     */
    private void initializeSQLPKRecordLoadingCache(ImportMode sqlImportMode) {
        this.sqlPKRecordLoadingCache = new SQLPrimaryKeyRecordLoadingCache(executeContext, sqlImportMode,
                totalSourceRecords, timestamp, timestamptz, timestampltz);
    }

    /**
     * @return totalSourceRecords
     */
    public long getTotalSourceRecords() {
        return totalSourceRecords;
    }

    /**
     * @param totalSourceRecords
     */
    public void setTotalSourceRecords(long totalSourceRecords) {
        this.totalSourceRecords = totalSourceRecords;
    }
}
