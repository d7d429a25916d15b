package com.valbenia.addon.dqid.chart;

import java.util.Locale;

/**
 * 
 * The pie chart options.
 * 
 */
public class PieChartOptions extends Options
{
    /**
     * The tilt and innerRadius keys go directly into the "pie" object, while show and radius go
     * into its nested "label" object.
     */
    private final OptionsKeyValue showLabels;
    private final OptionsKeyValue labelRadius;
    private final OptionsKeyValue tilt;
    private final OptionsKeyValue donutHoleRadius;

    /**
     * 
     * The pie chart options constructor.
     * 
     */
    public PieChartOptions()
    {
        super();
        this.showLabels = new OptionsKeyValue("show");
        this.labelRadius = new OptionsKeyValue("radius");
        this.tilt = new OptionsKeyValue("tilt");
        this.donutHoleRadius = new OptionsKeyValue("innerRadius");

        // By default labels are hidden and the inner radius is 0.7, so the pie draws as a ring.
        // Tilt and label radius stay unset.
        this.showLabels.setValue(false);
        this.donutHoleRadius.setValue(0.7);
    }

    /**
     * Display the label on the slice. By default <code>false</code>.
     * 
     * @param show <code>true</code> if the label must be shown, <code>false</code> otherwise.
     */
    public void showLabels(boolean show)
    {
        this.showLabels.setValue(show);
    }

    /**
     * Set the radius on which to display the label.
     * 
     * @param radius the radius for the label.
     */
    public void setLabelRadius(double radius)
    {
        // All three range setters reject values outside [0, 1] before storing, so the previous
        // value is kept.
        if(radius < 0 || radius > 1)
            throw new IllegalArgumentException("The label radius must be in the range of [0, 1].");

        this.labelRadius.setValue(radius);
    }

    /**
     * Set the tilt of the pie, in the range of [0, 1].
     * 
     * @param tilt the chart tilt.
     */
    public void setTilt(double tilt)
    {
        if(tilt < 0 || tilt > 1)
            throw new IllegalArgumentException("The tilt must be in the range of [0, 1].");

        this.tilt.setValue(tilt);
    }

    /**
     * Set the radius of the hole within the pie, in the range of [0, 1].
     * 
     * @param donusHoleRadius the radius of the hole in the doughnut.
     */
    public void setDonutHoleRadius(double donusHoleRadius)
    {
        if(donusHoleRadius < 0 || donusHoleRadius > 1)
            throw new IllegalArgumentException("The radius of a hole must be in the range of [0, 1].");

        this.donutHoleRadius.setValue(donusHoleRadius);
    }

    /**
     * This always writes the same shape:
     * {series:{pie:{show:true,tilt,innerRadius,label:{show,radius,background:{opacity:
     * 0.5,color:'#000'}}}}}. The label background is fixed and cannot be set.
     */
    @Override
    protected String format(Locale locale)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("{");

        sb.append("series:");
        sb.append("{");
        sb.append("pie:");
        sb.append("{");
        sb.append("show:true");
        sb.append(",");
        sb.append(this.tilt);
        sb.append(",");
        sb.append(this.donutHoleRadius);
        sb.append(",");

        sb.append("label:");
        sb.append("{");
        sb.append(this.showLabels);
        sb.append(",");
        sb.append(this.labelRadius);
        sb.append(",");
        sb.append("background:");
        sb.append("{");
        sb.append("opacity: 0.5");
        sb.append(",");
        sb.append("color:'#000'");
        sb.append("}");
        sb.append("}");

        sb.append("}");
        sb.append("}");

        sb.append("}");

        return sb.toString();
    }
}
