package com.valbenia.addon.dqid.chart;

import com.valbenia.addon.dqid.i18n.DQIdAPIErrorMessages;

import java.util.Locale;

/**
 * The class managing the different options for a bar chart category. 
 * It extends the {@link AbstractBarChartOptions} class.
 */
public class CategoryBarChartOptions extends AbstractBarChartOptions
{
	/**
	 * Main setter for the bar width. 
	 * The width is relative to the space between category ticks and is defined as a percentage
	 * of this space (i.e a float between 0 and 1).
	 * @param barWidth - must be defined between 0 and 1
	 */
	@Override
	public void setBarWidth(double barWidth) {
		// Width is a fraction of the space between category ticks, with 0 and 1 both allowed. The
		// message uses Locale.US, so the exception text never depends on the user's locale.
		if (barWidth < 0. || barWidth > 1.) {
			throw new IllegalArgumentException(
					DQIdAPIErrorMessages.get_Dqid_Chart_InvalidData_BarWidthCategory().formatMessage(Locale.US));
		}
		this.barWidth.setValue(barWidth);
	}

	/**
	 * Overriden to allow the defined bars to be centered on the categories.
	 * NB: 'align: 'center'' parameter in the {@link StringBuilder} allows to center the bars (i.e. in the middle of categories)
	 * @param stringBuilder - the builder receiving the options
	 */
	@Override
	protected void formatSpecialOptions(StringBuilder stringBuilder) {
		// align: 'center' aligns bars on categories. 
		// zero: false allows to have no bar at 0 value or to see negative numbers
		stringBuilder.append(",");
		// The leading comma separates these options from barWidth inside the bars section.
		stringBuilder.append("align: 'center'");
		stringBuilder.append(",");
		stringBuilder.append("zero:false");
	}
}
