package com.valbenia.addon.dqid.chart;

import java.util.Locale;

/**
 * 
 * A simple chart with an abscissa and an ordinate.
 * 
 */
public abstract class SimpleAxisChart extends Chart
{
    /**
     * 
     * A simple chart with an abscissa and an ordinate constructor.
     * 
     * @param data the chart data.
     * @param options the chart options.
     * @param displayOptions the display options.
     */
    protected SimpleAxisChart(AbstractAxisData<?, ?> data, SimpleAxisChartOptions options, DisplayOptions displayOptions)
    {
        super(data,
                options,
                displayOptions);
    }

    /**
     * The casts hold because the constructor accepts only AbstractAxisData and
     * SimpleAxisChartOptions. The axis types and localized labels are copied from the data into
     * the options.
     */
    @Override
    protected final void init_internal(Locale locale)
    {
        AbstractAxisData<?, ?> data = (AbstractAxisData<?, ?>)this.data;
        SimpleAxisChartOptions options = (SimpleAxisChartOptions)this.options;
        // The class setters append an axis name rather than replace it, so this must run only once
        // per options instance.
        options.setAbscissaClass(data.getAbscissaClass());
        options.setOrdinateClass(data.getOrdinateClass());

        options.setAbscissaLabel(data.getAbscissaLabel(locale));
        options.setOrdinateLabel(data.getOrdinateLabel(locale));
    }
}
