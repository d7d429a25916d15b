/*
 * Lists the ways a value can be displayed, each mode carrying a stored string code and a localized
 * label, and parse maps a stored code back to its mode.
 */
package com.valbenia.addon.dqid.common;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dqid.i18n.DQIdAPIInfoMessages;
import com.valbenia.addon.utils.AddonStringUtils;

public enum DisplayMode {

	VOID("", UserMessage.createInfo("")),
	DIGITAL("[ON] Digital", DQIdAPIInfoMessages.get_Chart_DisplayMode_Digital()),
	LINE_CHART("[ON] Chart", DQIdAPIInfoMessages.get_Chart_DisplayMode_Line()),
	PIE_CHART("[ON] Pie chart", DQIdAPIInfoMessages.get_Chart_DisplayMode_Pie()),
	BAR_CHART("[ON] Bar chart", DQIdAPIInfoMessages.get_Chart_DisplayMode_Bar()),
	SPARKLINE_CHART("[ON] SparklineChart", DQIdAPIInfoMessages.get_Chart_DisplayMode_Sparkline());

	private final String value;
	private final UserMessage label;

	private DisplayMode(String value, UserMessage label) {
		this.value = value;
		this.label = label;
	}

	public String getValue() {
		return value;
	}

	public UserMessage getLabel() {
		return label;
	}

	/**
	 * Matching is exact and case-sensitive on the code, and an empty input or any unlisted code
	 * yields VOID, so callers never get null. For example "[ON] Pie chart" gives PIE_CHART, while
	 * "[on] pie chart" gives VOID.
	 */
	public static DisplayMode parse(String value) {
		if (AddonStringUtils.isEmpty(value)) {
			return VOID;
		}
		for (DisplayMode mode : DisplayMode.values()) {
			if (mode.value.equals(value)) {
				return mode;
			}
		}
		return VOID;
	}

	public boolean isVoid() {
		return VOID == this;
	}

	public boolean isDigital() {
		return DIGITAL == this;
	}

	/**
	 * Only the four chart modes count here, so DIGITAL and VOID both return false.
	 */
	public boolean isChart() {
		return isLineChart() || isPieChart() || isBarChart() || isSparkLineChart();
	}

	public boolean isLineChart() {
		return LINE_CHART == this;
	}

	public boolean isPieChart() {
		return PIE_CHART == this;
	}

	/**
	 * @return true if display mode Bar chart
	 */
	public boolean isBarChart() {
		return BAR_CHART == this;
	}

	/**
	 * @return true if display mode Sparkline Chart
	 */
	public boolean isSparkLineChart() {
		return SPARKLINE_CHART == this;
	}

}
