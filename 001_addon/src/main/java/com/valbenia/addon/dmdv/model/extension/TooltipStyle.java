/*
 * Holds the text and background colors of a tooltip, either the fixed defaults or the caller's
 * values, with setters that replace each one unchecked.
 */
package com.valbenia.addon.dmdv.model.extension;

/**
 * Colors of the tooltip. The no-argument form supplies the defaults, and the other takes the
 * colors in text, background order.
 */
public final class TooltipStyle {

    private String textColor;
    private String backgroundColor;

    public TooltipStyle() {
		super();
		this.textColor = "#FFFFFF";
		this.backgroundColor = "#606060";
	}

	/**
	 * TableStyle's constructor takes background before text, but this one takes text first. Both
	 * take plain strings, so a swapped call still compiles.
	 */
	public TooltipStyle(String textColor, String backgroundColor) {
		super();
		this.textColor = textColor;
		this.backgroundColor = backgroundColor;
	}

	public String getTextColor() {
		return textColor;
	}

	public void setTextColor(String textColor) {
		this.textColor = textColor;
	}

	public String getBackgroundColor() {
		return backgroundColor;
	}

	public void setBackgroundColor(String backgroundColor) {
		this.backgroundColor = backgroundColor;
	}
}
