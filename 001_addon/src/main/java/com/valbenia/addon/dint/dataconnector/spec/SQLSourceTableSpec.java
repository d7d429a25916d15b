package com.valbenia.addon.dint.dataconnector.spec;

import javax.sql.DataSource;

/**
 * Private constructors force creation through the factories. Each instance names its source either
 * by JDBC datasource name or by a DataSource instance, never both.
 */
public final class SQLSourceTableSpec extends SQLTableSpec {
    /**
     * For jdbc datasource.
     */
    private SQLSourceTableSpec(final String databaseName, final String schemaName, final String tableName) {
        super(databaseName, schemaName, tableName);
    }

    /**
     * For external datasource.
     */
    private SQLSourceTableSpec(final DataSource dataSource, final String schemaName, final String tableName) {
        super(dataSource, schemaName, tableName);
    }

    /**
     * @param databaseName name of the jdbc datasource
     * @param tableName name of the table.
     * @return the instance of {@link SQLSourceTableSpec} by given {@code databaseName}.
     */
    public static SQLSourceTableSpec newInstance(final String databaseName, final String tableName) {
        // A null schema means no schema is given. Null databaseName or tableName throws
        // NullPointerException.
        return newInstance(databaseName, null, tableName);
    }

    /**
     * @param databaseName name of the jdbc datasource
     * @param schemaName name of the schema.
     * @param tableName name of the table.
     * @return the instance of {@link SQLSourceTableSpec} by given {@code databaseName}.
     */
    public static SQLSourceTableSpec newInstance(final String databaseName, final String schemaName, final String tableName) {
        return new SQLSourceTableSpec(databaseName, schemaName, tableName);
    }

    /**
     * @param dataSource instance of the external datasource.
     * @param tableName name of the table.
     * @return the instance of {@link SQLSourceTableSpec} by given {@code dataSource}.
     */
    public static SQLSourceTableSpec newInstance(final DataSource dataSource, final String tableName) {
        // A null schema means no schema is given. Null dataSource or tableName throws
        // NullPointerException.
        return newInstance(dataSource, null, tableName);
    }

    /**
     * @param dataSource instance of the external datasource.
     * @param schemaName name of the schema.
     * @param tableName name of the table.
     * @return the instance of {@link SQLSourceTableSpec} by given {@code dataSource}.
     */
    public static SQLSourceTableSpec newInstance(final DataSource dataSource, final String schemaName, final String tableName) {
        return new SQLSourceTableSpec(dataSource, schemaName, tableName);
    }
}
