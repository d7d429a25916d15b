/*
 * Mutable holder for the state of one SQL export against a single target table. It keeps the fixed
 * SQLTable, the JDBC connection, the database type derived from that connection, table- and
 * column-level privileges, per-column metadata and the EBX table label. Setting the connection
 * also classifies the database, so the type reads OTHER until setConnection is called. The maps
 * are stored and returned by reference; only getAllSQLColumnMetaData returns a fresh list.
 */
package com.valbenia.addon.adix.dataexchange.service.exports.exportsql;

import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.service.common.SQLPrivileges;
import com.valbenia.addon.dex.mapping.SQLTable;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ExportSQLExecuteContext {

    /**
     * Coarse database family used to branch on vendor behaviour; OTHER is both the default and the
     * catch-all.
     */
    public static enum SQLDBType {
        POSTGRES,
        ORACLE,
        MSSQL,
        OTHER;
    }

    private Connection connection;

    /**
     * Starts as OTHER in the constructor and changes only through setConnection.
     */
    private SQLDBType sqlDBType;

    private final SQLTable sqlTable;

    private SQLPrivileges tablePrivileges;

    /**
     * Column-level privileges keyed by String, set as a whole map and returned as the same
     * reference.
     */
    private Map<String, SQLPrivileges> sqlColumnsPermission;

    private Map<String, ExportSQLColumnData> sqlColumnMetaData;

    private String ebxTableLabel;

    public ExportSQLExecuteContext(final SQLTable sqlTable) {
        this.sqlTable = sqlTable;
        this.sqlDBType = SQLDBType.OTHER;
    }

    public Connection getConnection() {
        return this.connection;
    }

    /**
     * The database type is recomputed from each connection passed in, so type and connection
     * always change together.
     */
    public void setConnection(final Connection connection) {
        this.connection = connection;
        this.sqlDBType = CommonUtils.getInstance().getDriver(connection);
    }

    public SQLTable getSqlTable() {
        return this.sqlTable;
    }

    public SQLPrivileges getTablePrivileges() {
        return this.tablePrivileges;
    }

    public void setTablePrivileges(final SQLPrivileges tablePrivileges) {
        this.tablePrivileges = tablePrivileges;
    }

    public Map<String, SQLPrivileges> getSqlColumnsPermission() {
        return this.sqlColumnsPermission;
    }

    public void setSqlColumnsPermission(final Map<String, SQLPrivileges> sqlColumnsPermission) {
        this.sqlColumnsPermission = sqlColumnsPermission;
    }

    public Map<String, ExportSQLColumnData> getSqlColumnMetaData() {
        return this.sqlColumnMetaData;
    }

    /**
     * Builds a new list of the map's values, so callers can modify the list without touching the
     * map; the metadata map must be set first, since values() on a null map throws
     * NullPointerException.
     */
    public List<ExportSQLColumnData> getAllSQLColumnMetaData() {
        final List<ExportSQLColumnData> result = new ArrayList<>();
        result.addAll(this.sqlColumnMetaData.values());
        return result;
    }

    public void setSqlColumnMetaData(final Map<String, ExportSQLColumnData> sqlColumnMetaData) {
        this.sqlColumnMetaData = sqlColumnMetaData;
    }

    public String getEbxTableLabel() {
        return this.ebxTableLabel;
    }

    public void setEbxTableLabel(final String ebxTableLabel) {
        this.ebxTableLabel = ebxTableLabel;
    }

    public SQLDBType getSqlDBType() {
        return this.sqlDBType;
    }

    /**
     * Compares against the type stored by setConnection, so this returns false before a connection
     * is set.
     */
    public boolean isPostgres() {
        return SQLDBType.POSTGRES.equals(this.sqlDBType);
    }

}
