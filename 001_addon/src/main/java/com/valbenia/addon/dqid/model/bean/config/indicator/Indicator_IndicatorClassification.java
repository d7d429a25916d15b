/*
 * Maps one record of the indicator classification table onto a DAOBean. It is a link row whose
 * composite primary key pairs an indicator foreign key with a classification foreign key, both
 * strings. There are no non-key values; loadValues copies both key parts from a record, and
 * getAdaptationTablePath tells the base class which table the bean belongs to.
 */
package com.valbenia.addon.dqid.model.bean.config.indicator;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dqid.model.bean.DAOBean;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths;
import com.valbenia.schema.Path;

public final class Indicator_IndicatorClassification extends DAOBean {

	public Indicator_IndicatorClassification(AdaptationTable containerTable) {
		super(containerTable);
	}
	
	public Indicator_IndicatorClassification(Adaptation containerDataset) {
		super(containerDataset);
	}
	
	public String getFKIndicator() {
		return (String) getPrimaryKey(DQIdConfigurationPaths._Indicator_IndicatorClassification._FKIndicator);
	}
	
	public void setFKIndicator(String object) {
		putPrimaryKey(DQIdConfigurationPaths._Indicator_IndicatorClassification._FKIndicator, object);
	}
	
	public String getFKClassification() {
		return (String) getPrimaryKey(DQIdConfigurationPaths._Indicator_IndicatorClassification._FKClassification);
	}
	
	public void setFKClassification(String object) {
		putPrimaryKey(DQIdConfigurationPaths._Indicator_IndicatorClassification._FKClassification, object);
	}

	/**
	 * Fills both key parts through the public setters, each field cast straight to String from the
	 * record.
	 */
	@Override
	protected void loadValues(Adaptation record) {
		setFKIndicator((String) record.get(DQIdConfigurationPaths._Indicator_IndicatorClassification._FKIndicator));
		setFKClassification((String) record.get(DQIdConfigurationPaths._Indicator_IndicatorClassification._FKClassification));	
	}

	@Override
	protected Path getAdaptationTablePath() {
		return DQIdConfigurationPaths._Indicator_IndicatorClassification.getPathInSchema();
	}
}
