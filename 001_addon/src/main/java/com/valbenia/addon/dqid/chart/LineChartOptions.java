package com.valbenia.addon.dqid.chart;

/**
 * 
 * The line chart options.
 * 
 */
public class LineChartOptions extends SimpleAxisChartOptions
{
    /**
     * These are written into two separate JS objects, "lines" and "points", by
     * formatSpecificOptions.
     */
    private final OptionsKeyValue showLines;
    private final OptionsKeyValue lineWidth;
    private final OptionsKeyValue showPoints;
    private final OptionsKeyValue pointRadius;
    private final OptionsKeyValue fillAreaOpacity;
    private final OptionsKeyValue useSteps;

    /**
     * 
     * The line chart options constructor.
     * 
     */
    public LineChartOptions()
    {
        // Both show flags use the key "show"; they do not clash because each goes into its own
        // object.
        this.showLines = new OptionsKeyValue("show");
        this.lineWidth = new OptionsKeyValue("lineWidth");
        
        this.showPoints = new OptionsKeyValue("show");
        this.pointRadius = new OptionsKeyValue("radius");
        this.fillAreaOpacity = new OptionsKeyValue("fill");

        this.useSteps = new OptionsKeyValue("steps");

        // Defaults are lines and points shown, with width 2. Steps, fill and radius stay unset.
        this.showLines.setValue(true);
        this.showPoints.setValue(true);
        this.lineWidth.setValue(2);
    }

    /**
     * 
     * Show the line. By default <code>true</code>.
     * 
     * @param show <code>true</code> if the line must be shown, <code>false</code> otherwise.
     */
    public void showLines(boolean show)
    {
        this.showLines.setValue(show);
    }

    /**
     * 
     * Use steps to show the line.
     * 
     * @param use <code>true</code> if the line must be drawn with steps, <code>false</code> otherwise.
     */
    public void useSteps(boolean use)
    {
        this.useSteps.setValue(use);
    }

    /**
     * 
     * Set the line opacity if filled. 1 = 100%.
     * 
     * @param opacity the opacity.
     */
    public void setFillAreaOpacity(double opacity)
    {
        // The opacity is a fraction, so 0.4 means 40%. Out-of-range values throw before anything
        // is stored, and the previous value is kept.
        if(opacity < 0 || opacity > 1)
            throw new IllegalArgumentException("The opacity of the area must be in the range of [0, 1].");

        this.fillAreaOpacity.setValue(opacity);
    }

    /**
     * Set the line width.
     * 
     * @param lineWidth the line width.
     */
    public void setLineWidth(double lineWidth)
    {
        this.lineWidth.setValue(lineWidth);
    }

    /**
     * 
     * Show the points for each line. By default <code>true</code>.
     * 
     * @param show <code>true</code> if the points shall be shown, <code>false</code> otherwise.
     */
    public void showPoints(boolean show)
    {
        this.showPoints.setValue(show);
    }

    /**
     * 
     * Set the point radius.
     * 
     * @param radius the point radius.
     */
    public void setPointRadius(double radius)
    {
        this.pointRadius.setValue(radius);
    }

    /**
     * 
     * Stack the lines.
     * 
     * @param stack <code>true</code> if the lines must be stacked, <code>false</code> otherwise.
     */
    public void setStack(boolean stack)
    {
        // The stack flag is inherited and is written in the series object by
        // SimpleAxisChartOptions.format, not here.
        this.stack.setValue(stack);
    }

    /**
     * The output must end with a comma because SimpleAxisChartOptions.format appends "xaxis:"
     * right after this call.
     */
    @Override
    protected void formatSpecificOptions(StringBuilder sb)
    {
        sb.append("lines:");
        sb.append("{");
        sb.append(this.showLines);
        sb.append(",");
        sb.append(this.useSteps);
        sb.append(",");
        sb.append(this.lineWidth);
        sb.append(",");
        sb.append(this.fillAreaOpacity);
        sb.append("}");
        sb.append(",");

        sb.append("points:");
        sb.append("{");
        sb.append(this.showPoints);
        sb.append(",");
        sb.append(this.pointRadius);
        sb.append("}");
        sb.append(",");
    }
}
