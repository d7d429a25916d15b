/*
 * Maps one record of the data-set permission table to a bean: an integer Oid held as the primary
 * key, plus data space and data set strings held as ordinary values. Either constructor hands its
 * container to DAOBean and then registers the Oid path as ignored. loadValues fills the bean from
 * a record through the setters.
 */
package com.valbenia.addon.dqid.model.bean.config.permission;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dqid.model.bean.DAOBean;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths;
import com.valbenia.schema.Path;

public final class Permission_DataSet extends DAOBean
{

	public Permission_DataSet(AdaptationTable containerTable)
	{
		super(containerTable);
		// Set the path to ignore for save or load !
		this.addIgnorePath(DQIdConfigurationPaths._PermissionDomain_DataSet._Oid);
	}

	public Permission_DataSet(Adaptation containerDataset)
	{
		super(containerDataset);
		// Set the path to ignore for save or load !
		this.addIgnorePath(DQIdConfigurationPaths._PermissionDomain_DataSet._Oid);
	}

	public Integer getOid()
	{
		return  (Integer) this.getPrimaryKey(DQIdConfigurationPaths._PermissionDomain_DataSet._Oid);
	}

	public void setOid(Integer object)
	{
		this.putPrimaryKey(DQIdConfigurationPaths._PermissionDomain_DataSet._Oid, object);
	}

	public String getDataSpace()
	{
		return  (String) getValue(DQIdConfigurationPaths._PermissionDomain_DataSet._DataSpace);
	}

	public void setDataSpace(String object)
	{
		putValue(DQIdConfigurationPaths._PermissionDomain_DataSet._DataSpace, object);
	}

	public String getDataSet()
	{
		return  (String) getValue(DQIdConfigurationPaths._PermissionDomain_DataSet._DataSet);
	}

	public void setDataSet(String object)
	{
		putValue(DQIdConfigurationPaths._PermissionDomain_DataSet._DataSet, object);
	}

	@Override
	protected void loadValues(Adaptation record)
	{
		// Oid goes through setOid, so it lands in the primary-key store rather than the value
		// store. Each cast lets null through but throws ClassCastException if the record holds
		// another type.
		setOid((Integer) record.get(DQIdConfigurationPaths._PermissionDomain_DataSet._Oid));
		setDataSpace((String) record.get(DQIdConfigurationPaths._PermissionDomain_DataSet._DataSpace));
		setDataSet((String) record.get(DQIdConfigurationPaths._PermissionDomain_DataSet._DataSet));
	}

	@Override
	protected Path getAdaptationTablePath() {
		return DQIdConfigurationPaths._PermissionDomain_DataSet.getPathInSchema();
	}

}
