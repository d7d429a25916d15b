/*
 * Wraps one indicator tile placed in a dashboard section. It holds the section and indicator keys,
 * display modes, size, chart options, ordering and several optional flags. init reads each column
 * once. Output is read without resolution, so isInheritOutput can tell an inherited output from a
 * local one before getOutputParameter casts it. The flags are boxed Booleans, so an unset flag can
 * reach callers as null.
 */
package com.valbenia.addon.dqid.cache.bean.dashboard;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationValue;
import com.valbenia.addon.dqid.cache.bean.BeanModel;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths;

import java.util.List;

public final class DashboardSectionIndicatorTileBean extends BeanModel {

	private String fkDashboardSection;
	private String fkIndicatorOnDEC;
	/**
	 * This is an unchecked cast of whatever list the record holds for this field, so the String
	 * element type is assumed and not verified here.
	 */
	private List<String> fkAllowedDisplayModes;
	private String fkDisplayMode;
	private String tileSize;
	private String pieChartOptions;
	/**
	 * These boxed flags may be null when unset. Unboxing them in an if or a boolean expression
	 * would throw NullPointerException.
	 */
	private Boolean filterResultsByUser;
	private Boolean automaticRefresh;
	private Integer tileOrderInSection;
	private Boolean differentTilesByGroup;
	private Boolean inactive;
	/**
	 * The output is typed Object because it can be either the output value or the inherit marker.
	 */
	private Object output;
	
	public DashboardSectionIndicatorTileBean(Adaptation record) {
		super(record);
	}

	@Override
	protected void init(Adaptation record) {
		this.primaryKey = record.getOccurrencePrimaryKey();
		
		this.fkDashboardSection=record.getString(DQIdConfigurationPaths._Dashboard_DashboardSectionIndicatorTile._FKDashboardSection);
		this.fkIndicatorOnDEC=record.getString(DQIdConfigurationPaths._Dashboard_DashboardSectionIndicatorTile._FKIndicatorOnDEC);
		this.fkAllowedDisplayModes=(List<String>) record.get(DQIdConfigurationPaths._Dashboard_DashboardSectionIndicatorTile._FKAllowedDisplayModes);
		this.fkDisplayMode=record.getString(DQIdConfigurationPaths._Dashboard_DashboardSectionIndicatorTile._FKDisplayMode);
		this.output=record.getValueWithoutResolution(DQIdConfigurationPaths._Dashboard_DashboardSectionIndicatorTile._Output);
		this.tileSize=record.getString(DQIdConfigurationPaths._Dashboard_DashboardSectionIndicatorTile._TileSize);
		this.pieChartOptions=record.getString(DQIdConfigurationPaths._Dashboard_DashboardSectionIndicatorTile._PieChartOptions);
		this.filterResultsByUser=(Boolean) record.get(DQIdConfigurationPaths._Dashboard_DashboardSectionIndicatorTile._FilterResultsByUser);
		this.automaticRefresh=(Boolean) record.get(DQIdConfigurationPaths._Dashboard_DashboardSectionIndicatorTile._AutomaticRefresh);
		this.tileOrderInSection=(Integer) record.get(DQIdConfigurationPaths._Dashboard_DashboardSectionIndicatorTile._TileOrderInSection);
		// The SeparateTilesByGroup column is exposed under the name differentTilesByGroup.
		this.differentTilesByGroup=(Boolean) record.get(DQIdConfigurationPaths._Dashboard_DashboardSectionIndicatorTile._SeparateTilesByGroup);
		// The HideWhenInactive column is stored as inactive and returned by getInactive.
		this.inactive=(Boolean) record.get(DQIdConfigurationPaths._Dashboard_DashboardSectionIndicatorTile._HideWhenInactive);
	}
	
	public String getDashboardSection() {
		return this.fkDashboardSection;
	}
	
	public Boolean getInactive() {
		return this.inactive;
	}
	
	public String getIndicatorOnDEC() {
		return this.fkIndicatorOnDEC;
	}
	
	public String getTileSize() {
		return this.tileSize;
	}
	
	public List<String> getAllowedDisplayModes() {
		return this.fkAllowedDisplayModes;
	}
	
	public String getDefaultDisplayMode() {
		return this.fkDisplayMode;
	}
	
	/**
	 * Check isInheritOutput first. When the output is inherited, the raw value is the marker and
	 * the String cast fails.
	 */
	public String getOutputParameter() {
		return (String)this.output;
	}
	
	public String getPieChartOptions() {
		return this.pieChartOptions;
	}
	
	public Boolean getAutomaticRefresh() {
		return this.automaticRefresh;
	}
	
	/**
	 * This returns a boxed Boolean despite the is prefix, so it can be null rather than false.
	 */
	public Boolean isFilterResultsByCurrentUser() {
		return this.filterResultsByUser;
	}

	public Integer getTileOrderInSection() {
		return this.tileOrderInSection;
	}
	
	public boolean isInheritOutput() {
		return (AdaptationValue.INHERIT_VALUE == this.output);
	}
	
	public Boolean getDifferentTilesByGroup() {
		return this.differentTilesByGroup;
	}
}
