/*
 * Holds the three colors of a table, filled either from fixed defaults or from the caller in
 * constructor order. All three stay mutable through setters that store values unchecked, null
 * included.
 */
package com.valbenia.addon.dmdv.model.extension;

/**
 * Colors of a table. The no-argument form supplies the defaults, and the other takes the colors
 * in border, background, text order.
 */
public final class TableStyle {

    private String borderColor;
    private String backgroundColor;
    private String textColor;

    public TableStyle() {
		super();
		this.borderColor = "#FFFFFF";
		this.backgroundColor = "#C5E3FD";
		this.textColor = "#000000";
	}

	/**
	 * The arguments are positional and all strings, so swapping two of them still compiles and
	 * quietly sets the wrong color.
	 */
	public TableStyle(String borderColor, String backgroundColor, String textColor) {
		super();
		this.borderColor = borderColor;
		this.backgroundColor = backgroundColor;
		this.textColor = textColor;
	}

	public String getBorderColor() {
		return borderColor;
	}

	public void setBorderColor(String borderColor) {
		this.borderColor = borderColor;
	}

	public String getBackgroundColor() {
		return backgroundColor;
	}

	public void setBackgroundColor(String backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public String getTextColor() {
		return textColor;
	}

	public void setTextColor(String textColor) {
		this.textColor = textColor;
	}
}
