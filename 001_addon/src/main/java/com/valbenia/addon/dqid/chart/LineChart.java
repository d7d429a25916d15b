package com.valbenia.addon.dqid.chart;

/**
 * 
 * The line chart.
 * 
 */
public final class LineChart extends SimpleAxisChart
{
    /**
     * 
     * The line chart constructor.
     * 
     * @param data the line chart data.
     * @param options the line chart options.
     * @param displayOptions the display options.
     */
    protected LineChart(AxisData<?, ?> data, LineChartOptions options, DisplayOptions displayOptions)
    {
        // Null options or display options are replaced by defaults, so the parent always receives
        // non-null instances.
        super(data,
                options == null ? new LineChartOptions() : options,
                displayOptions == null ? new DisplayOptions() : displayOptions);
    }

    /**
     * The script name and the draw function name select the client code; the two must stay in
     * step.
     */
    @Override
    protected String getJsName()
    {
        return "linechart.js";
    }

    @Override
    protected String getDrawMethodName()
    {
        return "Chart_API_DrawLineChart";
    }
}
