/*
 * Immutable value holder for the four strings that locate a table: dataspace key, dataset name,
 * table path and data model. The constructor stores them as given, with no null checks, and each
 * getter returns one of them unchanged.
 */
package com.valbenia.addon.dint.dataaccess;

public class AdaptationTableIdentifier
{
	private final String dataspaceKey;
	private final String datasetName;
	private final String tablePath;
	private final String datamodel;

	public AdaptationTableIdentifier(
		String dataspaceKey,
		String datasetName,
		String tablePath,
		String datamodel)
	{
		this.dataspaceKey = dataspaceKey;
		this.datasetName = datasetName;
		this.tablePath = tablePath;
		this.datamodel = datamodel;
	}

	public final String getDataspaceKey()
	{
		return dataspaceKey;
	}

	public final String getDatasetName()
	{
		return datasetName;
	}

	public final String getTablePath()
	{
		return tablePath;
	}

	public final String getDatamodel()
	{
		return datamodel;
	}
}
