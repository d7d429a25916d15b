package com.valbenia.addon.dqid.chart;

/**
 * This class refactored the code common to the {@link CategoryBarChart} and {@link BarChart} classes.
 * It handles more specifically the javascript parts of the API to be used.
 */
public class BarChartCommon extends SimpleAxisChart {

	/**
	 * Constructor inherited from {@link SimpleAxisChart}.
	 * @param data - The data to display
	 * @param options The {@link SimpleAxisChartOptions} options
	 * @param displayOptions The {@link DisplayOptions} displayOptions
	 */
	protected BarChartCommon(AbstractAxisData<?, ?> data, SimpleAxisChartOptions options, DisplayOptions displayOptions) {
		super(data, options, displayOptions);
	}

	/**
	 * Name of the javascript source to be included for the chart.
	 * @return String - The name of the js source
	 */
	@Override
	protected String getJsName() {
		// Both bar chart types load this same script; the name must match the file that is
		// actually served.
		return "barchart.js";
	}

	/**
	 * Name of the javascript function drawing the chart, found in barchart.js.
	 * @return The draw method to create the chart
	 */
	@Override
	protected String getDrawMethodName() {
		// This name must match a function defined in barchart.js; renaming either side breaks
		// drawing.
		return "Chart_API_DrawBarChart";
	}
	
}
