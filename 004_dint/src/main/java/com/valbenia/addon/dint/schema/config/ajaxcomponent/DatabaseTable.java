/*
 * Immutable value object for one database-access record. The constructor sets all seven fields
 * once and the getters return them as they are. The class neither decrypts the password nor checks
 * that the fields agree with the authentication value, so callers must interpret the combination
 * themselves.
 */
package com.valbenia.addon.dint.schema.config.ajaxcomponent;

/**
 * A record of the DatabaseDataSource reference table: how to reach a database, either by URL, user
 * and (encrypted) password, or by URL and the access key of an external system.
 */
public final class DatabaseTable
{
    private final String code;
    private final String name;
    private final String url;
    /**
     * Stored as given; this class does not check it against which of user and password or
     * accessKey are filled in.
     */
    private final String authentication;
    private final String user;
    private final String password;
    /**
     * Held alongside user and password; which of them is meaningful depends on the authentication
     * value, not on anything checked here.
     */
    private final String accessKey;

    public DatabaseTable(String code, String name, String url, String authentication, String user, String password,
        String accessKey)
    {
        this.code = code;
        this.name = name;
        this.url = url;
        this.authentication = authentication;
        this.user = user;
        this.password = password;
        this.accessKey = accessKey;
    }

    public String getCode()
    {
        return this.code;
    }

    public String getName()
    {
        return this.name;
    }

    public String getUrl()
    {
        return this.url;
    }

    public String getAuthentication()
    {
        return this.authentication;
    }

    public String getUser()
    {
        return this.user;
    }

    /** The password as stored, encrypted in hexadecimal (see DesEncrypter). */
    public String getPassword()
    {
        return this.password;
    }

    public String getAccessKey()
    {
        return this.accessKey;
    }
}
