/*
 * Holds one tile's display preferences for an indicator placed in a section. The default display
 * mode, allowed modes, output, automatic refresh and filter-by-user setting are kept as raw
 * values. Each of these is paired with an isInherit check and a casting getter. The pie-chart
 * option, time-slice periodicity and start date, and the tabular-view flag are read resolved. The
 * periodicity is stored as its key string and turned into a PeriodicityType only on request.
 */
package com.valbenia.addon.dqid.cache.bean.usergraphpreference;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationValue;
import com.valbenia.addon.dqid.cache.bean.BeanModel;
import com.valbenia.addon.dqid.common.PeriodicityType;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths;

import java.util.Date;
import java.util.List;

public class TilePreferenceBean extends BeanModel {

	private String fkIndicatorInSection;
	private String pieChartOption;
	private String timeSlicePeriodicity;
	private Date timeSliceFromDate;
	private Boolean displayTabularView;
	// Raw values, which may be AdaptationValue.INHERIT_VALUE when inherited
	private Object automaticRefresh;
	private Object fkAllowedDisplayModes;
	private Object fkDisplayMode;
	private Object output;
	private Object filterResultsByUser;

	public TilePreferenceBean(Adaptation record) {
		super(record);
	}

	@Override
	protected void init(Adaptation record) {
		this.primaryKey = record.getOccurrencePrimaryKey();
		this.fkIndicatorInSection = record
				.getString(DQIdConfigurationPaths._UserGraphPreference_TilePreference._FKIndicatorInSection);
		// Raw reads keep the INHERIT_VALUE sentinel for inherited fields, so each getter below
		// belongs after its matching isInherit check.
		this.fkAllowedDisplayModes = record
				.getValueWithoutResolution(DQIdConfigurationPaths._UserGraphPreference_TilePreference._FKAllowedDisplayModes);
		this.fkDisplayMode = record
				.getValueWithoutResolution(DQIdConfigurationPaths._UserGraphPreference_TilePreference._FKDisplayMode);
		this.output = record.getValueWithoutResolution(DQIdConfigurationPaths._UserGraphPreference_TilePreference._Output);
		this.filterResultsByUser = record
				.getValueWithoutResolution(DQIdConfigurationPaths._UserGraphPreference_TilePreference._FilterResultsByUser);
		this.automaticRefresh = record
				.getValueWithoutResolution(DQIdConfigurationPaths._UserGraphPreference_TilePreference._AutomaticRefresh);
		this.pieChartOption = record
				.getString(DQIdConfigurationPaths._UserGraphPreference_TilePreference._PieChartOption);

		this.timeSlicePeriodicity = record
				.getString(DQIdConfigurationPaths._UserGraphPreference_TilePreference._TimeSlice_Periodicity);

		// record.get returns Object, so the date and the tabular-view flag are cast to their
		// stored types.
		this.timeSliceFromDate = (Date)record
				.get(DQIdConfigurationPaths._UserGraphPreference_TilePreference._TimeSlice_FromDate);
		
		this.displayTabularView = (Boolean)record
				.get(DQIdConfigurationPaths._UserGraphPreference_TilePreference._DisplayTabularView);
	}

	public String getFkIndicatorInSection() {
		return fkIndicatorInSection;
	}

	/**
	 * Checks fkDisplayMode, the field that getDefaultDisplayMode returns.
	 */
	public boolean isInheritDefaultDisplayMode() {
		return AdaptationValue.INHERIT_VALUE == this.fkDisplayMode;
	}

	public String getDefaultDisplayMode() {
		return (String) this.fkDisplayMode;
	}

	public boolean isInheritAllowedDisplayModes() {
		return AdaptationValue.INHERIT_VALUE == this.fkAllowedDisplayModes;
	}

	public boolean isInheritAutomaticRefresh() {
		return AdaptationValue.INHERIT_VALUE == this.automaticRefresh;
	}

	@SuppressWarnings("unchecked")
	public List<String> getAllowedDisplayModes() {
		return (List<String>) this.fkAllowedDisplayModes;
	}

	public boolean isInheritOutputParameter() {
		return AdaptationValue.INHERIT_VALUE == this.output;
	}

	public String getOutputParameter() {
		return (String) this.output;
	}

	public String getPieChartOption() {
		return pieChartOption;
	}

	/**
	 * Casts the raw value to Boolean, so callers test isInheritAutomaticRefresh first.
	 */
	public Boolean isAutomaticRefresh() {
		return (Boolean) automaticRefresh;
	}

	/**
	 * Inherit check for filterResultsByUser, to be tested before isFilterResultsByCurrentUser.
	 */
	public boolean isInheritFilterResultsByCurrentUsert() {
		return AdaptationValue.INHERIT_VALUE == this.filterResultsByUser;
	}

	public Boolean isFilterResultsByCurrentUser() {
		return (Boolean) filterResultsByUser;
	}

	public Boolean isDisplayTabularView() {
		return displayTabularView;
	}
	
	public String getTimeSliceFkPeriodicity() {
		return timeSlicePeriodicity;
	}

	/**
	 * Passes the stored periodicity key to PeriodicityType.parse; how a null or unknown key is
	 * handled rests with that method.
	 */
	public PeriodicityType getTimeSlicePeriodicity() {
		return PeriodicityType.parse(this.getTimeSliceFkPeriodicity());
	}

	public Date getTimeSliceFromDate() {
		return timeSliceFromDate;
	}
}
