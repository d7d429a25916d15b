package com.valbenia.addon.dqid.chart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * The sparkline chart.
 * 
 */
public class SparklineChart extends SimpleAxisChart
{

    /**
     * 
     * The sparkline chart constructor.
     * 
     * @param data the sparkline chart data.
     * @param options the sparkline chart options.
     * @param displayOptions the display options.
     */
    protected SparklineChart(AxisData<?, ?> data, SparklineChartOptions options, DisplayOptions displayOptions)
    {
        // Null options or display options are replaced by defaults, so the parent always receives
        // non-null instances.
        super(data,
                options == null ? new SparklineChartOptions() : options,
                displayOptions == null ? new DisplayOptions() : displayOptions);
    }

    @Override
    protected String getJsName()
    {
        return "sparklinechart.js";
    }

    @Override
    protected String getDrawMethodName()
    {
        return "Chart_API_DrawSparkLineChart";
    }

    /**
     * Removes every line with zero or one point from the data's own list, so those lines are gone
     * for every later user of that data. Iterator.remove allows removal during the loop without
     * ConcurrentModificationException.
     */
    @Override
    @SuppressWarnings({
            "unchecked",
            "rawtypes"
    })
    protected void refineData()
    {
        // The raw Class type arguments only satisfy the cast; because of erasure, the element
        // types are never checked.
        AxisData<Class, Class> axisData = (AxisData<Class, Class>)this.getData();
        List<Line<Class, Class>> lines = axisData.getLines();

        @SuppressWarnings("unused")
        List<Line<Class, Class>> linesTemp = new ArrayList<Line<Class, Class>>();

        // a sparkline needs at least two points
        for(Iterator<Line<Class, Class>> linesIterator = lines.iterator(); linesIterator.hasNext();)
        {
            Line<Class, Class> line = linesIterator.next();

            // A line with one point is dropped, while a line with two points is kept.
            if(line.getPoints().size() <= 1)
                linesIterator.remove();
        }
    }

}
