/*
 * A mutable holder of one connector record: code, name, type and its property list, each null
 * until set.
 */
package com.valbenia.addon.dint.dataaccess.messaging.model;

import java.util.List;

/**
 * A record of the messaging Connector table: how to reach a broker.
 */
public class ConnectorConfiguration
{
	private String code;
	private String name;
	private String type;
	private List<Property> properties;

	public ConnectorConfiguration()
	{
	}

	public String getCode()
	{
		return this.code;
	}

	public void setCode(String code)
	{
		this.code = code;
	}

	public String getName()
	{
		return this.name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getType()
	{
		return this.type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public List<Property> getProperties()
	{
		return this.properties;
	}

	/**
	 * The list is stored and returned as given, not copied, so a change made through either side
	 * shows on the other.
	 */
	public void setProperties(List<Property> properties)
	{
		this.properties = properties;
	}
}
