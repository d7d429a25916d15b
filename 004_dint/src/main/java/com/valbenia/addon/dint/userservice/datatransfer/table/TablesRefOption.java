/*
 * A mutable bean with a no-argument constructor and a getter and setter for each field, so a form
 * binder can fill it; every field starts null and nothing is validated.
 */
package com.valbenia.addon.dint.userservice.datatransfer.table;

/**
 * A table chosen on the transfer form: its dataspace, dataset and table path.
 */
public class TablesRefOption
{
	private String dataspace;
	private String dataset;
	private String table;

	public TablesRefOption()
	{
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

	public String getTable()
	{
		return this.table;
	}

	public void setTable(String table)
	{
		this.table = table;
	}
}
