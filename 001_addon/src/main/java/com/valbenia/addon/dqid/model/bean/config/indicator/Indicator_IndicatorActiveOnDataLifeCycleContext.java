/*
 * Maps one record of the indicator-active-on-dataset table onto a DAOBean whose primary key is
 * made of two strings: the indicator foreign key and the dataset foreign key. loadValues copies
 * both from a record, and getAdaptationTablePath names that same table.
 */
package com.valbenia.addon.dqid.model.bean.config.indicator;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dqid.model.bean.DAOBean;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths;
import com.valbenia.schema.Path;

public final class Indicator_IndicatorActiveOnDataLifeCycleContext extends DAOBean {

	public Indicator_IndicatorActiveOnDataLifeCycleContext(AdaptationTable containerTable) {
		super(containerTable);
	}
	
	public Indicator_IndicatorActiveOnDataLifeCycleContext(Adaptation containerDataset) {
		super(containerDataset);
	}
	
	public String getFKIndicator() {
		return (String) getPrimaryKey(DQIdConfigurationPaths._Indicator_IndicatorActiveOnDataSet._FKIndicator);
	}
	
	public void setFKIndicator(String object) {
		putPrimaryKey(DQIdConfigurationPaths._Indicator_IndicatorActiveOnDataSet._FKIndicator, object);
	}
	
	/**
	 * Reads the _FKDataSet part of the composite key, the same path that the setter below and
	 * loadValues use.
	 */
	public String getFKDataLifeCycleContext() {
		return (String) getPrimaryKey(DQIdConfigurationPaths._Indicator_IndicatorActiveOnDataSet._FKDataSet);
	}
	
	public void setFKDataLifeCycleContext(String object) {
		putPrimaryKey(DQIdConfigurationPaths._Indicator_IndicatorActiveOnDataSet._FKDataSet, object);
	}

	/**
	 * Sets both parts of the composite key, indicator first, each cast straight to String from the
	 * record's field.
	 */
	@Override
	protected void loadValues(Adaptation record) {
		setFKIndicator((String) record.get(DQIdConfigurationPaths._Indicator_IndicatorActiveOnDataSet._FKIndicator));
		setFKDataLifeCycleContext((String) record.get(DQIdConfigurationPaths._Indicator_IndicatorActiveOnDataSet._FKDataSet));	
	}
	
	@Override
	protected Path getAdaptationTablePath() {
		return DQIdConfigurationPaths._Indicator_IndicatorActiveOnDataSet.getPathInSchema();
	}
}
