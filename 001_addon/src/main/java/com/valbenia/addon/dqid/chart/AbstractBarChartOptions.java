package com.valbenia.addon.dqid.chart;

/**
 * This abstract class will be used to manage the options for different kind of BarCharts:
 * {@link BarChartOptions}, {@link CategoryBarChartOptions}
 */
public abstract class AbstractBarChartOptions extends SimpleAxisChartOptions {
	
	/**
	 * The width of a bar.
	 */
	protected final OptionsKeyValue barWidth = new OptionsKeyValue("barWidth");
	
	/**
	 * Public setter for the barWidth defined for the current bar chart.
	 * @param barWidth - the width of a bar
	 */
	public abstract void setBarWidth(double barWidth);
	
	/**
	 * If set to true, the series will display one on top of another.
	 * @param stack - whether the series are stacked
	 */
	public final void setStack(boolean stack) {		
		// The stack option is held by the parent options class; this setter only changes its
		// value.
		this.stack.setValue(stack);
	}

	/**
	 * Appends the "bars" section of the chart definition, including the options
	 * added by {@link #formatSpecialOptions(StringBuilder)}.
	 * @param result - the builder receiving the options
	 */
	@Override
	protected final void formatSpecificOptions(StringBuilder result) {
		result.append("bars:");
		
		result.append("{");
		
		result.append("show:true");
		
		result.append(",");
		// Appended through its string form, so this output depends on how OptionsKeyValue renders
		// itself.
		result.append(this.barWidth);
				
		// Subclass options go after barWidth and before the closing brace, so they must begin with
		// their own comma.
		formatSpecialOptions(result);
		
		result.append("}");
		
		// The trailing comma assumes more options follow this section.
		result.append(",");
	}

	/**
	 * Specific options added to the "bars" section which need to be set for an extended
	 * class.
	 * @param result - the builder receiving the options
	 */
	protected abstract void formatSpecialOptions(StringBuilder result);
}
