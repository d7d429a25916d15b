/*
 * Holds exactly one of a DataSource and a DatabaseIdentification, the other null, according to the
 * constructor used. getConnection takes the data source when there is one and otherwise calls
 * DriverManager with the identification's URL, user and password. getSQLDBConnectionBySpec picks
 * between them from a spec, going through SQLDatabaseUtil when the spec gives no data source.
 */
package com.valbenia.addon.dint.dataaccess.sql;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataconnector.spec.SQLTableSpec;
import com.valbenia.addon.dint.i18n.DintErrorMessages;

import java.security.GeneralSecurityException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Optional;

import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * A way to the external database of a SQL data source: a data source (JNDI, or given by the
 * caller of the API) or a URL with its credentials. Each call of getConnection opens a new
 * connection, which the caller closes.
 */
public final class SQLConnectionWrapper
{
    private final DataSource dataSource;
    private final DatabaseIdentification identification;

    public SQLConnectionWrapper(DataSource dataSource)
    {
        this.dataSource = dataSource;
        this.identification = null;
    }

    public SQLConnectionWrapper(DatabaseIdentification identification)
    {
        this.dataSource = null;
        this.identification = identification;
    }

    /**
     * The connection of the data source the spec gives, or else of the database the spec names.
     */
    public static SQLConnectionWrapper getSQLDBConnectionBySpec(SQLTableSpec spec)
        throws SQLException, GeneralSecurityException, DataIntegrationException
    {
        // A data source in the spec wins, and the spec's database name is then never read.
        if (spec.getDataSource() != null)
        {
            return new SQLConnectionWrapper(spec.getDataSource());
        }
        final Optional<SQLConnectionWrapper> connection;
        try
        {
            connection = SQLDatabaseUtil.getDatabaseConnection(spec.getDatabaseName());
        }
        catch (NamingException ex)
        {
            // A JNDI lookup failure other than a missing name is rethrown as SQLException with the
            // same message, the cause kept.
            throw new SQLException(ex.getMessage(), ex);
        }
        // Empty means neither a database record nor a JNDI name matched; that is turned into a
        // DataIntegrationException.
        if (!connection.isPresent())
        {
            throw new DataIntegrationException(DintErrorMessages.get_Dint_Service_Sql_CannotGetDatabaseConnection());
        }
        return connection.get();
    }

    public Connection getConnection() throws SQLException
    {
        if (this.dataSource != null)
        {
            return this.dataSource.getConnection();
        }
        // The user may be an access key with a null password, as SQLDatabaseUtil builds it for
        // external systems.
        return DriverManager.getConnection(this.identification.getUrl(), this.identification.getUser(),
            this.identification.getPassword());
    }
}
