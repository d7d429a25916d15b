package com.valbenia.addon.dqid.chart;

/**
 * This class allows to display a bar chart. The data needs to
 * have its classes defined as:
 * * The abscissa (X axis) represents the category
 * * The coordinate (Y axis) represents the value
 */
public final class CategoryBarChart extends BarChartCommon {
	
	/**
	 * Constructor inherited from the {@link BarChartCommon} class to define 
	 * the kind of data to display in this chart.
	 * @param data  The kind of data to be displayed in the chart.
	 * @param options The options to be displayed for this chart.
	 * @param displayOptions The options how to display the chart.
	 */
	protected CategoryBarChart(CategoryBarChartData data, CategoryBarChartOptions options, DisplayOptions displayOptions) {
		// The data type fixes String categories on X and Number values on Y. A null options
		// argument gets defaults that centre the bars.
		super(data, 
			  (options == null) ? new CategoryBarChartOptions() : options,
			  (displayOptions == null) ? new DisplayOptions() : displayOptions);
	}

}
