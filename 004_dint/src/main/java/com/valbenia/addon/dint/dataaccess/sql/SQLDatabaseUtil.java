/*
 * Resolves a database name or SQL data source code to a connection wrapper, and lists a database's
 * tables and views through JDBC metadata. getDatabaseConnection first maps a code to its data
 * source's database name. It then prefers a DatabaseDataSource record, decrypting the record's
 * password or using its access key, and falls back to a JNDI lookup. getTables opens one
 * connection from that wrapper, reads the catalogue filtered by the data source's schema and table
 * patterns, and closes both the connection and the result set; each failure while listing is
 * logged and then thrown as a DataIntegrationException.
 */
package com.valbenia.addon.dint.dataaccess.sql;

import com.onwbp.com.google.gson.Gson;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.common.constant.DintConstants;
import com.valbenia.addon.dint.common.util.JNDIUtil;
import com.valbenia.addon.dint.common.util.SQLUtils;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.schema.config.ReferenceConfigurationReader;
import com.valbenia.addon.dint.schema.config.ajaxcomponent.DatabaseDatamodelConnection;
import com.valbenia.addon.dint.schema.config.ajaxcomponent.DatabaseTable;

import java.security.GeneralSecurityException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

/**
 * Finds the external databases of the SQL data sources and reads their catalogues.
 */
public final class SQLDatabaseUtil
{
    /**
     * Type filters passed to DatabaseMetaData.getTables; the arrays are shared by every call and
     * must not be changed.
     */
    private static final String[] TABLE_TYPES = { "TABLE" };
    private static final String[] TABLE_AND_VIEW_TYPES = { "TABLE", "VIEW" };

    private SQLDatabaseUtil()
    {
    }

    /**
     * The database with the given name, or of the SQL data source with the given code (as the SQL
     * import and export hold it): the DatabaseDataSource record of that name if there is one, else
     * the JNDI data source "java:comp/env/" + name. Empty when neither exists.
     */
    public static Optional<SQLConnectionWrapper> getDatabaseConnection(String databaseNameOrCode)
        throws GeneralSecurityException, NamingException, SQLException, DataIntegrationException
    {
        // A value that is no SQL data source code is taken as a database name: code "CRM_SRC"
        // whose data source is named "crm" gives "crm", while "crm" with no such code stays "crm".
        final String databaseName = ReferenceConfigurationReader.getInstance().getTableSQLDataSourceByCode(databaseNameOrCode)
            .map(DatabaseDatamodelConnection::getName).orElse(databaseNameOrCode);
        final Optional<DatabaseTable> database = ReferenceConfigurationReader.getInstance()
            .getTableDatabaseDataSourceByName(databaseName);
        // A record of that name wins over any JNDI data source of the same name.
        if (database.isPresent())
        {
            return Optional.of(new SQLConnectionWrapper(getDatabaseIdentification(database.get())));
        }
        try
        {
            return Optional.of(new SQLConnectionWrapper(JNDIUtil.getJNDIDataSource(databaseName)));
        }
        catch (NameNotFoundException ex)
        {
            // A missing database is only a warning here; the callers turn the empty result into an
            // error, as getTables and getSQLDBConnectionBySpec both do.
            DintLogger.getLoggingCategory().warn("No database and no JNDI data source named: " + databaseName);
            return Optional.empty();
        }
    }

    private static DatabaseIdentification getDatabaseIdentification(DatabaseTable database)
        throws GeneralSecurityException
    {
        final DintConstants.DatabaseAuthenticationMode mode = DintConstants.DatabaseAuthenticationMode
            .parse(database.getAuthentication());
        // Every mode other than EXTERNAL_SYSTEM takes the user and the decrypted password.
        if (DintConstants.DatabaseAuthenticationMode.EXTERNAL_SYSTEM.equals(mode))
        {
            return new DatabaseIdentification(database.getUrl(), database.getAccessKey(), null);
        }
        // The stored password is decrypted each time a wrapper is built; a decryption failure is
        // thrown as GeneralSecurityException.
        return new DatabaseIdentification(database.getUrl(), database.getUser(),
            SQLUtils.getDecryptedPassword(database.getPassword()));
    }

