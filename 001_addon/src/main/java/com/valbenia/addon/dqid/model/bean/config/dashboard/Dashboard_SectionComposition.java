/*
 * Maps a record that links a dashboard to one of its sections and holds the section's position in
 * that dashboard. Both links together form the key. getDashboardSectionBean follows the section
 * link to load the section from the same dataset.
 */
package com.valbenia.addon.dqid.model.bean.config.dashboard;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.dqid.model.bean.DAOBean;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths;
import com.valbenia.schema.Path;

public final class Dashboard_SectionComposition extends DAOBean {

	public Dashboard_SectionComposition(AdaptationTable containerTable) {
		super(containerTable);
	}
	
	public Dashboard_SectionComposition(Adaptation containerDataset) {
		super(containerDataset);
	} 
	
	/**
	 * Both the dashboard and the section code are stored with putPrimaryKey, so together they make
	 * up the record's key.
	 */
	public void setDashboard(String pValue) {
		putPrimaryKey(DQIdConfigurationPaths._Dashboard_DashboardSectionComposition._FKDashboard, pValue);
	}
	
	public String getDashboard() {
		return (String) getPrimaryKey(DQIdConfigurationPaths._Dashboard_DashboardSectionComposition._FKDashboard);
	}
	
	public void setDashboardSection(String pValue) {
		putPrimaryKey(DQIdConfigurationPaths._Dashboard_DashboardSectionComposition._FKDashboardSection, pValue);
	}	
	
	public String getDashboardSection() {
		return (String) getPrimaryKey(DQIdConfigurationPaths._Dashboard_DashboardSectionComposition._FKDashboardSection);
	}
	
	public Dashboard_Section getDashboardSectionBean() {
	 
		// The section code comes from the key. It is parsed with PrimaryKey.parseString and loaded
		// into a new section bean bound to this table's dataset.
		final String code = getDashboardSection();
		final Dashboard_Section dashboardSection = new Dashboard_Section(getContainerTable().getContainerAdaptation());
		// Returns null when no section with that code loads, so callers must check the result
		// before using it.
		if (!dashboardSection.load(PrimaryKey.parseString(code))) {
		    return null;
		} else {
		    return dashboardSection;
		}
	}	
		
	/**
	 * Writes the same order field that getOrderSectionInDashboard reads.
	 */
	public void setOrderDashboardInSection(Integer pValue) {
		putValue(DQIdConfigurationPaths._Dashboard_DashboardSectionComposition._OrderSectionInDashboard, pValue);
	}	
	public Integer getOrderSectionInDashboard() {
		return (Integer) getValue(DQIdConfigurationPaths._Dashboard_DashboardSectionComposition._OrderSectionInDashboard);
	}
	
	@Override
	protected Path getAdaptationTablePath() {
		return DQIdConfigurationPaths._Dashboard_DashboardSectionComposition.getPathInSchema();
	}

	@Override
	protected void loadValues(Adaptation record) {
		setDashboard((String) record.get(DQIdConfigurationPaths._Dashboard_DashboardSectionComposition._FKDashboard));
		setDashboardSection((String) record.get(DQIdConfigurationPaths._Dashboard_DashboardSectionComposition._FKDashboardSection));
		// The order is read with get and cast to a boxed Integer, so it can be null.
		setOrderDashboardInSection((Integer) record.get(DQIdConfigurationPaths._Dashboard_DashboardSectionComposition._OrderSectionInDashboard));
	}

}
