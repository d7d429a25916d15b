package com.valbenia.addon.dint.schema.config.messaging.common;

/**
 * An item of the ./properties list of a messaging Connector or Producer record.
 */
public class PropertyBean
{
	private String key;
	private String value;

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
}
