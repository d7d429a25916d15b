/*
 * Holds a graph template tooltip's text and background color strings, filled from the arguments,
 * from a TooltipStyle, or from fixed defaults; both stay changeable through the setters.
 */
package com.valbenia.addon.dmdv.schema.bean.graphmodel;

import com.valbenia.addon.dmdv.model.extension.TooltipStyle;

/**
 * Colors of the tooltip in a graph template: text and background.
 */
public final class Tooltip {

	private String _text;
	private String _background;

	public Tooltip(String text_value, String background_value) {
		_text = text_value;
		_background = background_value;
	}

	public Tooltip() {
		this("#FFFFFF", "#606060");
	}

	/**
	 * Reads the style's two colors once, so later changes to the style do not reach this object.
	 */
	public Tooltip(TooltipStyle tooltipStyle) {
		this(tooltipStyle.getTextColor(), tooltipStyle.getBackgroundColor());
	}

	public String getText() {
		return _text;
	}

	public void setText(String text) {
		this._text = text;
	}

	public String getBackground() {
		return _background;
	}

	public void setBackground(String background) {
		this._background = background;
	}
}
