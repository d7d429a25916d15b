/*
 * Two color strings, background and text, each null until its setter stores a value; nothing
 * checks their format.
 */
package com.valbenia.addon.dmdv.model.graphmodel.uibean;

/**
 * Colors of the tooltip on the diagram.
 */
public final class GraphModelStyleTooltipBean {

	private String backgroundColor;
	private String textColor;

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
