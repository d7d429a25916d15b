/*
 * Three color strings for a table, set together by the three-argument constructor or one at a time
 * by the setters; no value is checked.
 */
package com.valbenia.addon.dmdv.model.graphmodel.uibean;

/**
 * Colors of a table on the diagram. The no-argument constructor leaves all three null.
 */
public final class GraphModelStyleTableBean {

	private String backgroundColor;
	private String borderColor;
	private String textColor;

	public GraphModelStyleTableBean() {
	}

	/**
	 * The arguments come in the order background, border, text, which differs from TableColor's
	 * order of border, background, text.
	 */
	public GraphModelStyleTableBean(String backgroundColor, String borderColor, String textColor) {
		this.backgroundColor = backgroundColor;
		this.borderColor = borderColor;
		this.textColor = textColor;
	}

	public String getBackgroundColor() {
		return backgroundColor;
	}

	public void setBackgroundColor(String backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public String getBorderColor() {
		return borderColor;
	}

	public void setBorderColor(String borderColor) {
		this.borderColor = borderColor;
	}

	public String getTextColor() {
		return textColor;
	}

	public void setTextColor(String textColor) {
		this.textColor = textColor;
	}
}
