/*
 * A mutable holder of one service configuration record, filled through setters: its names, the
 * data model and table path, the datagroups it covers, the producer and topic codes it uses, the
 * message format and the modes.
 */
package com.valbenia.addon.dint.dataaccess.messaging.model;

import java.util.List;

/**
 * A record of the messaging ServiceConfiguration table: which table is published, through which
 * producer, to which topics, in which format and modes.
 */
public class ServiceConfiguration
{
	private String code;
	private String name;
	private String type;
	private String datamodel;
	private String tablePath;
	/**
	 * Lists are stored as given, not copied, and are null until set.
	 */
	private List<Datagroup> datagroups;
	/**
	 * Held as a Boolean that may be null; setEnableFor stores null as it is, and only isEnableFor
	 * folds it to false.
	 */
	private Boolean enableFor;
	/**
	 * The producer and the topics are named by their codes, not held as objects.
	 */
	private String producerCode;
	private List<String> topicCodes;
	private String messageFormat;
	private List<String> modes;

	public ServiceConfiguration()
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

	public String getDatamodel()
	{
		return this.datamodel;
	}

	public void setDatamodel(String datamodel)
	{
		this.datamodel = datamodel;
	}

	public String getTablePath()
	{
		return this.tablePath;
	}

	public void setTablePath(String tablePath)
	{
		this.tablePath = tablePath;
	}

	public List<Datagroup> getDatagroups()
	{
		return this.datagroups;
	}

	public void setDatagroups(List<Datagroup> datagroups)
	{
		this.datagroups = datagroups;
	}

	/**
	 * Whether the configuration publishes whatever the dataspace and dataset; false when unset.
	 */
	public boolean isEnableFor()
	{
		// Boolean.TRUE.equals never unboxes, so null gives false instead of a
		// NullPointerException; FALSE gives false too.
		return Boolean.TRUE.equals(this.enableFor);
	}

	public void setEnableFor(Boolean enableFor)
	{
		this.enableFor = enableFor;
	}

	public String getProducerCode()
	{
		return this.producerCode;
	}

	public void setProducerCode(String producerCode)
	{
		this.producerCode = producerCode;
	}

	public List<String> getTopicCodes()
	{
		return this.topicCodes;
	}

	public void setTopicCodes(List<String> topicCodes)
	{
		this.topicCodes = topicCodes;
	}

	public String getMessageFormat()
	{
		return this.messageFormat;
	}

	public void setMessageFormat(String messageFormat)
	{
		this.messageFormat = messageFormat;
	}

	public List<String> getModes()
	{
		return this.modes;
	}

	public void setModes(List<String> modes)
	{
		this.modes = modes;
	}
}
