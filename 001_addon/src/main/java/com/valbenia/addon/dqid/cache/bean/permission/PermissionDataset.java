/*
 * Caches one permission-domain dataset record as a bean, copying its occurrence primary key and
 * its dataspace and dataset strings out of the record so later reads need no record access.
 */
package com.valbenia.addon.dqid.cache.bean.permission;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dqid.cache.bean.BeanModel;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths;

public final class PermissionDataset extends BeanModel {

	private String dataspace;
	private String dataset;

	public PermissionDataset(Adaptation record) {
		super(record);
	}

	@Override
	protected void init(Adaptation record) {
		// The record's occurrence key goes into the inherited primaryKey field, which identifies
		// the bean.
		this.primaryKey = record.getOccurrencePrimaryKey();
		this.dataspace = record.getString(DQIdConfigurationPaths._PermissionDomain_DataSet._DataSpace);
		this.dataset = record.getString(DQIdConfigurationPaths._PermissionDomain_DataSet._DataSet);
	}

	public String getDataspace() {
		return dataspace;
	}

	public String getDataset() {
		return dataset;
	}
}
