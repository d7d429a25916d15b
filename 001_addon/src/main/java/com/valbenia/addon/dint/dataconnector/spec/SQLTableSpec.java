/*
 * Names a SQL table reached in one of two ways: through a JDBC datasource given by name, or
 * through a DataSource instance. Each constructor sets exactly one of databaseName and dataSource
 * and leaves the other null. The table name is always required, and the schema may be null.
 */
package com.valbenia.addon.dint.dataconnector.spec;

import com.valbenia.addon.dint.dataconnector.datasource.DataSourceType;
import com.valbenia.addon.dint.dataconnector.datasource.SQLType;

import java.util.Objects;

import javax.sql.DataSource;

public abstract class SQLTableSpec extends TableSpec {
    private final String databaseName;
    private final String tableName;
    private final String schemaName;
    private final DataSource dataSource;

    /**
     * Throws NullPointerException for a null database name or table name. The dataSource getter
     * then returns null.
     */
    protected SQLTableSpec(final String databaseName, final String schemaName, final String tableName) {
        this.databaseName = Objects.requireNonNull(databaseName);
        this.schemaName = schemaName;
        this.tableName = Objects.requireNonNull(tableName);
        this.dataSource = null;
    }

    /**
     * Throws NullPointerException for a null dataSource or table name. The databaseName getter
     * then returns null.
     */
    protected SQLTableSpec(final DataSource dataSource, final String schemaName, final String tableName) {
        this.dataSource = Objects.requireNonNull(dataSource);
        this.schemaName = schemaName;
        this.tableName = Objects.requireNonNull(tableName);
        this.databaseName = null;
    }

    @Override
    protected DataSourceType getDataSourceType() {
        return SQLType.getInstance();
    }

    public final String getTableName() {
        return this.tableName;
    }

    public final String getSchemaName() {
        return this.schemaName;
    }

    public final String getDatabaseName() {
        return this.databaseName;
    }

    public final DataSource getDataSource() {
        return this.dataSource;
    }
}
