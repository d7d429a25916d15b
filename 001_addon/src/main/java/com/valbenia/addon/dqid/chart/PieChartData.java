/*
 * Turns each pie slice into a JavaScript array literal of its label and value. CategoryData calls
 * format per slice with the locale in which labels are to be shown.
 */
package com.valbenia.addon.dqid.chart;

import com.valbenia.addon.dqid.common.HTMLUtils;

import java.util.Locale;

/**
 * The data of a pie chart: one {@link CategorySlice} per slice of the pie, formatted as the
 * category charts expect, each slice as ['label',value].
 */
public class PieChartData extends CategoryData {

	@Override
	protected String format(CategorySlice categorySlice, Locale locale) {
		StringBuilder result = new StringBuilder();
		result.append("[");
		result.append("'");
		// A slice with no label in that locale still gives a valid literal, '' , because the
		// escape helper turns null into an empty string.
		result.append(HTMLUtils.escapeForJavascriptString(categorySlice.getLabel(locale)));
		result.append("'");
		result.append(",");
		// The number is written bare, so a slice labelled North gives ['North',value] with the
		// value text produced by ChartUtils.
		result.append(ChartUtils.formatDoubleWith3FractionDigits(categorySlice.getValue()));
		result.append("]");
		return result.toString();
	}
}
