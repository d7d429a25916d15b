/*
 * A mutable bean with a no-argument constructor for binding and a three-argument one for prefilled
 * values; datasetAfter is set only through its setter.
 */
package com.valbenia.addon.dint.userservice.datatransfer.dataset;

import java.util.ArrayList;
import java.util.List;

/**
 * Form-side holder of a target of a dataset transfer: the dataspace, the dataset, the dataset as it
 * was before the last change, and the paths of the tables to fill.
 */
public class TargetDatasetOptionBean
{
	private String dataspace;
	private String dataset;
	private String datasetAfter;
	/**
	 * Starts as an empty list, so a bean built with the no-argument constructor returns a list
	 * from getTable until a null is set.
	 */
	private List<String> table = new ArrayList<>();

	public TargetDatasetOptionBean()
	{
	}

	public TargetDatasetOptionBean(String dataspace, String dataset, List<String> table)
	{
		this.dataspace = dataspace;
		this.dataset = dataset;
		// The given list is stored as it is, not copied, so the caller's later changes show
		// through getTable.
		this.table = table;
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

	public String getDatasetAfter()
	{
		return this.datasetAfter;
	}

	public void setDatasetAfter(String datasetAfter)
	{
		this.datasetAfter = datasetAfter;
	}

	public List<String> getTable()
	{
		return this.table;
	}

	public void setTable(List<String> table)
	{
		this.table = table;
	}
}
