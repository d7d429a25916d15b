/*
 * Holds a link's label color and line color, given directly, copied from a LinkStyle, or set to
 * fixed defaults by the no-argument constructor.
 */
package com.valbenia.addon.dmdv.schema.bean.graphmodel;

import com.valbenia.addon.dmdv.model.extension.LinkStyle;

/**
 * Colors of a link in a graph template: its label and its line.
 */
public final class GraphModelLink {

	private String _label;
	private String _color;

	public GraphModelLink(String label_value, String color_value) {
		_label = label_value;
		_color = color_value;
	}

	public GraphModelLink() {
		// The first argument is the label color and the second is the line color.
		this("#000000", "#A6AAA9");
	}

	public GraphModelLink(LinkStyle linkStyle) {
		this(linkStyle.getLabel(), linkStyle.getColor());
	}

	public String getLabel() {
		return _label;
	}

	public void setLabel(String label) {
		this._label = label;
	}

	public String getColor() {
		return _color;
	}

	public void setColor(String color) {
		this._color = color;
	}
}
