package com.valbenia.addon.dqid.chart;

import com.onwbp.base.text.UserMessage;

import java.util.Locale;

/**
 * This class represents a cell data containing a mandatory label to identify the
 * category and a double value to be set in the chart.
 */
public class CategorySlice {
	/**
	 * The label representing a given category is a mandatory field required by the
	 * chart (category chart engine API).
	 */
	private final UserMessage label;

	/**
	 * The value of the category to be displayed in the chart. This
	 * parameter is also mandatory but as a double its default value is 0. 
	 * Data containing only category slices with a value = 0 is invalid.
	 */
	private final double value;

	/**
	 * Main constructor
	 * @param label {@link UserMessage} label
	 * @param value the value
	 */
	public CategorySlice(UserMessage label, double value) {
		
		// The label is rejected at construction because the category engine needs one for every
		// slice.
		if (label == null) {
			throw new IllegalArgumentException("The label is mandatory.");
		}
		
		this.label = label;
		this.value = value;
	}

	/**
	 * The value may be zero or negative; CategoryData uses its sign and any zeros to decide
	 * validity.
	 */
	protected double getValue() {
		return value;
	}

	protected String getLabel(Locale locale) {
		String result = "";
		if (this.label != null) {
			result = this.label.formatMessage(locale);
		}
		return result;
	}
}
