/*
 * Turns a column-metadata result set into one SQLField per row, using the column name, type name
 * and JDBC type code. On export, MSSQL auto-increment columns are dropped with a warning, and
 * UNIQUEIDENTIFIER and LOB types are reduced to UNKNOWN. The result set is read to its end and
 * closed in finally, so it serves a single call to generateFields.
 */
package com.valbenia.addon.adix.core.administrationspec.generation;

import com.valbenia.addon.adix.UserMessageList;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.service.common.SQLConnectionUtils;
import com.valbenia.addon.adix.dataexchange.service.exports.exportsql.ExportSQLExecuteContext;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.sql.SQLDataType;
import com.valbenia.addon.dex.mapping.SQLField;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public final class SQLColumnGeneration implements ColumnGeneration<SQLField> {

    /**
     * Read through the labels COLUMN_NAME, IS_AUTOINCREMENT, TYPE_NAME and DATA_TYPE, the layout
     * of JDBC DatabaseMetaData.getColumns rows.
     */
    private final ResultSet metaDataResultSet;

    private final UserMessageList warningMessages;

    private final ExportSQLExecuteContext.SQLDBType dbType;

    private final boolean isExport;

    public SQLColumnGeneration(ResultSet metaDataResultSet, ExportSQLExecuteContext.SQLDBType dbType, boolean isExport,
                               UserMessageList warningMessages) {
        this.metaDataResultSet = metaDataResultSet;
        this.isExport = isExport;
        this.dbType = dbType;
        this.warningMessages = warningMessages;
    }

    @Override
    public ColumnGenerationResult<SQLField> generateFields() throws DataExchangeException {
        List<SQLField> sqlColumns = new ArrayList<>();
        // The result wraps the same list the loop fills, so returning it after the loop returns
        // every added field.
        ColumnGenerationResult<SQLField> result = new SQLColumnGenerationResult(sqlColumns);
        // No metadata gives an empty field list, and nothing is closed.
        if (metaDataResultSet == null) {
            return result;
        }

        try {
            while (metaDataResultSet.next()) {
                String columnName = metaDataResultSet.getString("COLUMN_NAME");
                if (isExport && ExportSQLExecuteContext.SQLDBType.MSSQL == dbType
                    && "YES".equalsIgnoreCase(metaDataResultSet.getString("IS_AUTOINCREMENT"))) {
                    // On export to MSSQL, an auto-increment column is skipped with a warning
                    warningMessages.put(DataExchangeErrorMessages.get_Validation_SqlAutoIncrementNotSupported(columnName));
                    continue;
                }
                String sqlTypeName = metaDataResultSet.getString("TYPE_NAME");
                SQLDataType sqlDataType;
                // On export this type name maps straight to UNKNOWN without reading DATA_TYPE; on
                // import it goes through parse like any other type.
                if (isExport && sqlTypeName.equalsIgnoreCase("UNIQUEIDENTIFIER")) {
                    sqlDataType = SQLDataType.UNKNOWN;
                } else {
                    sqlDataType = SQLDataType.parse(metaDataResultSet.getInt("DATA_TYPE"), sqlTypeName);
                    // Exported CLOB, NCLOB and BLOB columns are kept but typed UNKNOWN.
                    if (isExport && (SQLDataType.CLOB == sqlDataType || SQLDataType.NCLOB == sqlDataType
                        || SQLDataType.BLOB == sqlDataType)) {
                        sqlDataType = SQLDataType.UNKNOWN;
                    }
                }
                sqlColumns.add(new SQLField(columnName, columnName, sqlDataType));
            }
            return result;
        } catch (SQLException ex) {
            // JDBC failures surface as a DataExchangeException.
            throw new DataExchangeException(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
        } finally {
            // Runs on normal return and on failure alike, closing the result set in both cases.
            SQLConnectionUtils.getInstance().closeResultSet(metaDataResultSet);
        }

    }

}
