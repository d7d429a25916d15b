package com.valbenia.addon.dqid.chart;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dqid.common.HTMLUtils;

import java.util.Locale;

/**
 * This class represents a collection of {@link CategorySlice}. It will be
 * used to display the values in as one set within a category bar chart.
 */
public class CategoryBarChartCollection extends CategoryData {
	
	/**
	 * The label to use to identify the collection of data to be displayed within
	 * in the category bar chart.
	 */
	private final UserMessage label;

	/**
	 * Default constructor
	 * @param label {@link UserMessage} label
	 */
	public CategoryBarChartCollection(UserMessage label) {

		// The label is required because getLabel formats it without a null check.
		if (label == null) {
			throw new IllegalArgumentException("Label is mandatory");
		}
		
		this.label = label;
	}
	
	protected String getLabel(Locale locale) {
		return this.label.formatMessage(locale);
	}

	@Override
	protected String format(CategorySlice categorySlice, Locale locale) {		
		// This local label shadows the field; it is the slice's label, not the collection's.
		String label = categorySlice.getLabel(locale);
		
		StringBuilder result = new StringBuilder();
		
		// Resulting array
		result.append("[");
		
		// Adding the label
		result.append("'");
		// Escaped because it sits inside a single-quoted JavaScript literal, where an unescaped
		// quote would end the string. Example: a "Paid" slice renders as ['Paid',<value>].
		result.append(HTMLUtils.escapeForJavascriptString(label));
		result.append("'");
		
		// Label separator
		result.append(",");
		
		// Adding the value
		result.append(ChartUtils.formatDoubleWith3FractionDigits(categorySlice.getValue()));
		
		result.append("]");
		
		return result.toString();
	}
}
