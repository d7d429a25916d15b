/*
 * Holds a table's border, background and text colors, given directly, copied from the extension
 * TableStyle, or set to fixed defaults by the no-argument constructor.
 */
package com.valbenia.addon.dmdv.schema.bean.graphmodel;

import com.valbenia.addon.dmdv.model.extension.TableStyle;

/**
 * Colors of a table in a graph template: border, background and text.
 */
public final class TableColor {

	private String _border;
	private String _background;
	private String _text;

	public TableColor(String border_value, String background_value, String text_value) {
		_border = border_value;
		_background = background_value;
		_text = text_value;
	}

	public TableColor() {
		this("#FFFFFF", "#C5E3FD", "#000000");
	}

	public TableColor(TableStyle tableStyle) {
		// Uses the model extension TableStyle, not the graphdata schema bean of the same name, and
		// reads its colors in the order border, background, text.
		this(tableStyle.getBorderColor(), tableStyle.getBackgroundColor(), tableStyle.getTextColor());
	}

	public String getBorder() {
		return _border;
	}

	public void setBorder(String border) {
		this._border = border;
	}

	public String getBackground() {
		return _background;
	}

	public void setBackground(String background) {
		this._background = background;
	}

	public String getText() {
		return _text;
	}

	public void setText(String text) {
		this._text = text;
	}
}
