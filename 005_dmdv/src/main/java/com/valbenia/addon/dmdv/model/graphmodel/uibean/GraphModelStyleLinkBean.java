/*
 * Two color strings with a getter and a setter each; both stay null until set, and nothing checks
 * their format.
 */
package com.valbenia.addon.dmdv.model.graphmodel.uibean;

/**
 * Colors of a link on the diagram: the line and its text.
 */
public final class GraphModelStyleLinkBean {

	private String color;
	private String textColor;

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getTextColor() {
		return textColor;
	}

	public void setTextColor(String textColor) {
		this.textColor = textColor;
	}
}
