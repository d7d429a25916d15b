/*
 * Maps a periodicity-of-control row with a single code as its primary key and a label as its
 * value, and implements ConfigurationLabelContainer. Both setters are public. loadValues copies
 * the code and label from a record through them, and getAdaptationTablePath names the schema table
 * the base class reads.
 */
package com.valbenia.addon.dqid.model.bean.config.indicator;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.bean.Label;
import com.valbenia.addon.dqid.model.bean.ConfigurationLabelContainer;
import com.valbenia.addon.dqid.model.bean.DAOBean;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths._Indicator_ReferenceData_PeriodicityOfControl;
import com.valbenia.schema.Path;

public final class Indicator_ReferenceData_PeriodicityOfControl extends DAOBean  implements ConfigurationLabelContainer{

	public Indicator_ReferenceData_PeriodicityOfControl(AdaptationTable containerTable) {
		super(containerTable);
	}
	
	/** Constructs an Indicator_ReferenceData_PeriodicityOfControl.
	 *
	 * @param containerDataset - the containing adaptation
	 */
	public Indicator_ReferenceData_PeriodicityOfControl(Adaptation containerDataset) {
		super(containerDataset);
	}



	/** CODE */
	public String getCode() {
		return (String) getPrimaryKey(_Indicator_ReferenceData_PeriodicityOfControl._Code);
	}
	
	public void setCode(String object) {
		putPrimaryKey(_Indicator_ReferenceData_PeriodicityOfControl._Code, object);
	}

	/** LABEL */
	public Label getLabel() {
		return (Label) getValue(_Indicator_ReferenceData_PeriodicityOfControl._Label);
	}

	/**
	 * Public, so callers may set the label directly as well as through loadValues; the value is
	 * stored with putValue and is not part of the key.
	 */
	public void setLabel(Label object) {
		putValue(_Indicator_ReferenceData_PeriodicityOfControl._Label, object);
	}
	
	
	@Override
	protected void loadValues(Adaptation record) {
		setCode((String)record.get(DQIdConfigurationPaths._Indicator_ReferenceData_PeriodicityOfControl._Code));
		setLabel((Label)record.get(DQIdConfigurationPaths._Indicator_ReferenceData_PeriodicityOfControl._Label));
		
	}

	
	@Override
	protected Path getAdaptationTablePath() {
		return _Indicator_ReferenceData_PeriodicityOfControl.getPathInSchema();
	}

}
