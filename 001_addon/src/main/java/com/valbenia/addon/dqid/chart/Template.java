package com.valbenia.addon.dqid.chart;

import com.valbenia.addon.utils.AddonStringUtils;

import java.awt.Color;
import java.util.Iterator;
import java.util.Set;

/**
 *
 * Wrapper API for the 'Data Stewardship Platform Javascript API' (model chart -> template)
 *
 */
public final class Template {

    /**
     * Each option is keyed by the enum's value, which is the option name in the JavaScript options
     * (for example "show" or "hoverable"), not by the enum's key.
     */
    private final OptionsKeyValue colors                 = new OptionsKeyValue(TemplateEnumeration.COLORS.getValue());
    private final OptionsKeyValue legendPosition         = new OptionsKeyValue(TemplateEnumeration.POSITION.getValue());

    private final OptionsKeyValue showLegend             = new OptionsKeyValue(TemplateEnumeration.SHOW_LEGEND.getValue());
    private final OptionsKeyValue showGrid               = new OptionsKeyValue(TemplateEnumeration.SHOW_GRID.getValue());
    private final OptionsKeyValue showTooltip            = new OptionsKeyValue(TemplateEnumeration.SHOW_TOOLTIP.getValue());

    /**
     * Builds a bracketed, comma-separated list of CSS colour strings in the set's iteration order,
     * skipping null entries.
     */
    private String getJSColorArray(Set<Color> colors) {
        final StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (final Iterator<Color> it = colors.iterator(); it.hasNext();) {
            final Color color = it.next();
            if (color == null) {
                continue;
            }
            sb.append(ChartUtils.colorToCSSString(color));

            if (it.hasNext()) {
                sb.append(",");
            }
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * Set a list of colors
     *
     * @param colors
     *            NULL entries are skipped; a null or empty set leaves the colors unchanged.
     */
    public void setColors(final Set<Color> colors) {
        // Keeps whatever colours were set before, so a null or empty set cannot clear them.
        if ((colors == null) || colors.isEmpty()) {
            return;
        }
        this.colors.setValue(getJSColorArray(colors));
    }

    /**
     * Determine if the chart displays the legend or not.
     *
     * @return true if the legend is displayed
     */
    public boolean isShowLegend() {
        // An unset or empty value counts as hidden; otherwise only "true" (any case) counts as
        // shown.
        if (AddonStringUtils.isEmpty(showLegend.getValue())) {
            return false; // by default the legend is not displayed
        }
        return Boolean.parseBoolean(showLegend.getValue());
    }

    /**
     * POSITION is not handled here and falls to the default, giving an empty string; the legend
     * position is read through getLegendPosition.
     */
    protected String getOptionsKeyValue(final TemplateEnumeration templateEnumeration) {
        switch (templateEnumeration) {
        case COLORS:
            return colors.getValue();
        case SHOW_GRID:
            return showGrid.getValue();
        case SHOW_LEGEND:
            return showLegend.getValue();
        case SHOW_TOOLTIP:
            return showTooltip.getValue();

        default:
            return "";
        }
    }

    /**
     * POSITION is ignored here; the legend position is set only through setLegendPosition.
     */
    protected void setOptionsKeyValue(final TemplateEnumeration templateEnumeration, final String value) {
        switch (templateEnumeration) {
        case COLORS:
            colors.setValue(value);
            break;
        case SHOW_GRID:
            showGrid.setValue(value);
            break;
        case SHOW_LEGEND:
            showLegend.setValue(value);
            break;
        case SHOW_TOOLTIP:
            showTooltip.setValue(value);
            break;

        default:
            break;
        }
    }

    // Legend

    /**
     * Set flag to show or hide the legend
     *
     * @param showLegend
     *
     */
    public void showLegend(final boolean showLegend) {
        // Stored as the text "true" or "false" so that isShowLegend can parse it back.
        this.showLegend.setValue (Boolean.toString(showLegend));
    }

    public String getLegendPosition() {
        return legendPosition.getValue();
    }

    public void setLegendPosition(final LegendPosition legendPosition) {
        if (legendPosition == null) {
            // A null position falls back to SouthEast, so the position is always set after this
            // call.
            this.legendPosition.setValue(LegendPosition.SouthEast.getPosition());
        } else {
            this.legendPosition.setValue(legendPosition.getPosition());
        }
    }

    public void setNumberOfColumnsInTheLegend(final int noColumns) {
    }

    // Grid

    /**
     * Set flag to show or hide the grid
     *
     * @param showGrid
     *
     */
    public void showGrid(final boolean showGrid) {
        this.showGrid.setValue(showGrid);
    }

    // ToolTip

    /**
     * Set flag to show or hide the tool tip
     *
     * @param showTooltip
     *
     */
    public void showTooltip(final boolean showTooltip) {
        this.showTooltip.setValue(showTooltip);
    }

    // Internal methods

    protected String format() {
        // Appends each option object through its string form. The output shape is
        // {grid:{showGrid,showTooltip},legend:{showLegend,legendPosition},colors}.
        final StringBuilder sb = new StringBuilder();

        // Grid
        sb.append("{");
        sb.append("grid:");
        sb.append("{");
        sb.append(showGrid);
        sb.append(",");
        sb.append(showTooltip);
        sb.append("}");

        // Legend
        sb.append(",");
        sb.append("legend:");
        sb.append("{");
        sb.append(showLegend);
        sb.append(",");
        sb.append(legendPosition);
        sb.append("}");

        // Color
        sb.append(",");
        sb.append(colors);

        sb.append("}");

        return sb.toString();
    }
}
