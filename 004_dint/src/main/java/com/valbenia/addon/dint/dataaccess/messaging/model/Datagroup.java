/*
 * A pair of dataspace and dataset names, set through the two-argument constructor or the setters;
 * both stay null with the empty constructor.
 */
package com.valbenia.addon.dint.dataaccess.messaging.model;

/**
 * A dataspace and dataset whose changes a service configuration publishes.
 */
public class Datagroup
{
	private String dataspace;
	private String dataset;

	public Datagroup()
	{
	}

	public Datagroup(String dataspace, String dataset)
	{
		this.dataspace = dataspace;
		this.dataset = dataset;
	}

	public String getDataspace()
	{
		return this.dataspace;
	}

	public void setDataspace(String dataspace)
	{
		this.dataspace = dataspace;
	}

	public String getDataset()
	{
		return this.dataset;
	}

	public void setDataset(String dataset)
	{
		this.dataset = dataset;
	}
}
