/*
 * Holds one user's chart preferences for one indicator, read from a record of the
 * chart-preferences table. The user profile, indicator key and template key are read as resolved
 * strings. The six display settings are kept raw, so a value inherited from elsewhere stays
 * recognisable. Each such setting pairs an isInherit check with a typed getter, and callers test
 * the check before reading. Equality and hashing combine the BeanModel identity with the indicator
 * and user profile only.
 */
package com.valbenia.addon.dqid.cache.bean.usergraphpreference;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationValue;
import com.valbenia.addon.dqid.cache.bean.BeanModel;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths;

import java.util.List;

public final class ChartPreferenceBean extends BeanModel {

	private String userProfile;
	private String fkIndicator;
	private String fkChartPreferenceTemplate;
	// Raw values, which may be AdaptationValue.INHERIT_VALUE when inherited
	private Object lineWidth;
	private Object pointRadius;
	private Object tooltipColor;
	private Object colors;
	private Object actualColor;
	private Object previousColor;

	public ChartPreferenceBean(Adaptation record) {
		super(record);
	}

	@Override
	protected void init(Adaptation record) {
		this.userProfile = record
				.getString(DQIdConfigurationPaths._UserGraphPreference_ChartPreferences._UserProfile);
		this.fkIndicator = record
				.getString(DQIdConfigurationPaths._UserGraphPreference_ChartPreferences._FKIndicator);
		this.fkChartPreferenceTemplate = record
				.getString(DQIdConfigurationPaths._UserGraphPreference_ChartPreferences._FKChartPreferenceTemplate);
		// getValueWithoutResolution returns the stored value without resolving inheritance, so an
		// inherited field yields the INHERIT_VALUE sentinel rather than the value it would
		// inherit.
		this.lineWidth = record
				.getValueWithoutResolution(DQIdConfigurationPaths._UserGraphPreference_ChartPreferences._LineWidth);
		this.pointRadius = record
				.getValueWithoutResolution(DQIdConfigurationPaths._UserGraphPreference_ChartPreferences._PointRadius);
		this.tooltipColor = record
				.getValueWithoutResolution(DQIdConfigurationPaths._UserGraphPreference_ChartPreferences._ColorTooltip);
		this.colors = record
				.getValueWithoutResolution(DQIdConfigurationPaths._UserGraphPreference_ChartPreferences._Colors);
		this.actualColor = record
				.getValueWithoutResolution(DQIdConfigurationPaths._UserGraphPreference_ChartPreferences._ColorActual);
		this.previousColor = record
				.getValueWithoutResolution(DQIdConfigurationPaths._UserGraphPreference_ChartPreferences._ColorPrevious);
	}

	public boolean isInheritLineWidth() {
		// This is an identity comparison against the library's sentinel object, so any explicitly
		// set value gives false.
		return AdaptationValue.INHERIT_VALUE == this.lineWidth;
	}

	public Integer getLineWidth() {
		// Casts the raw value directly, so the result is meaningful only when isInheritLineWidth
		// is false.
		return (Integer) this.lineWidth;
	}

	public boolean isInheritPointRadius() {
		return AdaptationValue.INHERIT_VALUE == this.pointRadius;
	}

	public Integer getPointRadius() {
		return (Integer) this.pointRadius;
	}

	public boolean isInheritTooltipColor() {
		return AdaptationValue.INHERIT_VALUE == this.tooltipColor;
	}

	public String getTooltipColor() {
		return (String) this.tooltipColor;
	}

	public boolean isInheritColors() {
		return AdaptationValue.INHERIT_VALUE == this.colors;
	}

	@SuppressWarnings("unchecked")
	public List<String> getColors() {
		return (List<String>) this.colors;
	}

	public String getUserProfile() {
		return userProfile;
	}

	public String getFKIndicator() {
		return fkIndicator;
	}

	public String getFkChartPreferenceTemplate() {
		return fkChartPreferenceTemplate;
	}

	public boolean isInheritActualColor() {
		return AdaptationValue.INHERIT_VALUE == this.actualColor;
	}

	public String getActualColor() {
		return (String) this.actualColor;
	}

	public boolean isInheritPreviousColor() {
		return AdaptationValue.INHERIT_VALUE == this.previousColor;
	}

	public String getPreviousColor() {
		return (String) this.previousColor;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result + ((fkIndicator == null) ? 0 : fkIndicator.hashCode());
		result = prime * result + ((userProfile == null) ? 0 : userProfile.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		if (getClass() != obj.getClass())
			return false;
		ChartPreferenceBean other = (ChartPreferenceBean) obj;
		if (fkIndicator == null) {
			if (other.fkIndicator != null)
				return false;
		} else if (!fkIndicator.equals(other.fkIndicator))
			return false;
		if (userProfile == null) {
			if (other.userProfile != null)
				return false;
		} else if (!userProfile.equals(other.userProfile))
			return false;
		return true;
	}
}
