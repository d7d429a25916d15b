package com.valbenia.addon.dqid.chart;

import com.valbenia.addon.dqid.common.DQIdAPIConstants;
import com.valbenia.addon.utils.AddonStringUtils;

import java.awt.Color;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

/**
 * 
 * A chart options utility class.
 * 
 */
public abstract class Options
{
    /**
     * There is one template per options instance, and every public setter writes into it.
     */
    protected final Template template;

    /**
     * 
     * The chart options constructor.
     * 
     */
    public Options()
    {
        this.template = new Template();
    }

    /**
     * 
     * Get the template used.
     * 
     * @return a template.
     */
    protected final Template getTemplate()
    {
        return this.template;
    }

    /**
     * 
     * Set the default template values for those not already set.
     * 
     * @param template the template to apply.
     */
    protected void setDefaultTemplate(Template template)
    {
        // Only unset values are filled. A value set on this object wins, then the given template,
        // then the built-in default. A null template is allowed.
        if(AddonStringUtils.isEmpty(this.template.getLegendPosition()))
        {
            // The template's legend position is parsed through LegendPositionEnumeration, so only
            // a value it recognises is stored.
            if(template != null && AddonStringUtils.isEmpty(template.getLegendPosition()) == false)
                this.template.setLegendPosition(LegendPositionEnumeration.parse(template.getLegendPosition()).getValue());
            else
                this.template.setLegendPosition(LegendPosition.SouthEast);
        }

        // Colors are copied from the template as the raw option string; otherwise the default
        // palette is used.
        if(AddonStringUtils.isEmpty(this.template.getOptionsKeyValue(TemplateEnumeration.COLORS)))
        {
            if(template != null && AddonStringUtils.isEmpty(template.getOptionsKeyValue(TemplateEnumeration.COLORS)) == false)
                this.template.setOptionsKeyValue(TemplateEnumeration.COLORS, template.getOptionsKeyValue(TemplateEnumeration.COLORS));
            else
                this.template.setColors(getDefaultColors());
        }

        // These three flags are always rewritten: the current value, else the template value, else
        // true. With current "" and template "false", the result is false.
        this.template.showLegend(getBooleanValue(this.template.getOptionsKeyValue(TemplateEnumeration.SHOW_LEGEND),
                template == null ? "" : template.getOptionsKeyValue(TemplateEnumeration.SHOW_LEGEND)));
        this.template.showGrid(getBooleanValue(this.template.getOptionsKeyValue(TemplateEnumeration.SHOW_GRID),
                template == null ? "" : template.getOptionsKeyValue(TemplateEnumeration.SHOW_GRID)));
        this.template.showTooltip(getBooleanValue(this.template.getOptionsKeyValue(TemplateEnumeration.SHOW_TOOLTIP),
                template == null ? "" : template.getOptionsKeyValue(TemplateEnumeration.SHOW_TOOLTIP)));
    }

    /**
     * Non-empty text is read with Boolean.parseBoolean, so anything other than "true" (ignoring
     * case) counts as false. Empty text falls through to the next source.
     */
    private boolean getBooleanValue(String currentValue, String value)
    {
        if(AddonStringUtils.isEmpty(currentValue) == false)
            return Boolean.parseBoolean(currentValue);

        if(AddonStringUtils.isEmpty(value) == false)
            return Boolean.parseBoolean(value);

        return true;
    }

    /**
     * 
     * Set the colors to use for the chart.
     * 
     * @param colors the colors to use.
     */
    public final void setColors(Set<Color> colors)
    {
        this.template.setColors(colors);
    }

    /**
     * 
     * Show the legend. By default <code>true</code>.
     * 
     * @param show <code>true</code> if the legend must be shown, <code>false</code> otherwise.
     */
    public final void showLegend(boolean show)
    {
        this.template.showLegend(show);
    }

    /**
     * 
     * Set the legend position.
     * 
     * @param position the legend position.
     */
    public final void setLegendPosition(LegendPosition position)
    {
        // Null falls back to SouthEast, the same default that setDefaultTemplate uses.
        if(position == null)
            this.template.setLegendPosition(LegendPosition.SouthEast);
        else
            this.template.setLegendPosition(position);
    }

    /**
     * 
     * Set the number of columns in the legend.
     * 
     * @param noColumns the number of columns in the legend.
     */
    public final void setNumberOfColumnsInTheLegend(int noColumns)
    {
        this.template.setNumberOfColumnsInTheLegend(noColumns);
    }

    /**
     * 
     * Show the grid. By default <code>true</code>.
     * 
     * @param show <code>true</code> if the grid must be shown, <code>false</code> otherwise.
     */
    public final void showGrid(boolean show)
    {
        this.template.showGrid(show);
    }

    /**
     * 
     * Show the tooltip. By default <code>true</code>.
     * 
     * @param show <code>true</code> if the tooltip must be shown, <code>false</code> otherwise.
     */
    public final void showTooltip(boolean show)
    {
        this.template.showTooltip(show);
    }

    /**
     * 
     * Format the chart options as JS code.
     * 
     * @param locale the chart locale.
     * @return the options code.
     */
    protected abstract String format(Locale locale);

    /**
     * The palette follows the order of DQIdAPIConstants.CHART_COLORS. LinkedHashSet keeps that
     * order and drops repeated colors. Color.decode throws NumberFormatException on a malformed
     * entry.
     */
    private Set<Color> getDefaultColors()
    {
        Set<Color> defaultColors = new LinkedHashSet<>();

        for(String string : DQIdAPIConstants.CHART_COLORS)
        {
            defaultColors.add(Color.decode(string));
        }

        getJSColorArray(defaultColors);

        return defaultColors;
    }

    /**
     * Joins the CSS form of each color into a JS array literal, skipping null entries.
     */
    private String getJSColorArray(Set<Color> colors)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("[");

        for(Iterator<Color> it = colors.iterator(); it.hasNext();)
        {
            Color color = it.next();

            if(color == null)
                continue;

            sb.append(ChartUtils.colorToCSSString(color));

            if(it.hasNext())
                sb.append(",");
        }

        sb.append("]");

        return sb.toString();
    }
}
