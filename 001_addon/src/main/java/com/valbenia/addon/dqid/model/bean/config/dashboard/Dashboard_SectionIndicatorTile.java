/*
 * Maps a tile placed in a dashboard section that shows one indicator on a DEC. It holds the
 * display mode, output parameter, pie chart options, automatic refresh, per-user filtering and the
 * tile's order in the section. The section link is the only field stored as a key. loadValues
 * copies each record field through its setter, and getIndicator_IndicatorDEC follows the indicator
 * link to load that indicator from the same dataset.
 */
package com.valbenia.addon.dqid.model.bean.config.dashboard;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.dqid.model.bean.DAOBean;
import com.valbenia.addon.dqid.model.bean.config.indicator.Indicator_IndicatorDEC;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths;
import com.valbenia.schema.Path;

public final class Dashboard_SectionIndicatorTile extends DAOBean {

	public Dashboard_SectionIndicatorTile(AdaptationTable containerTable) {
		super(containerTable);
	}
	
	public Dashboard_SectionIndicatorTile(Adaptation containerDataset) {
		super(containerDataset);
	} 
	
	/**
	 * This is the only field written with putPrimaryKey.
	 */
	public void setDashboardSection(String pValue) {
		putPrimaryKey(DQIdConfigurationPaths._Dashboard_DashboardSectionIndicatorTile._FKDashboardSection, pValue);
	}	
	public String getDashboardSection() {
		return (String) getPrimaryKey(DQIdConfigurationPaths._Dashboard_DashboardSectionIndicatorTile._FKDashboardSection);
	}
	
	/**
	 * Raw foreign-key string to the indicator on DEC, resolved on demand by
	 * getIndicator_IndicatorDEC.
	 */
	public void setIndicatorOnDEC(String pValue) {
		putValue(DQIdConfigurationPaths._Dashboard_DashboardSectionIndicatorTile._FKIndicatorOnDEC, pValue);
	}	
	
	public String getIndicatorOnDEC() {
		return (String) getValue(DQIdConfigurationPaths._Dashboard_DashboardSectionIndicatorTile._FKIndicatorOnDEC);
	}
	
	public Indicator_IndicatorDEC getIndicator_IndicatorDEC() {
	
		// Bound to the dataset that contains this tile's table, so the indicator is looked up in
		// the same dataset.
		final Indicator_IndicatorDEC indicatorOnDEC = new Indicator_IndicatorDEC(getContainerTable().getContainerAdaptation());
		final String indicatorOnDECFK = getIndicatorOnDEC();		
		// The stored string is parsed as a primary key; if no record loads, null is returned
		// instead of a partly filled bean.
		if (!indicatorOnDEC.load(PrimaryKey.parseString(indicatorOnDECFK))){
		    return null;
		}
		
		else {
		    return indicatorOnDEC;
		}
	}	
	
	/**
	 * The display mode is kept as a raw foreign-key string and is not resolved here.
	 */
	public void setDisplayMode(String pValue) {
		putValue(DQIdConfigurationPaths._Dashboard_DashboardSectionIndicatorTile._FKDisplayMode, pValue);
	}	
	public String getDisplayMode() {
		return (String) getValue(DQIdConfigurationPaths._Dashboard_DashboardSectionIndicatorTile._FKDisplayMode);
	}

	/**
	 * loadValues reads this field with getString, unlike the other fields, which use get with a
	 * cast.
	 */
	public void setOutputParameter(String pValue) {
		putValue(DQIdConfigurationPaths._Dashboard_DashboardSectionIndicatorTile._Output, pValue);
	}	
	public String getOutputParameter() {
		return (String) getValue(DQIdConfigurationPaths._Dashboard_DashboardSectionIndicatorTile._Output);
	}
	
	// ******************************** Pie Chart Options ********************************
	
	public void setPieChartOptions(String pValue) {
		// The pie chart options are held as one string, and this class does not interpret its
		// format.
		putValue(DQIdConfigurationPaths._Dashboard_DashboardSectionIndicatorTile._PieChartOptions, pValue);
	}	
	
	public String getPieChartOptions() {
		return (String) getValue(DQIdConfigurationPaths._Dashboard_DashboardSectionIndicatorTile._PieChartOptions);
	}

	  
	// ******************************** Automatic Refresh ********************************
	
	public void setAutomaticRefresh(Boolean pValue) {
		// Boxed flag that can be null; callers must handle null before unboxing it.
		putValue(DQIdConfigurationPaths._Dashboard_DashboardSectionIndicatorTile._AutomaticRefresh, pValue);
	}
	public Boolean getAutomaticRefresh() {
		return (Boolean) getValue(DQIdConfigurationPaths._Dashboard_DashboardSectionIndicatorTile._AutomaticRefresh);
	}
	
	// ******************************** Filter Results by Current User ********************************
	
	public void setFilterResultsByCurrentUser(Boolean pValue) {
		// The same null rule applies to the per-user filter flag.
		putValue(DQIdConfigurationPaths._Dashboard_DashboardSectionIndicatorTile._FilterResultsByUser, pValue);
	}
	
	public Boolean isFilterResultsByCurrentUser() {
		return (Boolean) getValue(DQIdConfigurationPaths._Dashboard_DashboardSectionIndicatorTile._FilterResultsByUser);
	}

	// ******************************** Tile order ********************************
	
	public void setTileOrderInSection(Integer pValue) {
		// Boxed Integer that can be null, so any sorting by this value must handle null.
		putValue(DQIdConfigurationPaths._Dashboard_DashboardSectionIndicatorTile._TileOrderInSection, pValue);
	}	
	public Integer getTileOrderInSection() {
		return (Integer) getValue(DQIdConfigurationPaths._Dashboard_DashboardSectionIndicatorTile._TileOrderInSection);
	}

	// ******************************** TABLE load values ********************************
	
	@Override
	protected void loadValues(Adaptation record) {

		// Every field except the output is read with get and an explicit cast, so a field holding
		// another type fails here with a ClassCastException.
		setDashboardSection((String) record.get(DQIdConfigurationPaths._Dashboard_DashboardSectionIndicatorTile._FKDashboardSection));
		setIndicatorOnDEC((String) record.get(DQIdConfigurationPaths._Dashboard_DashboardSectionIndicatorTile._FKIndicatorOnDEC));
		setDisplayMode((String) record.get(DQIdConfigurationPaths._Dashboard_DashboardSectionIndicatorTile._FKDisplayMode));
		setOutputParameter(record.getString(DQIdConfigurationPaths._Dashboard_DashboardSectionIndicatorTile._Output));
		setPieChartOptions((String) record.get(DQIdConfigurationPaths._Dashboard_DashboardSectionIndicatorTile._PieChartOptions));
		setAutomaticRefresh((Boolean) record.get(DQIdConfigurationPaths._Dashboard_DashboardSectionIndicatorTile._AutomaticRefresh));
		setFilterResultsByCurrentUser((Boolean) record.get(DQIdConfigurationPaths._Dashboard_DashboardSectionIndicatorTile._FilterResultsByUser));
		setTileOrderInSection((Integer) record.get(DQIdConfigurationPaths._Dashboard_DashboardSectionIndicatorTile._TileOrderInSection));
	}

	@Override
	protected Path getAdaptationTablePath() {
		return DQIdConfigurationPaths._Dashboard_DashboardSectionIndicatorTile.getPathInSchema();
	}

}
