package com.valbenia.addon.dint.dataconnector.spec;

import java.util.Objects;

import javax.sql.DataSource;

/**
 * A target spec names its table the same way as a source spec, plus a required write mode. The
 * private constructors leave the factories as the only way to create one.
 */
public final class SQLTargetTableSpec extends SQLTableSpec {
    private final SQLWriteMode writeMode;

    /**
     * For jdbc datasource.
     */
    private SQLTargetTableSpec(final String databaseName, final String schemaName, final String tableName,
            final SQLWriteMode writeMode) {
        super(databaseName, schemaName, tableName);
        // The superclass checks run first, so a null database or table name fails before a null
        // write mode.
        this.writeMode = Objects.requireNonNull(writeMode);
    }

    /**
     * For external datasource.
     */
    private SQLTargetTableSpec(final DataSource dataSource, final String schemaName, final String tableName, final SQLWriteMode writeMode) {
        super(dataSource, schemaName, tableName);
        this.writeMode = Objects.requireNonNull(writeMode);
    }

    /**
     * @param databaseName name of the jdbc datasource
     * @param tableName name of the table.
     * @param writeMode the write mode.
     * @return the instance of {@link SQLTargetTableSpec} by given {@code databaseName}.
     */
    public static SQLTargetTableSpec newInstance(final String databaseName, final String tableName, final SQLWriteMode writeMode) {
        // Passes a null schema. A null databaseName, tableName or writeMode throws
        // NullPointerException.
        return newInstance(databaseName, null, tableName, writeMode);
    }

    /**
     * @param databaseName name of the jdbc datasource
     * @param schemaName name of the schema.
     * @param tableName name of the table.
     * @param writeMode the write mode.
     * @return the instance of {@link SQLTargetTableSpec} by given {@code databaseName}.
     */
    public static SQLTargetTableSpec newInstance(final String databaseName, final String schemaName, final String tableName,
            final SQLWriteMode writeMode) {
        return new SQLTargetTableSpec(databaseName, schemaName, tableName, writeMode);
    }

    /**
     * @param dataSource instance of the external datasource.
     * @param tableName name of the table.
     * @param writeMode the write mode.
     * @return the instance of {@link SQLTargetTableSpec} by given {@code dataSource}.
     */
    public static SQLTargetTableSpec newInstance(final DataSource dataSource, final String tableName, final SQLWriteMode writeMode) {
        // Passes a null schema. A null dataSource, tableName or writeMode throws
        // NullPointerException.
        return newInstance(dataSource, null, tableName, writeMode);
    }

    /**
     * @param dataSource instance of the external datasource.
     * @param schemaName name of the schema.
     * @param tableName name of the table.
     * @param writeMode the write mode.
     * @return the instance of {@link SQLTargetTableSpec} by given {@code dataSource}.
     */
    public static SQLTargetTableSpec newInstance(final DataSource dataSource, final String schemaName, final String tableName,
            final SQLWriteMode writeMode) {
        return new SQLTargetTableSpec(dataSource, schemaName, tableName, writeMode);
    }

    public SQLWriteMode getWriteMode() {
        return this.writeMode;
    }
}