    /**
     * Opens a connection with the identification and closes it: any failure is thrown.
     */
    public static void testConnection(DatabaseIdentification identification)
        throws DataIntegrationException, SQLException, NamingException
    {
        // try-with-resources closes the connection even when reading the metadata fails; nothing
        // is returned, so success is only the absence of an exception, with the product name
        // logged.
        try (Connection connection = DriverManager.getConnection(identification.getUrl(), identification.getUser(),
            identification.getPassword()))
        {
            DintLogger.getLoggingCategory().info("Connected to " + connection.getMetaData().getDatabaseProductName());
        }
    }

    /**
     * The tables of the SQL data source, see getTableAndViewBySchema.
     */
    public static Map<String, String> getTableBySchema(DatabaseDatamodelConnection dataSource)
        throws DataIntegrationException
    {
        // Same listing as getTableAndViewBySchema, with views left out.
        return getTables(dataSource, TABLE_TYPES);
    }

    /**
     * The tables and views of the SQL data source that match its schema and table name patterns
     * (patterns of the database catalogue, where '%' stands for any text), by label
     * ("schema.table"), each with the JSON array [schema, table] that the forms hold.
     */
    public static Map<String, String> getTableAndViewBySchema(DatabaseDatamodelConnection dataSource)
        throws DataIntegrationException
    {
        return getTables(dataSource, TABLE_AND_VIEW_TYPES);
    }

    private static Map<String, String> getTables(DatabaseDatamodelConnection dataSource, String[] types)
        throws DataIntegrationException
    {
        // LinkedHashMap keeps the catalogue's order; a later row with the same label replaces the
        // earlier value but keeps its first position.
        final Map<String, String> tables = new LinkedHashMap<>();
        final Gson gson = new Gson();
        try
        {
            // The data source's name is passed where a name or code is accepted, so it also goes
            // through the code-to-name step.
            final Optional<SQLConnectionWrapper> wrapper = getDatabaseConnection(dataSource.getName());
            if (!wrapper.isPresent())
            {
                throw new DataIntegrationException(DintErrorMessages.get_Dint_Service_Sql_CannotGetDatabaseConnection());
            }
            // Both resources close when the loop ends or fails, the result set before the
            // connection; the null catalogue means the search is not narrowed by catalogue.
            try (Connection connection = wrapper.get().getConnection();
                ResultSet resultSet = connection.getMetaData().getTables(null,
                    emptyToNull(dataSource.getSchemaNamePattern()), emptyToNull(dataSource.getTableNamePattern()), types))
            {
                while (resultSet.next())
                {
                    final String schema = resultSet.getString("TABLE_SCHEM");
                    final String table = resultSet.getString("TABLE_NAME");
                    // Schema "dbo" and table "ORDERS" give label "dbo.ORDERS" with value
                    // ["dbo","ORDERS"]; a null schema, as databases without schemas report, gives
                    // label "ORDERS" with value [null,"ORDERS"].
                    final String label = schema == null ? table : schema + "." + table;
                    tables.put(label, gson.toJson(new String[] { schema, table }));
                }
            }
        }
        catch (GeneralSecurityException | NamingException | SQLException ex)
        {
            // Logged with its stack trace before being wrapped, with the cause kept in the thrown
            // exception; a DataIntegrationException raised inside is not caught here and passes
            // unchanged.
            DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
            throw new DataIntegrationException(DintErrorMessages.get_Dint_Service_Sql_CannotGetDatabaseConnection(), ex);
        }
        return tables;
    }

    private static String emptyToNull(String pattern)
    {
        // An empty pattern is treated as no pattern: null tells DatabaseMetaData.getTables not to
        // filter by that name, while an empty string would be a different filter.
        return pattern == null || pattern.isEmpty() ? null : pattern;
    }
}
