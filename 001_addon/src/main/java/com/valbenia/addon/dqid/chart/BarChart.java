package com.valbenia.addon.dqid.chart;

/**
 * This class allows to display a bar chart.
 */
public final class BarChart extends BarChartCommon {
	
	/**
	 * Constructor inherited from the {@link BarChartCommon} class to define the kind 
	 * of data to display in this chart.
	 * @param data  The kind of data to be displayed in the chart.
	 * @param options The options to be displayed for this chart.
	 * @param displayOptions The options how to display the chart.
	 */
	protected BarChart(AxisData<?, ?> data, BarChartOptions options, DisplayOptions displayOptions) {
		// A null options or displayOptions argument is replaced by a default, so the chart never
		// gets null options.
		super(data, 
			  (options == null) ? new BarChartOptions() : options, 
			  (displayOptions == null) ? new DisplayOptions() : displayOptions);
	}
}
