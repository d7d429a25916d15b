/*
 * Copies one chart-preference template record into a bean: its code, line width, point radius,
 * tooltip colour, actual and previous colours, and colour list, plus the occurrence primary key.
 * Unlike ChartPreferenceBean, it reads through the resolving accessors rather than
 * getValueWithoutResolution. That is why it has no inherit checks, and its getters return the
 * stored fields unchanged.
 */
package com.valbenia.addon.dqid.cache.bean.usergraphpreference;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dqid.cache.bean.BeanModel;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths;

import java.util.List;

public final class ChartPreferenceTemplateBean extends BeanModel {

	private String code;
	private Integer lineWidth;
	private Integer pointRadius;
	private String colorTooltip;
	private List<String> colors;
	private String actualColor;
	private String previousColor;

	public ChartPreferenceTemplateBean(final Adaptation record) {
		super(record);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void init(final Adaptation record) {
		this.primaryKey = record.getOccurrencePrimaryKey();
		this.code = record.getString(DQIdConfigurationPaths._UserGraphPreference_ChartPreferenceTemplate._Code);
		// get_int returns a primitive int that is boxed into the Integer field, so this read never
		// leaves the width or radius null.
		this.lineWidth = record.get_int(DQIdConfigurationPaths._UserGraphPreference_ChartPreferenceTemplate._LineWidth);
		this.pointRadius = record
				.get_int(DQIdConfigurationPaths._UserGraphPreference_ChartPreferenceTemplate._PointRadius);
		this.colorTooltip = record
				.getString(DQIdConfigurationPaths._UserGraphPreference_ChartPreferenceTemplate._ColorTooltip);
		// Unchecked cast of the stored list; the element types are not verified here.
		this.colors = (List<String>) record.get(DQIdConfigurationPaths._UserGraphPreference_ChartPreferenceTemplate._Colors);
		this.actualColor = record
				.getString(DQIdConfigurationPaths._UserGraphPreference_ChartPreferenceTemplate._ColorActual);
		this.previousColor = record
				.getString(DQIdConfigurationPaths._UserGraphPreference_ChartPreferenceTemplate._ColorPrevious);
	}

	public Integer getLineWidth() {
		return lineWidth;
	}

	public Integer getPointRadius() {
		return pointRadius;
	}

	public String getCode() {
		return code;
	}

	public String getColorTooltip() {
		return colorTooltip;
	}

	public List<String> getColors() {
		return colors;
	}

	public String getActualColor() {
		return actualColor;
	}

	public String getPreviousColor() {
		return previousColor;
	}
}
