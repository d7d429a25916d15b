/*
 * A key and value pair of Strings, set through the two-argument constructor or the setters;
 * PropertiesLoaderUtils builds one for each bean of a record.
 */
package com.valbenia.addon.dint.dataaccess.messaging.model;

/**
 * A property (key and value) of a messaging connector or producer, handed to the messaging client.
 */
public class Property
{
	private String key;
	private String value;

	public Property()
	{
	}

	public Property(String key, String value)
	{
		this.key = key;
		this.value = value;
	}

	public String getKey()
	{
		return this.key;
	}

	public void setKey(String key)
	{
		this.key = key;
	}

	public String getValue()
	{
		return this.value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}
}
