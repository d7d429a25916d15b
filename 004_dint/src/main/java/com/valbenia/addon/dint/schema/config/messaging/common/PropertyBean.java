/*
 * Mutable key/value/description bean with a no-argument constructor and setters, so it can be
 * filled field by field.
 */
package com.valbenia.addon.dint.schema.config.messaging.common;

/**
 * An item of the ./properties list of a messaging Connector or Producer record.
 */
public class PropertyBean
{
	private String key;
	private String value;
	private String description;

	/**
	 * All three fields start as null until their setters are called.
	 */
	public PropertyBean()
	{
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

	public String getDescription()
	{
		return this.description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}
}
