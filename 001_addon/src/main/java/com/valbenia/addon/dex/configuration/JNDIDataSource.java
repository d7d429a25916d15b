/*
 * Mutable bean describing where an SQL import or export connects. All four fields start null and
 * are set independently, so setting the name leaves the URL, user and password as they were. The
 * URL accessors are spelled getURL and setURL, with URL in upper case.
 */
package com.valbenia.addon.dex.configuration;

/**
 * The SQL data source of an SQL import or export: its JNDI name, or, for a direct connection, its
 * JDBC URL, user and password (in clear).
 */
public final class JNDIDataSource
{
    private String name;
    private String url;
    private String user;
    private String password;

    public String getName()
    {
        return name;
    }

    public void setName(final String name)
    {
        this.name = name;
    }

    public String getURL()
    {
        return url;
    }

    public void setURL(final String url)
    {
        this.url = url;
    }

    public String getUser()
    {
        return user;
    }

    public void setUser(final String user)
    {
        this.user = user;
    }

    public String getPassword()
    {
        return password;
    }

    public void setPassword(final String password)
    {
        this.password = password;
    }
}
