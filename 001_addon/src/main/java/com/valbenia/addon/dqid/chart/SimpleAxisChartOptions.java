package com.valbenia.addon.dqid.chart;

import com.valbenia.addon.dqid.common.APIUtils;
import com.valbenia.addon.dqid.common.HTMLUtils;

import java.util.Date;
import java.util.Locale;

/**
 * 
 * The chart options for a simple chart with an abscissa and an ordinate.
 * 
 */
public abstract class SimpleAxisChartOptions extends Options
{
    /**
     * These hold the JS axis variable chosen from the data class. They stay empty until
     * setAbscissaClass or setOrdinateClass appends a name.
     */
    protected final StringBuilder abscissaVariableName;
    protected final StringBuilder ordinateVariableName;

    /**
     * These are localized labels copied from the data by SimpleAxisChart.init_internal.
     */
    protected String abscissaLabel;
    protected String ordinateLabel;

    /**
     * The key "show" is written inside the "axisLabels" object, and it defaults to true.
     */
    protected final OptionsKeyValue showAxisLabels;

    /**
     * Only subclasses expose a setter for stack, but it is always written in the series object.
     */
    protected final OptionsKeyValue stack;
    protected final OptionsKeyValue rotateTickXAxis;

    protected final OptionsKeyValue dateFormat;
    protected final OptionsKeyValue numberFormat;

    protected Class<?> abscissaClass;
    protected Class<?> ordinateClass;

    /**
     * 
     * The simple chart options for a simple chart with an abscissa and an ordinate constructor.
     * 
     */
    public SimpleAxisChartOptions()
    {
        super();
        this.abscissaVariableName = new StringBuilder();
        this.ordinateVariableName = new StringBuilder();

        this.showAxisLabels = new OptionsKeyValue("show");

        this.stack = new OptionsKeyValue("stack");
        this.rotateTickXAxis = new OptionsKeyValue("rotate");

        this.dateFormat = new OptionsKeyValue("dateFormat");
        this.numberFormat = new OptionsKeyValue("numberFormat");

        this.showAxisLabels.setValue(true);
    }

    // <<< OPTIONS SETTERS >>>

    /**
     * 
     * Set the user friendly abscissa label.
     * 
     * @param abscissaLabel a label.
     */
    protected final void setAbscissaLabel(String abscissaLabel)
    {
        this.abscissaLabel = abscissaLabel;
    }

    /**
     * 
     * Set the user friendly ordinate label.
     * 
     * @param ordinateLabel a label.
     */
    protected final void setOrdinateLabel(String ordinateLabel)
    {
        this.ordinateLabel = ordinateLabel;
    }

    /**
     * 
     * Show the abscissa and ordinate label. By default <code>true</code>.
     * 
     * @param show <code>true</code> if the labels must be shown, <code>false</code> otherwise.
     */
    public final void showAxisLabels(boolean show)
    {
        this.showAxisLabels.setValue(show);
    }

    /**
     * 
     * Rotate the abscissa tick if needed, in the range of [0, 1].
     * 
     * @param rotateTickXAxis the abscissa tick rotation.
     */
    public void setRotateTickXAxis(double rotateTickXAxis)
    {
        // Values outside [0, 1] throw before storing, so the previous rotation is kept.
        if(rotateTickXAxis < 0 || rotateTickXAxis > 1)
            throw new IllegalArgumentException("The rotate tick must be in the range of [0, 1].");

        this.rotateTickXAxis.setValue(rotateTickXAxis);
    }

    /**
     * 
     * Set the date format of the series.
     * 
     * @param dateFormat the date format.
     */
    public final void setDateFormat(String dateFormat)
    {
        // The pattern goes through APIUtils.escapeForChartAPIFormatDateD3js before it is stored;
        // setNumberFormat stores its pattern as given.
        this.dateFormat.isStringType(true);
        this.dateFormat.setValue(APIUtils.escapeForChartAPIFormatDateD3js(dateFormat));
    }

    /**
     * 
     * Set the number format of the series.
     * 
     * @param numberFormat the number format.
     */
    public final void setNumberFormat(String numberFormat)
    {
        this.numberFormat.isStringType(true);
        this.numberFormat.setValue(numberFormat);
    }

