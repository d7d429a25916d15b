package com.valbenia.addon.adix.core.administrationspec.generation;

import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.adix.UserMessageList;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.service.common.SQLConnectionUtils;
import com.valbenia.addon.adix.dataexchange.service.exports.exportsql.ExportSQLExecuteContext;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.common.generation.SQLTableGeneration;
import com.valbenia.addon.dex.common.generation.TableGenerationResult;
import com.valbenia.addon.dex.common.generation.TableGenerationResultBridge;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.dex.mapping.SQLField;
import com.valbenia.addon.dex.mapping.SQLTable;
import com.valbenia.addon.utils.AddonStringUtils;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * <p>
 * This implementation generates tables and fields from one SQL dataset
 * </p>
 * <ul>
 * <li>The schemaName and tablePattern are null, the tables will include all the tables or views in
 * the dataset with specified names in sqlTableNames param.</li>
 * <li>The schemaName is not null but tablePattern is null, the tables will include all the tables
 * or views in the specified schema (Oracle Schema or Postgres), with specified names in
 * sqlTableNames param.</li>
 * <li>The schemaName is null but tablePattern is not null, the tables will include all the tables
 * or views in the dataset with specified tablePattern and specified names in sqlTableNames
 * param.</li>
 * <li>The schemaName is not null and the tablePattern is also not null, the tables will include all
 * the tables or views in the specified schema (Oracle Schema or Postgres) with specified
 * tablePattern and specified names in sqlTableNames param.</li>
 * </ul>
 *
 */
public final class SQLTableGenerationImpl implements SQLTableGeneration
{
    /**
     * Validates the inputs, opens a connection from the named data source and lists tables through
     * JDBC metadata. Only tables whose plain or schema-qualified name is in sqlTableNames are
     * kept. The result set and connection are closed on every exit, including early returns and
     * exceptions.
     */
    @Override
    public TableGenerationResult<SQLField, SQLTable> generateTables(
        final String sqlDataSource,
        final String schemaName,
        final String tablePattern,
        final Set<String> sqlTableNames,
        final ServiceType serviceType)
        throws DataExchangeException
    {
        ResultSet tables = null;
        Connection connection = null;
        final TableGenerationResult<SQLField, SQLTable> result = new TableGenerationResult<SQLField, SQLTable>();
        final List<SQLTable> returnedTables = new ArrayList<SQLTable>();
        final UserMessageList warningMessages = new UserMessageList();
        try
        {
            if (AddonStringUtils.isEmpty(sqlDataSource))
            {
                throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidSQLDataSourceName());
            }

            if ((sqlTableNames == null) || sqlTableNames.isEmpty())
            {
                throw new DataExchangeException(APIErrorMessages
                    .get_Dex_Api_InvalidSQLTableOrView());
            }

            if ((!ServiceType.SQL_EXPORT.equals(serviceType))
                && (!ServiceType.SQL_IMPORT.equals(serviceType)))
            {
                throw new DataExchangeException(DataExchangeErrorMessages.get_InvalidAction());
            }

            final boolean isExportSQL = ServiceType.SQL_EXPORT.equals(serviceType);
            connection = SQLConnectionUtils.getInstance().getConnection(sqlDataSource);

            // A null connection gives an empty result: no tables and no warning messages are set
            // on it.
            if (connection == null)
            {
                return result;
            }

            final ExportSQLExecuteContext.SQLDBType dbType = CommonUtils.getInstance().getDriver(connection);
            final DatabaseMetaData dbMetaData = connection.getMetaData();
            final String tableType[];
            // A Postgres export lists only tables. Every other database, and any import, also
            // lists views.
            if (isExportSQL && ExportSQLExecuteContext.SQLDBType.POSTGRES == dbType)
            {
                tableType = new String[]
                {
                    "TABLE"
                };
            }
            else
            {
                tableType = new String[]
                {
                    "TABLE", "VIEW"
                };
            }
            // The catalog is always null. A null schemaName or tablePattern means JDBC applies no
            // filter on that criterion.
            tables = dbMetaData.getTables(null, schemaName, tablePattern, tableType);
            while (tables.next())
            {
                final String tableSchema = tables.getString("TABLE_SCHEM");

                // ignore SYS, INFORMATION_SCHEMA Table for all database
                if ("SYS".equalsIgnoreCase(tableSchema)
                    || "INFORMATION_SCHEMA".equalsIgnoreCase(tableSchema))
                {
                    continue;
                }

                final String tableName = tables.getString("TABLE_NAME");
                // The qualified name uses the requested schemaName, not the row's TABLE_SCHEM. For
                // example, schemaName "HR" and table "EMP" give "HR.EMP". With no schemaName, only
                // the bare table name can match.
                final String tableFullName = ((schemaName != null) && !schemaName.isEmpty()
                    ? schemaName + "."
                    : "") + tableName;
                // Names must be equal by the set's own equality. Tables not asked for are skipped
                // without a warning.
                if (!sqlTableNames.contains(tableName) && !sqlTableNames.contains(tableFullName))
                {
                    continue;
                }
                final SQLTable sqlTable = new SQLTable(tableSchema, tableName);
                // Columns are read with the row's own schema, so same-named tables in different
                // schemas each get their own columns. All tables add to one shared warning list.
                final SQLColumnGeneration sqlGen =
                    new SQLColumnGeneration(dbMetaData.getColumns(null, tableSchema, tableName,
                        null), dbType, isExportSQL, warningMessages);
                final ColumnGenerationResult<SQLField> genResult = sqlGen.generateFields();
                sqlTable.setFields(genResult.getFields());
                returnedTables.add(sqlTable);
            }

            // Sets tables returned
            TableGenerationResultBridge.setTables(result, returnedTables);

            // Sets warning messages
            TableGenerationResultBridge.setWarningMessages(result, warningMessages);

            return result;
        }
        catch (final SQLException ex)
        {
            // SQL failures reach the caller only as DataExchangeException.
            throw new DataExchangeException(ex);
        }
        finally
        {
            // The result set is closed before the connection it was read from.
            SQLConnectionUtils.getInstance().closeResultSet(tables);
            SQLConnectionUtils.getInstance().closeConnection(connection);
        }
    }
}
