/*
 * A plain mutable holder for the values of a connection test, filled field by field through its
 * no-argument constructor and setters; every field is a String and stays null until set.
 */
package com.valbenia.addon.dint.controller;

/**
 * What the database pane sends to test a connection: the URL, the kind of authentication and its
 * credentials (user and password, the stored password, or an access key).
 */
public class ConnectionInfoDTO
{
	private String url;
	/**
	 * Which of user and password, oldPassword or accessKey matter depends on this value; nothing
	 * in this class checks that they agree.
	 */
	private String authentication;
	private String user;
	private String password;
	private String oldPassword;
	private String accessKey;

	public ConnectionInfoDTO()
	{
	}

	public String getUrl()
	{
		return this.url;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	public String getAuthentication()
	{
		return this.authentication;
	}

	public void setAuthentication(String authentication)
	{
		this.authentication = authentication;
	}

	public String getUser()
	{
		return this.user;
	}

	public void setUser(String user)
	{
		this.user = user;
	}

	public String getPassword()
	{
		return this.password;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public String getOldPassword()
	{
		return this.oldPassword;
	}

	public void setOldPassword(String oldPassword)
	{
		this.oldPassword = oldPassword;
	}

	public String getAccessKey()
	{
		return this.accessKey;
	}

	public void setAccessKey(String accessKey)
	{
		this.accessKey = accessKey;
	}
}
