/*
 * Immutable: the three values are set once in the constructor, nulls kept, and read back unchanged
 * by the getters, which SQLConnectionWrapper and testConnection hand to DriverManager.
 */
package com.valbenia.addon.dint.dataaccess.sql;

/**
 * How to reach a database without a JNDI data source: its JDBC URL and the credentials the driver
 * is given. In direct mode they are the user and the clear password; for an external system the
 * access key stands in the user's place and there is no password.
 */
public final class DatabaseIdentification
{
    private final String url;
    private final String user;
    private final String password;

    public DatabaseIdentification(String url, String user, String password)
    {
        this.url = url;
        this.user = user;
        this.password = password;
    }

    public String getUrl()
    {
        return this.url;
    }

    public String getUser()
    {
        return this.user;
    }

    public String getPassword()
    {
        return this.password;
    }
}
