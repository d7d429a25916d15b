package com.valbenia.addon.dqid.chart;

/**
 * This class extends the {@link AbstractBarChartOptions} class to specify the bar width option.
 */
public final class BarChartOptions extends AbstractBarChartOptions 
{
	/**
	 * Main setter method for the bar width.
	 * @param barWidth - must not be negative.
	 */
	@Override
	public void setBarWidth(double barWidth) {
		// Zero is accepted; only negative widths throw. NaN also passes, since any comparison with
		// NaN is false.
		if (barWidth < 0) {
			throw new IllegalArgumentException("Bar width must be greater than 0.");
		}
		this.barWidth.setValue(barWidth);
	}
	
	@Override
	protected void formatSpecialOptions(StringBuilder stringBuilder) {
		// Nothing to do
	}

}
