/*
 * Static helpers that produce text for pages holding charts: escaped text for single-quoted script
 * literals and the tags that include a script or style sheet. There is no state, and the class
 * cannot be instantiated.
 */
package com.valbenia.addon.dqid.common;

import com.valbenia.addon.common.ui.HttpEncodingUtils;

/**
 * HTML and JavaScript helpers for the chart writer: escaping for single-quoted JavaScript
 * literals, and the tags that include a script or a style sheet by URL.
 */
public final class HTMLUtils {

    private HTMLUtils() {
        // There is no point to instantiate
    }

    /**
     * Escapes quotes and backslashes so the text can sit inside a JavaScript string literal. A null
     * text gives an empty string.
     */
    public static String escapeForJavascriptString(final String str) {
        // Callers may pass missing labels directly; they come out as an empty literal instead of
        // the word null.
        if (str == null) {
            return "";
        }
        return HttpEncodingUtils.getInstance().escapeForJavascriptString(str);
    }

    public static String getJSScriptIncludeForFile(final String url) {
        // The URL is placed between single quotes exactly as given.
        return "<script type='text/javascript' src='" + url + "'></script>";
    }

    public static String getStyleSheetIncludeForFile(final String url) {
        return "<link rel='stylesheet' type='text/css' href='" + url + "'/>";
    }
}