    /**
     * 
     * The JS type for the x axis.
     * 
     * @param abscissaClass the x axis class.
     */
    protected final void setAbscissaClass(Class<?> abscissaClass)
    {
        this.abscissaClass = abscissaClass;
        setAppropriateAxis(this.abscissaVariableName, abscissaClass);
    }

    /**
     * 
     * The JS type for the y axis.
     * 
     * @param ordinateClass the y axis class.
     */
    protected final void setOrdinateClass(Class<?> ordinateClass)
    {
        this.ordinateClass = ordinateClass;
        setAppropriateAxis(this.ordinateVariableName, ordinateClass);
    }

    /**
     * The match uses exact class equality. Boolean, Date and String get their own axes; any other
     * class, including null, numbers and Date subclasses such as java.sql.Timestamp, gets
     * generic_axis.
     */
    private void setAppropriateAxis(StringBuilder option, Class<?> clazz)
    {
        if(Boolean.class.equals(clazz))
        {
            option.append("boolean_axis");
            return;
        }

        if(Date.class.equals(clazz))
        {
            option.append("date_axis");
            return;
        }

        if(String.class.equals(clazz))
        {
            option.append("categories_axis");
            return;
        }

        option.append("generic_axis");
    }

    // <<< JS CODE >>>

    private String formatAxisOptions(String label, boolean isAbscissa)
    {
        // The label is escaped for a single-quoted JS literal, and a null label goes straight to
        // HTMLUtils.escapeForJavascriptString.
        StringBuilder sb = new StringBuilder();
        sb.append("{");

        sb.append("axisLabelUseCanvas:true");
        sb.append(",");
        sb.append("axisLabelPadding:10");
        sb.append(",");
        sb.append("axisLabel:");
        sb.append("'");
        sb.append(HTMLUtils.escapeForJavascriptString(label));
        sb.append("'");

        // Only the x axis carries the tick rotation option.
        if(isAbscissa)
        {
            sb.append(",");
            sb.append(this.rotateTickXAxis);
        }

        sb.append("}");
        return sb.toString();
    }

    private String formatAbscissaOptions()
    {
        return this.formatAxisOptions(this.abscissaLabel, true);
    }

    private String formatOrdinateOptions()
    {
        return this.formatAxisOptions(this.ordinateLabel, false);
    }

    /**
     * Wraps the settings as "(Chart_API.extend({...},date_axis))", passing the settings first and
     * the axis variable second.
     */
    private String formatAxisOptions(String axisVariableName, String axisOptions)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("(");
        sb.append("Chart_API");
        sb.append(".extend");
        sb.append("(");
        sb.append(axisOptions);
        sb.append(",");
        sb.append(axisVariableName);
        sb.append(")");
        sb.append(")");

        return sb.toString();
    }

    @Override
    protected final String format(Locale locale)
    {
        // The output order is axisLabels, series, the subclass options, xaxis, then yaxis. Only
        // yaxis has no comma after it.
        StringBuilder sb = new StringBuilder();
        sb.append("{");

        // axis & labels
        sb.append("axisLabels:");
        sb.append("{");
        sb.append(this.showAxisLabels);
        sb.append("}");
        sb.append(",");

        // series
        sb.append("series: {");
        // The date format, number format and stack entries are written even when they were never
        // set.
        sb.append(this.dateFormat).append(",").append(this.numberFormat).append(",");
        sb.append(this.stack);
        sb.append("}");
        sb.append(",");

        this.formatSpecificOptions(sb);

        sb.append("xaxis:");
        // This overload takes two strings: the axis variable name and the already formatted
        // settings object.
        sb.append(this.formatAxisOptions(this.abscissaVariableName.toString(), this.formatAbscissaOptions()));
        sb.append(",");

        sb.append("yaxis:");
        sb.append(this.formatAxisOptions(this.ordinateVariableName.toString(), this.formatOrdinateOptions()));

        sb.append("}");

        return sb.toString();
    }

    /**
     * 
     * Format all specific options for the chart.
     * 
     * @param sb the string builder.
     */
    protected abstract void formatSpecificOptions(StringBuilder sb);
}
