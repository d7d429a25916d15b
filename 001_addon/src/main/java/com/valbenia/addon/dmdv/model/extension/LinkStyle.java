/*
 * Holds two color strings for diagram links, one for the label and one for the line. The
 * no-argument constructor fills in fixed defaults.
 */
package com.valbenia.addon.dmdv.model.extension;

public final class LinkStyle {
    private String labelColor;
    private String linkColor;

    public LinkStyle() {
		super();
		this.labelColor = "#000000";
		this.linkColor = "#A6AAA9";
	}

	public LinkStyle(String labelColor, String linkColor) {
		super();
		this.labelColor = labelColor;
		this.linkColor = linkColor;
	}

	/**
	 * getLabel and setLabel handle the label color, not the label text.
	 */
	public String getLabel() {
		return labelColor;
	}

	public void setLabel(String labelColor) {
		this.labelColor = labelColor;
	}

	public String getColor() {
		return linkColor;
	}

	public void setColor(String linkColor) {
		this.linkColor = linkColor;
	}
}
