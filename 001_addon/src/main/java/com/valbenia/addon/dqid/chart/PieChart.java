package com.valbenia.addon.dqid.chart;

/**
 * 
 * The pie chart.
 * 
 */
public final class PieChart extends Chart
{
    /**
     * 
     * The pie chart constructor.
     * 
     * @param data the pie chart data.
     * @param options the pie chart options.
     * @param displayOptions the display options.
     */
    protected PieChart(PieChartData data, PieChartOptions options, DisplayOptions displayOptions)
    {
        // Null options or display options are replaced by defaults, so the parent always receives
        // non-null instances.
        super(data,
                options == null ? new PieChartOptions() : options,
                displayOptions == null ? new DisplayOptions() : displayOptions);
    }

    /**
     * The script name and the draw function name select the client code; the two must stay in
     * step.
     */
    @Override
    protected String getJsName()
    {
        return "piechart.js";
    }

    @Override
    protected String getDrawMethodName()
    {
        return "Chart_API_DrawPieChart";
    }
}
