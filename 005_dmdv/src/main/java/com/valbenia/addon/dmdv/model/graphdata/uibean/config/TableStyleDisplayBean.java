/*
 * Converts a stored TableStyle into the strings and numbers the configuration display shows. The
 * colors and the width are copied as they are, and the numeric border style is turned into a name.
 */
package com.valbenia.addon.dmdv.model.graphdata.uibean.config;

import com.valbenia.addon.dmdv.schema.bean.graphdata.TableStyle;
import com.valbenia.addon.dmdv.schema.ui.uiwidget.graphdata.BorderStyleEnum;

/**
 * Display form of a table style. The border style travels as its upper-case name, for example
 * "DASHED", and is parsed back to its id when saved.
 */
public final class TableStyleDisplayBean {

    private String background;
    private String border;
    private String textColor;
    private int borderWidth;
    /**
     * Held as a name, whereas TableStyle holds the border style as an int id.
     */
    private String borderStyle;

    public TableStyleDisplayBean() {
    }

    /**
     * A table without a stored style gives an empty display bean.
     */
    public TableStyleDisplayBean(TableStyle style) {
        if (style == null) {
            return;
        }
        this.background = style.getBackground();
        this.border = style.getBorder();
        // The style's text field lands in textColor under the new name.
        this.textColor = style.getText();
        this.borderWidth = style.getBorderWidth();
        // BorderStyleEnum.parse maps the id to an entry whose value is trimmed and upper-cased, so
        // a value of " dashed" is shown as "DASHED".
        this.borderStyle = BorderStyleEnum.parse(style.getBorderStyle()).getValue().trim().toUpperCase();
    }

    public String getBackground() {
        return background;
    }
    public void setBackground(String background) {
        this.background = background;
    }
    public String getBorder() {
        return border;
    }
    public void setBorder(String border) {
        this.border = border;
    }
    public String getTextColor() {
        return textColor;
    }
    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }
    public int getBorderWidth() {
        return borderWidth;
    }
    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }
    public String getBorderStyle() {
        return borderStyle;
    }
    public void setBorderStyle(String borderStyle) {
        this.borderStyle = borderStyle;
    }
}
