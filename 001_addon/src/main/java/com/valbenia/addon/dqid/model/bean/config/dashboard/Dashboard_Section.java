/*
 * Maps a dashboard section record keyed by a code, with a section type, a DEC definition reference
 * and a label. loadValues copies those four fields from a record through the setters.
 */
package com.valbenia.addon.dqid.model.bean.config.dashboard;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.bean.Label;
import com.valbenia.addon.dqid.model.bean.DAOBean;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths;
import com.valbenia.schema.Path;

public final class Dashboard_Section extends DAOBean {

	public Dashboard_Section(AdaptationTable containerTable) {
		super(containerTable);
	}
	
	public Dashboard_Section(Adaptation containerDataset) {
		super(containerDataset);
	} 
	
	/**
	 * The code is the whole key and is stored with putPrimaryKey.
	 */
	public void setCode(String pValue) {
		putPrimaryKey(DQIdConfigurationPaths._Dashboard_DashboardSection._Code, pValue);
	}
	public String getCode() {
		return (String) getPrimaryKey(DQIdConfigurationPaths._Dashboard_DashboardSection._Code);
	}
	
	/**
	 * Stores the foreign key to the DEC definition as a plain string; no DEC record is loaded from
	 * it here.
	 */
	public void setDEC(String pValue) {
		putValue(DQIdConfigurationPaths._Dashboard_DashboardSection._FKDECDefinition, pValue);
	}
	
	/**
	 * The section type is likewise kept as the raw foreign-key string.
	 */
	public void setSectionType(String pValue) {
		putValue(DQIdConfigurationPaths._Dashboard_DashboardSection._FKSectionType, pValue);
	}	
	public String getSectionType() {
		return (String) getValue(DQIdConfigurationPaths._Dashboard_DashboardSection._FKSectionType);
	}
	
	public String getDEC() {
		return (String) getValue(DQIdConfigurationPaths._Dashboard_DashboardSection._FKDECDefinition);
	}
	
	public void setLabel(Label pValue) {
		putValue(DQIdConfigurationPaths._Dashboard_DashboardSection._Label, pValue);
	}	
	public Label getLabel() {
		return (Label) getValue(DQIdConfigurationPaths._Dashboard_DashboardSection._Label);
	}
	
	
	@Override
	protected void loadValues(Adaptation record) {
		// Code, type and DEC are read with getString, and the label with get and a cast, so a
		// label field of another type fails with a ClassCastException.
		setCode(record.getString(DQIdConfigurationPaths._Dashboard_DashboardSection._Code));
		setSectionType(record.getString(DQIdConfigurationPaths._Dashboard_DashboardSection._FKSectionType));
		setDEC(record.getString(DQIdConfigurationPaths._Dashboard_DashboardSection._FKDECDefinition));
		setLabel((Label) record.get(DQIdConfigurationPaths._Dashboard_DashboardSection._Label));

	}

	@Override
	protected Path getAdaptationTablePath() {
		return DQIdConfigurationPaths._Dashboard_DashboardSection.getPathInSchema();
	}

}
