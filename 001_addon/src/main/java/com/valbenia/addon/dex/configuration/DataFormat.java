/*
 * Mutable bean of cell formatting for one template block, filled through setters. Until they are
 * set, the strings and the style list are null and the font size is 0. The style list is stored as
 * the caller passed it. The colours and size are kept as given, without checking them against any
 * format.
 */
package com.valbenia.addon.dex.configuration;

import java.util.List;

/**
 * How the cells of a block of a spreadsheet template look: font name, size, color and styles, and
 * background color. Colors are hex codes ("#RRGGBB").
 */
public final class DataFormat
{
    private String fontName;
    private int fontSize;
    private String fontColor;
    private String backgroundColor;
    /**
     * Holds any number of FontStyle values so that styles can be combined. A null list and an
     * empty list are kept distinct.
     */
    private List<FontStyle> fontStyles;

    public String getFontName()
    {
        return fontName;
    }

    public void setFontName(final String fontName)
    {
        this.fontName = fontName;
    }

    public int getFontSize()
    {
        return fontSize;
    }

    public void setFontSize(final int fontSize)
    {
        this.fontSize = fontSize;
    }

    public String getFontColor()
    {
        return fontColor;
    }

    public void setFontColor(final String fontColor)
    {
        this.fontColor = fontColor;
    }

    public String getBackgroundColor()
    {
        return backgroundColor;
    }

    public void setBackgroundColor(final String backgroundColor)
    {
        this.backgroundColor = backgroundColor;
    }

    public List<FontStyle> getFontStyles()
    {
        return fontStyles;
    }

    public void setFontStyles(final List<FontStyle> fontStyles)
    {
        this.fontStyles = fontStyles;
    }
}
