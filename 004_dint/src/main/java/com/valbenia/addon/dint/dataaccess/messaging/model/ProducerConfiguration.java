/*
 * A mutable holder of one producer record: its code, name, the code of its connector and its own
 * property list.
 */
package com.valbenia.addon.dint.dataaccess.messaging.model;

import java.util.List;

/**
 * A record of the messaging Producer table: a producer on a connector, with its own properties.
 */
public class ProducerConfiguration
{
	private String code;
	private String name;
	/**
	 * The connector is referred to by its code, not held as an object.
	 */
	private String connectorCode;
	private List<Property> properties;

	public ProducerConfiguration()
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

	public String getConnectorCode()
	{
		return this.connectorCode;
	}

	public void setConnectorCode(String connectorCode)
	{
		this.connectorCode = connectorCode;
	}

	public List<Property> getProperties()
	{
		return this.properties;
	}

	/**
	 * The list is stored as given, not copied.
	 */
	public void setProperties(List<Property> properties)
	{
		this.properties = properties;
	}
}
