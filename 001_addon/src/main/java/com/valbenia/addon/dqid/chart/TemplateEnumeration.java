/*
 * Maps each chart template option to a lookup key and the option name that Template hands to
 * OptionsKeyValue; values repeat, since SHOW_GRID and SHOW_LEGEND both use "show".
 */
package com.valbenia.addon.dqid.chart;

/**
 *
 * Label / key value pair of the 'Data Stewardship Platform Javascript API' (model chart->graph->style->options)
 *
 */
public enum TemplateEnumeration {

    COLORS ("colors",       "colors"),

    // Legend
    POSITION ("legendPosition",       "position"),

    // Boolean type
    SHOW_GRID ("showGrid",  "show"),
    SHOW_LEGEND ("showLegend",  "show"),
    SHOW_TOOLTIP ("showTooltip",  "hoverable");

    private final String key;
    private final String value;

    private TemplateEnumeration(final String key, final String value) {

        this.key = key;
        this.value = value;
    }

    /**
     * Matches on key only, case-sensitively, and returns null for a null or unknown key rather
     * than a default constant.
     */
    public static TemplateEnumeration parse(final String key) {
        for (final TemplateEnumeration type : values()) {
            if (type.key.equals(key)) {
                return type;
            }
        }
        return null;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
